package com.alvatia.yidui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MainActivity;
import com.alvatia.yidui.activity.SelectLabelActivity;
import com.alvatia.yidui.activity.SelectTheActivity;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Code login, WeChat phone binding and the registration it leads to. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Granted up front so no permission request stops the login and registration flows.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    // an existing user logs in with an SMS code and lands on the main screen.
    @Test
    public void codeLoginOfKnownUserOpensMain() {
        NewLoginActivity a = start(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class).putExtra("yici", "1"));
        assertEquals("登录", a.btnLogin.getText().toString());
        assertEquals(View.VISIBLE, a.tv.getVisibility());
        String code = requestCode(a, "13800000002");
        a.password.setText(code);
        a.cbProtocol.setChecked(true);
        a.btnLogin.performClick();
        // Login completes asynchronously, so the test waits on the cached login state.
        waitFor(() -> UserInfoCache.init().isLoginBoolean());

        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("yici"));
        assertTrue(a.isFinishing());
        assertEquals(2, UserInfoCache.init().getUserId());
        synchronized (backend.store()) {
            assertEquals(backend.store().users.get(2).token, UserInfoCache.init().getUserToken());
            // A used code is no longer in the store after login.
            assertNull(backend.store().codes.get("13800000002"));
            // the code and the login went over https
            assertTrue(backend.store().plainHttp.isEmpty());
        }
    }

    // Rules: the screen's own phone, code and agreement checks stop the request.
    @Test
    public void loginChecksPhoneCodeAndAgreementBeforeSending() {
        NewLoginActivity a = start(NewLoginActivity.class);
        // "12345" fails the local format check, and no code is requested.
        a.phone.setText("12345");
        a.code.performClick();
        idle();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // A 17 number has a valid length but is refused with a dialog naming the 14, 17 and 19
        // prefixes.
        a.phone.setText("17012345678");
        a.code.performClick();
        idle();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.dialog_content).contains("14、17、19开头"));
        assertNull(backend.lastCode("12345"));
        assertNull(backend.lastCode("17012345678"));

        String code = requestCode(a, "13800000003");
        a.btnLogin.performClick();
        // A missing code is checked before the agreement: no code gives the code toast, a code
        // without agreement gives the agreement toast.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        a.password.setText(code);
        a.btnLogin.performClick();
        assertEquals("请同意并勾选《服务协议》后登录!", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a login, so the button stays enabled and the code remains unused in
        // the store.
        idle();
        assertTrue(a.btnLogin.isEnabled());
        assertFalse(UserInfoCache.init().isLoginBoolean());
        assertEquals(code, backend.lastCode("13800000003"));
    }

    // Rule: the server refuses a wrong code and the button can be used again.
    @Test
    public void wrongCodeIsRefusedAndLoginCanBeRetried() {
        NewLoginActivity a = start(NewLoginActivity.class);
        String code = requestCode(a, "13800000004");
        // Picks a six-digit code that surely differs from the one sent.
        a.password.setText(code.equals("000000") ? "111111" : "000000");
        a.cbProtocol.setChecked(true);
        a.btnLogin.performClick();
        // The button is disabled while the login is pending and enabled again after the refusal.
        assertFalse(a.btnLogin.isEnabled());
        waitFor(() -> a.btnLogin.isEnabled());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoCache.init().isLoginBoolean());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // after the WeChat sign-in stand-in, a registered phone is bound and the user is signed in.
    @Test
    public void wechatBindOfKnownPhoneSignsInAndOpensMain() {
        NewLoginActivity a = start(wechatBind());
        assertEquals("绑定", a.btnLogin.getText().toString());
        assertEquals(View.VISIBLE, a.line2.getVisibility());
        bind(a, "13800000003");
        waitFor(() -> UserInfoCache.init().isLoginBoolean());

        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("yici"));
        MainActivity m = start(main);
        assertFalse(m.isFinishing());
        assertEquals(3, UserInfoCache.init().getUserId());
        synchronized (backend.store()) {
            // Binding writes both WeChat ids onto the existing user 3.
            assertEquals("union-1", backend.store().users.get(3).unionid);
            assertEquals("open-1", backend.store().users.get(3).openid);
        }
    }

    // Rule: a phone bound to another WeChat asks first; "change phone" keeps the screen usable.
    @Test
    public void phoneBoundToAnotherWechatAsksBeforeRebinding() {
        synchronized (backend.store()) {
            // A different unionid on user 4 makes the bind ask before rebinding.
            backend.store().users.get(4).unionid = "union-old";
        }
        NewLoginActivity a = start(wechatBind());
        bind(a, "13800000004");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(text(ask, R.id.dialog_content).contains("已绑定其他微信号"));
        // The left button (change phone) closes the question and rebinds nothing.
        ask.findViewById(R.id.dialog_left_btn).performClick();
        idle();
        assertTrue(a.btnLogin.isEnabled());
        synchronized (backend.store()) {
            assertEquals("union-old", backend.store().users.get(4).unionid);
        }

        // Sending again asks again; the right button confirms, and user 4's unionid is replaced.
        a.btnLogin.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        waitFor(() -> UserInfoCache.init().isLoginBoolean());
        assertEquals(4, UserInfoCache.init().getUserId());
        synchronized (backend.store()) {
            assertEquals("union-1", backend.store().users.get(4).unionid);
        }
    }

    // a new phone from code login picks an identity and labels, and the account is created.
    @Test
    public void newUserRegistersWithIdentityAndLabels() {
        NewLoginActivity a = start(NewLoginActivity.class);
        String code = requestCode(a, "13912345678");
        a.password.setText(code);
        a.cbProtocol.setChecked(true);
        a.btnLogin.performClick();
        // A phone with no account starts the identity screen instead of logging in; peek waits
        // without consuming the intent.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent select = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectTheActivity.class.getName(), select.getComponent().getClassName());
        assertFalse(UserInfoCache.init().isLoginBoolean());

        SelectLabelActivity labels = pickIdentity(select, R.id.rela2);
        List<TextView> names = labelViews(labels);
        // Twelve labels in three groups; taps on positions 0 and 5 store labels 1 and 6, each
        // index plus one.
        assertEquals(12, names.size());
        assertEquals("互联网", names.get(0).getText().toString());
        names.get(0).performClick();
        names.get(5).performClick();
        assertTrue(names.get(5).isSelected());
        labels.findViewById(R.id.right_LL).performClick();
        waitFor(() -> UserInfoCache.init().isLoginBoolean());

        Intent main = shadowOf(labels).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A fresh registration opens main with yici "0"; the login paths pass "1".
        assertEquals("0", main.getStringExtra("yici"));
        assertEquals("高管", UserInfoCache.init().getUser().getType());
        synchronized (backend.store()) {
            Store.User u = backend.store().userByMobile("13912345678");
            assertNotNull(u);
            assertEquals(u.id, UserInfoCache.init().getUserId());
            // Row rela2 stores type "2", shown as 高管; rela3 stores "3".
            assertEquals("2", u.type);
            assertEquals(Set.of(1, 6), u.labels);
        }
    }

    // A new phone after WeChat sign-in registers carrying the WeChat ids through both screens.
    @Test
    public void wechatNewPhoneRegistersWithTheWechatIds() {
        NewLoginActivity a = start(wechatBind());
        bind(a, "13912340001");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent select = shadowOf(a).getNextStartedActivity();
        // The WeChat ids travel in the intent to the identity screen and on to registration.
        assertEquals("union-1", select.getStringExtra("unionid"));

        SelectLabelActivity labels = pickIdentity(select, R.id.rela3);
        labelViews(labels).get(11).performClick();
        labels.findViewById(R.id.right_LL).performClick();
        waitFor(() -> UserInfoCache.init().isLoginBoolean());
        synchronized (backend.store()) {
            Store.User u = backend.store().userByMobile("13912340001");
            assertEquals("union-1", u.unionid);
            assertEquals("open-1", u.openid);
            assertEquals("3", u.type);
        }
    }

    /**
     * type 2 with openid and unionid puts the login screen into binding mode (button 绑定, second
     * line shown).
     */
    private static Intent wechatBind() {
        return new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class)
                .putExtra("type", 2).putExtra("openid", "open-1").putExtra("unionid", "union-1");
    }

    private void bind(NewLoginActivity a, String phone) {
        a.password.setText(requestCode(a, phone));
        a.cbProtocol.setChecked(true);
        a.btnLogin.performClick();
    }

    /** Taps "get code" the way the user does and reads the SMS the server sent. */
    private String requestCode(NewLoginActivity a, String phone) {
        a.phone.setText(phone);
        a.code.performClick();
        waitFor(() -> a.code.getText().toString().startsWith("已发送"));
        String code = backend.lastCode(phone);
        assertNotNull(code);
        return code;
    }

    /** Opens the identity screen from the login's intent, taps a row and opens the label screen it starts. */
    private static SelectLabelActivity pickIdentity(Intent select, int row) {
        SelectTheActivity the = start(select);
        the.findViewById(row).performClick();
        idle();
        Intent next = shadowOf(the).getNextStartedActivity();
        assertTrue(the.isFinishing());
        assertEquals(SelectLabelActivity.class.getName(), next.getComponent().getClassName());
        SelectLabelActivity labels = start(next);
        RecyclerView rc = labels.findViewById(R.id.rc);
        // labelViews reads only laid-out children, so this waits until all three groups are bound
        // and drawn.
        waitFor(() -> rc.getAdapter().getItemCount() == 3 && rc.getChildCount() == 3);
        return labels;
    }

    private static List<TextView> labelViews(Activity labels) {
        RecyclerView rc = labels.findViewById(R.id.rc);
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < rc.getChildCount(); i++) {
            // Each group row holds its labels in a flowlayout; reading row by row gives the index
            // used above.
            ViewGroup flow = rc.getChildAt(i).findViewById(R.id.flowlayout);
            for (int j = 0; j < flow.getChildCount(); j++) out.add(flow.getChildAt(j).findViewById(R.id.tv));
        }
        return out;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
