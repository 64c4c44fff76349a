// Replacement of the app's backend server: home feed, swipes and matches, people square,
// subscriptions and follows, posts, comments, road shows, fast help, search, history, reports.
package com.alvatia.yidui.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.alvatia.yidui.backend.Router.ROOT;

class SocialApi extends Api {

    static void register(Router r) {
        r.on(ROOT + "index/index", SocialApi::home);
        r.on(ROOT + "index/callBack", SocialApi::swipe);
        r.on(ROOT + "login/square_search", SocialApi::square);
        r.on(ROOT + "login/user_square", SocialApi::square);
        r.onOpen(ROOT + "Square/each_subscribe", SocialApi::eachSubscribe);
        r.on(ROOT + "user/user_report", q -> report(q, "info", q.i("bzj_uid"), q.p("jb_type"), q.p("jb_desc")));
        r.on(ROOT + "login/user_dingmy", SocialApi::subscribe);
        r.on(ROOT + "login/user_qudingmy", SocialApi::unsubscribe);
        r.on(ROOT + "login/user_mysubscribe", SocialApi::mySubscriptions);
        r.on(ROOT + "login/user_subscribe", SocialApi::mySubscribers);
        r.on(ROOT + "login/user_follow", SocialApi::follows);
        r.on(ROOT + "my/follow_list", SocialApi::follows);
        r.on(ROOT + "my/follow_del", SocialApi::followDel);
        r.on(ROOT + "login/user_follow_display", SocialApi::followToggle);
        r.on(ROOT + "my/release_list", SocialApi::myReleases);
        r.on(ROOT + "login/user_release", SocialApi::myReleases);
        r.on(ROOT + "my/release_del", SocialApi::releaseDel);
        r.on(ROOT + "login/del_rel", SocialApi::releaseDel);
        r.on(ROOT + "my/history_list", SocialApi::history);
        r.on(ROOT + "History/lists", SocialApi::history);
        r.on(ROOT + "search/search_all", q -> ok(issues(q, search(q, q.p("keywords")), q.page())));
        r.on(ROOT + "search/search", q -> {
            JSONArray people = new JSONArray();
            for (Store.User u : q.store.users.values()) {
                if (u.au.equals("1") && u != q.user && (has(u.name, q.p("search")) || has(u.company, q.p("search")))) {
                    people.add(person(q.store, u, q.user));
                }
            }
            return ok(obj("user", people, "info", issues(q, search(q, q.p("search")), 1)));
        });
        r.on(ROOT + "login/my_push", q -> ok(labels(q.store, q.user)));
        r.on(ROOT + "login/new_release", SocialApi::newRelease);
        r.on(ROOT + "comments/comments_list", SocialApi::comments);
        r.on(ROOT + "comments/do_likes", SocialApi::like);
        r.on(ROOT + "comments/comments_allbrowse", q -> {
            for (Store.Info i : q.store.infos) if (i.kind == 3) q.user.lastSeenComment = Math.max(q.user.lastSeenComment, i.id);
            return ok("");
        });
        r.on(ROOT + "comments/message_unread", q -> {
            int n = 0;
            for (Store.Info i : q.store.infos) if (i.kind == 3 && i.published && i.id > q.user.lastSeenComment && i.uid != q.user.id) n++;
            return ok(obj("unread_comments_num", n));
        });
        r.on(ROOT + "comments/add", SocialApi::addComment);
        r.on(ROOT + "road_show/check_user", q -> q.user.au.equals("1") ? ok("") : fail("404", "认证后才能使用一分钟路演"));
        r.on(ROOT + "road_show/show_list", SocialApi::shows);
        r.on(ROOT + "road_show/show_play", q -> {
            Store.Info i = q.store.info(q.i("r_id"));
            if (i == null || i.kind != 4) return fail("路演不存在");
            i.played.add(q.user.id);
            i.lookNum++;
            return ok("");
        });
        r.on(ROOT + "road_show/add_show", SocialApi::addShow);
        r.on(ROOT + "road_show/get_reminder", q -> {
            int n = 0;
            for (Store.Info i : q.store.infos) if (i.kind == 4 && i.published && !i.played.contains(q.user.id) && i.uid != q.user.id) n++;
            return ok(obj("num", n));
        });
        r.on(ROOT + "fast_help/check_user", q -> q.user.au.equals("1") ? ok("") : fail("404", "认证后才能发布帮帮"));
        r.on(ROOT + "fast_help/add", SocialApi::addHelp);
        r.on(ROOT + "fast_help/help_him", SocialApi::helpHim);
        r.on(ROOT + "fast_help/get_reminder", q -> {
            int n = 0;
            for (Store.Info i : q.store.infos) {
                if (i.uid == q.user.id && i.helpers.size() > i.seenHelpers) {
                    n += i.helpers.size() - i.seenHelpers;
                    i.seenHelpers = i.helpers.size();
                }
            }
            return ok(obj("num", n));
        });
    }

    static JSONObject home(Req q) {
        List<Store.Info> feed = new ArrayList<>();
        for (int k = q.store.infos.size() - 1; k >= 0; k--) {
            Store.Info i = q.store.infos.get(k);
            if ((i.kind == 1 || i.kind == 2) && i.published && i.uid != q.user.id && !q.user.history.containsKey(i.id)) feed.add(i);
        }
        JSONArray list = new JSONArray(), ads = new JSONArray();
        for (Store.Info i : page(feed, q.page())) list.add(card(q.store, i));
        for (Store.Info i : q.store.ads) ads.add(card(q.store, i));
        int matched = 0;
        for (String m : q.store.matches) if (m.startsWith(q.user.id + "-") || m.endsWith("-" + q.user.id)) matched++;
        return ok(obj("list", list, "advertisement", ads, "number", matched));
    }

    static JSONObject swipe(Req q) {
        Store.Info i = q.store.info(q.i("info_id"));
        if (i == null) return fail("信息不存在");
        i.lookNum++;
        q.user.history.remove(i.id);
        q.user.history.put(i.id, System.currentTimeMillis());
        Store.User owner = q.store.users.get(i.uid);
        if (!q.p("state").equals("0") || owner == null || owner == q.user || i.label.equals("3")) return ok("");
        q.user.favourites.add(owner.id);
        if (!owner.favourites.contains(q.user.id)) return ok("");
        String pair = Math.min(owner.id, q.user.id) + "-" + Math.max(owner.id, q.user.id);
        if (q.store.matches.add(pair)) {
            q.store.message(owner.id, "匹配成功", "你与" + q.user.name + "互相收藏，快去聊聊吧");
            q.store.message(q.user.id, "匹配成功", "你与" + owner.name + "互相收藏，快去聊聊吧");
        }
        return ok(obj("uid", owner.id, "name", owner.name, "img", owner.img));
    }

    static JSONObject square(Req q) {
        String keyword = q.p("search");
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : q.store.users.values()) {
            if (u.id == Store.SERVICE_UID || u == q.user || !u.au.equals("1")) continue;
            if (has(u.name, keyword) || has(u.company, keyword) || has(u.post, keyword) || has(u.abbreviation, keyword)) found.add(u);
        }
        JSONArray list = new JSONArray();
        for (Store.User u : page(found, q.page())) list.add(person(q.store, u, q.user));
        return ok(list);
    }

    static JSONObject eachSubscribe(Req q) {
        if (q.user == null) return fail("401", "请先登录");
        String keyword = q.p("keywords");
        // type 292 (我关注的): the people I subscribe to; 291 (关注我的): the people who subscribe to me
        boolean mine = q.p("type").equals("292");
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : q.store.users.values()) {
            if (u == q.user || !(mine ? q.store.subscribed(q.user.id, u.id) : q.store.subscribed(u.id, q.user.id))) continue;
            if (has(u.name, keyword) || has(u.company, keyword)) found.add(u);
        }
        JSONArray list = new JSONArray();
        for (Store.User u : page(found, q.page())) list.add(person(q.store, u, q.user));
        return ok(list);
    }

    static JSONObject report(Req q, String kind, int target, String type, String desc) {
        if (q.store.users.get(target) == null) return fail("被举报用户不存在");
        Store.Report r = new Store.Report();
        r.id = q.store.nextId();
        r.uid = q.user.id;
        r.target = target;
        r.kind = kind;
        r.type = type;
        r.desc = desc;
        q.store.reports.add(r);
        return ok("");
    }

    static JSONObject subscribe(Req q) {
        Store.User target = q.store.user(q.p("subscribe_id"));
        if (target == null) return fail("用户不存在");
        if (target == q.user) return fail("不能订阅自己");
        if (!q.store.subscribed(q.user.id, target.id)) {
            Store.Sub s = new Store.Sub();
            s.id = q.store.nextId();
            s.uid = q.user.id;
            s.target = target.id;
            q.store.subs.add(s);
            q.store.message(target.id, "新的订阅", q.user.name + "订阅了你");
        }
        return ok("");
    }

    static JSONObject unsubscribe(Req q) {
        Store.Sub s = q.store.sub(q.user.id, q.i("subscribe_id"));
        if (s == null) return fail("尚未订阅");
        s.active = false;
        return ok("");
    }

    static JSONObject mySubscriptions(Req q) {
        List<Store.Sub> mine = new ArrayList<>();
        for (Store.Sub s : q.store.subs) if (s.active && s.uid == q.user.id) mine.add(s);
        JSONArray list = new JSONArray();
        for (Store.Sub s : page(mine, q.page())) {
            Store.User u = q.store.users.get(s.target);
            JSONObject o = person(q.store, u, q.user);
            String latest = "";
            for (Store.Info i : q.store.infos) if (i.uid == u.id && i.published && i.isNi == 0) latest = i.kind == 4 ? i.title : i.content;
            o.put("content", latest);
            list.add(o);
        }
        return ok(list);
    }

    static JSONObject mySubscribers(Req q) {
        List<Store.Sub> theirs = new ArrayList<>();
        for (Store.Sub s : q.store.subs) if (s.active && s.target == q.user.id) theirs.add(s);
        JSONArray list = new JSONArray();
        for (Store.Sub s : page(theirs, q.page())) list.add(person(q.store, q.store.users.get(s.uid), q.user));
        return ok(list);
    }

    static JSONObject follows(Req q) {
        if (q.user == null) return fail("401", "请先登录");
        List<Store.Sub> mine = new ArrayList<>();
        for (Store.Sub s : q.store.subs) if (s.active && s.uid == q.user.id) mine.add(s);
        JSONArray list = new JSONArray();
        for (Store.Sub s : page(mine, q.page())) {
            JSONObject o = person(q.store, q.store.users.get(s.target), q.user);
            o.put("id", s.id);
            o.put("add_time", Store.time(s.time));
            list.add(o);
        }
        return ok(list);
    }

    static JSONObject followDel(Req q) {
        for (Store.Sub s : q.store.subs) {
            if (s.active && s.uid == q.user.id && (s.id == q.i("id") || s.target == q.i("id"))) {
                s.active = false;
                return ok("");
            }
        }
        return fail("尚未关注");
    }

    static JSONObject followToggle(Req q) {
        for (Store.Sub s : q.store.subs) {
            if (s.id == q.i("id")) {
                s.active = !s.active && q.store.sub(s.uid, s.target) == null;
                return ok(obj("state", s.active ? 1 : 0));
            }
        }
        return fail("关注记录不存在");
    }

    static JSONArray issues(Req q, List<Store.Info> items, int page) {
        JSONArray list = new JSONArray();
        for (Store.Info i : page(items, page)) list.add(issue(q.store, i, q.user));
        return list;
    }

    static JSONObject myReleases(Req q) {
        List<Store.Info> mine = new ArrayList<>();
        for (int k = q.store.infos.size() - 1; k >= 0; k--) {
            Store.Info i = q.store.infos.get(k);
            if (i.uid == q.user.id) mine.add(i);
        }
        return ok(issues(q, mine, q.page()));
    }

    static JSONObject releaseDel(Req q) {
        Store.Info i = q.store.info(q.i("id"));
        if (i == null || (q.user != null && i.uid != q.user.id)) return fail("删除失败");
        q.store.infos.remove(i);
        return ok("");
    }

    static JSONObject history(Req q) {
        List<Store.Info> seen = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(q.user.history.keySet());
        for (int k = ids.size() - 1; k >= 0; k--) {
            Store.Info i = q.store.info(ids.get(k));
            if (i == null || i.label.equals("3")) continue;
            Store.User u = q.store.users.get(i.uid);
            String keyword = q.p("keywords");
            if (has(i.content, keyword) || has(i.title, keyword) || (u != null && (has(u.name, keyword) || has(u.company, keyword)))) {
                seen.add(i);
            }
        }
        return ok(issues(q, seen, q.page()));
    }

    static List<Store.Info> search(Req q, String keyword) {
        List<Store.Info> found = new ArrayList<>();
        for (int k = q.store.infos.size() - 1; k >= 0; k--) {
            Store.Info i = q.store.infos.get(k);
            if (!i.published) continue;
            Store.User u = q.store.users.get(i.uid);
            if (has(i.content, keyword) || has(i.title, keyword) || has(i.userCompany, keyword)
                    || (u != null && i.isNi == 0 && (has(u.name, keyword) || has(u.company, keyword)))) {
                found.add(i);
            }
        }
        return found;
    }

    static Store.Info newInfo(Req q, int kind) {
        Store.Info i = new Store.Info();
        i.id = q.store.nextId();
        i.uid = q.user.id;
        i.kind = kind;
        i.label = kind == 2 ? "2" : "1";
        q.store.infos.add(i);
        return i;
    }

    static JSONObject newRelease(Req q) {
        if (!q.user.au.equals("1")) return fail("请先完成认证");
        if (q.p("content").trim().isEmpty()) return fail("请输入发布内容");
        Store.Info i = newInfo(q, 1);
        i.content = q.p("content");
        i.labelId = q.p("label_id");
        i.isNi = q.p("is_ni").equals("1") ? 1 : 0;
        i.typeId = q.p("type_id");
        return ok(obj("id", i.id));
    }

    static JSONObject comments(Req q) {
        String keyword = q.p("keyword");
        List<Store.Info> found = new ArrayList<>();
        for (int k = q.store.infos.size() - 1; k >= 0; k--) {
            Store.Info i = q.store.infos.get(k);
            if (i.kind == 3 && i.published && (has(i.content, keyword) || has(i.userCompany, keyword))) found.add(i);
        }
        JSONArray list = new JSONArray();
        for (Store.Info i : page(found, q.page())) {
            int likes = 0, dislikes = 0;
            for (int v : i.votes.values()) {
                if (v == 1) likes++;
                if (v == 2) dislikes++;
            }
            list.add(obj("id", i.id, "uid", i.uid, "user_name", i.userName, "user_company", i.userCompany,
                    "content", i.content, "photo", i.files.containsKey("photo") ? 1 : 0,
                    "card", i.files.containsKey("card") ? 1 : 0, "agreement", i.files.containsKey("agreement") ? 1 : 0,
                    "chat", i.files.containsKey("chat") ? 1 : 0, "add_time", Store.time(i.time),
                    "type", i.votes.getOrDefault(q.user.id, 0), "likes", likes, "dislikes", dislikes));
        }
        return ok(list);
    }

    static JSONObject like(Req q) {
        Store.Info i = q.store.info(q.i("c_id"));
        if (i == null || i.kind != 3) return fail("点评不存在");
        int type = q.i("type");
        if (type != 1 && type != 2) return fail("参数错误");
        if (i.votes.getOrDefault(q.user.id, 0) == type) i.votes.remove(q.user.id);
        else i.votes.put(q.user.id, type);
        return ok(obj("type", i.votes.getOrDefault(q.user.id, 0)));
    }

    static JSONObject addComment(Req q) {
        String content = q.p("content").trim();
        if (q.p("user_company").trim().isEmpty()) return fail("请填写被点评的公司");
        if (content.length() < 10 || content.length() > 1000) return fail("点评内容需10到1000字");
        Store.Info i = newInfo(q, 3);
        i.content = content;
        i.userName = q.p("user_name");
        i.userMobile = q.p("user_mobile");
        i.userCompany = q.p("user_company");
        for (Upload f : q.files) {
            String field = f.field.replaceAll("\\d+$", "");
            i.files.put(field, Store.FILE_HOST + q.store.saveFile(f.fileName, f.bytes));
        }
        return ok(obj("id", i.id));
    }

    static JSONObject shows(Req q) {
        List<Store.Info> found = new ArrayList<>();
        for (int k = q.store.infos.size() - 1; k >= 0; k--) {
            Store.Info i = q.store.infos.get(k);
            if (i.kind == 4 && i.published) found.add(i);
        }
        JSONArray list = new JSONArray();
        for (Store.Info i : page(found, q.page())) {
            Store.User u = q.store.users.get(i.uid);
            list.add(obj("id", i.id, "uid", i.uid, "title", i.title, "img", u == null ? "" : u.img, "voice", i.voice,
                    "voice_time", i.voiceTime, "is_play", i.played.contains(q.user.id) ? 0 : 1,
                    "name", u == null ? "" : u.name, "add_time", Store.time(i.time)));
        }
        return ok(list);
    }

    static JSONObject addShow(Req q) {
        if (!q.user.au.equals("1")) return fail("404", "认证后才能使用一分钟路演");
        Upload voice = q.file("voice");
        if (voice == null) return fail("请先录制语音");
        if (q.p("title").trim().isEmpty()) return fail("请输入标题");
        Store.Info i = newInfo(q, 4);
        i.title = q.p("title");
        i.labelId = q.p("label_id");
        i.typeId = q.p("type_id");
        i.voiceTime = q.p("voice_time");
        i.voice = q.store.saveFile(voice.fileName, voice.bytes);
        return paidOrFree(q, i, "4", "10", q.p("pay_type"));
    }

    static JSONObject addHelp(Req q) {
        if (!q.user.au.equals("1")) return fail("404", "认证后才能发布帮帮");
        if (q.p("content").trim().isEmpty()) return fail("请输入求助内容");
        Store.Info i = newInfo(q, 2);
        i.content = q.p("content");
        return paidOrFree(q, i, "3", "10", q.p("pay_type"));
    }

    static JSONObject paidOrFree(Req q, Store.Info i, String orderType, String money, String payType) {
        if (!payType.equals("1") && !payType.equals("2")) return ok(obj("id", i.id));
        i.published = false;
        Store.Order o = PayApi.newOrder(q.store, q.user, orderType, Integer.parseInt(payType), money);
        o.target = i.id;
        return ok(PayApi.payload(o));
    }

    static JSONObject helpHim(Req q) {
        Store.Info i = q.store.info(q.i("help_id"));
        if (i == null || i.kind != 2) return fail("求助不存在");
        if (i.uid == q.user.id) return fail("不能帮助自己");
        if (i.helpers.add(q.user.id)) q.store.message(i.uid, "有人愿意帮你", q.user.name + "响应了你的求助：" + i.content);
        return ok("");
    }
}
