package com.alvatia.yidui.activity.xdFragment1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MainActivity;
import com.alvatia.yidui.activity.MyMainPageActivity;
import com.alvatia.yidui.activity.PersionMessageActivity;
import com.alvatia.yidui.activity.xdFragment.Fragment1;
import com.alvatia.yidui.backend.Store;
import com.alvatia.yidui.model.HomeBean;
import com.alvatia.yidui.model.PeoplePulseSquareBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The home pager: the recommended feed, the swipe deck with favourites and matches, and reports. */
@Config(qualifiers = "w360dp-h1800dp")
public class HomeFeedJobsTest extends AppTestBase {

    // posts and people alternate on the recommended page; a person opens their profile; a pull
    // reloads the page with a post published meanwhile.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recommendedPageInterleavesPostsAndPeople() {
        // the pull's spinner tells its listener only once it is drawn
        System.setProperty("robolectric.useRealDrawTraversals", "true");
        // The recommended page loads 10 items before the tab is switched to it.
        MainActivity main = home("13800000002");
        Fragment1_1 feed = fragment(main, Fragment1_1.class);
        waitFor(() -> feed.beanList.size() == 10);
        // text1 switches the pager to page 1, the recommended feed.
        click(fragment(main, Fragment1.class).getView().findViewById(R.id.text1));
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager1)).getCurrentItem());

        List<?> items = feed.beanList;
        // Posts and people alternate: posts sit at even positions and people at odd positions.
        assertEquals("本周五在上海有一场投资人沙龙，欢迎报名。", ((HomeBean.AdvertisementBean) items.get(0)).getContent());
        assertEquals("李娜", ((PeoplePulseSquareBean) items.get(1)).getName());
        assertTrue(items.get(2) instanceof HomeBean.AdvertisementBean);
        assertEquals("-1", ((PeoplePulseSquareBean) items.get(3)).getName());
        waitFor(() -> texts(feed.rc).contains("李娜 | 云帆资本 | 投资总监"));

        View person = feed.rc.findViewHolderForAdapterPosition(1).itemView;
        click(person.findViewById(R.id.tv_info));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMainPageActivity.class.getName(), profile.getComponent().getClassName());
        // Li Na is user 3.
        assertEquals(3, profile.getIntExtra("userId", 0));

        // The post is published after the first load, so only the pull can bring it in.
        Store.Info fresh = publish("寻找华东地区的物流合作方。");
        pull(feed.srl);
        waitFor(() -> texts(feed.rc).contains(fresh.content));
    }

    // a pull while the phone is offline stops the spinner and leaves no rows of the emptied list on show.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void failedPullStopsTheSpinner() {
        // As in the test above, the spinner reports the pull only once drawn.
        System.setProperty("robolectric.useRealDrawTraversals", "true");
        MainActivity main = home("13800000002");
        Fragment1_1 feed = fragment(main, Fragment1_1.class);
        waitFor(() -> feed.beanList.size() == 10);
        click(fragment(main, Fragment1.class).getView().findViewById(R.id.text1));
        waitFor(() -> texts(feed.rc).contains("李娜 | 云帆资本 | 投资总监"));

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the pull fails, and the list it emptied stays empty.
        shadowOf(network).setActiveNetworkInfo(null);
        pull(feed.srl);
        waitFor(() -> !feed.srl.isRefreshing());
        assertFalse(texts(feed.rc).contains("李娜 | 云帆资本 | 投资总监"));
        // The scroll checks that the emptied list can be scrolled and laid out without failing.
        feed.rc.scrollBy(0, 1500);
        idle();
    }

    // an unverified user's tap on the floating button asks for verification and leads to the profile form.
    @Test
    public void encounterButtonSendsUnverifiedUserToVerification() {
        synchronized (backend.store()) {
            // Setting au to "0" makes user 2 the unverified case, and this is done before sign-in
            // loads the profile.
            backend.store().users.get(2).au = "0";
        }
        MainActivity main = home("13800000002");
        View button = fragment(main, Fragment1.class).getView().findViewById(R.id.home_search);
        long t = SystemClock.uptimeMillis();
        // The button is driven by raw touch events, so a down and an up are sent at a point inside
        // it.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // Anything started so far is cleared, so the next started screen is the one opened by the
        // dialog.
        shadowOf(main).clearNextStartedActivities();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn));
        assertEquals(PersionMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // right favourites (a mutual favourite is a match), left marks read, refresh brings new posts.
    @Test
    public void swipingRightFavouritesMatchesAndLeftMarksRead() {
        // The User object is fetched once, and its fields are still read under the lock below.
        Store.User me = backend.store().users.get(3);
        synchronized (backend.store()) {
            // User 2 already favourites user 3, so user 3 liking user 2's card completes a match,
            // stored as "2-3".
            backend.store().users.get(2).favourites.add(3);
        }
        MainActivity main = home("13800000003");
        Fragment1_2 deck = fragment(main, Fragment1_2.class);
        waitFor(() -> texts(deck.mRecyclerView).contains("公司新产品上线，寻找行业客户试用。"));
        // The top card is user 2's post, and liking it removes it from the deck and records it in
        // user 3's history.
        HomeBean.AdvertisementBean liked = deck.list.get(0);

        click(deck.getView().findViewById(R.id.iv_like));
        long likedAt = System.currentTimeMillis();
        waitFor(() -> read(() -> backend.store().matches.contains("2-3")));
        assertTrue(read(() -> me.favourites.contains(2) && me.history.containsKey(liked.getId())));
        assertFalse(deck.list.contains(liked));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.talk) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.talk));
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The match dialog opens a chat whose targetId is the matched user, 2.
        assertEquals("2", chat.getData().getQueryParameter("targetId"));

        // the deck takes one manual swipe per 400 ms
        waitFor(() -> System.currentTimeMillis() - likedAt > 450);
        HomeBean.AdvertisementBean read = deck.list.get(0);
        click(deck.getView().findViewById(R.id.iv_dont_like));
        assertEquals("已阅", ShadowToast.getTextOfLatestToast());
        waitFor(() -> read(() -> me.history.containsKey(read.getId())));
        assertFalse(read(() -> me.favourites.contains(read.getUid())));
        // noLikeCount counts the cards passed on with the left button.
        assertEquals(1, deck.noLikeCount);

        Store.Info fresh = publish("寻找华南地区经销商。");
        // Holding the store lock stalls the backend, so the refresh cannot be answered while the
        // emptied deck is checked.
        synchronized (backend.store()) {
            click(deck.getView().findViewById(R.id.shuaxin));
            assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
            // until the new page comes the deck shows none of the old cards
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(0, deck.mRecyclerView.getChildCount());
        }
        waitFor(() -> !deck.list.isEmpty() && deck.list.get(0).getId() == fresh.id);
        // The new page has 5 cards, with the freshly published post first.
        assertEquals(5, deck.list.size());
    }

    // a card is reported with the chosen reason; reporting with none chosen is refused.
    @Test
    public void reportingACardNeedsAReasonAndSendsIt() {
        MainActivity main = home("13800000003");
        Fragment1_2 deck = fragment(main, Fragment1_2.class);
        waitFor(() -> deck.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        HomeBean.AdvertisementBean top = deck.list.get(0);

        click(deck.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_jubao));
        click(find(deck.morePopHomeWindow.getContentView(), "举报"));
        View report = deck.reportDialog.findViewById(R.id.report_textview);
        click(report);
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        ListView reasons = deck.reportDialog.findViewById(R.id.listview);
        // Picking reason position 2 sends type "3", and the report's desc carries the card's id.
        reasons.performItemClick(null, 2, 2);
        click(report);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Report sent = read(() -> backend.store().reports.get(0));
        assertEquals("3", sent.type);
        assertEquals(String.valueOf(top.getId()), sent.desc);
        assertEquals(top.getUid(), sent.target);
        assertEquals(3, sent.uid);
    }

    @After
    public void drawNoMore() {
        // The draw-traversal property is global to the JVM, so it is cleared after every test to
        // keep it out of later ones.
        System.clearProperty("robolectric.useRealDrawTraversals");
    }

    private MainActivity home(String mobile) {
        signIn(mobile);
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("yici", "1"));
    }

    private static <T> T fragment(MainActivity main, Class<T> cls) {
        // This walks the fragments breadth-first: each fragment's children are appended to the
        // list and reached by the same loop, since size() is read on every round.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) return cls.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // The helper throws instead of returning null, so a missing fragment fails right here.
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    private <T> T read(Supplier<T> value) {
        synchronized (backend.store()) {
            return value.get();
        }
    }

    /** A post user 5 publishes meanwhile. */
    private Store.Info publish(String content) {
        Store.Info fresh = new Store.Info();
        synchronized (backend.store()) {
            fresh.id = backend.store().nextId();
            fresh.uid = 5;
            fresh.kind = 1;
            fresh.content = content;
            backend.store().infos.add(fresh);
        }
        return fresh;
    }

    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The pull drags from y 10 to 1200 in steps of 60 px, that is 20 moves, all carrying the
        // same event time.
        for (int y = 60; y <= 1200; y += 60) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1200, 0));
        idle();
    }

    /**
     * Unlike the substring checks elsewhere, this needs an exact text match, and it throws if no
     * view shows it.
     */
    private static View find(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no view showing " + text);
    }

}
