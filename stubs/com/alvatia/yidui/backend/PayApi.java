// Replacement of the app's backend server: VIP state, orders (created unpaid), recharge rules,
// wallet. Nothing is ever charged; only a test's own call marks an order paid.
package com.alvatia.yidui.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static com.alvatia.yidui.backend.Router.ROOT;

class PayApi extends Api {

    static final int[][] RULES = {{1, 10, 30}, {2, 30, 100}, {3, 80, 300}};

    static void register(Router r) {
        r.on(ROOT + "vip/index", PayApi::vip);
        r.on(ROOT + "user/order", PayApi::order);
        r.on(ROOT + "user/my_order", q -> {
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : q.store.orders.values()) {
                if (o.uid == q.user.id && o.type.equals("1") == q.p("type").equals("1")) mine.add(0, o);
            }
            return ok(orders(mine, q.page()));
        });
        r.on(ROOT + "my/order_list", q -> {
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : q.store.orders.values()) if (o.uid == q.user.id) mine.add(0, o);
            return ok(orders(mine, q.page()));
        });
        r.on(ROOT + "my/get_order_reminder", q -> {
            int n = 0;
            for (Store.Order o : q.store.orders.values()) if (o.uid == q.user.id && o.isPay == 0) n++;
            return ok(obj("num", n));
        });
        r.on(ROOT + "my/get_info", q -> {
            double paid = 0;
            int count = 0;
            for (Store.Order o : q.store.orders.values()) {
                if (o.uid == q.user.id) {
                    count++;
                    if (o.isPay == 1) paid += Double.parseDouble(o.money);
                }
            }
            return ok(obj("uid", q.user.id, "name", q.user.name, "img", q.user.img, "is_vip", q.user.isVip,
                    "expiry_time", q.user.vipExpiry, "user_minutes", q.user.minutes, "total_money", String.valueOf(paid),
                    "order_num", count));
        });
        r.on(ROOT + "vip/refund", q -> {
            if (q.user.vipState != 1) return fail("您还不是VIP");
            q.user.vipState = 2;
            q.store.message(q.user.id, "退款申请", "您的VIP退款申请已提交，正在审核中");
            return ok("");
        });
        r.on(ROOT + "recharge/get_rechargerules", q -> {
            JSONArray list = new JSONArray();
            for (int[] rule : RULES) {
                list.add(obj("id", rule[0], "rule_id", rule[0], "money", String.valueOf(rule[1]), "minute", rule[2],
                        "name", rule[2] + "分钟"));
            }
            return ok(list);
        });
        r.on(ROOT + "recharge/recharge_minutes", q -> {
            for (int[] rule : RULES) {
                if (rule[0] == q.i("rule_id")) {
                    Store.Order o = newOrder(q.store, q.user, "2", q.p("pay_type").equals("1") ? 1 : 2, String.valueOf(rule[1]));
                    o.ruleId = rule[0];
                    o.minutes = rule[2];
                    o.fenshu = rule[2] + "分钟";
                    return ok(payload(o));
                }
            }
            return fail("充值规则不存在");
        });
    }

    static JSONObject vip(Req q) {
        Store.User u = q.user;
        JSONArray team = new JSONArray();
        team.add(obj("img", q.store.users.get(Store.SERVICE_UID).img, "name", "专属顾问", "phone", "400-000-0001",
                "wei", "vip_service", "email", "vip@appserver.example", "address", "上海市浦东新区", "team_type", "1"));
        team.add(obj("img", q.store.users.get(Store.SERVICE_UID).img, "name", "资源对接", "phone", "400-000-0002",
                "wei", "vip_match", "email", "match@appserver.example", "address", "上海市浦东新区", "team_type", "2"));
        return ok(obj("state", u.vipState, "expiry_time", u.vipExpiry, "user", obj("img", u.img, "name", u.name), "team", team));
    }

    static JSONObject order(Req q) {
        int pay = q.p("pay").equals("1") ? 1 : 2;
        if (q.p("type").equals("1")) {
            Store.Order o = newOrder(q.store, q.user, "1", pay, q.p("money").isEmpty() ? "730" : q.p("money"));
            return ok(payload(o));
        }
        if (q.p("content").trim().isEmpty()) return fail("请输入发布内容");
        Store.Info i = SocialApi.newInfo(q, 2);
        i.content = q.p("content");
        i.labelId = q.p("label_id");
        i.isNi = q.p("is_ni").equals("1") ? 1 : 0;
        i.typeId = q.p("type_id");
        i.published = false;
        Store.Order o = newOrder(q.store, q.user, "0", pay, q.p("money"));
        o.fenshu = q.p("fenshu");
        o.target = i.id;
        return ok(payload(o));
    }

    static Store.Order newOrder(Store store, Store.User u, String type, int pay, String money) {
        Store.Order o = new Store.Order();
        o.id = store.nextId();
        o.uid = u.id;
        o.type = type;
        o.pay = pay;
        o.money = money.isEmpty() ? "0" : money;
        o.orderNum = "YD" + Store.time(o.time).replaceAll("[^0-9]", "") + o.id;
        store.orders.put(o.id, o);
        return o;
    }

    static Object payload(Store.Order o) {
        if (o.pay == 1) {
            // The sign here is only the order object's hash code, not a WeChat Pay signature made
            // with a merchant key, so a real WeChat client would refuse this request.
            return obj("appid", "wx_app_id", "partnerid", "1000000000", "prepayid", "wx" + o.orderNum,
                    "package", "Sign=WXPay", "noncestr", Integer.toHexString(o.orderNum.hashCode()),
                    "timestamp", String.valueOf(o.time / 1000), "sign", Integer.toHexString(o.hashCode()),
                    "order_num", o.orderNum, "order_id", o.id);
        }
        // Unlike a real Alipay order string, this one carries no app id and no signature. Only
        // markPaid ever marks the order paid.
        return "out_trade_no=" + o.orderNum + "&total_amount=" + o.money + "&subject=order" + o.id;
    }

    static JSONArray orders(List<Store.Order> all, int page) {
        JSONArray list = new JSONArray();
        for (Store.Order o : page(all, page)) {
            list.add(obj("id", o.id, "order_num", o.orderNum, "type", o.type, "fenshu", o.fenshu, "money", o.money,
                    "pay", o.pay, "is_pay", o.isPay, "add_time", Store.time(o.time)));
        }
        return list;
    }

    static boolean markPaid(Store store, int orderId) {
        Store.Order o = store.orders.get(orderId);
        if (o == null || o.isPay == 1) return false;
        o.isPay = 1;
        Store.User u = store.users.get(o.uid);
        switch (o.type) {
            case "1":
                long from = Math.max(System.currentTimeMillis(), u.isVip == 1 && u.vipState == 1 ? parse(u.vipExpiry) : 0);
                u.isVip = 1;
                u.vipState = 1;
                u.vipExpiry = Store.time(from + 365L * 86400000L);
                break;
            case "2":
                u.minutes += o.minutes;
                break;
            default:
                Store.Info i = store.info(o.target);
                if (i != null) {
                    i.published = true;
                    i.time = System.currentTimeMillis();
                }
        }
        store.message(u.id, "支付成功", "订单" + o.orderNum + "已支付，金额" + o.money + "元");
        return true;
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
