package com.alvatia.yidui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.User;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.backend.BackendServer;
import com.alvatia.yidui.http.AnsynHttpRequest;
import com.alvatia.yidui.utils.MD5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

/** How every request is signed and how every reply reaches a screen, on the system messages screen. */
public class RequestRoutingTest extends AppTestBase {

    /**
     * The text both failure paths must end in, read from resources so the assertions follow any
     * change to the wording.
     */
    private static String netText() {
        return RuntimeEnvironment.getApplication().getString(R.string.netnotenble);
    }

    @Test
    public void signedRequestWithTokenReachesTheScreen() {
        User user = signIn("13800000002");
        // The store is only touched while holding its own lock, as everywhere else in these tests.
        synchronized (backend.store()) {
            backend.store().message(user.getId(), "审核通过", "您的认证已通过");
            backend.store().message(user.getId(), "新订阅", "有人订阅了您");
        }
        SystemMessageActivity screen = start(SystemMessageActivity.class);
        // A count of two means both seeded messages came back through a signed request carrying
        // the token; waitFor is needed because the reply arrives asynchronously.
        waitFor(() -> screen.rc.getAdapter().getItemCount() == 2);
    }

    @Test
    public void signIsTheMd5OfSortedPairsAndSalt() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "2");
        params.put("page", "1");
        params.put("token", "t");
        HashMap<String, String> sent = AnsynHttpRequest.encryption(params);
        // Keys are sorted and each joined with its value, with no separator: page1 + tokent + uid2
        // gives "page1tokentuid2", then the salt is appended.
        assertEquals(MD5.getMD5("page1tokentuid2" + AnsynHttpRequest.MUST_APPEND), sent.get("sign"));
        // Three parameters plus sign; nothing else is added to the map.
        assertEquals(4, sent.size());
    }

    @Test
    public void rejectedTokenSignsOutAndOpensLogin() {
        User user = signIn("13800000002");
        // The cache must hold the stale token before the screen starts, or its first request would
        // still carry a valid one.
        user.setToken("stale");
        UserInfoCache.init().setUser(user);
        SystemMessageActivity screen = start(SystemMessageActivity.class);
        // Wait for the sign-out first; the login screen is only checked after it.
        waitFor(() -> !UserInfoCache.init().isLoginBoolean());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void httpFailureAndNoNetworkEndInTheNetworkToast() {
        signIn("13800000002");
        int port = backend.port();
        backend.stop();
        // Requests go through the now-closed port, so they fail at the HTTP level while the device
        // still reports a network.
        BackendServer.useAsProxy(port);
        start(SystemMessageActivity.class);
        waitFor(() -> netText().equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so the second assertion cannot pass on the first toast.
        ShadowToast.reset();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast is checked without waiting, so it must be shown while
        // the screen starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(SystemMessageActivity.class);
        assertEquals(netText(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSurvivesARestartOfTheApp() {
        User user = signIn("13800000003");
        Application running = RuntimeEnvironment.getApplication();
        // A fresh App attached to the running base context and created again stands in for a
        // restart that keeps the stored preferences.
        App restarted = new App();
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ClassParameter.from(Context.class, running.getBaseContext()));
        restarted.onCreate();
        assertTrue(App.getInstance() == restarted);
        UserInfoCache cache = UserInfoCache.init();
        assertTrue(cache.isLoginBoolean());
        assertEquals(user.getId(), cache.getUserId());
        assertEquals(user.getToken(), cache.getUserToken());
        cache.clearUser();
        assertFalse(cache.isLoginBoolean());
    }
}
