package com.alvatia.yidui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.backend.Store;
import com.alvatia.yidui.service.DownloadService;
import com.alvatia.yidui.utils.DownloadUtils;
import com.alvatia.yidui.utils.FileCallBacks;
import com.alvatia.yidui.utils.Tools;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Call;

/** VIP centre, buying VIP, VIP records, app updates, sharing and push registration. */
public class VipUpdatesAndSharingJobsTest extends AppTestBase {

    /**
     * Granted before every test, since the downloads here write the package and the voice clip to
     * storage files.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // a VIP sees status, expiry and the service team, and asks to cancel VIP.
    @Test
    public void vipCentreShowsStatusAndTeamAndSendsRefundRequest() {
        signIn("13800000003");
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        waitFor(() -> texts(vip).contains("专属顾问"));
        List<String> shown = texts(vip);
        assertTrue(shown.containsAll(Arrays.asList("李娜", "续费VIP", "取消VIP", "1:", "400-000-0001")));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("到期日期: 20")));
        click(vip.findViewById(R.id.all_find));
        assertEquals(AllMessageSearchActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        click(vip.findViewById(R.id.tv_cancel));
        clickIn(ShadowDialog.getLatestDialog(), R.id.cancel_vip);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Store reads and writes hold the store's monitor throughout, because the app's requests
        // reach the backend on other threads while the test runs.
        synchronized (backend.store()) {
            // The cancel request leaves user 3, signed in with 13800000003, at vipState 2.
            assertEquals(2, backend.store().users.get(3).vipState);
        }
        // Cycling pause and resume makes the centre load the state again, which now shows 审核中 and
        // hides the open button.
        controller.pause().resume();
        waitFor(() -> texts(vip).contains("审核中"));
        assertEquals(View.GONE, vip.findViewById(R.id.open_vip).getVisibility());
    }

    // Rules: VIP-only search is refused to others; the records row passes isVip.
    @Test
    public void vipCentreKeepsSearchForVipsAndOpensRecordsWithIsVip() {
        signIn("13800000002");
        VipActivity vip = start(VipActivity.class);
        waitFor(() -> texts(vip).contains("开通VIP"));
        assertEquals(View.GONE, vip.findViewById(R.id.tv_cancel).getVisibility());

        click(vip.findViewById(R.id.all_find));
        assertEquals("请先开通会员,才能使用该功能", ShadowToast.getTextOfLatestToast());
        click(vip.findViewById(R.id.old_message));
        // A non-VIP tapping the old-message row gets no screen at all, only the refusal shown for
        // search.
        assertNull(shadowOf(vip).getNextStartedActivity());

        click(vip.rightLL);
        Intent records = shadowOf(vip).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), records.getComponent().getClassName());
        // The default is false, so a records intent without the extra fails here.
        assertTrue(records.getBooleanExtra("isVip", false));
    }

    // from the VIP centre to the pay screen; Alipay answers unpaid, a paid order makes a VIP.
    @Test
    public void buyingVipMakesAnUnpaidOrderAndAPaidOneShowsInTheCentre() {
        signIn("13800000002");
        ActivityController<VipActivity> centre = Robolectric.buildActivity(VipActivity.class).setup();
        waitFor(() -> texts(centre.get()).contains("开通VIP"));
        click(centre.get().findViewById(R.id.open_vip));
        Intent next = shadowOf(centre.get()).getNextStartedActivity();
        // Pausing now lets the later resume act as the return from the pay screen, which reloads
        // the centre.
        centre.pause();
        VipPayActivity pay = start(next);
        assertEquals("开通VIP", pay.tvTitle.getText().toString());

        click(pay.zhifubaoRela);
        click(pay.findViewById(R.id.tv_pay));
        // The progress dialog closing marks the order request as answered.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Latest order of user 2, the account signed in with 13800000002.
        int orderId = backend.lastOrderId(2);
        synchronized (backend.store()) {
            Store.Order order = backend.store().orders.get(orderId);
            // Type "1" is a VIP order, and pay 2 is the Alipay option tapped above (WeChat is 1).
            assertEquals("1", order.type);
            assertEquals(2, order.pay);
            assertEquals("730", order.money);
            assertEquals(0, order.isPay);
        }
        // Alipay reports no payment here, so the pay screen stays open and shows no success toast.
        idle();
        assertFalse(pay.isFinishing());
        assertFalse("支付成功".equals(ShadowToast.getTextOfLatestToast()));

        // Marking the order paid in the store is the only payment the centre ever sees; on resume
        // it shows renew and cancel.
        assertTrue(backend.markPaid(orderId));
        centre.resume();
        waitFor(() -> texts(centre.get()).contains("续费VIP"));
        assertTrue(texts(centre.get()).contains("取消VIP"));
    }

    // Rule: without a tap on an option the order goes out for WeChat, which finds no app here.
    @Test
    public void payingWithoutChoosingUsesWeChatWhichStaysUnpaid() {
        signIn("13800000002");
        VipPayActivity pay = start(VipPayActivity.class);
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        synchronized (backend.store()) {
            Store.Order order = backend.store().orders.get(backend.lastOrderId(2));
            assertEquals(1, order.pay);
            assertEquals(0, order.isPay);
        }
        assertFalse(pay.isFinishing());
    }

    // the records screen lists only VIP orders, with money, number, channel and state.
    @Test
    public void vipRecordsListVipOrdersOnly() {
        signIn("13800000002");
        // Seeds three orders for user 2: VIP by WeChat (then paid), VIP by Alipay (unpaid), and a
        // non-VIP one with 8 shares.
        int paid = seedOrder("1", 1);
        seedOrder("1", 2);
        seedOrder("0", 1);
        backend.markPaid(paid);
        VipActivity vip = start(VipActivity.class);
        click(vip.rightLL);
        MyOrderListActivity records = start(shadowOf(vip).getNextStartedActivity());
        waitFor(() -> texts(records).contains("已支付"));
        List<String> shown = texts(records);
        assertTrue(shown.contains("开通记录"));
        // Two of the three orders are VIP, so the records list shows 会员 twice and ￥730 twice; the
        // non-VIP order is left out.
        assertEquals(2, count(shown, "会员"));
        assertEquals(2, count(shown, "￥730"));
        assertTrue(shown.containsAll(Arrays.asList("微信", "支付宝", "未支付")));
        synchronized (backend.store()) {
            assertTrue(shown.contains(backend.store().orders.get(paid).orderNum));
        }

        // Without isVip the list holds only the non-VIP order: one ￥730, shown with 8份.
        MyOrderListActivity orders = start(MyOrderListActivity.class);
        waitFor(() -> texts(orders).contains("8份"));
        assertTrue(texts(orders).contains("我的订单"));
        assertEquals(1, count(texts(orders), "￥730"));
    }

    // MainActivity finds a newer version; the update downloads the package and opens the installer.
    @Test
    public void newerVersionDownloadsThePackageAndOpensTheInstaller() throws Exception {
        signIn("13800000002");
        synchronized (backend.store()) {
            // An edition above the installed one is what makes MainActivity prompt for an update.
            backend.store().edition = "2.0";
        }
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("yici", "0"));
        Dialog prompt = waitForDialog("发现新版本");
        assertTrue(texts(prompt).containsAll(Arrays.asList("取消", "立即更新")));
        clickIn(prompt, R.id.dialog_right_btn_layout);
        // The update dialog is found by this fragment tag, so the tag in the app and here must
        // match.
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("novicefragment");
        assertNotNull(update);
        assertEquals(View.VISIBLE, update.getView().findViewById(R.id.tv_novice_cancel).getVisibility());
        click(update.getView().findViewById(R.id.tv_novice_confirm));
        // A non-forced update closes its dialog on confirm; a forced one keeps it (see the
        // forced-update test).
        assertFalse(update.isAdded());

        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("http://api.appserver.example/uploads/app.apk", service.getStringExtra(DownloadService.DOWNLOAD_URL));
        // Robolectric only records started services, so the test builds the service from that
        // intent and runs startId 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        byte[] served;
        synchronized (backend.store()) {
            served = backend.store().files.get("uploads/app.apk");
        }
        // The file the installer is pointed at holds exactly the bytes the server stored.
        assertTrue(Arrays.equals(served, Files.readAllBytes(new File(installer.getData().getPath()).toPath())));
    }

    // Rules: a download the server refuses says it failed and can be started again; an empty
    // package still completes.
    @Test
    public void refusedDownloadCanBeRetried() {
        Application app = RuntimeEnvironment.getApplication();
        String url = Store.FILE_HOST + "uploads/app.apk";
        synchronized (backend.store()) {
            // With the file gone the server refuses the download.
            backend.store().files.remove("uploads/app.apk");
        }
        DownloadService.startDownload(app, url, new File(app.getCacheDir(), "app.apk").getPath(), R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        Intent intent = shadowOf(app).getNextStartedService();
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.store()) {
            // A zero-length package is enough for the second attempt to complete.
            backend.store().files.put("uploads/app.apk", new byte[0]);
        }
        // The same service instance takes a second start (startId 2) after the failure.
        service.onStartCommand(intent, 0, 2);
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    // Rules: the version row says up to date until a newer version is found; a forced update
    // offers no cancel, and its dialog stays while downloading.
    @Test
    public void forcedUpdateCannotBeCancelled() {
        signIn("13800000002");
        // Before the edition is raised, the version row reports the app as up to date.
        click(start(SettingActivity.class).setting_version);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("当前应用已是最新版本"));
        synchronized (backend.store()) {
            backend.store().edition = "2.0";
            // enforce 1 turns the update into a forced one.
            backend.store().enforce = 1;
        }
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("yici", "0"));
        Dialog prompt = waitForDialog("发现新版本");
        assertEquals(View.GONE, prompt.findViewById(R.id.dialog_left_btn_layout).getVisibility());
        assertTrue(texts(prompt).contains("太好啦，马上升级"));
        clickIn(prompt, R.id.dialog_right_btn_layout);
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("novicefragment");
        assertFalse(update.isCancelable());
        assertEquals(View.GONE, update.getView().findViewById(R.id.tv_novice_cancel).getVisibility());
        click(update.getView().findViewById(R.id.tv_novice_confirm));
        // A forced update keeps its dialog after confirm and disables the confirm button while
        // downloading.
        assertTrue(update.isAdded());
        assertFalse(update.getView().findViewById(R.id.tv_novice_confirm).isEnabled());

        click(start(SettingActivity.class).setting_version);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("发现新版本"));
    }

    // a profile card shared to WeChat carries the card link, closes the sheet and says so.
    @Test
    public void profileCardIsSharedToWeChat() {
        signIn("13800000002");
        // Cleared so a share left by an earlier test cannot satisfy the checks.
        ShareAction.lastShare = null;
        MyMainPageActivity page = start(new Intent(RuntimeEnvironment.getApplication(), MyMainPageActivity.class).putExtra("userId", 3));
        waitFor(() -> texts(page).contains("杭州云帆资本"));
        click(page.rightLL);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        clickIn(sheet, R.id.tv_wx);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        // uid 3 comes from the userId extra of the page.
        assertEquals("http://h5.example/h5/card/index?uid=3", ShareAction.lastShare.getWeb().toUrl());
        assertTrue(ShareAction.lastShare.getWeb().getTitle().contains("李娜"));
        assertFalse(sheet.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    // Rules: Moments and Weibo rows pick their platform; cancel closes without sharing.
    @Test
    public void shareSheetRowsPickTheirPlatformAndCancelSharesNothing() {
        signIn("13800000002");
        MyMainPageActivity page = start(new Intent(RuntimeEnvironment.getApplication(), MyMainPageActivity.class).putExtra("userId", 3));
        waitFor(() -> texts(page).contains("杭州云帆资本"));
        // expected[i] is the platform for rows[i]; picking a row closes the sheet, so it is opened
        // again each round.
        SHARE_MEDIA[] expected = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA};
        int[] rows = {R.id.tv_moments, R.id.tv_wb};
        for (int i = 0; i < rows.length; i++) {
            click(page.rightLL);
            clickIn(ShadowDialog.getLatestDialog(), rows[i]);
            assertEquals(expected[i], ShareAction.lastShare.getPlatform());
        }
        // Cleared again so the null check proves that cancel shared nothing.
        ShareAction.lastShare = null;
        click(page.rightLL);
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickIn(sheet, R.id.tv_cancel);
        assertFalse(sheet.isShowing());
        assertNull(ShareAction.lastShare);
    }

    // logging in registers the push alias (user id) and tag (user type); logging out drops them.
    @Test
    public void loginRegistersPushAliasAndTagsAndLogoutDropsThem() {
        // Alias and tags are dropped first so values from earlier tests cannot pass the checks.
        JPushInterface.deleteAlias(null, 0);
        JPushInterface.cleanTags(null, 0);
        NewLoginActivity login = start(NewLoginActivity.class);
        ((TextView) login.findViewById(R.id.phone)).setText("13800000003");
        click(login.findViewById(R.id.code));
        waitFor(() -> backend.lastCode("13800000003") != null);
        ((TextView) login.findViewById(R.id.password)).setText(backend.lastCode("13800000003"));
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        // The alias is user 3's id; the tag is that user's type text.
        waitFor(() -> "3".equals(JPushInterface.getAlias()));
        assertEquals(Set.of("高管"), JPushInterface.getTags());

        SettingActivity setting = start(SettingActivity.class);
        click(setting.tv_login_out);
        // In the logout dialog the left button is the one that confirms.
        clickIn(ShadowDialog.getLatestDialog(), R.id.dialog_left_btn);
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
    }

    // a voice clip is fetched with the user's id into the clip folder; a missing clip reports an error.
    @Test
    public void voiceClipIsDownloadedIntoTheClipFolderAndAMissingOneFails() throws Exception {
        signIn("13800000002");
        List<Object> events = new ArrayList<>();
        DownloadUtils.OnDownloadListener listener = new DownloadUtils.OnDownloadListener() {
            public void start() {
                events.add("start");
            }

            public void progress(float progress) {
            }

            public void error() {
                events.add("error");
            }

            public void finish(File file) {
                events.add(file);
            }
        };
        DownloadUtils.getInstance().start("http://test.speech.example/uploads/voice.wav", listener);
        // Two events arrive per download: start, then either the saved File or error.
        waitFor(() -> events.size() == 2);
        File clip = (File) events.get(1);
        // The file name is the last segment of the URL, saved under Tools.ZIZI_VIDEO_PATH.
        assertEquals(new File(Tools.ZIZI_VIDEO_PATH, "voice.wav"), clip);
        synchronized (backend.store()) {
            assertTrue(Arrays.equals(backend.store().files.get("uploads/voice.wav"), Files.readAllBytes(clip.toPath())));
        }

        events.clear();
        DownloadUtils.getInstance().start("http://test.speech.example/uploads/missing.wav", listener);
        waitFor(() -> events.size() == 2);
        assertEquals(Arrays.asList("start", "error"), events);
    }

    // Rule: FileCallBacks streams a clip into its folder, reporting bytes written.
    @Test
    public void fileCallBacksSavesTheClipAndReportsBytesWritten() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clips");
        // One-element arrays, because the anonymous callback can only capture effectively final
        // locals.
        long[] reported = new long[1];
        File[] saved = new File[1];
        OkHttpUtils.get().url("http://test.example/uploads/voice.wav").build().execute(new FileCallBacks(dir.getPath(), "clip.wav") {
            public void inProgress(float progress, long total, int id) {
                // progress is a byte count here, not a fraction: for an N-byte clip the last value
                // is N.
                reported[0] = (long) progress;
            }

            public void onError(Call call, Exception e, int id) {
            }

            public void onResponse(File file, int id) {
                saved[0] = file;
            }
        });
        waitFor(() -> saved[0] != null);
        byte[] served;
        synchronized (backend.store()) {
            served = backend.store().files.get("uploads/voice.wav");
        }
        assertEquals(new File(dir, "clip.wav"), saved[0]);
        assertTrue(Arrays.equals(served, Files.readAllBytes(saved[0].toPath())));
        assertEquals(served.length, reported[0]);
    }

    /**
     * Seeds an order for user 2 (signed in as 13800000002) at 730; VIP orders (type "1") get no
     * share count, others get "8"; orderNum is "YD" plus the id.
     */
    private int seedOrder(String type, int pay) {
        synchronized (backend.store()) {
            Store.Order o = new Store.Order();
            o.id = backend.store().nextId();
            o.uid = 2;
            o.type = type;
            o.pay = pay;
            o.money = "730";
            o.fenshu = type.equals("1") ? "" : "8";
            o.orderNum = "YD" + o.id;
            backend.store().orders.put(o.id, o);
            return o.id;
        }
    }

    /**
     * The dialog appears after an asynchronous check, so this polls until the latest dialog holds
     * the text.
     */
    private Dialog waitForDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static void clickIn(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /**
     * Counts exact matches only; longer texts that contain the word are not counted.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) if (t.equals(text)) n++;
        return n;
    }

    private static List<String> texts(Activity activity) {
        // Runs pending main-thread work first so views reflect the latest responses; the dialog
        // variant does not.
        idle();
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so GONE rows add no text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
