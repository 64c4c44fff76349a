package com.alvatia.yidui.activity.singlechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.AcrossHistoryActivity;
import com.alvatia.yidui.backend.Store;

import org.junit.Test;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.calllib.RongCallClient;

/** fun encounter matching and call, buying minutes, reporting the partner, history. */
public class EncounterJobsTest extends AppTestBase {

    /**
     * These are store user ids, and ME signs in as "1380000000" + 2, which is "13800000002".
     */
    private static final int ME = 2, PARTNER = 4;

    private Store.User user(int id) {
        synchronized (backend.store()) {
            return backend.store().users.get(id);
        }
    }

    /**
     * Every store read or write in these tests goes through this lock, because the backend answers
     * requests on other threads.
     */
    private <T> T read(java.util.function.Supplier<T> s) {
        synchronized (backend.store()) {
            return s.get();
        }
    }

    /** Signs in user 2 (first-use gift already taken) and waits until the call with user 4 runs. */
    private ComeAcrossActivity startInCall() {
        signIn("1380000000" + ME);
        // Marking the first-use gift as taken keeps its dialog from opening over the call.
        read(() -> user(ME).encounterUsed = true);
        return startMatched();
    }

    /**
     * Opens the screen with nobody waiting, so its opening release and first match request are
     * answered before user 4 starts waiting; then polls until the call with user 4 runs.
     */
    private ComeAcrossActivity startMatched() {
        read(() -> {
            // With nobody waiting, the screen's first match request finds no partner and ME is
            // queued alone.
            backend.store().waiting.clear();
            return null;
        });
        ComeAcrossActivity a = start(ComeAcrossActivity.class);
        poll(() -> read(() -> backend.store().waiting.contains(ME)));
        // the opening release may be answered after that match request and take the user out
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        poll(() -> read(() -> backend.store().waiting.contains(ME)));
        // PARTNER is added only after ME is queued, so the next 5-second poll pairs the two of
        // them.
        read(() -> backend.store().waiting.add(PARTNER));
        // The backend sets callStart once the pair is matched.
        poll(() -> read(() -> user(ME).callStart > 0));
        waitFor(() -> a.nicknametop.getText().toString().startsWith("王强"));
        // the call has connected: the call timer shows in place of the status line
        waitFor(() -> a.findViewById(R.id.time_tv_layout).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Lets the screen's 5-second match poll run until the condition holds. */
    private static void poll(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            // Each round moves the main looper's clock 5 seconds on, enough for one scheduled poll
            // to fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return condition.getAsBoolean();
        });
    }

    private static boolean shows(View root, String part) {
        // This matches substrings, because the shown texts carry more than the fragment checked
        // for.
        for (String t : texts(root)) if (t.contains(part)) return true;
        return false;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void confirmLatestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_right_btn).performClick();
        idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstUseGiftMatchCallAndHangUpWithBack() {
        signIn("1380000000" + ME);
        ComeAcrossActivity a = startMatched();
        View root = a.getWindow().getDecorView();
        // On first use the gift dialog offers 100 minutes, and afterwards the balance reads 200.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "100分钟"));
        assertTrue(a.nicknametop.getText().toString().startsWith("王强"));
        assertTrue(shows(root, "每次通话按分钟计费"));
        assertEquals(200, (int) read(() -> user(ME).minutes));
        assertEquals(View.GONE, root.findViewById(R.id.status).getVisibility());
        assertTrue(RongCallClient.getInstance().isSpeakerphoneEnabled());

        click(root, R.id.setEnableSpeakerphone);
        assertFalse(RongCallClient.getInstance().isSpeakerphoneEnabled());
        assertTrue(shows(root, "免提"));

        click(root, R.id.subscriber_ta);
        waitFor(() -> "取消订阅".equals(a.subscriber_ta.getText().toString()));
        assertTrue(read(() -> backend.store().subscribed(ME, PARTNER)));
        click(root, R.id.call_ta);
        // Even after subscribing, calling is refused with the partner's "only people TA subscribes
        // to" notice.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "对方只允许TA订阅的人联系"));

        // Both halves of the back key press are sent, and the screen answers with a confirmation
        // instead of closing.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前正在通话中"));
        // the call goes on until the user confirms
        assertFalse(a.isFinishing());
        confirmLatestDialog();
        assertTrue(a.isFinishing());
        // Leaving records one call with PARTNER, clears ME's partner and puts PARTNER back in the
        // queue.
        waitFor(() -> read(() -> user(ME).partner == 0 && !backend.store().calls.isEmpty()));
        assertEquals(PARTNER, (int) read(() -> backend.store().calls.get(0).partner));
        assertTrue(read(() -> backend.store().waiting.contains(PARTNER)));
    }

    @Test
    public void remoteHangUpEndsCallAndMatchesAgain() {
        ComeAcrossActivity a = startInCall();
        View root = a.getWindow().getDecorView();
        RongCallClient.remoteHangUp();
        idle();
        assertEquals("通话已结束", toast());
        assertEquals(View.VISIBLE, root.findViewById(R.id.status).getVisibility());
        assertEquals("", a.nicknametop.getText().toString());
        // After a remote hang-up exactly one call is recorded and ME is left with no partner and
        // no call start, ready to match again.
        waitFor(() -> read(() -> user(ME).callStart == 0 && user(ME).partner == 0 && backend.store().calls.size() == 1));
    }

    @Test
    public void waitingWithoutPartnerKeepsCallActionsLocked() {
        signIn("1380000000" + ME);
        read(() -> {
            user(ME).encounterUsed = true;
            backend.store().waiting.clear();
            return null;
        });
        // The controller is kept so the test can drive pause, stop and destroy itself, since
        // leaving the queue depends on that lifecycle.
        ActivityController<ComeAcrossActivity> screen = Robolectric.buildActivity(ComeAcrossActivity.class).setup();
        ComeAcrossActivity a = screen.get();
        waitFor(() -> read(() -> backend.store().waiting.contains(ME)));
        idle();
        View root = a.getWindow().getDecorView();
        click(root, R.id.tv_right);
        assertEquals("正在匹配中,暂时无法使用", toast());
        // Three minutes with no partner bring the "nobody to match" toast while the status still
        // reads as matching.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("抱歉,暂时无人匹配!", toast());
        assertTrue(((TextView) root.findViewById(R.id.status)).getText().toString().startsWith("匹配中"));
        // the match requests of those three minutes are answered before the user leaves
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        a.left_LL.performClick();
        assertTrue(a.isFinishing());
        // Only after destroy does the screen take ME out of the queue, as the wait below checks.
        screen.pause().stop().destroy();
        waitFor(() -> read(() -> !backend.store().waiting.contains(ME)));
    }

    @Test
    public void reportedUserSeesBanDialogAndLeaves() {
        signIn("1380000000" + ME);
        read(() -> {
            user(ME).encounterUsed = true;
            // A reportState of 2 makes the screen show the 15-day ban dialog, and confirming it
            // closes the screen.
            user(ME).reportState = 2;
            return null;
        });
        ComeAcrossActivity a = start(ComeAcrossActivity.class);
        waitFor(() -> a.dialog != null);
        assertTrue(shows(a.dialog.getWindow().getDecorView(), "禁用趣味偶遇功能15天"));
        a.dialog.findViewById(R.id.dialog_right_btn).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void userWithoutMinutesIsSentAway() {
        signIn("1380000000" + ME);
        read(() -> {
            user(ME).encounterUsed = true;
            // With 0 minutes the screen closes with the overdue toast before any partner is
            // assigned.
            user(ME).minutes = 0;
            return null;
        });
        ComeAcrossActivity a = start(ComeAcrossActivity.class);
        waitFor(a::isFinishing);
        assertEquals("您的账号已欠费,请充值后使用", toast());
        assertEquals(0, (int) read(() -> user(ME).partner));
    }

    @Test
    public void lowMinutesInCallBuyMinutesUnpaidThenPaid() {
        ComeAcrossActivity a = startInCall();
        read(() -> user(ME).minutes = 3);
        // One minute is charged per 60 seconds of call: 3 becomes 2, which triggers the "under 3
        // minutes" warning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不足3分钟"));
        confirmLatestDialog();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("changefragmentdialog") != null);
        idle();
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("changefragmentdialog");
        View sheet = picker.getDialog().getWindow().getDecorView();
        assertTrue(shows(sheet, "30分钟  ¥10"));
        assertTrue(shows(sheet, "100分钟  ¥30"));
        click(sheet, R.id.tv_chage_ali);
        click(sheet, R.id.tv_chage_pay);
        // The payment is cancelled, so the order stays unpaid and no minutes are added.
        waitFor(() -> "用户取消".equals(toast()));
        int orderId = backend.lastOrderId(ME);
        Store.Order order = read(() -> backend.store().orders.get(orderId));
        // The Alipay option with the first pack makes an order of 30 minutes for ¥10.
        assertEquals("10", order.money);
        assertEquals(0, order.isPay);
        assertEquals(2, (int) read(() -> user(ME).minutes));

        assertTrue(backend.markPaid(orderId));
        // Once the order is paid, another minute is charged: 2 + 30 - 1 = 31 minutes left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        View root = a.getWindow().getDecorView();
        waitFor(() -> shows(root, "剩余通话: 31分钟"));
    }

    @Test
    public void reportPartnerInCallHangsUp() {
        ComeAcrossActivity a = startInCall();
        click(a.getWindow().getDecorView(), R.id.tv_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), R.id.report_textview);
        assertEquals("请选择举报内容", toast());
        ListView reasons = sheet.findViewById(R.id.listview);
        assertEquals(5, reasons.getAdapter().getCount());
        // Picking reason position 1 sends report type "2", one above the position.
        reasons.performItemClick(null, 1, 1);
        click(sheet.getWindow().getDecorView(), R.id.report_textview);
        // The call may end, or the report may be stored, before the success toast is read, so any
        // of the three counts as done.
        waitFor(() -> "举报成功".equals(toast()) || "通话已结束".equals(toast()) || read(() -> !backend.store().reports.isEmpty()));
        idle();
        Store.Report report = read(() -> backend.store().reports.get(0));
        assertEquals(ME, report.uid);
        assertEquals(PARTNER, report.target);
        assertEquals("2", report.type);
        // Reporting also hangs up, and the screen returns to its status line.
        waitFor(() -> read(() -> user(ME).callStart == 0));
        assertEquals(View.VISIBLE, a.getWindow().getDecorView().findViewById(R.id.status).getVisibility());
    }

    @Test
    public void historyListsPastCalls() {
        ComeAcrossActivity a = startInCall();
        RongCallClient.remoteHangUp();
        waitFor(() -> read(() -> backend.store().calls.size() == 1));
        read(() -> {
            Store.Call c = new Store.Call();
            c.id = backend.store().nextId();
            c.uid = ME;
            // This adds a second past call, with user 5 for 7 minutes an hour ago, so the history
            // lists two partners. The call that just ended shows as 1 minute.
            c.partner = 5;
            c.minutes = 7;
            c.start = System.currentTimeMillis() - 3600_000L;
            return backend.store().calls.add(c);
        });
        a.tvAcrossHistory.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AcrossHistoryActivity.class.getName(), next.getComponent().getClassName());
        AcrossHistoryActivity h = start(next);
        View root = h.getWindow().getDecorView();
        waitFor(() -> shows(root, "王强") && shows(root, "陈静"));
        assertTrue(shows(root, "通话7分钟"));
        assertTrue(shows(root, "通话1分钟"));
    }
}
