package com.alvatia.yidui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;

import me.iwf.photopicker.PhotoPickerActivity;

/** Certification and profile editing, settings and logout, feedback, phone and password changes, wallet. */
public class ProfileEditingAndSettingsJobsTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts with camera and storage permissions already
     * granted to the application.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // a first certification with a gallery card photo and a cropped head photo.
    @Test
    public void firstCertificationUploadsBothPicturesAndCertifies() throws Exception {
        // Setting au to "0" makes user 5 uncertified, so this run is a first certification. The
        // test later waits for au to turn "1". The store is changed under its lock because the
        // backend reads it from another thread.
        synchronized (backend.store()) {
            backend.store().users.get(5).au = "0";
        }
        signIn("13800000005");
        PersionMessageActivity a = start(PersionMessageActivity.class);
        waitFor(() -> a.personMSBean != null);
        // For an uncertified user the right button reads querenshangchuan. This is only checked
        // once the profile bean has arrived.
        assertEquals(a.getString(R.string.querenshangchuan), a.tvRight.getText().toString());

        // Clicking the card opens a choice dialog, and pickFromGallery answers it with the gallery
        // entry.
        a.cardImg.performClick();
        idle();
        pickFromGallery(a, picture("card.png", Color.BLUE));
        a.phot.performClick();
        idle();
        // The head photo, unlike the card, is followed by a crop request, which is taken from the
        // started activities right after.
        pickFromGallery(a, picture("head.png", Color.RED));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // No crop runs in the test. A green PNG is written at the EXTRA_OUTPUT path before
        // RESULT_OK is delivered, so the screen finds a real file there.
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(new File(cropped.getPath()), Color.GREEN);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);

        a.nick.getDetailMessage().setText("陈静怡");
        a.duty.getDetailMessage().setText("副总裁");
        a.company.getDetailMessage().setText("北京优学教育集团");
        a.logo.getDetailMessage().setText("优学");
        a.address.getDetailMessage().setText("北京海淀");
        a.tvRight.performClick();
        // The cached user turning "1" shows the submit reached the backend and the local cache was
        // refreshed.
        waitFor(() -> "1".equals(UserInfoCache.init().getUser().getAu()));

        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertTrue(text(done, R.id.dialog_content).contains("认证成功"));
        assertEquals("陈静怡", UserInfoCache.init().getUser().getName());
        synchronized (backend.store()) {
            Store.User u = backend.store().users.get(5);
            assertEquals("陈静怡", u.name);
            assertEquals("北京优学教育集团", u.company);
            assertEquals("北京海淀", u.residence);
            // Both pictures must be new uploads under FILE_HOST + "uploads/". They must not keep
            // the picked name or the earlier avatar5.png.
            assertTrue(u.card.startsWith(Store.FILE_HOST + "uploads/") && !u.card.endsWith("/card.png"));
            assertTrue(u.img.startsWith(Store.FILE_HOST + "uploads/") && !u.img.endsWith("avatar5.png"));
            // The store keys files by path without FILE_HOST. For example, FILE_HOST +
            // "uploads/x.png" is stored as "uploads/x.png".
            assertNotNull(backend.store().files.get(u.img.substring(Store.FILE_HOST.length())));
        }
        // The success dialog's left button leads on to publishing and finishes this screen.
        assertEquals("去发布", text(done, R.id.dialog_left_btn));
        done.findViewById(R.id.dialog_left_btn).performClick();
        idle();
        assertEquals(AddInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // a certified user edits the filled form; a malformed phone is refused first.
    @Test
    public void certifiedUserEditsProfileAfterPhoneIsCorrected() {
        signIn("13800000002");
        PersionMessageActivity a = start(PersionMessageActivity.class);
        waitFor(() -> a.personMSBean != null);
        idle();
        assertEquals("上传认证信息", a.tvTitle.getText().toString());
        assertEquals("张伟", a.nick.getEditDetailMessage());
        assertEquals("上海启明科技有限公司", a.company.getEditDetailMessage());

        // "12345" is not a valid mobile number, so the submit is refused with mobile_no and
        // nothing is saved.
        a.phone.getDetailMessage().setText("12345");
        a.tvRight.performClick();
        idle();
        assertEquals(a.getString(R.string.mobile_no), ShadowToast.getTextOfLatestToast());

        a.phone.getDetailMessage().setText("13912345678");
        a.company.getDetailMessage().setText("上海启明智能科技");
        a.tvRight.performClick();
        waitFor(a::isFinishing);
        assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        synchronized (backend.store()) {
            Store.User u = backend.store().users.get(2);
            assertEquals("上海启明智能科技", u.company);
            assertEquals("13912345678", u.phone);
            // No new card was picked in this edit, so the stored card keeps its old card.png name.
            assertTrue(u.card.endsWith("/card.png"));
        }
    }

    // Rule: submitting before the profile has arrived asks for the card photo first.
    @Test
    public void submitBeforeProfileArrivesAsksForCard() {
        signIn("13800000002");
        // the backend answers nothing while its store is held
        synchronized (backend.store()) {
            // The activity is started inside the lock, so the profile cannot arrive before the
            // click and personMSBean stays null.
            PersionMessageActivity a = start(PersionMessageActivity.class);
            a.tvRight.performClick();
            assertEquals(a.getString(R.string.mingpian_must), ShadowToast.getTextOfLatestToast());
        }
    }

    // Rule: the service account's avatar and chat row do nothing until the account has arrived.
    @Test
    public void serviceRowsWaitForTheServiceAccount() {
        signIn("13800000002");
        // the backend answers nothing while its store is held
        synchronized (backend.store()) {
            // Started inside the lock, so the service account is still missing when both rows are
            // clicked.
            SettingActivity a = start(SettingActivity.class);
            a.img.performClick();
            a.rl_seeting_message.performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    // the service centre shows the service account and the latest notice, opens feedback, the
    // phone change and "about", clears the cache, and logs out to the login screen.
    @Test
    public void settingsShowServiceAndNoticeClearCacheAndLogOut() {
        signIn("13800000002");
        synchronized (backend.store()) {
            // The notice is added before the screen starts, so it is the latest message the
            // settings row shows.
            backend.store().message(2, "审核通知", "您的资料已审核通过");
        }
        SettingActivity a = start(SettingActivity.class);
        waitFor(() -> "客服小助手".equals(a.tv_setting_name.getText().toString())
                && "您的资料已审核通过".equals(a.tv_message.getText().toString()));
        // The red dot is asserted only after the notice has been loaded.
        assertEquals(View.VISIBLE, a.view_setting_red.getVisibility());

        a.settingMyGbmessage.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.settingMyUpdatePhone.performClick();
        assertEquals(UpdatePhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.setting_about_us.performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));

        a.settingMyData.performClick();
        // The clear-cache confirm is the dialog's right button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        idle();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());

        a.tv_login_out.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("残忍退出", text(confirm, R.id.dialog_left_btn));
        // The logout confirm is the left button, labelled 残忍退出. Logging out clears the login flag
        // and opens the login screen.
        confirm.findViewById(R.id.dialog_left_btn).performClick();
        idle();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserInfoCache.init().isLoginBoolean());
        assertTrue(a.isFinishing());
    }

    // feedback needs a text; then text, phone and two pictures from the picker reach the server.
    @Test
    public void feedbackSendsTextPhoneAndTwoPickedPictures() throws Exception {
        signIn("13800000003");
        FeedbackActivity a = start(FeedbackActivity.class);
        // An empty text is refused before any picture or phone is checked.
        a.findViewById(R.id.tv_feedback_submit).performClick();
        idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = a.findViewById(R.id.rc_feedback_image);
        // Position 0 of the empty grid is the tile that opens the photo picker for a result.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(a).getNextStartedActivityForResult();
        // The picker is built from the started intent by hand, so its own request to the system
        // picker can be answered.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Both files travel in one ClipData, as a multi-select answer carries them.
        ClipData chosen = ClipData.newRawUri("", Uri.fromFile(picture("a.png", Color.CYAN)));
        chosen.addItem(new ClipData.Item(Uri.fromFile(picture("b.png", Color.MAGENTA))));
        Intent result = new Intent();
        result.setClipData(chosen);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, result);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are passed on to the feedback screen as its activity
        // result.
        shadowOf(a).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The grid holds three items for two pictures, one more than the pictures themselves.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((TextView) a.findViewById(R.id.et_feedback_content)).setText("希望增加按行业筛选");
        ((TextView) a.findViewById(R.id.et_feedback_phone)).setText("13800000003");
        a.findViewById(R.id.tv_feedback_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            // This is the only feedback in the store, sent by user 3, with both pictures.
            Store.Feedback f = backend.store().feedbacks.get(0);
            assertEquals(3, f.uid);
            assertEquals("希望增加按行业筛选", f.contents);
            assertEquals("13800000003", f.phone);
            assertEquals(2, f.imgs.size());
        }
    }

    // a short old number is refused; then the code goes to the new number and the account moves to it.
    @Test
    public void phoneChangeChecksOldNumberThenMovesAccountToNewNumber() {
        signIn("13800000004");
        UpdatePhoneActivity a = start(UpdatePhoneActivity.class);
        // The old number has seven digits, so it is refused with phone_old before any code is
        // checked.
        a.phone.setText("1380000");
        a.phoneNew.setText("13911112222");
        a.verificationcode.setText("1");
        a.btnUpdate.performClick();
        idle();
        assertEquals(a.getString(R.string.phone_old), ShadowToast.getTextOfLatestToast());

        a.phone.setText("13800000004");
        a.tvVerificationCode.performClick();
        // The button disables once the code request was made. Only then does the backend hold a
        // code.
        waitFor(() -> !a.tvVerificationCode.isEnabled());
        // The code is read for the new number, which shows the code was sent there and not to the
        // old one.
        a.verificationcode.setText(backend.lastCode("13911112222"));
        a.btnUpdate.performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.store()) {
            // A phone change moves the login mobile. The profile edit in the other test changes
            // phone instead.
            assertEquals("13911112222", backend.store().users.get(4).mobile);
        }
    }

    // opened from the settings row 修改密码; unequal passwords are refused, then the new one is kept.
    @Test
    public void passwordChangeNeedsEqualPasswordsThenIsKept() {
        signIn("13800000005");
        SettingActivity settings = start(SettingActivity.class);
        assertTrue(texts(settings.settingMyUpdatePw).contains("修改密码"));
        // The password screen is reached through the settings row, so the row's intent is what
        // gets tested.
        click(settings.settingMyUpdatePw);
        UpdatePasswordActivity a = start(shadowOf(settings).getNextStartedActivity());
        assertEquals(a.getString(R.string.update_pw), a.tvTitle.getText().toString());
        a.phone.setText("13800000005");
        a.tvVerificationCode.performClick();
        waitFor(() -> !a.tvVerificationCode.isEnabled());
        a.verificationcode.setText(backend.lastCode("13800000005"));
        a.password.setText("654321");
        // The two passwords differ only in the last digit, which is enough for the refusal.
        a.twoPassword.setText("654320");
        a.btnUpdate.performClick();
        idle();
        assertEquals("两次输入密码不一致!", ShadowToast.getTextOfLatestToast());

        a.twoPassword.setText("654321");
        a.btnUpdate.performClick();
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            assertEquals("654321", backend.store().users.get(5).pwd);
        }
    }

    // the wallet shows minutes, the amount paid, the unpaid reminder and every order, newest first.
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void walletShowsPaidTotalReminderAndOrders() {
        signIn("13800000004");
        // Two orders of 730 where only the first is paid. The total then reads 730.0, one order is
        // unpaid, and the newer unpaid order comes first.
        int paid = order(4, 1, "730");
        order(4, 2, "730");
        assertTrue(backend.markPaid(paid));
        MoneyCenterActivity a = start(MoneyCenterActivity.class);
        RecyclerView rc = a.findViewById(R.id.rc_money_orders);
        // The wait covers three separately loaded parts: the list, the total and the reminder.
        waitFor(() -> rc.getAdapter().getItemCount() >= 2 && text(a, R.id.tv_money_total).endsWith("730.0")
                && text(a, R.id.tv_money_reminder).length() > 0);
        assertEquals("通话时长：100分钟", text(a, R.id.tv_money_minutes));
        assertEquals("您有1笔订单未支付", text(a, R.id.tv_money_reminder));
        waitFor(() -> rc.findViewHolderForAdapterPosition(1) != null);
        View newest = rc.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("会员", ((TextView) newest.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("￥730", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("支付宝", ((TextView) newest.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("未支付", ((TextView) newest.findViewById(R.id.tv_order_state)).getText().toString());
        View older = rc.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("已支付", ((TextView) older.findViewById(R.id.tv_order_state)).getText().toString());
    }

    /**
     * Puts an order straight into the store and returns its id for markPaid. The order number is
     * "YD" plus the id, so id 42 gives "YD42".
     */
    private int order(int uid, int pay, String money) {
        synchronized (backend.store()) {
            Store.Order o = new Store.Order();
            o.id = backend.store().nextId();
            o.uid = uid;
            o.pay = pay;
            o.money = money;
            o.orderNum = "YD" + o.id;
            backend.store().orders.put(o.id, o);
            return o.id;
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void pickFromGallery(Activity a, File picture) {
        // The gallery entry is the last item of the picture choice dialog.
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        pick.getListView().performItemClick(null, pick.getListView().getCount() - 1, 0);
        idle();
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        // 135 is the request code the screen uses for the gallery. Its result is answered with a
        // file Uri.
        assertEquals(135, gallery.requestCode);
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /**
     * Writes a one-colour PNG into the app cache dir. A second call with the same name overwrites
     * the file.
     */
    private static File picture(String name, Color colour) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        writePng(f, colour);
        return f;
    }

    private static void writePng(File f, Color colour) throws Exception {
        // The crop output path may sit in a folder that does not exist yet.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Store.png(colour));
        }
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
