// Replacement of the app's backend server: accounts, SMS codes, login, profile, certification,
// labels, settings, system messages, version and ad, address book, feedback.
package com.alvatia.yidui.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.rong.imlib.ImHub;

import static com.alvatia.yidui.backend.Router.ROOT;

class AccountApi extends Api {

    static void register(Router r) {
        r.on(ROOT + "login/app_result", q -> ok(obj("state", 1)));
        r.on(ROOT + "login/code", AccountApi::code);
        r.on(ROOT + "login/user_code_login", AccountApi::codeLogin);
        r.on(ROOT + "login/check_user_wxinfo", AccountApi::checkWx);
        r.on(ROOT + "login/bind_user_wxinfo", AccountApi::bindWx);
        r.on(ROOT + "login/user_wxwarrant", AccountApi::wxLogin);
        r.on(ROOT + "show/choice_userlabel", q -> ok(labels(q.store, null)));
        r.on(ROOT + "login/user_register", AccountApi::registerWithLabels);
        r.on(ROOT + "login/register", AccountApi::register);
        r.on(ROOT + "login/login", AccountApi::login);
        r.on(ROOT + "login/up_mobile", AccountApi::updatePhone);
        r.on(ROOT + "login/up_pwd", AccountApi::updatePassword);
        r.on(ROOT + "login/r_token", q -> ok(obj("r_token", imToken(q.user))));
        r.on(ROOT + "login/user_img", AccountApi::userImg);
        r.on(ROOT + "show/gerUserAu", q -> ok(q.user.au));
        r.on(ROOT + "login/user_channel", AccountApi::channelToday);
        r.on(ROOT + "login/user_totalchannel", AccountApi::channelTotals);
        r.on(ROOT + "Authentication/Authentication", AccountApi::certification);
        r.on(ROOT + "user/user_update", AccountApi::updateProfile);
        r.on(ROOT + "center/center", AccountApi::mainPage);
        r.on(ROOT + "user/chat", AccountApi::chatInfo);
        r.on(ROOT + "user/user_label", AccountApi::userLabel);
        r.on(ROOT + "user/up_label", AccountApi::upLabel);
        r.on(ROOT + "user/setSystem", AccountApi::setSystem);
        r.on(ROOT + "user_message/get_last_message", AccountApi::lastMessage);
        r.on(ROOT + "user_message/message_list", AccountApi::messageList);
        r.on(ROOT + "user_message/clean_message", q -> {
            q.store.messages.removeIf(m -> m.uid == q.user.id);
            return ok("");
        });
        r.on(ROOT + "user_message/get_server_info", q -> {
            Store.User s = q.store.users.get(Store.SERVICE_UID);
            return ok(obj("uid", s.id, "name", s.name, "img", s.img));
        });
        r.on(ROOT + "user/horn", q -> {
            JSONArray list = new JSONArray();
            for (String text : q.store.horns.getOrDefault(q.p("type"), List.of())) list.add(obj("content", text));
            return ok(list);
        });
        r.on(ROOT + "index/Advertisin_map", q -> ok(obj("id", 1, "img", Store.FILE_HOST + "uploads/ad.png",
                "title", "开通VIP，查看更多人脉", "url", "", "time", 3)));
        r.on(ROOT + "version", q -> ok(obj("edition", q.store.edition, "enforce", q.store.enforce,
                "url", Store.FILE_HOST + "uploads/app.apk", "content", "修复已知问题，提升稳定性")));
        r.on(ROOT + "Partner/Partner", q -> ok(obj("title", "企业合作", "content", "欢迎企业、商会、园区与我们开展渠道与活动合作。",
                "phone", "400-000-0000", "email", "partner@appserver.example")));
        r.on(ROOT + "login/user_content", AccountApi::feedback);
        r.on(ROOT + "address_book/user_contact", AccountApi::contacts);
        r.on(ROOT + "address_book/save_addressbook", AccountApi::saveContacts);
        r.on(ROOT + "address_book/contact_dynamic", AccountApi::contactDynamic);
        r.on(ROOT + "address_book/bookinvite_state", q -> {
            int joined = 0;
            for (String[] c : q.user.contacts) if (q.store.userByMobile(c[1]) != null) joined++;
            return ok(obj("invite_num", q.user.invited.size(), "register_num", joined, "contact_num", q.user.contacts.size(),
                    "content", inviteText(q.user)));
        });
        r.on(ROOT + "address_book/send_message", q -> {
            if (q.p("mobile").isEmpty()) return fail("请选择联系人");
            q.user.invited.add(q.p("mobile"));
            // The invitation is only printed to the log, not sent to the contact.
            System.out.println("[backend] invitation (" + q.p("type") + ") to " + q.p("mobile") + ": " + inviteText(q.user));
            return ok(obj("mobile", q.p("mobile"), "content", inviteText(q.user)));
        });
    }

    static String inviteText(Store.User u) {
        return u.name + "邀请你一起拓展商务人脉，下载地址：http://h5.appserver.example/H5/down/index?uid=" + u.id;
    }

    static String imToken(Store.User u) {
        u.rToken = "rt" + u.id + "_" + System.nanoTime();
        ImHub.registerToken(u.rToken, String.valueOf(u.id));
        return u.rToken;
    }

    static JSONObject signIn(Store store, Store.User u, String mobile) {
        store.codes.remove(mobile);
        u.token = store.randomHex(32);
        imToken(u);
        return ok(userLogin(u));
    }

    static boolean codeOk(Req q, String mobile) {
        String code = q.store.codes.get(mobile);
        return code != null && code.equals(q.p("yzm"));
    }

    static JSONObject code(Req q) {
        String mobile = q.p("mobile");
        if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
        Store.User u = q.store.userByMobile(mobile);
        String type = q.p("type");
        if (type.equals("1") && u != null) return fail("该手机号已注册");
        if (type.equals("2") && u == null) return fail("该手机号未注册");
        if (type.equals("3") && u != null) return fail("该手机号已被使用");
        String code = q.store.randomDigits(6);
        q.store.codes.put(mobile, code);
        // The code is only printed to the log; no SMS is sent.
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return ok("");
    }

    static JSONObject codeLogin(Req q) {
        String mobile = q.p("mobile");
        if (!codeOk(q, mobile)) return fail("验证码错误");
        Store.User u = q.store.userByMobile(mobile);
        if (u == null) return ok(obj("user_is_new", 1, "mobile", mobile));
        return signIn(q.store, u, mobile);
    }

    static JSONObject checkWx(Req q) {
        String mobile = q.p("mobile");
        if (!codeOk(q, mobile)) return fail("验证码错误");
        Store.User u = q.store.userByMobile(mobile);
        if (u == null) return ok(obj("phone_is_new", 1, "bind_result", 0));
        return ok(obj("phone_is_new", 0, "bind_result", u.unionid.isEmpty() ? 0 : 1));
    }

    static JSONObject bindWx(Req q) {
        Store.User u = q.store.userByMobile(q.p("mobile"));
        if (u == null) return fail("该手机号未注册");
        if (q.p("unionid").isEmpty()) return fail("微信授权失败");
        for (Store.User other : q.store.users.values()) {
            if (other != u && other.unionid.equals(q.p("unionid"))) other.unionid = "";
        }
        u.unionid = q.p("unionid");
        u.openid = q.p("app_openid");
        return signIn(q.store, u, u.mobile);
    }

    static JSONObject wxLogin(Req q) {
        if (q.p("unionid").isEmpty()) return fail("微信授权失败");
        for (Store.User u : q.store.users.values()) {
            if (u.unionid.equals(q.p("unionid"))) return signIn(q.store, u, u.mobile);
        }
        return ok(obj("user_is_new", 1, "unionid", q.p("unionid"), "openid", q.p("openid"),
                "name", q.p("nickname"), "img", q.p("headimgurl")));
    }

    static JSONObject registerWithLabels(Req q) {
        String mobile = q.p("mobile");
        if (!codeOk(q, mobile)) return fail("验证码错误");
        Store.User u = q.store.userByMobile(mobile);
        // an account login/register has just made, still without labels, gets its identity and labels
        if (u != null && !u.labels.isEmpty()) return fail("该手机号已注册");
        if (u == null) u = q.store.newUser(mobile, q.p("type"));
        else if (!q.p("type").isEmpty()) u.type = q.p("type");
        for (String id : q.p("user_label").split(",")) {
            if (id.trim().matches("\\d+")) u.labels.add(Integer.parseInt(id.trim()));
        }
        u.unionid = q.p("unionid");
        u.openid = q.p("app_openid");
        return signIn(q.store, u, mobile);
    }

    static JSONObject register(Req q) {
        String mobile = q.p("mobile");
        if (!codeOk(q, mobile)) return fail("验证码错误");
        if (q.store.userByMobile(mobile) != null) return fail("该手机号已注册");
        if (q.p("pwd").length() < 6) return fail("密码至少6位");
        Store.User u = q.store.newUser(mobile, q.p("type"));
        u.pwd = q.p("pwd");
        JSONObject reply = signIn(q.store, u, mobile);
        // the code stays good for the label step that completes the account (login/user_register)
        q.store.codes.put(mobile, q.p("yzm"));
        return reply;
    }

    static JSONObject login(Req q) {
        Store.User u = q.store.userByMobile(q.p("mobile"));
        if (u == null || u.pwd.isEmpty() || !u.pwd.equals(q.p("pwd"))) return fail("手机号或密码错误");
        u.token = q.store.randomHex(32);
        imToken(u);
        return ok(userLogin(u));
    }

    static JSONObject updatePhone(Req q) {
        String mobile = q.p("new_mobile");
        if (!q.user.mobile.equals(q.p("mobiles"))) return fail("原手机号不正确");
        if (!codeOk(q, mobile)) return fail("验证码错误");
        if (q.store.userByMobile(mobile) != null) return fail("该手机号已被使用");
        q.store.codes.remove(mobile);
        q.user.mobile = mobile;
        q.user.phone = mobile;
        return ok("");
    }

    static JSONObject updatePassword(Req q) {
        Store.User u = q.store.userByMobile(q.p("mobiles"));
        if (u == null) return fail("该手机号未注册");
        if (!codeOk(q, u.mobile)) return fail("验证码错误");
        if (q.p("new_password").length() < 6) return fail("密码至少6位");
        q.store.codes.remove(u.mobile);
        u.pwd = q.p("new_password");
        return ok("");
    }

    static JSONObject userImg(Req q) {
        Store.User u = q.store.user(q.p("id"));
        if (u == null) return fail("用户不存在");
        return ok(obj("userId", u.id, "name", u.name, "img", u.img));
    }

    static JSONObject channelToday(Req q) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        int today = 0, mine = 0;
        for (Store.Sub s : q.store.subs) {
            if (s.active && s.target == q.user.id) {
                mine++;
                if (s.time >= day.getTimeInMillis()) today++;
            }
        }
        int beaten = 0;
        for (Store.User other : q.store.users.values()) {
            int n = 0;
            for (Store.Sub s : q.store.subs) if (s.active && s.target == other.id) n++;
            if (other != q.user && n < mine) beaten++;
        }
        double ratio = q.store.users.size() <= 1 ? 0 : beaten / (double) (q.store.users.size() - 1);
        JSONObject data = obj("day_increase_num", today, "day_is_defeate", ratio);
        JSONObject reply = ok(data);
        reply.put("data", data);
        return reply;
    }

    static JSONObject channelTotals(Req q) {
        int mine = 0, theirs = 0;
        for (Store.Sub s : q.store.subs) {
            if (!s.active) continue;
            if (s.uid == q.user.id) mine++;
            if (s.target == q.user.id) theirs++;
        }
        JSONObject reply = ok(obj("sub_total_num", mine, "data_toal_num", theirs));
        reply.put("sub_total_num", mine);
        reply.put("data_toal_num", theirs);
        return reply;
    }

    static JSONObject certification(Req q) {
        Store.User u = q.user;
        return ok(obj("state", u.au.equals("1") ? 1 : 2, "name", u.name, "post", u.post, "company", u.company,
                "abbreviation", u.abbreviation, "phone", u.phone, "residence", u.residence, "wei", u.wei,
                "desc", u.desc, "card", u.card, "img", u.img));
    }

    static JSONObject updateProfile(Req q) {
        Store.User u = q.user;
        if (q.p("name").trim().isEmpty() || q.p("company").trim().isEmpty()) return fail("请填写姓名和公司");
        u.name = q.p("name");
        u.post = q.p("post");
        u.company = q.p("company");
        u.abbreviation = q.p("abbreviation");
        u.phone = q.p("phone");
        u.residence = q.p("residence");
        u.wei = q.p("wei");
        u.desc = q.p("desc");
        for (Upload f : q.files) {
            String url = Store.FILE_HOST + q.store.saveFile(f.fileName, f.bytes);
            if (f.field.equals("img")) u.img = url;
            if (f.field.equals("card")) u.card = url;
        }
        u.au = "1";
        return ok(obj("uid", u.id, "name", u.name, "img", u.img));
    }

    static JSONObject mainPage(Req q) {
        Store.User u = q.p("id").isEmpty() || q.p("id").equals("0") ? q.user : q.store.user(q.p("id"));
        if (u == null) return fail("用户不存在");
        return ok(mainPageOf(q.store, u, q.user));
    }

    static JSONObject mainPageOf(Store store, Store.User u, Store.User viewer) {
        int subscribers = 0, posts = 0;
        for (Store.Sub s : store.subs) if (s.active && s.target == u.id) subscribers++;
        JSONArray information = new JSONArray();
        for (int k = store.infos.size() - 1; k >= 0; k--) {
            Store.Info i = store.infos.get(k);
            if (i.uid != u.id || !i.published) continue;
            posts++;
            if (information.size() < 3 && i.isNi == 0) {
                information.add(obj("content", i.kind == 4 ? i.title : i.content, "time", Store.time(i.time)));
            }
        }
        JSONArray labels = new JSONArray();
        for (int id : u.labels) labels.add(obj("id", id, "name", store.labelNames.getOrDefault(id, "")));
        int matched = 0;
        for (String m : store.matches) if (m.startsWith(u.id + "-") || m.endsWith("-" + u.id)) matched++;
        String hidden = u.phone.length() >= 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone;
        JSONObject find = obj("uid", u.id, "name", u.name, "user_type", identity(u.type), "img", u.img,
                "is_vip", u.isVip, "company", u.company, "abbreviation", u.abbreviation, "post", u.post,
                "phone", u.phone, "hide_phone", hidden, "wei", u.wei, "sub_total_num", String.valueOf(subscribers),
                "residence", u.residence, "zi_number", String.valueOf(posts), "desc", u.desc);
        return obj("find", find, "number", matched,
                "is_sub", viewer != null && store.subscribed(viewer.id, u.id) ? 1 : 0,
                "be_sub", viewer != null && store.subscribed(u.id, viewer.id) ? 1 : 0,
                "is_contact", u.isContact, "label", labels, "information", information);
    }

    static JSONObject chatInfo(Req q) {
        Store.User u = q.store.user(q.p("d_uid"));
        if (u == null) return ok("");
        String img = u.img.startsWith(Store.FILE_HOST) ? u.img.substring(Store.FILE_HOST.length()) : u.img;
        return ok(obj("uid", u.id, "name", u.name, "type", identity(u.type), "is_vip", u.isVip,
                "abbreviation", u.abbreviation, "post", u.post, "img", img,
                "is_sub", q.store.subscribed(q.user.id, u.id) ? 1 : 0));
    }

    static JSONObject userLabel(Req q) {
        JSONObject reply = ok(labels(q.store, q.user));
        reply.put("head", obj("is_expand", q.user.isExpand, "is_contact", q.user.isContact));
        return reply;
    }

    static JSONObject upLabel(Req q) {
        q.user.labels.clear();
        for (String id : q.p("user_label").split(",")) {
            if (id.trim().matches("\\d+") && q.store.labelNames.containsKey(Integer.parseInt(id.trim()))) {
                q.user.labels.add(Integer.parseInt(id.trim()));
            }
        }
        return ok("");
    }

    static JSONObject setSystem(Req q) {
        int status = q.p("status").equals("0") ? 0 : 1;
        if (q.p("type").equals("1")) q.user.isExpand = status;
        else if (q.p("type").equals("2")) q.user.isContact = status;
        else return fail("参数错误");
        return ok("");
    }

    static JSONObject messageJson(Store.Message m) {
        return obj("id", m.id, "title", m.title, "content", m.content, "add_time", Store.time(m.time), "is_read", m.isRead);
    }

    static JSONObject lastMessage(Req q) {
        Store.Message last = null;
        for (Store.Message m : q.store.messages) if (m.uid == q.user.id) last = m;
        return ok(last == null ? "" : messageJson(last));
    }

    static JSONObject messageList(Req q) {
        List<Store.Message> mine = new ArrayList<>();
        for (int k = q.store.messages.size() - 1; k >= 0; k--) {
            Store.Message m = q.store.messages.get(k);
            if (m.uid == q.user.id) mine.add(m);
        }
        JSONArray list = new JSONArray();
        for (Store.Message m : page(mine, q.page())) {
            list.add(messageJson(m));
            m.isRead = 1;
        }
        return ok(list);
    }

    static JSONObject feedback(Req q) {
        if (q.p("contents").trim().isEmpty()) return fail("请填写反馈内容");
        Store.Feedback f = new Store.Feedback();
        f.id = q.store.nextId();
        f.uid = q.user == null ? 0 : q.user.id;
        f.contents = q.p("contents");
        f.phone = q.p("phone");
        for (Upload u : q.files) f.imgs.add(Store.FILE_HOST + q.store.saveFile(u.fileName, u.bytes));
        q.store.feedbacks.add(f);
        return ok(obj("id", f.id));
    }

    static JSONObject contacts(Req q) {
        Map<String, JSONArray> groups = new TreeMap<>();
        for (String[] c : q.user.contacts) {
            char first = c[0].isEmpty() ? '#' : Character.toUpperCase(c[0].charAt(0));
            String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            groups.computeIfAbsent(letter, k -> new JSONArray())
                    .add(obj("user_name", c[0], "mobile", c[1], "user_state", q.store.userByMobile(c[1]) != null ? 1 : 0));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) list.add(obj("letter_res", g.getKey(), "user_info", g.getValue()));
        return ok(list);
    }

    static JSONObject saveContacts(Req q) {
        List<String[]> read = new ArrayList<>();
        String book = q.p("add_book").trim();
        if (book.startsWith("[")) {
            for (Object o : JSON.parseArray(book)) {
                JSONObject c = (JSONObject) o;
                String name = c.getString("user_name") != null ? c.getString("user_name") : c.getString("name");
                String mobile = c.getString("mobile") != null ? c.getString("mobile") : c.getString("phone");
                if (mobile != null) read.add(new String[]{name == null ? "" : name, mobile.replaceAll("[^0-9]", "")});
            }
        } else {
            for (String entry : book.split("[;\n]")) {
                String[] parts = entry.split("[:,]");
                if (parts.length >= 2) read.add(new String[]{parts[0].trim(), parts[1].replaceAll("[^0-9]", "")});
            }
        }
        q.user.contacts.clear();
        q.user.contacts.addAll(read);
        return ok(obj("num", read.size()));
    }

    static JSONObject contactDynamic(Req q) {
        List<JSONObject> joined = new ArrayList<>();
        for (String[] c : q.user.contacts) {
            Store.User u = q.store.userByMobile(c[1]);
            if (u != null) {
                JSONObject o = person(q.store, u, q.user);
                o.put("user_name", c[0]);
                o.put("mobile", c[1]);
                o.put("user_state", 1);
                joined.add(o);
            }
        }
        return ok(new JSONArray(new ArrayList<>(page(joined, q.page()))));
    }
}
