// Replacement of the app's backend server: the request, the reply envelope and the JSON shapes
// shared by the handlers.
package com.alvatia.yidui.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class Api {

    static final int PAGE_SIZE = 10;

    interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    static class Upload {
        final String field, fileName;
        final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static class Req {
        final Store store;
        final Map<String, String> params;
        final List<Upload> files;
        Store.User user;

        Req(Store store, Map<String, String> params, List<Upload> files) {
            this.store = store;
            this.params = params;
            this.files = files;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page() {
            return Math.max(1, i("page"));
        }

        Upload file(String field) {
            for (Upload u : files) if (u.field.equals(field)) return u;
            return null;
        }
    }

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("Success", true);
        o.put("ResultCode", "0000");
        o.put("msg", "成功");
        o.put("data_list", data == null ? "" : data);
        return o;
    }

    static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("Success", false);
        o.put("ResultCode", code);
        o.put("msg", msg);
        o.put("data_list", "");
        return o;
    }

    static JSONObject fail(String msg) {
        return fail("1001", msg);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static boolean has(String text, String keyword) {
        return keyword.isEmpty() || (text != null && text.contains(keyword));
    }

    static String identity(String type) {
        switch (type) {
            case "2": return "高管";
            case "3": return "资源方";
            default: return "企业主";
        }
    }

    static String kindMark(int kind) {
        switch (kind) {
            case 2: return "推送";
            case 3: return "点评";
            case 4: return "路演";
            default: return "动态";
        }
    }

    static JSONObject person(Store store, Store.User u, Store.User viewer) {
        return obj("uid", u.id, "subscribe_id", u.id, "name", u.name, "type", identity(u.type), "img", u.img,
                "abbreviation", u.abbreviation, "post", u.post, "company", u.company, "desc", u.desc,
                "is_vip", u.isVip, "is_contact", u.isContact,
                "is_sub", viewer != null && store.subscribed(viewer.id, u.id) ? 1 : 0,
                "be_sub", viewer != null && store.subscribed(u.id, viewer.id) ? 1 : 0);
    }

    static JSONObject card(Store store, Store.Info i) {
        Store.User u = store.users.get(i.uid);
        return obj("id", i.id, "uid", i.uid, "content", i.content, "is_ni", i.isNi,
                "is_vip", u == null ? 0 : u.isVip, "img", u == null ? Store.FILE_HOST + "uploads/ad.png" : i.label.equals("3") ? Store.FILE_HOST + "uploads/ad.png" : u.img,
                "name", u == null || i.isNi == 1 ? "匿名用户" : u.name, "info_type", u == null ? "" : identity(u.type),
                "abbreviation", u == null ? "" : u.abbreviation, "post", u == null ? "" : u.post,
                "label", i.label, "type", i.kind, "add_time", Store.time(i.time));
    }

    static JSONObject issue(Store store, Store.Info i, Store.User viewer) {
        Store.User u = store.users.get(i.uid);
        boolean expired = System.currentTimeMillis() - i.time > 30L * 86400000L;
        JSONObject info = obj("content", i.content, "title", i.title, "voice", i.voice, "voice_time", i.voiceTime,
                "user_name", i.userName, "user_company", i.userCompany,
                "photo", i.files.containsKey("photo") ? 1 : 0, "card", i.files.containsKey("card") ? 1 : 0,
                "agreement", i.files.containsKey("agreement") ? 1 : 0, "chat", i.files.containsKey("chat") ? 1 : 0,
                "add_time", Store.time(i.time), "expiry", expired ? 0 : 1, "uid", i.uid,
                "be_sub", viewer != null && store.subscribed(i.uid, viewer.id) ? 1 : 0, "look_num", i.lookNum);
        JSONObject userData = u == null ? obj() : obj("is_ni", i.isNi, "is_vip", u.isVip, "img", u.img,
                "type", identity(u.type), "name", i.isNi == 1 ? "匿名用户" : u.name,
                "abbreviation", u.abbreviation, "post", u.post, "is_contact", u.isContact);
        return obj("id", i.id, "type", i.kind, "type_mark", kindMark(i.kind),
                "content", i.kind == 4 ? i.title : i.content, "info", info, "user_data", userData);
    }

    static JSONArray labels(Store store, Store.User u) {
        JSONArray groups = new JSONArray();
        int id = 1;
        for (Map.Entry<String, List<String>> g : store.labelGroups.entrySet()) {
            JSONArray er = new JSONArray();
            for (String name : g.getValue()) {
                er.add(obj("id", id, "name", name, "state", u != null && u.labels.contains(id) ? 1 : 0));
                id++;
            }
            groups.add(obj("name", g.getKey(), "er", er));
        }
        return groups;
    }

    static JSONObject userLogin(Store.User u) {
        return obj("id", u.id, "token", u.token, "r_token", u.rToken, "type", identity(u.type), "name", u.name,
                "img", u.img, "au", u.au, "is_vip", u.isVip, "mobile", u.mobile,
                "user_is_new", 0, "phone_is_new", 0, "bind_result", u.unionid.isEmpty() ? 0 : 1);
    }
}
