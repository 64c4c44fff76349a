package com.alvatia.yidui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.backend.Store;
import com.alvatia.yidui.model.NewMyIssueBean;
import com.github.library.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imlib.ImHub;

/** The main shell, matching settings, VIP search and viewing history, driven against the backend. */
@Config(qualifiers = "w360dp-h1800dp")
public class HomeAndMatchingJobsTest extends AppTestBase {

    // the shell shows the home deck, its drawer and bar open the other screens, Back asks first.
    @Test
    public void mainShellShowsDeckDrawerTabsAndAsksBeforeQuitting() {
        // The backend reads and writes the store under this lock, so every seed and every check in
        // these tests takes it too.
        synchronized (backend.store()) {
            // Gives user 2, who signs in next, a match notice before the shell loads; the wait
            // below expects view_spot_left to become visible.
            backend.store().message(2, "匹配成功", "你与李娜互相收藏，快去聊聊吧");
        }
        MainActivity main = main("13800000002");
        waitFor(() -> texts(main.findViewById(R.id.content)).contains("王强 | 资源方"));
        waitFor(() -> main.view_spot_left.getVisibility() == View.VISIBLE);
        // A chat message from user 3 to user 2 while the shell is open; the badge must count
        // exactly one.
        ImHub.send("3", "2", "你好");
        waitFor(() -> main.textSize.getVisibility() == View.VISIBLE);
        assertEquals("1", main.textSize.getText().toString());

        // Records every drawer state change; opening animates, so the first state seen is
        // STATE_SETTLING rather than STATE_OPEN.
        List<Integer> drawer = new ArrayList<>();
        main.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                drawer.add(state);
            }
        });
        click(main.findViewById(R.id.wode));
        assertEquals(DrawerLayout.STATE_SETTLING, (int) drawer.get(0));
        click(main.findViewById(R.id.tv_matching));
        assertStarted(main, MatchingSettingActivity.class);
        click(main.findViewById(R.id.tongxunlu));
        assertStarted(main, NewMyPeoplePulseActivity.class);
        click(main.findViewById(R.id.new1));
        assertStarted(main, AddInfoActivity.class);
        click(main.findViewById(R.id.shouye));
        waitFor(() -> texts(main.findViewById(R.id.content)).contains("王强 | 资源方"));

        // Back never quits at once: it first shows a dialog, and "直接退出" then sends the user to the
        // launcher.
        main.onBackPressed();
        waitFor(() -> dialogTexts().toString().contains("被75%的资友打败"));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接退出"));
        Intent home = nextScreen(main);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Leaving goes through a CATEGORY_HOME intent, so the shell itself stays unfinished.
        assertFalse(main.isFinishing());
    }

    @Test
    public void uncertifiedUserIsSentAwayFromTheShell() {
        synchronized (backend.store()) {
            // An au of "0" marks the user uncertified, which the shell refuses at start.
            backend.store().users.get(5).au = "0";
        }
        MainActivity main = main("13800000005");
        assertTrue(dialogTexts().contains("主人，麻烦您先认证，再发布信息"));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "残忍拒绝"));
        assertTrue(main.isFinishing());
    }

    // the switches show what the server holds (read over https; checked means the flag is 0), a
    // tap changes box and server alike; labels are edited and saved.
    @Test
    public void matchingSettingsSaveLabelsAndSwitches() {
        // This is the live store record, so its fields are only read through read(), under the
        // lock.
        Store.User me = backend.store().users.get(2);
        synchronized (backend.store()) {
            // Checked means the flag is 0: isExpand 0 checks cbSwitchNight, and isContact 1 leaves
            // cbAll unchecked.
            me.isExpand = 0;
            me.isContact = 1;
        }
        signIn("13800000002");
        MatchingSettingActivity screen = start(MatchingSettingActivity.class);
        waitFor(() -> chips(screen).size() == 12);
        assertEquals(List.of("互联网", "找客户"), selected(screen));
        waitFor(() -> screen.cbSwitchNight.isChecked());
        assertFalse(screen.cbAll.isChecked());

        click(screen.cbSwitchNight);
        waitFor(() -> read(() -> me.isExpand) == 1);
        assertFalse(screen.cbSwitchNight.isChecked());
        click(screen.cbAll);
        waitFor(() -> read(() -> me.isContact) == 0);
        assertTrue(screen.cbAll.isChecked());
        // A fresh screen reads the switches from the server, so it proves the taps were sent and
        // not only drawn.
        MatchingSettingActivity reopened = start(MatchingSettingActivity.class);
        waitFor(() -> reopened.cbAll.isChecked());
        assertFalse(reopened.cbSwitchNight.isChecked());

        // The first tap only enters edit mode and relabels the button; the second tap saves.
        click(screen.tvSave);
        assertEquals("点击保存", screen.tvSave.getText().toString());
        click(chip(screen, "金融"));
        click(chip(screen, "互联网"));
        click(screen.tvSave);
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点击编辑", screen.tvSave.getText().toString());
        // Seeded 互联网 and 找客户, plus 金融, minus 互联网, leave ids {2, 6}. The set is copied under the
        // lock so the compare cannot race the backend.
        assertEquals(Set.of(2, 6), read(() -> Set.copyOf(me.labels)));
    }

    @Test
    public void labelPickerStopsAtNineAndWarnsWhenNoneIsLeft() {
        Store.User me = backend.store().users.get(2);
        signIn("13800000002");
        MatchingSettingActivity screen = start(MatchingSettingActivity.class);
        waitFor(() -> chips(screen).size() == 12);

        // Outside edit mode a tap changes nothing: the two seeded labels stay the only ones
        // picked.
        click(chip(screen, "互联网"));
        assertEquals(2, selected(screen).size());
        click(screen.tvSave);
        // Tapping every unpicked chip stops at nine; each tap past that only shows the toast.
        for (TextView chip : chips(screen)) if (!chip.isSelected()) chip.performClick();
        assertEquals("最多选9个", ShadowToast.getTextOfLatestToast());
        assertEquals(9, selected(screen).size());
        idle();
        click(screen.tvSave);
        waitFor(() -> read(() -> me.labels.size()) == 9);

        // With edit mode on again, every label is unpicked. The warning still shows, yet the
        // server ends with an empty list.
        click(screen.tvSave);
        for (TextView chip : chips(screen)) if (chip.isSelected()) chip.performClick();
        screen.tvSave.performClick();
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        waitFor(() -> read(() -> me.labels.isEmpty()));
    }

    // a VIP searches from the shell's search box; an empty query is refused.
    @Test
    public void vipSearchesAllPostsFromTheSearchBox() {
        // User 3 is the VIP; user 2 is sent to payment instead.
        MainActivity main = main("13800000003");
        click(main.findViewById(R.id.tv_cancel));
        AllMessageSearchActivity search = start(assertStarted(main, AllMessageSearchActivity.class));

        // tvCancel is the search button here; with an empty query it searches nothing and only
        // shows the toast.
        click(search.tvCancel);
        assertEquals("请输入搜索的内容!", ShadowToast.getTextOfLatestToast());
        search.et.setText("上海");
        click(search.tvCancel);
        waitFor(() -> search.adapter.getData().size() == 4);
        waitFor(() -> texts(search.rc).contains("一分钟介绍启明科技"));
        List<String> shown = texts(search.rc);
        assertTrue(shown.contains("本周五在上海有一场投资人沙龙，欢迎报名。"));
        assertTrue(shown.contains("张伟 | 企业主"));
        assertTrue(shown.contains("灰字是已下架信息,影响洽谈效果,请酌情洽谈"));
        assertTrue(shown.stream().anyMatch(t -> t.matches("发布时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")));

        // a new search while a clip plays: the clip's end finds its row gone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Installed before the clip starts, so an error from its end is collected and does not
        // crash; resetRxErrors undoes it.
        List<Throwable> errors = rxErrors();
        TextView label = play(search.rc, "一分钟介绍启明科技");
        search.et.setText("没有这条信息");
        click(search.tvCancel);
        waitFor(() -> "点击播放".equals(label.getText().toString()));
        assertEquals(List.of(), errors);
    }

    @Test
    public void searchBoxSendsNonVipToPayment() {
        MainActivity main = main("13800000002");
        click(main.findViewById(R.id.tv_cancel));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通会员"));
        assertStarted(main, VipPayActivity.class);
    }

    // a VIP opens the history from the VIP page, filters it and contacts a poster.
    @Test
    public void vipBrowsesFiltersAndContactsFromViewingHistory() {
        synchronized (backend.store()) {
            // History maps post id to view time; these three ids are the rows the list must show.
            for (int id : new int[]{101, 103, 104}) backend.store().users.get(3).history.put(id, System.currentTimeMillis());
            backend.store().users.get(4).isContact = 0;
        }
        signIn("13800000003");
        VipActivity vip = start(VipActivity.class);
        click(vip.findViewById(R.id.old_message));
        LookHistoryActivity history = start(assertStarted(vip, LookHistoryActivity.class));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) history.rc.getAdapter();
        waitFor(() -> adapter.getData().size() == 3);
        waitFor(() -> texts(history.rc).contains("招募线下教育渠道代理，城市不限。"));
        assertTrue(texts(history.rc).contains("寻找长三角地区的软件外包合作伙伴，项目周期半年。"));

        // Filtering by the poster's name leaves the one post from user 4.
        history.etComment.setText("王强");
        click(history.tvCommentSearch);
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals(4, ((NewMyIssueBean) adapter.getData().get(0)).getInfo().getUid());
        waitFor(() -> texts(history.rc).contains("王强 | 资源方"));

        // The contact gate reads the locally cached user, so flipping au there takes effect with
        // no server call.
        UserInfoCache.init().getUser().setAu("0");
        click(find(history.rc, "联系TA"));
        assertTrue(dialogTexts().toString().contains("才能联系TA"));
        // While uncertified, only the dialog shows and no chat is started.
        assertNull(nextScreen(history));
        UserInfoCache.init().getUser().setAu("1");
        click(find(history.rc, "联系TA"));
        Intent chat = nextScreen(history);
        // The chat target travels as the targetId query parameter of the intent's URI.
        assertEquals("4", chat.getData().getQueryParameter("targetId"));
    }

    // a clip still plays when a new search of the history reloads the list; the next clip stops it
    @Test
    public void historySearchedWhileAClipPlays() {
        synchronized (backend.store()) {
            for (String title : List.of("一分钟介绍启明科技", "云帆资本的投资方向")) {
                // Ids are looked up by title so the seed does not depend on how the store numbers
                // posts.
                int clip = backend.store().infos.stream().filter(i -> title.equals(i.title)).findFirst().get().id;
                backend.store().users.get(3).history.put(clip, System.currentTimeMillis());
            }
        }
        signIn("13800000003");
        LookHistoryActivity history = start(LookHistoryActivity.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) history.rc.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        // Counts clips the player has loaded, so the search starts only once the first clip is
        // really playing.
        AtomicInteger loaded = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            loaded.incrementAndGet();
            // 60 s keeps the first clip playing through the search, until the second clip replaces
            // it.
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        List<Throwable> errors = rxErrors();
        play(history.rc, "一分钟介绍启明科技");
        waitFor(() -> loaded.get() == 1);
        history.etComment.setText("云帆");
        click(history.tvCommentSearch);
        waitFor(() -> adapter.getData().size() == 1);
        play(history.rc, "云帆资本的投资方向");
        assertEquals(List.of(), errors);
    }

    // scrolled back into view, a group shows its own labels, the one just picked still picked
    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void labelGroupsKeepTheirLabelsAndEditsWhenScrolled() {
        Store.User me = backend.store().users.get(2);
        synchronized (backend.store()) {
            // Five more groups of four labels each, added to the three seeded ones, make the eight
            // rows waited for below.
            for (String group : List.of("地区", "规模", "阶段", "方式", "周期")) {
                backend.store().labelGroups.put(group, List.of(group + "一", group + "二", group + "三", group + "四"));
            }
        }
        signIn("13800000002");
        MatchingSettingActivity screen = start(MatchingSettingActivity.class);
        waitFor(() -> screen.adapter.getData().size() == 8);
        click(screen.tvSave);
        click(chip(screen, "金融"));
        // Twenty scrolls of 100 px move the first group out of view before coming back to it.
        for (int i = 0; i < 20; i++) {
            screen.rc.scrollBy(0, 100);
            idle();
        }
        screen.rc.scrollToPosition(0);
        idle();
        ViewGroup first = screen.rc.getLayoutManager().findViewByPosition(0).findViewById(R.id.flowlayout);
        // The rebound first row shows its own four chips, not those of a group it shared a view
        // with.
        assertEquals(4, first.getChildCount());
        assertTrue(chip(screen, "金融").isSelected());
        click(screen.tvSave);
        // Seeded 互联网 (1) and 找客户 (6), plus 金融 (2) picked before scrolling, give {1, 2, 6}.
        waitFor(() -> read(() -> Set.copyOf(me.labels)).equals(Set.of(1, 2, 6)));
    }

    // the chat layer asking for another user's profile leaves the drawer's own avatar alone
    @Test
    public void drawerAvatarStaysTheUsersOwn() {
        MainActivity main = main("13800000002");
        waitFor(() -> main.userHead.getDrawable() != null);
        Drawable own = main.userHead.getDrawable();
        // The call returns null at once; the profile arrives later and lands in the dao.
        assertNull(main.getUserInfo("4"));
        waitFor(() -> App.dao.getUserInfoBeanDao().load(4L) != null);
        idle();
        // After that fetch, the drawer still shows the same Drawable instance it loaded for the
        // signed-in user.
        assertSame(own, main.userHead.getDrawable());
    }

    private MainActivity main(String mobile) {
        signIn(mobile);
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("yici", "1"));
    }

    /**
     * Takes the same lock the backend holds when writing, so values and copies are read whole.
     */
    private <T> T read(java.util.function.Supplier<T> value) {
        synchronized (backend.store()) {
            return value.get();
        }
    }

    /** The next screen the activity started, passing over permission requests. */
    private static Intent nextScreen(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    private static Intent assertStarted(Activity from, Class<?> cls) {
        Intent next = nextScreen(from);
        // When nothing was started, next is null and this fails with a NullPointerException.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    private static List<TextView> chips(MatchingSettingActivity screen) {
        List<TextView> chips = new ArrayList<>();
        for (View flow : views(screen.rc)) {
            // Only flowlayout views hold chips; each chip's text sits in its child with id tv.
            if (flow.getId() != R.id.flowlayout) continue;
            for (int i = 0; i < ((ViewGroup) flow).getChildCount(); i++) {
                chips.add(((ViewGroup) flow).getChildAt(i).findViewById(R.id.tv));
            }
        }
        return chips;
    }

    private static TextView chip(MatchingSettingActivity screen, String name) {
        for (TextView chip : chips(screen)) if (chip.getText().toString().equals(name)) return chip;
        throw new AssertionError("no label " + name);
    }

    private static List<String> selected(MatchingSettingActivity screen) {
        List<String> names = new ArrayList<>();
        for (TextView chip : chips(screen)) if (chip.isSelected()) names.add(chip.getText().toString());
        return names;
    }

    /** Errors that reach RxJava's handler: on a device they end the app. */
    private static List<Throwable> rxErrors() {
        List<Throwable> errors = new ArrayList<>();
        // Replaces any earlier handler; the list only sees errors raised after this call.
        RxJavaPlugins.setErrorHandler(errors::add);
        return errors;
    }

    @After
    public void resetRxErrors() {
        RxJavaPlugins.reset();
    }

    /** Taps the voice row with the title and waits until it plays; returns its play label. */
    private static TextView play(View list, String title) {
        View row = find(list, title);
        while (row.findViewById(R.id.rl_item_img) == null) row = (View) row.getParent();
        TextView label = row.findViewById(R.id.tv_item_play);
        click(row.findViewById(R.id.rl_item_img));
        waitFor(() -> "播放中...".equals(label.getText().toString()));
        return label;
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, not just have been created.
        assertTrue(dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    static View find(View root, String text) {
        for (View v : views(root)) {
            // Exact, whole-text match; the first such view found is returned.
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no view showing " + text);
    }

}
