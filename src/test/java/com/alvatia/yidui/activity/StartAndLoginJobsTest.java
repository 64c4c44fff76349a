package com.alvatia.yidui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.backend.Store;
import com.alvatia.yidui.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Splash and agreement, startup ad, guide, label and password registration, agreement pages. */
public class StartAndLoginJobsTest extends AppTestBase {

    private Application app;

    @Before
    public void grant() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that no screen in these tests stops on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    // first run shows the agreement, "同意" leads to login; the next start of a signed-in user goes to main.
    @Test
    public void firstRunAgreesThenSignedInStartGoesToMain() {
        WelcomeActivity w = start(WelcomeActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertEquals("服务协议和隐私政策", text(agreement, R.id.dialog_title2));
        agreement.findViewById(R.id.dialog_right_btn).performClick();
        // The acceptance is stored at once, but navigation still waits for the splash delay.
        assertTrue(SPUtil.readBoolean(app, "app", "appquanxian", false));
        assertNull(shadowOf(w).getNextStartedActivity());
        afterSplash();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertTrue(w.isFinishing());

        signIn("13800000002");
        WelcomeActivity again = start(WelcomeActivity.class);
        // The count still includes the first run's dialog, so an accepted agreement is not shown
        // again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        afterSplash();
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("yici"));
    }

    // Rule: "不同意" closes the splash and nothing is scheduled.
    @Test
    public void declinedAgreementClosesTheApp() {
        WelcomeActivity w = start(WelcomeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        assertTrue(w.isFinishing());
        afterSplash();
        assertNull(shadowOf(w).getNextStartedActivity());
        assertFalse(SPUtil.readBoolean(app, "app", "appquanxian", false));
    }

    // With real image decoding, the ad the main screen cached is shown on the next start, then skipped to main.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cachedAdIsShownOnNextStartAndSkipsToMain() {
        signIn("13800000002");
        // With yici "1" the main screen fetches and caches the ad. The file is polled until it
        // decodes, so a half-written image does not count.
        start(new Intent(app, MainActivity.class).putExtra("yici", "1"));
        File ad = new File(Environment.getExternalStorageDirectory(), "MFAd/ad.png");
        waitFor(() -> BitmapFactory.decodeFile(ad.getPath()) != null);
        assertEquals("true", SPUtil.readString(app, "AD", "isShow"));

        // Without this the splash would show the agreement and the first-launch login instead of
        // the ad.
        returningUser();
        WelcomeActivity w = start(WelcomeActivity.class);
        afterSplash();
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(StartupAdPageActivity.class.getName(), next.getComponent().getClassName());
        StartupAdPageActivity page = start(next);
        assertNotNull(((ImageView) page.findViewById(R.id.iv_ad)).getDrawable());
        TextView skip = page.findViewById(R.id.tv_skip);
        // The countdown starts at 3 and drops by one for each second of looper time.
        assertEquals("跳过 3", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2", skip.getText().toString());
        // Skipping before the countdown ends still opens main with the same extra as the splash.
        skip.performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("yici"));
        assertTrue(page.isFinishing());
    }

    // Rule: an enabled ad whose image is not on disk is skipped, and a signed-out user goes to login.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adWithoutItsImageIsSkipped() {
        returningUser();
        SPUtil.write(app, "AD", "isShow", "true");
        // The ad names an image other than the cached one, so there is no file on disk to show.
        SPUtil.write(app, "AD", "AD", "{\"img\":\"" + Store.FILE_HOST + "uploads/other.png\"}");
        WelcomeActivity w = start(WelcomeActivity.class);
        afterSplash();
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("yici"));
    }

    // three guide pages; the button shows on the last page only and leads to login.
    @Test
    public void guideShowsButtonOnLastPageAndOpensLogin() {
        GuideActivity g = start(GuideActivity.class);
        assertEquals(3, g.viewpager.getAdapter().getCount());
        assertEquals(View.GONE, g.imgBtn.getVisibility());
        // Moving back a page checks that the button hides again rather than staying shown.
        g.viewpager.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, g.imgBtn.getVisibility());
        g.viewpager.setCurrentItem(1);
        idle();
        assertEquals(View.GONE, g.imgBtn.getVisibility());
        g.viewpager.setCurrentItem(2);
        idle();
        g.imgBtn.performClick();
        idle();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());
    }

    // Rules: no label is refused, and a tenth label is refused and stays unselected.
    @Test
    public void labelChoiceNeedsOneAndAllowsAtMostNine() {
        // These are the extras of a first-time label choice; isFirst must be true for the submit
        // to lead to main.
        Bundle extras = new Bundle();
        extras.putBoolean("isFirst", true);
        extras.putString("selectThe", "1");
        extras.putInt("type", 1);
        extras.putString("phone", "13912345678");
        extras.putString("code", "123456");
        SelectLabelActivity a = start(new Intent(app, SelectLabelActivity.class).putExtras(extras));
        waitFor(() -> a.rc.getChildCount() == 3);
        a.findViewById(R.id.right_LL).performClick();
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        List<TextView> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ViewGroup flow = a.rc.getChildAt(i).findViewById(R.id.flowlayout);
            for (int j = 0; j < flow.getChildCount(); j++) labels.add(flow.getChildAt(j).findViewById(R.id.tv));
        }
        // Labels are flattened across the three rows in display order. The first ten clicks need
        // at least ten labels in all.
        for (int i = 0; i < 10; i++) labels.get(i).performClick();
        assertEquals("最多选择9个标签", ShadowToast.getTextOfLatestToast());
        assertTrue(labels.get(8).isSelected());
        assertFalse(labels.get(9).isSelected());
        // Exactly the nine accepted labels are recorded, and the refused tenth is not.
        assertEquals(9, a.map.size());

        // the rows bound again, as when scrolled back into view, show each label once, as chosen
        a.rc.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<TextView> again = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ViewGroup flow = a.rc.getChildAt(i).findViewById(R.id.flowlayout);
            for (int j = 0; j < flow.getChildCount(); j++) again.add(flow.getChildAt(j).findViewById(R.id.tv));
        }
        // Equal counts mean that binding a row again does not add its labels to the flow layout a
        // second time.
        assertEquals(labels.size(), again.size());
        assertTrue(again.get(8).isSelected());
        assertFalse(again.get(9).isSelected());
    }

    // password registration creates the account, and the label screen completes it and opens main.
    @Test
    public void passwordRegistrationCreatesAccount() {
        // selectThe "3" becomes the stored account type, as checked below.
        RegiterActivity r = start(new Intent(app, RegiterActivity.class).putExtra("selectThe", "3"));
        r.phone.setText("13912340002");
        r.tvVerificationCode.performClick();
        waitFor(() -> r.tvVerificationCode.getText().toString().startsWith("已发送"));
        // The code is the one the backend last issued for this number.
        r.verificationcode.setText(backend.lastCode("13912340002"));
        r.password.setText("abc123");
        r.twoPassword.setText("abc123");
        r.cbProtocol.setChecked(true);
        r.btnRegiter.performClick();
        waitFor(() -> UserInfoCache.init().isLoginBoolean());

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(SelectLabelActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirst", false));
        synchronized (backend.store()) {
            Store.User u = backend.store().userByMobile("13912340002");
            assertEquals("abc123", u.pwd);
            assertEquals("3", u.type);
            assertEquals(u.id, UserInfoCache.init().getUserId());
        }

        SelectLabelActivity labels = start(next);
        waitFor(() -> labels.rc.getChildCount() == 3);
        // The first label of row one and the second of row two are stored as labels 1 and 6.
        labels.rc.getChildAt(0).findViewById(R.id.flowlayout).findViewById(R.id.tv).performClick();
        ((ViewGroup) labels.rc.getChildAt(1).findViewById(R.id.flowlayout)).getChildAt(1).findViewById(R.id.tv).performClick();
        labels.findViewById(R.id.right_LL).performClick();
        waitFor(() -> shadowOf(labels).peekNextStartedActivity() != null);
        Intent main = shadowOf(labels).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // "0" after registration, where the splash and login paths pass "1".
        assertEquals("0", main.getStringExtra("yici"));
        synchronized (backend.store()) {
            assertEquals(Set.of(1, 6), backend.store().userByMobile("13912340002").labels);
        }
    }

    // Rules: the screen's own checks stop mismatched passwords and an unticked agreement.
    @Test
    public void registrationChecksPasswordsAndAgreement() {
        RegiterActivity r = start(new Intent(app, RegiterActivity.class).putExtra("selectThe", "1"));
        r.phone.setText("13912340003");
        // This code is never checked, because the screen's own checks stop the request first.
        r.verificationcode.setText("123456");
        r.password.setText("abc123");
        r.twoPassword.setText("abc124");
        r.cbProtocol.setChecked(true);
        r.btnRegiter.performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        r.twoPassword.setText("abc123");
        r.cbProtocol.setChecked(false);
        r.btnRegiter.performClick();
        assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());
        // Posted work is run first, so the missing user shows that no registration request was
        // sent.
        idle();
        synchronized (backend.store()) {
            assertNull(backend.store().userByMobile("13912340003"));
        }
    }

    // the agreement dialog's privacy link opens the page with its title; back closes it.
    @Test
    public void agreementLinkOpensPrivacyPage() {
        WelcomeActivity w = start(WelcomeActivity.class);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second of the two links is the privacy one.
        links[1].onClick(content);
        Intent page = shadowOf(w).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        WebViewActivity web = start(page);
        assertEquals("隐私协议", web.tvTitle.getText().toString());
        assertEquals("http://h5.app.example/privacy.html", shadowOf(web.webView).getLastLoadedUrl());
        web.findViewById(R.id.left_LL).performClick();
        assertTrue(web.isFinishing());
    }

    /** A later start: the agreement was accepted and the first-launch login already shown. */
    private void returningUser() {
        SPUtil.write(app, "app", "appquanxian", true);
        // Marks the first-launch login as already shown.
        UserInfoCache.init().setFirst(false);
    }

    private static void afterSplash() {
        // 2100 ms of main-looper time is enough for the splash's delayed navigation. Before that,
        // nothing has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
