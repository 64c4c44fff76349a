package com.alvatia.yidui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.backend.BackendServer;
import com.alvatia.yidui.backend.Store;
import com.alvatia.yidui.fragment.MyDingyueFragment;
import com.alvatia.yidui.fragment.MyqudaoFragment;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests the profile pages, the subscription and channel tabs, the pickers and the follows list.
 * Users are looked up by id: 2 張伟 is signed in, while 3 李娜, 4 王强 and 5 陈静 are the others.
 */
public class ProfilesAndSubscriptionsJobsTest extends AppTestBase {

    // another user's page, reveal the number, subscribe (the caller gets is_sub), contact rules.
    @Test
    public void profilePageShowsCardAndSubscribes() {
        signIn("13800000002");
        // 王强's page is opened by userId 4.
        MyMainPageActivity page = start(profile(4));
        waitFor(() -> "王强的会客厅".equals(page.tvTitle.getText().toString()));
        View root = page.getWindow().getDecorView();
        assertNotNull(find(root, "王强 | 资源方"));
        assertNotNull(find(root, "苏州精工制造"));
        assertNotNull(find(root, "精工制造 | 创始人"));
        // Before it is revealed the number is masked in the middle: 13800000004 shows as
        // 138****0004.
        assertNotNull(find(root, "电话: 138****0004"));

        // 王强 only takes contact from people he subscribes to.
        click(page.findViewById(R.id.call_ta));
        assertTrue(dialogTexts().contains("对方只允许TA订阅的人联系"));
        assertNull(chatStarted(page));
        ShadowDialog.getLatestDialog().dismiss();

        // Cleared so the assertion below sees only the share made here.
        ShareAction.lastShare = null;
        click(page.findViewById(R.id.right_LL));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx));
        assertEquals("http://h5.example/h5/card/index?uid=4", ShareAction.lastShare.getWeb().toUrl());
        assertTrue(ShareAction.lastShare.getWeb().getTitle().contains("王强"));

        // The subscribe button shows on someone else's page only. The own-page test checks that it
        // is hidden.
        assertTrue(page.findViewById(R.id.subscriber_ta).isShown());
        click(page.findViewById(R.id.tv_show_number));
        assertNotNull(find(root, "电话: 13800000004"));

        click(page.findViewById(R.id.subscriber_ta));
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(subscribed(2, 4));
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // is_sub is 1 after subscribing and 0 after unsubscribing, and each toggle replaces the
        // result intent.
        assertEquals(1, shadow.getResultIntent().getIntExtra("is_sub", -1));
        waitFor(() -> "取消订阅".equals(((TextView) page.findViewById(R.id.subscriber_ta)).getText().toString()));
        // Posts sit at the end of the list and are bound only once scrolled to.
        page.rc.scrollToPosition(page.rc.getAdapter().getItemCount() - 1);
        idle();
        assertNotNull(find(root, "工厂有闲置产能，承接精密零部件加工订单。"));

        click(page.findViewById(R.id.subscriber_ta));
        waitFor(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subscribed(2, 4));
        assertEquals(0, shadow.getResultIntent().getIntExtra("is_sub", -1));
    }

    @Test
    public void profileContactOpensChatWhenTheyAllowIt() {
        signIn("13800000002");
        MyMainPageActivity page = start(profile(3));
        waitFor(() -> "李娜的会客厅".equals(page.tvTitle.getText().toString()));
        click(page.findViewById(R.id.call_ta));
        assertEquals("3", chatStarted(page).getQueryParameter("targetId"));
    }

    // Own page: "编辑" opens the profile form for 111, a save reloads the page; a bad phone is refused.
    @Test
    public void ownPageEditsProfile() {
        signIn("13800000002");
        MyMainPageActivity page = start(MyMainPageActivity.class);
        waitFor(() -> "张伟的会客厅".equals(page.tvTitle.getText().toString()));
        assertEquals(View.GONE, page.findViewById(R.id.tv_show_number).getVisibility());
        assertFalse(page.findViewById(R.id.subscriber_ta).isShown());
        assertNotNull(find(page.getWindow().getDecorView(), "电话: 13800000002"));
        click(page.findViewById(R.id.tv_updata));
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        // 111 is the request code for the profile form. The page reloads when that result comes
        // back.
        assertEquals(111, edit.requestCode);

        PersionMessageActivity form = start(edit.intent);
        waitFor(() -> "张伟".equals(form.nick.getEditDetailMessage()));
        form.phone.getDetailMessage().setText("12345");
        click(form.tvRight);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mobile_no), ShadowToast.getTextOfLatestToast());
        // The refused save left the stored post as it was.
        assertEquals("总经理", user(2).post);

        form.phone.getDetailMessage().setText("13900000002");
        form.duty.getDetailMessage().setText("董事长");
        click(form.tvRight);
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("董事长", user(2).post);
        assertEquals("13900000002", user(2).phone);

        // Passes the form's OK back by hand, since Robolectric does not deliver results between
        // activities.
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> find(page.getWindow().getDecorView(), "启明科技 | 董事长") != null);
    }

    // both tabs with their counts; contact rules; subscribe back / unsubscribe; a profile's result updates the row.
    @Test
    public void subscriptionsAndChannelTabs() {
        signIn("13800000002");
        // Together with the seeded two-way link to 李娜, each tab then counts 2.
        subscribe(2, 4);
        subscribe(5, 2);
        NewMyPeoplePulseActivity host = start(NewMyPeoplePulseActivity.class);
        waitFor(() -> find(host.tabLayout, "我的订阅(2)") != null && find(host.tabLayout, "我的渠道(2)") != null);
        View subs = fragment(host, com.alvatia.yidui.fragment.MyDingyueFragment.class);
        View channel = fragment(host, com.alvatia.yidui.fragment.MyqudaoFragment.class);
        waitFor(() -> find(subs, "王强 | 资源方") != null && find(channel, "陈静 | 企业主") != null);
        assertNotNull(find(subs, "李娜 | 高管"));
        assertNotNull(find(subs, "最近发布: 云帆资本的投资方向"));

        click(inRow(subs, "王强 | 资源方", R.id.btn_tv));
        assertTrue(dialogTexts().contains("对方只允许TA订阅的人联系"));
        ShadowDialog.getLatestDialog().dismiss();
        click(inRow(subs, "李娜 | 高管", R.id.btn_tv));
        assertEquals("3", chatStarted(host).getQueryParameter("targetId"));
        click(row(subs, "王强 | 资源方"));
        assertEquals(4, shadowOf(host).getNextStartedActivity().getIntExtra("userId", 0));

        TextView back = (TextView) inRow(channel, "陈静 | 企业主", R.id.btn_tv);
        assertEquals("订阅TA", back.getText().toString());
        click(back);
        waitFor(() -> subscribed(2, 5) && "已订阅".equals(((TextView) inRow(channel, "陈静 | 企业主", R.id.btn_tv)).getText().toString()));
        // In the channel tab 李娜 is already followed, so her button unsubscribes.
        click(inRow(channel, "李娜 | 高管", R.id.btn_tv));
        waitFor(() -> !subscribed(2, 3) && "订阅TA".equals(((TextView) inRow(channel, "李娜 | 高管", R.id.btn_tv)).getText().toString()));

        click(row(channel, "陈静 | 企业主"));
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        MyMainPageActivity page = start(open.intent);
        waitFor(() -> "陈静的会客厅".equals(page.tvTitle.getText().toString()));
        click(page.findViewById(R.id.subscriber_ta));
        // The result intent appears once the toggle on the page is done.
        waitFor(() -> shadowOf(page).getResultIntent() != null);
        assertFalse(subscribed(2, 5));
        // Handing the page's result to the host is what turns the channel row back to 订阅TA.
        shadowOf(host).receiveResult(open.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(() -> "订阅TA".equals(((TextView) inRow(channel, "陈静 | 企业主", R.id.btn_tv)).getText().toString()));
        click(host.tv_across_history);
        assertEquals(com.alvatia.yidui.activity.maillist.MailListActivtiy.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    // more than a page of subscriptions and of subscribers: scrolling to the end adds the next page below the first.
    @Test
    public void subscriptionsAndChannelLoadTheirNextPage() {
        signIn("13800000002");
        // ten new people besides 李娜, who subscribes both ways already
        for (int i = 0; i < 10; i++) {
            Store.User u;
            synchronized (backend.store()) {
                // Numbers run 13900000000 to 13900000009. Each new user subscribes both ways,
                // making 11 in each tab with 李娜.
                u = backend.store().newUser(String.format("1390000%04d", i), "1");
            }
            subscribe(2, u.id);
            subscribe(u.id, 2);
        }
        NewMyPeoplePulseActivity host = start(NewMyPeoplePulseActivity.class);
        MyDingyueFragment subs = null;
        MyqudaoFragment channel = null;
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyDingyueFragment) subs = (MyDingyueFragment) f;
            if (f instanceof MyqudaoFragment) channel = (MyqudaoFragment) f;
        }
        List<?> subsList = subs.list, channelList = channel.list;
        // A first page holds 10 of the 11, so the eleventh shows only after loading more.
        waitFor(() -> subsList.size() == 10 && channelList.size() == 10);

        toEnd(subs.getView().findViewById(R.id.rvLTRecyclerView));
        waitFor(() -> subsList.size() == 11);
        toEnd(channel.getView().findViewById(R.id.xrecyclerview));
        waitFor(() -> channelList.size() == 11);
    }

    /** Scrolls the list to its end and drags it up there once more, as a user looking for more. */
    private static void toEnd(RecyclerView list) {
        // Scrolling alone does not ask for more. The drag at the bottom edge afterwards does.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Dragging starts only once the list cannot scroll further down.
        waitFor(() -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves up by 20 px steps to 200 px. All events share time t, because only their positions
        // matter here.
        for (int d = 20; d <= 200; d += 20) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - d, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 200, 0));
        idle();
    }

    // the legacy list as a picker returns invite_uid; its header opens the subscribers list with toggles.
    @Test
    public void connectionsPickerAndSubscribersList() {
        signIn("13800000002");
        subscribe(2, 4);
        subscribe(5, 2);
        // type 1 turns the list into a picker that returns invite_uid and finishes on a row click.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyPeoplePulseActivity.class).putExtra("type", 1);
        MyPeoplePulseActivity picker = start(pick);
        View root = picker.getWindow().getDecorView();
        waitFor(() -> find(root, "王强 | 资源方") != null);
        assertNotNull(find(root, "李娜 | 高管"));
        click(row(root, "王强 | 资源方"));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(4, shadowOf(picker).getResultIntent().getIntExtra("invite_uid", 0));

        MyPeoplePulseActivity list = start(MyPeoplePulseActivity.class);
        // The header row exists only after the list has loaded.
        waitFor(() -> list.findViewById(R.id.subscriber_my_rela) != null);
        click(list.findViewById(R.id.subscriber_my_rela));
        SubscriberMyNewActivity mine = start(shadowOf(list).getNextStartedActivity());
        View rows = mine.getWindow().getDecorView();
        waitFor(() -> find(rows, "陈静 | 企业主") != null);
        assertEquals("已订阅", ((TextView) inRow(rows, "李娜 | 高管", R.id.btn_tv)).getText().toString());
        click(inRow(rows, "陈静 | 企业主", R.id.btn_tv));
        waitFor(() -> subscribed(2, 5) && "已订阅".equals(((TextView) inRow(rows, "陈静 | 企业主", R.id.btn_tv)).getText().toString()));
    }

    // Meeting invitations: the picker first lists the people who subscribe to me and returns invite_uid.
    @Test
    public void invitePickerReturnsChosenConnection() {
        signIn("13800000002");
        subscribe(4, 2);
        InvitePeopleActivity invite = start(InvitePeopleActivity.class);
        waitFor(() -> find(invite.rc, "王强 | 资源方") != null);
        assertNotNull(find(invite.rc, "李娜 | 高管"));
        // 陈静 does not subscribe to me in this test, so she is not offered.
        assertNull(find(invite.rc, "陈静 | 企业主"));

        invite.et.setText("没有这个人");
        // tv_cancel runs the search with the current text.
        click(invite.findViewById(R.id.tv_cancel));
        waitFor(() -> find(invite.rc, "没有找到相关信息") != null);
        invite.et.setText("王强");
        click(invite.findViewById(R.id.tv_cancel));
        waitFor(() -> find(invite.rc, "王强 | 资源方") != null);
        assertNull(find(invite.rc, "李娜 | 高管"));

        click(inRow(invite.rc, "王强 | 资源方", R.id.btn_tv));
        assertTrue(invite.isFinishing());
        assertEquals(4, shadowOf(invite).getResultIntent().getIntExtra("invite_uid", 0));
    }

    // a pull to refresh without a network ends its spinner
    @Test
    public void invitePickerRefreshEndsWhenTheNetworkFails() {
        signIn("13800000002");
        subscribe(4, 2);
        InvitePeopleActivity invite = start(InvitePeopleActivity.class);
        waitFor(() -> find(invite.rc, "王强 | 资源方") != null);
        // With the backend stopped and its port given to useAsProxy, the refresh request cannot
        // succeed.
        int port = backend.port();
        backend.stop();
        BackendServer.useAsProxy(port);
        invite.srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(invite.srl, "mListener")).onRefresh();
        waitFor(() -> !invite.srl.isRefreshing());
    }

    // follows with their time; removing one after confirming; a row opens the profile.
    @Test
    public void followsListRemovesAfterConfirm() {
        signIn("13800000002");
        subscribe(2, 4);
        MyAttentionActivity follows = start(MyAttentionActivity.class);
        View root = follows.getWindow().getDecorView();
        waitFor(() -> find(root, "王强") != null);
        assertNotNull(find(root, "李娜"));
        assertNotNull(find(root, "精工制造 | 创始人"));
        click(row(root, "王强"));
        assertEquals(4, shadowOf(follows).getNextStartedActivity().getIntExtra("userId", 0));

        click(inRow(root, "王强", R.id.tv_attention_delete));
        assertTrue(dialogTexts().contains("确认取消关注?"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn));
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subscribed(2, 4));
        // Only the removed follow goes, and the seeded follow of 李娜 stays.
        assertTrue(subscribed(2, 3));
        waitFor(() -> find(root, "王强") == null);
        assertNotNull(find(root, "李娜"));
    }

    /**
     * Fails the test when no attached fragment has this class.
     */
    private static View fragment(android.support.v4.app.FragmentActivity host, Class<?> cls) {
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static Intent profile(int uid) {
        return new Intent(RuntimeEnvironment.getApplication(), MyMainPageActivity.class).putExtra("userId", uid);
    }

    // ---- helpers ----

    private Store.User user(int id) {
        synchronized (backend.store()) {
            return backend.store().users.get(id);
        }
    }

    /**
     * Read under the store lock, like every other store access here.
     */
    private boolean subscribed(int uid, int target) {
        synchronized (backend.store()) {
            return backend.store().subscribed(uid, target);
        }
    }

    /**
     * Writes the subscription straight into the store, without the app. The id comes from the
     * store's counter.
     */
    private void subscribe(int uid, int target) {
        synchronized (backend.store()) {
            Store.Sub s = new Store.Sub();
            s.id = backend.store().nextId();
            s.uid = uid;
            s.target = target;
            backend.store().subs.add(s);
        }
    }

    /** The rong:// conversation the activity opened since last asked, or null. */
    static android.net.Uri chatStarted(Activity activity) {
        android.net.Uri chat = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getData() != null && "rong".equals(i.getData().getScheme())) chat = i.getData();
        }
        return chat;
    }

    public static void click(View v) {
        // A missing view fails here instead of as a NullPointerException.
        assertNotNull(v);
        v.performClick();
        idle();
    }

    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        for (TextView t : textViews(d.getWindow().getDecorView())) out.add(t.getText().toString());
        return out;
    }

    public static List<TextView> textViews(View root) {
        List<TextView> out = new ArrayList<>();
        // Only shown TextViews count, so hidden views never match a search.
        if (root instanceof TextView && root.isShown()) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(textViews(g.getChildAt(i)));
        }
        return out;
    }

    /**
     * Returns the first exact match in depth-first order, or null.
     */
    public static TextView find(View root, String text) {
        for (TextView t : textViews(root)) if (t.getText().toString().equals(text)) return t;
        return null;
    }

    /** The view with this id in the list row that shows the text. */
    public static View inRow(View root, String text, int id) {
        View row = row(root, text);
        return row == null ? null : row.findViewById(id);
    }

    /** The list row that shows the text. */
    public static View row(View root, String text) {
        View v = find(root, text);
        // Climbs to the child directly under a RecyclerView or ListView. The result is null when
        // the text is not inside a list.
        while (v != null && !(v.getParent() instanceof RecyclerView || v.getParent() instanceof AbsListView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }
}
