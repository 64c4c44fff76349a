package com.alvatia.yidui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvatia.yidui.app.User;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import io.rong.imlib.ImHub;

/** Each test runs the app against its own backend replacement, reached as the JVM's proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;
    /**
     * This is static because the static start() methods record into it; it is emptied after every
     * test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // a new app process: no messages, tokens or IM listeners from an earlier test
        ImHub.reset();
        RongIM.setOnReceiveMessageListener(null);
        // the storage every screen asks for on opening is allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every test gets a fresh backend set as the JVM proxy, so no store changes leak between
        // tests.
        backend = BackendServer.start().useAsProxy();
    }

    /** Closes the screens the test opened, so that nothing of them listens on into the next test. */
    @After
    public void stopBackend() {
        // Work the test left queued runs before its screens are torn down.
        idle();
        for (ActivityController<?> screen : started) {
            try {
                // Each screen goes through pause, stop and destroy, as the app would, so its
                // callbacks unregister.
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that already ended itself
            }
        }
        started.clear();
        // Work posted by the destroy callbacks runs while the backend is still up, not during the
        // next test.
        idle();
        backend.stop();
    }

    /** Signs in a seeded user and keeps the login the way the login screen does. */
    protected User signIn(String mobile) {
        User user = JSON.parseObject(backend.signIn(mobile), User.class);
        UserInfoCache cache = UserInfoCache.init();
        cache.setUser(user);
        // This marks the cache as logged in, the way the login screen stores it.
        cache.setLogin(1);
        cache.setRongToken(user.getR_token());
        return user;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so an intent without an explicit
            // component throws here.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
            started.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The shown views under root, root first. */
    protected static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        // A hidden view hides its whole subtree, so its children are skipped even when they are
        // VISIBLE themselves.
        if (root.getVisibility() != View.VISIBLE) return all;
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** The texts of the shown TextViews under root. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root)) if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the backend's replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // counted in steps of real time: System.currentTimeMillis and Thread.sleep follow the
        // looper's clock here
        boolean met = condition.getAsBoolean();
        // At most 500 steps of 20 ms, about ten seconds of real time, before failing with "timed
        // out".
        for (int step = 0; step < 500 && !met; step++) {
            // The real pause gives backend threads time to reply; idleFor then advances the
            // looper's clock by the same 20 ms.
            LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }
}
