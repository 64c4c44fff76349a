// Replacement of the app's backend server: meeting rooms and their members, fun encounters
// (random matching, call minutes, call history, reports).
package com.alvatia.yidui.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.alvatia.yidui.backend.Router.ROOT;

class MeetingApi extends Api {

    static void register(Router r) {
        r.on(ROOT + "meeting/meeting_desc", MeetingApi::join);
        r.on(ROOT + "meeting/meeting_user", q -> {
            Store.Meeting m = q.store.meetings.get(q.i("m_id"));
            return m == null || m.deleted ? fail("会议不存在") : ok(members(q.store, m));
        });
        r.on(ROOT + "meeting/add_number", MeetingApi::takeSeat);
        r.on(ROOT + "meeting/del_user", MeetingApi::removeMember);
        r.on(ROOT + "meeting/invite_meeting", MeetingApi::invite);
        r.on(ROOT + "meeting/level_meeting", MeetingApi::leave);
        r.on(ROOT + "amusing_see/exit_talk", MeetingApi::leave);
        r.on(ROOT + "meeting/add_check", q -> q.user.au.equals("1") ? ok("") : fail("请先完成认证"));
        r.on(ROOT + "meeting/meeting_list", MeetingApi::list);
        r.on(ROOT + "meeting/add_meeting", MeetingApi::create);
        r.on(ROOT + "meeting/update_meeting", MeetingApi::update);
        r.on(ROOT + "meeting/meeting_del", q -> {
            Store.Meeting m = owned(q);
            if (m == null) return fail("只有会议创建者可以操作");
            m.deleted = true;
            m.members.clear();
            return ok("");
        });
        r.on(ROOT + "meeting/get_minutes", q -> ok(minutes(q.user)));

        r.on(ROOT + "encounter_match/release_user", q -> {
            release(q.store, q.user);
            return ok("");
        });
        r.on(ROOT + "encounter_match/get_userinfo", q -> ok(minutes(q.user)));
        r.on(ROOT + "encounter_match/check_user", q -> ok(minutes(q.user)));
        r.on(ROOT + "encounter_match/matching_user", MeetingApi::match);
        r.on(ROOT + "encounter_match/use_encounter", q -> {
            JSONObject o = minutes(q.user);
            if (!q.user.encounterUsed) {
                q.user.encounterUsed = true;
                q.user.minutes += 100;
                o = minutes(q.user);
                o.put("user_state", 1);
            }
            return ok(o);
        });
        r.on(ROOT + "encounter_match/change_userinfo", MeetingApi::changeCall);
        r.on(ROOT + "encounter_match/user_calling", q -> {
            if (q.user.callStart > 0) q.user.minutes--;
            return ok(minutes(q.user));
        });
        r.on(ROOT + "encounter_match/get_report_type", q -> {
            JSONArray list = new JSONArray();
            String[] reasons = {"色情低俗", "广告骚扰", "辱骂攻击", "诈骗", "其他"};
            for (int k = 0; k < reasons.length; k++) list.add(obj("id", k + 1, "name", reasons[k], "content", reasons[k]));
            return ok(list);
        });
        r.on(ROOT + "encounter_match/user_report", q -> {
            JSONObject reply = SocialApi.report(q, "call", q.i("report_uid"), q.p("report_type"), "");
            Store.User target = q.store.users.get(q.i("report_uid"));
            if (target != null) {
                Set<Integer> by = new HashSet<>();
                for (Store.Report rep : q.store.reports) if (rep.target == target.id && rep.kind.equals("call")) by.add(rep.uid);
                if (by.size() >= 3) target.reportState = 2;
            }
            return reply;
        });
        r.on(ROOT + "encounter_match/matching_list", MeetingApi::callHistory);
        r.on(ROOT + "encounter_match/getzl_info", q -> {
            JSONArray list = new JSONArray();
            list.add(obj("id", 1, "title", "偶遇使用指南", "img", Store.FILE_HOST + "uploads/ad.png"));
            list.add(obj("id", 2, "title", "文明通话公约", "img", Store.FILE_HOST + "uploads/card.png"));
            return ok(list);
        });
    }

    static JSONArray members(Store store, Store.Meeting m) {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, Integer> e : m.members.entrySet()) {
            Store.User u = store.users.get(e.getKey());
            list.add(obj("uid", e.getKey(), "name", u == null ? "" : u.name, "number", e.getValue(), "img", u == null ? "" : u.img));
        }
        return list;
    }

    static JSONObject info(Store store, Store.Meeting m) {
        Store.User owner = store.users.get(m.owner);
        return obj("id", String.valueOf(m.id), "name", m.name, "anonymous", m.anonymous, "meeting_time", m.meetingTime,
                "uid", m.owner, "user_name", owner == null ? "" : owner.name, "number", m.members.size());
    }

    static JSONObject join(Req q) {
        Store.Meeting m = q.store.meetings.get(q.i("m_id"));
        if (m == null || m.deleted) return fail("会议不存在");
        m.members.putIfAbsent(q.user.id, 0);
        return ok(obj("list", members(q.store, m), "meeting_info", info(q.store, m)));
    }

    static JSONObject takeSeat(Req q) {
        Store.Meeting m = q.store.meetings.get(q.i("m_id"));
        if (m == null || m.deleted || !m.members.containsKey(q.user.id)) return fail("您不在该会议中");
        int seat = q.i("number");
        if (seat < 1 || seat > 10) return fail("座位号错误");
        for (Map.Entry<Integer, Integer> e : m.members.entrySet()) {
            if (e.getValue() == seat && e.getKey() != q.user.id) return fail("该座位已有人");
        }
        m.members.put(q.user.id, seat);
        return ok("");
    }

    static Store.Meeting owned(Req q) {
        Store.Meeting m = q.store.meetings.get(q.i("m_id"));
        return m == null || m.deleted || m.owner != q.user.id ? null : m;
    }

    static JSONObject removeMember(Req q) {
        Store.Meeting m = owned(q);
        if (m == null) return fail("只有会议创建者可以操作");
        if (q.i("del_uid") == q.user.id) return fail("不能移除自己");
        if (m.members.remove(q.i("del_uid")) == null) return fail("该用户不在会议中");
        return ok("");
    }

    static JSONObject invite(Req q) {
        Store.Meeting m = q.store.meetings.get(q.i("m_id"));
        Store.User target = q.store.user(q.p("invite_uid"));
        if (m == null || m.deleted) return fail("会议不存在");
        if (target == null) return fail("用户不存在");
        if (m.invited.add(target.id)) {
            q.store.message(target.id, "会议邀请", q.user.name + "邀请您参加会议“" + m.name + "”，会议号" + m.id);
        }
        return ok("");
    }

    static JSONObject leave(Req q) {
        Store.Meeting m = q.store.meetings.get(q.i("m_id"));
        if (m == null) return fail("会议不存在");
        m.members.remove(q.user.id);
        return ok("");
    }

    static JSONObject list(Req q) {
        List<Store.Meeting> mine = new ArrayList<>();
        for (Store.Meeting m : q.store.meetings.values()) {
            if (!m.deleted && (m.owner == q.user.id || m.invited.contains(q.user.id) || m.members.containsKey(q.user.id))) mine.add(m);
        }
        JSONArray list = new JSONArray();
        for (Store.Meeting m : page(mine, q.page())) list.add(info(q.store, m));
        return ok(list);
    }

    static JSONObject create(Req q) {
        if (!q.user.au.equals("1")) return fail("请先完成认证");
        if (q.p("name").trim().isEmpty()) return fail("请输入会议名称");
        Store.Meeting m = new Store.Meeting();
        m.id = q.store.nextId();
        m.owner = q.user.id;
        m.name = q.p("name");
        m.meetingTime = q.p("meeting_time");
        m.anonymous = q.i("anonymous");
        q.store.meetings.put(m.id, m);
        return ok(info(q.store, m));
    }

    static JSONObject update(Req q) {
        Store.Meeting m = owned(q);
        if (m == null) return fail("只有会议创建者可以操作");
        if (!q.p("name").trim().isEmpty()) m.name = q.p("name");
        m.meetingTime = q.p("meeting_time");
        m.anonymous = q.i("anonymous");
        return ok(info(q.store, m));
    }

    static JSONObject minutes(Store.User u) {
        return obj("user_minutes", u.minutes, "report_state", u.reportState, "is_arrears", u.minutes <= 0 ? 1 : 0, "user_state", 0);
    }

    static void release(Store store, Store.User u) {
        store.waiting.remove((Integer) u.id);
        endCall(store, u);
        Store.User partner = store.users.get(u.partner);
        if (partner != null && partner.partner == u.id) {
            endCall(store, partner);
            partner.partner = 0;
            if (partner.id <= Store.SEED_MAX_UID && !store.waiting.contains(partner.id)) store.waiting.add(partner.id);
        }
        u.partner = 0;
        u.caller = false;
    }

    static void endCall(Store store, Store.User u) {
        if (u.callStart == 0) return;
        Store.Call c = new Store.Call();
        c.id = store.nextId();
        c.uid = u.id;
        c.partner = u.partner;
        c.callId = u.callId == null ? "" : u.callId;
        c.start = u.callStart;
        c.end = System.currentTimeMillis();
        c.minutes = (int) Math.max(1, (c.end - c.start + 59999) / 60000);
        store.calls.add(c);
        u.callStart = 0;
        u.callId = null;
    }

    static JSONObject match(Req q) {
        Store.User u = q.user;
        JSONObject state = minutes(u);
        state.put("is_matched_user", 0);
        state.put("is_match_state", 0);
        if (u.reportState != 1 || u.minutes <= 0) return ok(state);
        if (u.partner == 0) {
            for (Integer other : q.store.waiting) {
                Store.User w = q.store.users.get(other);
                if (w != null && w != u && w.partner == 0) {
                    q.store.waiting.remove(other);
                    q.store.waiting.remove((Integer) u.id);
                    w.partner = u.id;
                    u.partner = w.id;
                    u.caller = true;
                    w.caller = false;
                    break;
                }
            }
            if (u.partner == 0) {
                if (!q.store.waiting.contains(u.id)) q.store.waiting.add(u.id);
                return ok(state);
            }
        }
        Store.User partner = q.store.users.get(u.partner);
        JSONObject page = AccountApi.mainPageOf(q.store, partner, u);
        page.putAll(state);
        page.put("is_matched_user", 1);
        // the encounter screen reads be_sub as "I subscribe to my partner"
        page.put("be_sub", q.store.subscribed(u.id, partner.id) ? 1 : 0);
        page.put("is_match_state", u.caller ? 1 : 0);
        page.put("macth_rules", "每次通话按分钟计费，通话中请文明交流");
        return ok(page);
    }

    static JSONObject changeCall(Req q) {
        String state = q.p("state");
        if (state.equals("1")) {
            q.user.callId = q.p("conver_id");
            q.user.callStart = System.currentTimeMillis();
        } else {
            endCall(q.store, q.user);
        }
        return ok(minutes(q.user));
    }

    static JSONObject callHistory(Req q) {
        List<Store.Call> mine = new ArrayList<>();
        for (int k = q.store.calls.size() - 1; k >= 0; k--) {
            if (q.store.calls.get(k).uid == q.user.id) mine.add(q.store.calls.get(k));
        }
        JSONArray list = new JSONArray();
        for (Store.Call c : page(mine, q.page())) {
            Store.User p = q.store.users.get(c.partner);
            JSONObject o = p == null ? obj() : person(q.store, p, q.user);
            o.put("id", c.id);
            o.put("uid", c.partner);
            o.put("conver_id", c.callId);
            o.put("minutes", c.minutes);
            o.put("add_time", Store.time(c.start));
            list.add(o);
        }
        return ok(list);
    }
}
