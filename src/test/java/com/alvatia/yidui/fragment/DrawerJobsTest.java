package com.alvatia.yidui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MainActivity;
import com.alvatia.yidui.activity.MoneyCenterActivity;
import com.alvatia.yidui.activity.MyMainPageActivity;
import com.alvatia.yidui.activity.PersionMessageActivity;
import com.alvatia.yidui.activity.SettingActivity;
import com.alvatia.yidui.activity.VipActivity;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.activity.xdFragment.Fragment4;
import com.alvatia.yidui.app.UserInfoCache;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's side drawer and the same "My" menu as a screen of its own. */
public class DrawerJobsTest extends AppTestBase {

    // the drawer shows the signed-in VIP with the unread dot and its rows open their screens.
    @Test
    public void drawerShowsUserAndUnreadDotAndOpensItsRows() {
        signIn("13800000003");
        synchronized (backend.store()) {
            // An unread message for user 3 is what makes the drawer's dot show.
            backend.store().message(3, "新订阅", "有人订阅了您");
        }
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("yici", "1"));
        HomeLeftFragment left = (HomeLeftFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_left_fragment);
        waitFor(() -> left.view_spot_left.getVisibility() == View.VISIBLE);
        assertEquals("李娜", left.tvName.getText().toString());
        assertEquals(View.VISIBLE, left.ivVip.getVisibility());
        // Launches made while starting are cleared, so each assertStarted sees only the row just
        // clicked.
        shadowOf(main).clearNextStartedActivities();

        click(left.tvOrder);
        assertStarted(main, MoneyCenterActivity.class);
        click(left.tvSetting);
        assertStarted(main, SettingActivity.class);
        click(left.tvName);
        assertStarted(main, MyMainPageActivity.class);

        click(left.tvRecommend);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        // The shared link carries the signed-in user's id, uid=3.
        assertTrue(ShareAction.lastShare.getWeb().toUrl().endsWith("uid=3"));
    }

    // once the session has ended, the drawer coming back shows the default head, not the last user's photo.
    @Test
    public void drawerShowsDefaultHeadOnceSignedOut() {
        signIn("13800000003");
        // The controller is kept so the test can pause and resume the screen by hand.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("yici", "1")).setup();
        HomeLeftFragment left = (HomeLeftFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.home_left_fragment);
        // The test waits until the user's photo has replaced the default head, so the later check
        // proves that the reset happened.
        waitFor(() -> left.iv_home_img.getDrawable() != null
                && shadowOf(left.iv_home_img.getDrawable()).getCreatedFromResId() != R.mipmap.mine_head);
        screen.pause();
        // The session is cleared while the screen is paused, and resuming must redraw the default
        // head.
        UserInfoCache.init().clearUser();
        screen.resume();
        assertEquals(R.mipmap.mine_head, shadowOf(left.iv_home_img.getDrawable()).getCreatedFromResId());
        screen.pause().stop().destroy();
    }

    // the "My" menu as a screen; signed out it names no one, guards its rows and sends the avatar to login.
    @Test
    public void myMenuSignedOutGuardsRowsAndOffersLogin() {
        // Fragment4 is started as a screen of its own, with nobody signed in.
        Fragment4 menu = start(Fragment4.class);
        assertEquals("未登录", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
        shadowOf(menu).clearNextStartedActivities();
        click(menu.findViewById(R.id.tv_setting));
        click(menu.findViewById(R.id.tv_vip));
        // Signed out, settings and VIP start nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        click(menu.findViewById(R.id.iv_home_img));
        assertStarted(menu, NewLoginActivity.class);
    }

    // the same menu signed in sends an uncertified user's avatar to certification and opens VIP and wallet.
    @Test
    public void myMenuSendsUncertifiedUserToCertificationAndOpensVipAndWallet() {
        // au is set to "0" before sign-in, so the account loads as uncertified.
        synchronized (backend.store()) {
            backend.store().users.get(2).au = "0";
        }
        signIn("13800000002");
        Fragment4 menu = start(Fragment4.class);
        assertEquals("张伟", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
        shadowOf(menu).clearNextStartedActivities();
        // For an uncertified user the info row leads to the profile form.
        click(menu.findViewById(R.id.rl_info));
        assertStarted(menu, PersionMessageActivity.class);
        click(menu.findViewById(R.id.tv_vip));
        assertStarted(menu, VipActivity.class);
        click(menu.findViewById(R.id.tv_order));
        assertStarted(menu, MoneyCenterActivity.class);
    }

    private static void assertStarted(Activity from, Class<?> cls) {
        // This takes the next started intent off the queue, so consecutive calls check successive
        // launches.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }
}
