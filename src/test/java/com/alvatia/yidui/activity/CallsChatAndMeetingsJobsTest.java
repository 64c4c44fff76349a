package com.alvatia.yidui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.xdFragment.Fragment3;
import com.alvatia.yidui.app.User;
import com.alvatia.yidui.backend.Store;
import com.alvatia.yidui.model.RoomInfoMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import io.rong.imkit.RongIM;
import io.rong.imlib.ImHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** conversations, one-to-one chat, service and system messages, meeting rooms. */
public class CallsChatAndMeetingsJobsTest extends AppTestBase {

    /**
     * Test reads and writes of the store happen under the store's monitor, the lock any code
     * synchronizing on it also takes.
     */
    private <T> T read(Supplier<T> s) {
        synchronized (backend.store()) {
            return s.get();
        }
    }

    /** Signs in and connects to the IM hub the way MainActivity does after login. */
    private User signInConnected(int uid) {
        // Seeded users are found by mobile number "1380000000" plus uid; uid 2 gives 13800000002.
        User user = signIn("1380000000" + uid);
        RongIM.connect(user.getR_token(), null);
        idle();
        return user;
    }

    private static boolean shows(View root, String part) {
        for (String t : texts(root)) if (t.contains(part)) return true;
        return false;
    }

    private static boolean shows(Activity a, String part) {
        return shows(a.getWindow().getDecorView(), part);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withPrefix(Activity a, String prefix) {
        return withPrefix(a.getWindow().getDecorView(), prefix);
    }

    private static View withPrefix(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withPrefix(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the activity an implicit intent resolves to through the manifest. */
    private static <T extends Activity> T startResolved(Intent intent) {
        ComponentName target = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertNotNull("no activity answers " + intent.getData(), target);
        return start(new Intent(intent).setComponent(target));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<String> texts(String owner, String target) {
        List<String> out = new ArrayList<>();
        for (Message m : ImHub.getMessages(owner, target)) out.add(((TextMessage) m.getContent()).getContent());
        return out;
    }

    @Test
    public void conversationListShowsChatsWithUnreadCountsAndOpensChat() {
        signInConnected(2);
        ImHub.send("3", "2", "周五见面聊聊？");
        // 120 unread messages from one sender exceeds 99, so the list must cap the count as "99+".
        for (int i = 0; i < 120; i++) ImHub.send("5", "2", "消息" + i);
        idle();
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("yici", "1"));
        click(main.findViewById(R.id.ziliao));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Fragment3.class.getName(), next.getComponent().getClassName());
        Fragment3 list = start(next);
        // The test waits for both the single message and the last of the 120, so both
        // conversations have loaded before the count is checked.
        waitFor(() -> shows(list, "周五见面聊聊？") && shows(list, "消息119"));
        assertTrue(shows(list, "99+"));

        View row = withText(list.getWindow().getDecorView(), "周五见面聊聊？");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(row);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals("3", chat.getData().getQueryParameter("targetId"));
        ChatActivity a = startResolved(chat);
        waitFor(() -> shows(a, "李娜"));
        // Opening the chat clears the unread count of user 2's conversation with 3.
        assertEquals(0, ImHub.getUnreadCount("2", "3"));
    }

    @Test
    public void chatShowsPartnerAndExchangesMessages() {
        signInConnected(2);
        ChatActivity a = startResolved(chatIntent("3", "李娜"));
        waitFor(() -> a.tvName.getText().toString().startsWith("李娜 | "));
        // The partner's name appears exactly once on the screen.
        assertEquals(1, texts(a.getWindow().getDecorView()).stream().filter(t -> t.contains("李娜")).count());
        assertEquals("云帆资本 | 投资总监", a.tvCompany.getText().toString());
        assertEquals(View.VISIBLE, a.ivVip.getVisibility());

        EditText input = a.findViewById(io.rong.imkit.R.id.rc_edit_text);
        input.setText("你好，想了解贵司的投资方向");
        click(a.findViewById(io.rong.imkit.R.id.rc_send_toggle));
        // texts(owner, target) lists the owner's side, so the message sent by 2 shows up in 3's
        // conversation with 2.
        assertEquals(List.of("你好，想了解贵司的投资方向"), texts("3", "2"));
        ImHub.send("3", "2", "欢迎，发份计划书吧");
        idle();
        assertTrue(shows(a, "你好，想了解贵司的投资方向"));
        assertTrue(shows(a, "欢迎，发份计划书吧"));
    }

    // a chat recreated, as on rotation, shows one conversation, which still sends
    @Test
    public void recreatedChatShowsOneConversation() {
        signInConnected(2);
        ImHub.send("3", "2", "周五见");
        Intent chat = chatIntent("3", "李娜");
        chat.setComponent(chat.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        waitFor(() -> shows(c.get(), "周五见"));
        c.recreate();
        ChatActivity a = c.get();
        waitFor(() -> shows(a, "周五见"));
        // A recreate must not leave a second conversation view inside rong_content.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.rong_content)).getChildCount());
        ((EditText) a.findViewById(io.rong.imkit.R.id.rc_edit_text)).setText("收到");
        click(a.findViewById(io.rong.imkit.R.id.rc_send_toggle));
        assertEquals(List.of("周五见", "收到"), texts("3", "2"));
        c.pause().stop().destroy();
    }

    private static Intent chatIntent(String targetId, String title) {
        // A bare host activity captures the intent that RongIM builds, so the test opens the chat
        // by the same route as the app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RongIM.getInstance().startPrivateChat(host, targetId, title);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void chatMenuUnsubscribesBlocksAndClearsHistory() {
        signInConnected(2);
        ImHub.send("3", "2", "旧消息");
        ChatActivity a = startResolved(chatIntent("3", "李娜"));
        waitFor(() -> a.tvName.getText().length() > 0);

        click(a.rightLL);
        click(withText(a.MorePopTalkWindow.getContentView(), "取消订阅"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn));
        waitFor(() -> "取消订阅成功".equals(toast()));
        assertFalse(read(() -> backend.store().subscribed(2, 3)));

        click(a.rightLL);
        click(withText(a.MorePopTalkWindow.getContentView(), "屏蔽"));
        assertEquals("屏蔽成功", toast());
        ImHub.send("3", "2", "被屏蔽后发的");
        // After blocking, messages from 3 no longer reach user 2's conversation.
        assertFalse(texts("2", "3").contains("被屏蔽后发的"));

        click(a.rightLL);
        // After unsubscribing, the menu offers "订阅" again.
        assertNotNull(withText(a.MorePopTalkWindow.getContentView(), "订阅"));
        click(withText(a.MorePopTalkWindow.getContentView(), "清除聊天记录"));
        click(ShadowDialog.getLatestDialog().findViewById(io.rong.imkit.R.id.popup_dialog_button_ok));
        assertEquals("清除成功", toast());
        assertTrue(texts("2", "3").isEmpty());
        assertFalse(shows(a, "旧消息"));
    }

    @Test
    public void serviceChatAndSystemMessages() {
        signInConnected(2);
        // This returns null only because read takes a Supplier.
        read(() -> {
            backend.store().message(2, "会议邀请", "张伟邀请您参加会议");
            backend.store().message(2, "支付成功", "订单已支付");
            return null;
        });
        ImHub.send("1", "2", "您好，有什么可以帮您？");
        SettingActivity s = start(SettingActivity.class);
        waitFor(() -> shows(s, "客服小助手") && shows(s, "您好，有什么可以帮您？") && shows(s, "订单已支付"));
        assertEquals(View.VISIBLE, s.view_setting_red_im.getVisibility());
        assertEquals(View.VISIBLE, s.view_setting_red.getVisibility());

        click(s.rl_seeting_message);
        assertEquals(View.GONE, s.view_setting_red_im.getVisibility());
        ChatActivity service = startResolved(shadowOf(s).getNextStartedActivity());
        waitFor(() -> service.tvName.getText().toString().startsWith("客服小助手") && shows(service, "您好，有什么可以帮您？"));

        click(s.ll_setting_message);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
        SystemMessageActivity m = start(next);
        waitFor(() -> shows(m, "张伟邀请您参加会议") && shows(m, "订单已支付"));
        assertFalse(shows(m, "正在加载..."));
        assertTrue(shows(m, "机器人小资"));
        click(m.ivTitleReport);
        waitFor(() -> "已清空".equals(toast()));
        assertFalse(shows(m, "订单已支付"));
        // Clearing removes every system message of user 2 from the store, not just the visible
        // ones.
        assertEquals(0L, (long) read(() -> backend.store().messages.stream().filter(x -> x.uid == 2).count()));
    }

    private int seededMeeting() {
        // This takes the first meeting in the store; the meeting tests rely on the backend seeding
        // at least one.
        return read(() -> backend.store().meetings.keySet().iterator().next());
    }

    private ActivityController<MeetingInfoActivity> openMeeting(int meetingId, boolean mine) {
        // The audio permissions are granted before the screen opens, so it joins at once;
        // meetingJoinsOnceItsPermissionsAreGranted covers the opposite case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.INTERNET);
        Bundle extras = new Bundle();
        extras.putString("m_id", String.valueOf(meetingId));
        extras.putBoolean("isMyRoom", mine);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingInfoActivity.class).putExtras(extras);
        ActivityController<MeetingInfoActivity> c = Robolectric.buildActivity(MeetingInfoActivity.class, intent).setup();
        // A set mRongRTCRoom is the sign that joining finished.
        waitFor(() -> c.get().mRongRTCRoom != null);
        return c;
    }

    @Test
    public void joinTakeSeatChatInviteAndLeaveMeeting() {
        signInConnected(3);
        int id = seededMeeting();
        ActivityController<MeetingInfoActivity> c = openMeeting(id, false);
        MeetingInfoActivity a = c.get();
        assertTrue(shows(a, "周五项目对接会"));
        assertTrue(read(() -> backend.store().meetings.get(id).members.containsKey(3)));

        click(a.findViewById(R.id.ll_meeting_2));
        waitFor(() -> "李娜".equals(a.tvMeetingName2.getText().toString()));
        // The member map holds the seat number, so taking seat 2 stores 2 for user 3.
        assertEquals(2, (int) read(() -> backend.store().meetings.get(id).members.get(3)));

        int before = a.rc.getAdapter().getItemCount();
        // A message of only spaces adds nothing to the chat list.
        a.sendmsg.setText("   ");
        click(a.findViewById(R.id.btn_messing_send));
        assertEquals(before, a.rc.getAdapter().getItemCount());
        a.sendmsg.setText("大家好");
        click(a.findViewById(R.id.btn_messing_send));
        idle();
        assertTrue(shows(a, "李娜: 大家好"));
        // A room message from user 4 is delivered directly, as if it had arrived over IM.
        a.onReceiveMessage(new Message(Conversation.ConversationType.PRIVATE, "4", "4", Message.MessageDirection.RECEIVE,
                new RoomInfoMessage("4", "王强", 1, System.currentTimeMillis(), "欢迎李娜"), System.currentTimeMillis()));
        waitFor(() -> shows(a, "王强 : 欢迎李娜"));

        read(() -> {
            // User 3 follows 5 and user 4 follows 3, so 4 appears in the first list and 5 only
            // after switching to the follows list.
            Store.Sub sub = new Store.Sub(), fan = new Store.Sub();
            sub.uid = 3;
            sub.target = 5;
            fan.uid = 4;
            fan.target = 3;
            return backend.store().subs.add(sub) && backend.store().subs.add(fan);
        });
        click(a.ivTitleReport);
        Intent invite = shadowOf(a).getNextStartedActivity();
        InvitePeopleActivity people = start(invite);
        waitFor(() -> shows(people, "王强 | ") && !shows(people, "陈静 | "));
        click(people.focus_type);
        click(people.morePopWindow.getContentView().findViewById(R.id.tv_myfocus));
        waitFor(() -> shows(people, "张伟 | ") && shows(people, "陈静 | ") && !shows(people, "王强 | "));
        View row = withPrefix(people, "陈静 | ");
        while (row.findViewById(R.id.btn_tv) == null) row = (View) row.getParent();
        click(row.findViewById(R.id.btn_tv));
        assertTrue(people.isFinishing());
        // There is no real activity stack, so the picker's result is handed back to the meeting by
        // hand.
        shadowOf(a).receiveResult(invite, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        waitFor(() -> a.getString(R.string.inivite_succes).equals(toast()));
        assertTrue(read(() -> backend.store().meetings.get(id).invited.contains(5)));
        // the meeting calls and the people lists went over https
        assertTrue(read(() -> backend.store().plainHttp.isEmpty()));

        c.pause().stop().destroy();
        // Destroying the screen makes user 3 leave the meeting on the backend.
        waitFor(() -> read(() -> !backend.store().meetings.get(id).members.containsKey(3)));
    }

    // a member who first has no microphone allowed joins once the user allows it
    @Test
    public void meetingJoinsOnceItsPermissionsAreGranted() {
        signInConnected(3);
        int id = seededMeeting();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingInfoActivity.class).putExtra("m_id", String.valueOf(id));
        ActivityController<MeetingInfoActivity> c = Robolectric.buildActivity(MeetingInfoActivity.class, intent).setup();
        MeetingInfoActivity a = c.get();
        waitFor(() -> a.getString(R.string.error_permission).equals(toast()));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A zeroed array means every permission is PERMISSION_GRANTED, whose value is 0.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        waitFor(() -> a.mRongRTCRoom != null);
        c.pause().stop().destroy();
    }

    @Test
    public void ownerKicksSeatedMemberAndKickedMemberIsSentOut() {
        signInConnected(2);
        int id = seededMeeting();
        // User 4 is seated at seat 3 before the owner opens the room.
        read(() -> backend.store().meetings.get(id).members.put(4, 3));
        ActivityController<MeetingInfoActivity> c = openMeeting(id, true);
        MeetingInfoActivity a = c.get();
        RongRTCRemoteUser wang = new RongRTCRemoteUser("4");
        // The remote user is registered with the room before onUserJoined, so the screen can find
        // it.
        a.mRongRTCRoom.getRemoteUsers().put("4", wang);
        a.onUserJoined(wang);
        waitFor(() -> "王强".equals(a.tvMeetingName3.getText().toString()));
        assertEquals("张伟", a.tvMeetingName1.getText().toString());

        assertTrue(a.findViewById(R.id.iv_3).isShown());
        // Seat 1 is the owner's own, which the screen refuses to kick.
        click(a.findViewById(R.id.iv_1));
        assertEquals("不能踢自己哦", toast());
        click(a.findViewById(R.id.iv_3));
        waitFor(() -> read(() -> !backend.store().meetings.get(id).members.containsKey(4)));
        c.pause().stop().destroy();

        signInConnected(4);
        // The owner is put back at seat 1 so the room still has its owner when user 4 joins.
        read(() -> backend.store().meetings.get(id).members.put(2, 1));
        ActivityController<MeetingInfoActivity> guest = openMeeting(id, false);
        // Removing user 4 from the members while they are inside should send them out with a
        // toast.
        read(() -> backend.store().meetings.get(id).members.remove(4));
        waitFor(() -> guest.get().isFinishing());
        assertEquals("您已被请出会议室", toast());
    }
}
