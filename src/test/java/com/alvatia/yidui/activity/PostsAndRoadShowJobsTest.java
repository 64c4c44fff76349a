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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatia.yidui.AppTestBase;
import com.alvatia.yidui.R;
import com.alvatia.yidui.backend.Store;
import com.alvatia.yidui.utils.Tools;
import com.github.library.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import me.iwf.photopicker.PhotoPicker;

/**
 * Posts, my posts, highlight comments, road shows and fast help. Native
 * graphics: uploads try each file as an image first, and only a real decoder turns a voice away.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PostsAndRoadShowJobsTest extends AppTestBase {

    @Before
    public void playableMedia() {
        // Every clip the app plays lasts half a second on Robolectric's MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Removes any voice.wav under Tools.ZIZI_VIDEO_PATH, so each test starts without one.
        new File(Tools.ZIZI_VIDEO_PATH, "voice.wav").delete();
    }

    @Test
    public void publishPostWithLabelAnonymously() {
        signIn("13800000002");
        AddInfoActivity a = start(AddInfoActivity.class);
        waitFor(() -> a.rc.getAdapter().getItemCount() == 13);
        // The label at row 2 is 金融, whose id is saved as labelId "2".
        View secondLabel = row(a.rc, 2).findViewById(R.id.tv);
        assertEquals("金融", ((TextView) secondLabel).getText().toString());
        secondLabel.performClick();
        idle();
        assertTrue(row(a.rc, 2).findViewById(R.id.tv).isSelected());
        ((EditText) a.findViewById(R.id.et_add_content)).setText("寻找华东地区的渠道合作伙伴");
        // cb_add_ni posts anonymously, stored as isNi 1.
        a.findViewById(R.id.cb_add_ni).performClick();
        a.findViewById(R.id.tv_save).performClick();
        Store.Info post = waitForInfo(i -> i.content.equals("寻找华东地区的渠道合作伙伴"));
        assertEquals("2", post.labelId);
        assertEquals(1, post.isNi);
        // Kind 1 is a plain post; fast help is 2, highlight comments 3 and road shows 4.
        assertEquals(1, post.kind);
        assertTrue(post.published);
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishRulesEmptyContentAndPaidPushStaysUnpaid() {
        signIn("13800000002");
        AddInfoActivity a = start(AddInfoActivity.class);
        waitFor(() -> a.rc.getAdapter().getItemCount() == 13);
        a.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_add_content)).setText("高效推送一条需求");
        // tv_gaoxiao switches on the paid push, marked by the ☑ in its label.
        a.tv_gaoxiao.performClick();
        idle();
        assertTrue(a.tv_gaoxiao.getText().toString().startsWith("☑ 高效发布"));
        a.findViewById(R.id.tv_save).performClick();
        idle();
        clickInDialog(R.id.dialog_right_btn); // 支付宝支付
        Store.Info post = waitForInfo(i -> i.content.equals("高效推送一条需求"));
        // The post is stored before payment and only becomes published once the order is paid.
        assertFalse(post.published);
        // The newest order of user 2, created by the payment choice above.
        int orderId = backend.lastOrderId(2);
        synchronized (backend.store()) {
            Store.Order order = backend.store().orders.get(orderId);
            assertEquals("100", order.fenshu);
            assertEquals(0, order.isPay);
            assertEquals(post.id, order.target);
        }
        // The payment ends in "用户取消", so the order stays unpaid and the screen stays open.
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void myPostsListCopyPlayAndDelete() {
        signIn("13800000002");
        MyIssueActivity a = start(MyIssueActivity.class);
        RecyclerView rv = a.getRecycleView().getRecyclerView();
        // User 2 owns three posts: the road show first, then two plain posts.
        waitFor(() -> a.getMList().size() == 3);
        assertEquals("一分钟介绍启明科技", text(row(rv, 0), R.id.tv_speeck_title));
        assertEquals("类型:路演", text(row(rv, 0), R.id.tv_issue_source));
        assertEquals("公司新产品上线，寻找行业客户试用。", text(row(rv, 1), R.id.content));
        assertEquals("0人已阅读", text(row(rv, 1), R.id.count));

        // A long press on the content copies the full text to the clipboard.
        row(rv, 1).findViewById(R.id.content).performLongClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("公司新产品上线，寻找行业客户试用。", clip.getText().toString());

        // The 500 ms clip plays, then its label returns to "点击播放" on its own.
        row(rv, 0).findViewById(R.id.rl_item_img).performClick();
        waitFor(() -> "播放中...".equals(text(row(rv, 0), R.id.tv_item_play)));
        waitFor(() -> "点击播放".equals(text(row(rv, 0), R.id.tv_item_play)));

        // lastShare is static, so it is cleared first to keep an earlier share from passing the
        // check.
        ShareAction.lastShare = null;
        row(rv, 1).findViewById(R.id.share).performClick();
        clickInDialog(R.id.tv_wx);
        // The shared link carries the sharer's uid, 2.
        assertEquals("http://h5.matchmaker.example/H5/down/index?uid=2", ShareAction.lastShare.getWeb().toUrl());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());

        // The id is taken before deleting, because the rows shift afterwards.
        int id = a.getMList().get(1).getId();
        row(rv, 1).findViewById(R.id.issue_delete).performClick();
        idle();
        clickInDialog(R.id.dialog_right_btn);
        waitFor(() -> a.getMList().size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            assertNull(backend.store().info(id));
        }
        // The post that was in row 2 moves up to row 1.
        assertEquals("寻找长三角地区的软件外包合作伙伴，项目周期半年。", text(row(rv, 1), R.id.content));
    }

    // a clip plays on in the last row while a post above it is deleted and the list reloads shorter
    @Test
    public void clipPlaysOnWhileAPostAboveIsDeleted() {
        signIn("13800000002");
        // A 60 s clip keeps playing through the delete and the reload.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        synchronized (backend.store()) {
            Store.Info voice = backend.store().infos.stream().filter(i -> i.uid == 2 && i.kind == 4).findFirst().get();
            // Moving user 2's road show to the front of the store list puts it in the last row.
            backend.store().infos.remove(voice);
            backend.store().infos.add(0, voice);
        }
        MyIssueActivity a = start(MyIssueActivity.class);
        RecyclerView rv = a.getRecycleView().getRecyclerView();
        waitFor(() -> a.getMList().size() == 3);
        row(rv, 2).findViewById(R.id.rl_item_img).performClick();
        waitFor(() -> "播放中...".equals(text(row(rv, 2), R.id.tv_item_play)));
        // Deletes the first row, above the one that is playing.
        row(rv, 0).findViewById(R.id.issue_delete).performClick();
        idle();
        clickInDialog(R.id.dialog_right_btn);
        waitFor(() -> a.getMList().size() == 2);
        // on a phone an error left to RxJava's handler ends the app
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // One idle minute outlasts the 60 s clip, so its end arrives after the list has
            // shrunk.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        } finally {
            // Clears the handler even if idling throws, so later tests are not affected.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), crashes);
        // The playing row is now at position 1 and has gone back to "点击播放".
        assertEquals("点击播放", text(row(rv, 1), R.id.tv_item_play));
    }

    @Test
    public void deletingPostTheServerNoLongerHasSaysFailed() {
        signIn("13800000002");
        MyIssueActivity a = start(MyIssueActivity.class);
        RecyclerView rv = a.getRecycleView().getRecyclerView();
        waitFor(() -> a.getMList().size() == 3);
        synchronized (backend.store()) {
            // The post is removed from the server behind the screen, so the delete request finds
            // nothing.
            backend.store().infos.remove(backend.store().info(a.getMList().get(2).getId()));
        }
        row(rv, 2).findViewById(R.id.issue_delete).performClick();
        idle();
        clickInDialog(R.id.dialog_right_btn);
        waitFor(() -> "删除失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // On failure the list keeps all three rows.
        assertEquals(3, a.getMList().size());
    }

    @Test
    public void myPostsEmptyListTellsHowToPublish() {
        // User 1 owns no posts.
        signIn("13800000001");
        MyIssueActivity a = start(MyIssueActivity.class);
        // The empty hint is the wrapper's second child.
        TextView hint = (TextView) a.getRecycleView().getChildAt(1);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("点首页右下角“+”，发布业务需求", hint.getText().toString());
    }

    @Test
    public void highlightCommentsListLikeAndSearch() {
        signIn("13800000002");
        CommentListActivity a = start(CommentListActivity.class);
        waitFor(() -> comments(a) == 2);
        assertEquals("亮点点评", a.tvTitleCenter.getText().toString());
        assertEquals("关于北京优学教育的点评：", text(row(a.rc, 0), R.id.tv_comment_title));
        assertEquals("关于苏州精工制造的点评：", text(row(a.rc, 1), R.id.tv_comment_title));
        // Opening the list records on the server the time the user last saw the comments.
        waitFor(() -> {
            synchronized (backend.store()) {
                return backend.store().users.get(2).lastSeenComment > 0;
            }
        });

        row(a.rc, 1).findViewById(R.id.ll_item_comment_ding).performClick();
        waitFor(() -> "1".equals(text(row(a.rc, 1), R.id.tv_item_comment_ding)));
        row(a.rc, 0).findViewById(R.id.ll_item_comment_cai).performClick();
        waitFor(() -> "1".equals(text(row(a.rc, 0), R.id.tv_item_comment_cai)));
        // votes maps a user id to 1 for a like and 2 for a dislike; these are user 2's votes.
        synchronized (backend.store()) {
            assertEquals(Integer.valueOf(1), backend.store().infos.stream()
                    .filter(i -> i.content.startsWith("合作顺利")).findFirst().get().votes.get(2));
            assertEquals(Integer.valueOf(2), backend.store().infos.stream()
                    .filter(i -> i.content.startsWith("对接效率")).findFirst().get().votes.get(2));
        }
        // a like moves the dislike over, a second like takes it back: the counts follow the server
        row(a.rc, 0).findViewById(R.id.ll_item_comment_ding).performClick();
        waitFor(() -> "1".equals(text(row(a.rc, 0), R.id.tv_item_comment_ding)));
        assertEquals("0", text(row(a.rc, 0), R.id.tv_item_comment_cai));
        row(a.rc, 0).findViewById(R.id.ll_item_comment_ding).performClick();
        waitFor(() -> "0".equals(text(row(a.rc, 0), R.id.tv_item_comment_ding)));
        assertEquals("0", text(row(a.rc, 0), R.id.tv_item_comment_cai));
        synchronized (backend.store()) {
            assertTrue(backend.store().infos.stream()
                    .filter(i -> i.content.startsWith("对接效率")).findFirst().get().votes.isEmpty());
        }

        a.etComment.setText("精工");
        a.tvCommentSearch.performClick();
        waitFor(() -> comments(a) == 1);
        assertEquals("关于苏州精工制造的点评：", text(row(a.rc, 0), R.id.tv_comment_title));
        // The like from earlier survives the search reload.
        assertEquals("1", text(row(a.rc, 0), R.id.tv_item_comment_ding));
        // disliking the liked one moves the vote over and takes the red like icon away
        row(a.rc, 0).findViewById(R.id.ll_item_comment_cai).performClick();
        waitFor(() -> "1".equals(text(row(a.rc, 0), R.id.tv_item_comment_cai)));
        assertEquals("0", text(row(a.rc, 0), R.id.tv_item_comment_ding));
        // Drawables are compared by constant state, because each view holds its own instance.
        assertEquals(a.getDrawable(R.mipmap.zan_un).getConstantState(),
                ((ImageView) row(a.rc, 0).findViewById(R.id.zan)).getDrawable().getConstantState());
    }

    @Test
    public void commentListRulesEmptySearchAndRefusedLike() {
        signIn("13800000002");
        CommentListActivity a = start(CommentListActivity.class);
        waitFor(() -> comments(a) == 2);
        a.tvCommentSearch.performClick();
        idle();
        assertEquals("请输入要搜索的条件", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            // Removes user 5's comment, the one in row 0, from the server while the screen still
            // shows it.
            backend.store().infos.removeIf(i -> i.kind == 3 && i.uid == 5);
        }
        row(a.rc, 0).findViewById(R.id.ll_item_comment_ding).performClick();
        waitFor(() -> "点评不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused like leaves the count unchanged.
        assertEquals("0", text(row(a.rc, 0), R.id.tv_item_comment_ding));
    }

    @Test
    public void writeCommentWithTwoPhotos() throws Exception {
        signIn("13800000002");
        CommentListActivity list = start(CommentListActivity.class);
        list.ivTitleReport.performClick();
        NewRemarkActivity a = start(shadowOf(list).getNextStartedActivity());
        a.etNewUsername.setText("赵六");
        a.etNewCompany.setText("深圳海纳物流");
        a.etNewContent.setText("发货及时，账期清楚，合作愉快。");
        a.rb_remark.setChecked(true);
        // Picking into the photo slot twice keeps only the second image; the card slot takes one.
        pickPhoto(a, a.llRemarkPhoto, NewRemarkActivity.PHOTO_CODE, "first.png");
        pickPhoto(a, a.llRemarkPhoto, NewRemarkActivity.PHOTO_CODE, "photo.png");
        pickPhoto(a, a.llRemarkCard, NewRemarkActivity.CARD_CODE, "card.png");
        a.btnNewIssue.performClick();
        Store.Info c = waitForInfo(i -> i.kind == 3 && i.userCompany.equals("深圳海纳物流"));
        assertEquals("赵六", c.userName);
        assertEquals("发货及时，账期清楚，合作愉快。", c.content);
        // The order matters: the photo is sent before the card.
        assertEquals(List.of("photo", "card"), new ArrayList<>(c.files.keySet()));
        synchronized (backend.store()) {
            // the image picked first for the photo slot was replaced, so it is not sent
            assertTrue(c.files.get("photo").endsWith("_photo.png"));
            // No upload ends in _first.png, so the replaced image never reached the server.
            assertFalse(backend.store().files.keySet().stream().anyMatch(f -> f.endsWith("_first.png")));
        }
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentRulesAgreementAndLength() {
        signIn("13800000002");
        NewRemarkActivity a = start(NewRemarkActivity.class);
        // Checks run in order: company, then agreement, then length.
        a.btnNewIssue.performClick();
        idle();
        assertEquals("请输入对方所在公司", ShadowToast.getTextOfLatestToast());
        a.etNewCompany.setText("深圳海纳物流");
        // Three characters, under the ten-character minimum.
        a.etNewContent.setText("还不错");
        a.btnNewIssue.performClick();
        idle();
        assertEquals("请先同意点评协议", ShadowToast.getTextOfLatestToast());
        a.rb_remark.setChecked(true);
        a.btnNewIssue.performClick();
        idle();
        assertEquals("点评内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        synchronized (backend.store()) {
            // Still only the two seeded comments.
            assertEquals(2, backend.store().infos.stream().filter(i -> i.kind == 3).count());
        }
    }

    @Test
    public void roadShowsListPlayThroughAndOpenAuthor() {
        signIn("13800000004");
        OneMinuteSpeechActivity a = start(OneMinuteSpeechActivity.class);
        waitFor(() -> a.rc.getAdapter().getItemCount() == 3);
        assertEquals("云帆资本的投资方向", text(row(a.rc, 1), R.id.tv_speech_title));
        assertEquals("一分钟介绍启明科技", text(row(a.rc, 2), R.id.tv_speech_title));
        assertEquals("点击播放", text(row(a.rc, 2), R.id.tv_item_play));

        row(a.rc, 2).findViewById(R.id.rl_item_img).performClick();
        waitFor(() -> "播放中...".equals(text(row(a.rc, 2), R.id.tv_item_play)));
        // Playing records the listener, user 4, in the clip's played set.
        waitFor(() -> {
            synchronized (backend.store()) {
                return backend.store().infos.stream().anyMatch(i -> i.kind == 4 && i.played.contains(4));
            }
        });
        synchronized (backend.store()) {
            Store.Info played = backend.store().infos.stream().filter(i -> i.played.contains(4)).findFirst().get();
            assertEquals("一分钟介绍启明科技", played.title);
        }
        // By the time the backend has the record, the 500 ms clip has ended.
        assertEquals("点击播放", text(row(a.rc, 2), R.id.tv_item_play));

        row(a.rc, 1).findViewById(R.id.iv_speech_head).performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(MyMainPageActivity.class.getName(), profile.getComponent().getClassName());
        // The author of row 1 is user 3.
        assertEquals(3, profile.getIntExtra("userId", 0));
    }

    @Test
    public void roadShowsForUncertifiedUserShowNoticeThenLeave() {
        signIn("13800000004");
        synchronized (backend.store()) {
            backend.store().users.get(4).au = "0";
        }
        OneMinuteSpeechActivity a = start(OneMinuteSpeechActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_know).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void recordListenAndPublishRoadShow() throws Exception {
        signIn("13800000004");
        // Granted up front so recording starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        OneMinuteSpeechActivity list = start(OneMinuteSpeechActivity.class);
        list.ivTitleReport.performClick();
        NewSpeechActivity a = start(shadowOf(list).getNextStartedActivity());
        waitFor(() -> a.rc.getAdapter().getItemCount() == 12);
        a.etSpeechTitle.setText("精工制造的产能介绍");
        a.rbNewSpeechXiang.setChecked(true);
        row(a.rc, 0).findViewById(R.id.tv).performClick();

        a.btnSpeechBegin.performClick();
        assertEquals("停止录音", a.btnSpeechBegin.getText().toString());
        byte[] voice = {1, 2, 3, 4, 5, 6, 7, 8};
        // These eight bytes stand for the recording; the upload must carry exactly this many.
        Files.write(new File(a.getCacheDir(), "speech.aac").toPath(), voice);
        // Three seconds of main-looper time drive the timer to 00:03, saved as voiceTime "3".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("正在录音 00:03", a.tvRemade.getText().toString());
        a.btnSpeechBegin.performClick();
        assertEquals("已录制 00:03", a.tvRemade.getText().toString());

        a.findViewById(R.id.btn_speech_test).performClick();
        waitFor(() -> a.tvRemade.getText().toString().startsWith("试听中"));
        waitFor(() -> a.tvRemade.getText().toString().equals("已录制 00:03"));

        a.btnNewIssiue.performClick();
        Store.Info show = waitForInfo(i -> i.kind == 4 && i.title.equals("精工制造的产能介绍"));
        assertEquals("2", show.typeId);
        // Row 0 is the label with id "1".
        assertEquals("1", show.labelId);
        assertEquals("3", show.voiceTime);
        synchronized (backend.store()) {
            assertEquals(voice.length, backend.store().files.get(show.voice).length);
        }
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roadShowRulesTitlePermissionAndRecording() {
        signIn("13800000004");
        NewSpeechActivity a = start(NewSpeechActivity.class);
        a.btnNewIssiue.performClick();
        idle();
        assertEquals("请输入路演标题", ShadowToast.getTextOfLatestToast());
        a.etSpeechTitle.setText("精工制造的产能介绍");
        a.btnNewIssiue.performClick();
        idle();
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());
        // Without RECORD_AUDIO, recording does not start and the button keeps "开始录音".
        a.btnSpeechBegin.performClick();
        assertEquals("请允许录音权限", ShadowToast.getTextOfLatestToast());
        assertEquals("开始录音", a.btnSpeechBegin.getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void fastHelpFromSettingsShowsRespondersAndPublishes() {
        signIn("13800000002");
        synchronized (backend.store()) {
            Store.Info mine = backend.store().infos.stream().filter(i -> i.uid == 2 && i.kind == 1).findFirst().get();
            // Two responders on user 2's plain post produce "有2位好友" in the reminder.
            mine.helpers.add(3);
            mine.helpers.add(5);
        }
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.setting_my_attestation).performClick();
        BangBangActivity a = start(shadowOf(settings).getNextStartedActivity());
        TextView reminder = a.findViewById(R.id.tv_bang_reminder);
        waitFor(() -> reminder.getVisibility() == View.VISIBLE);
        assertEquals("有2位好友响应了您的求助", reminder.getText().toString());

        ((EditText) a.findViewById(R.id.et_bang_content)).setText("求推荐靠谱的报关公司");
        a.findViewById(R.id.tv_bang_publish).performClick();
        Store.Info help = waitForInfo(i -> i.content.equals("求推荐靠谱的报关公司"));
        assertEquals(2, help.kind);
        assertTrue(help.published);
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fastHelpRulesEmptyContentPaidSpeedUpAndUncertified() {
        signIn("13800000002");
        BangBangActivity a = start(BangBangActivity.class);
        a.findViewById(R.id.tv_bang_publish).performClick();
        idle();
        assertEquals("请输入求助内容", ShadowToast.getTextOfLatestToast());
        // The paid speed-up checks for content first, just like publish.
        a.findViewById(R.id.tv_bang_speed).performClick();
        idle();
        assertEquals("请输入求助内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_bang_content)).setText("加急寻找冷链运输车");
        a.findViewById(R.id.tv_bang_speed).performClick();
        idle();
        clickInDialog(R.id.dialog_right_btn); // 支付宝支付
        Store.Info help = waitForInfo(i -> i.content.equals("加急寻找冷链运输车"));
        assertFalse(help.published);
        synchronized (backend.store()) {
            Store.Order order = backend.store().orders.get(backend.lastOrderId(2));
            // The speed-up order has type "3" and points at the help post, which stays
            // unpublished.
            assertEquals("3", order.type);
            assertEquals(help.id, order.target);
            assertEquals(0, order.isPay);
        }
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        synchronized (backend.store()) {
            // Once uncertified, the help screen shows a notice and closes when it is acknowledged.
            backend.store().users.get(2).au = "0";
        }
        BangBangActivity b = start(BangBangActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_know).performClick();
        idle();
        assertTrue(b.isFinishing());
    }

    private void pickPhoto(NewRemarkActivity a, View slot, int requestCode, String name) throws Exception {
        slot.performClick();
        idle();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        File png = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real PNG, decodable under native graphics, so the upload accepts it as an image.
            out.write(Store.png(java.awt.Color.ORANGE));
        }
        ArrayList<String> paths = new ArrayList<>(List.of(png.getAbsolutePath()));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        idle();
    }

    private static int comments(CommentListActivity a) {
        return ((BaseQuickAdapter<?, ?>) a.rc.getAdapter()).getData().size();
    }

    /**
     * Waits until a match exists, then returns the first one, read under the lock.
     */
    private Store.Info waitForInfo(Predicate<Store.Info> match) {
        waitFor(() -> {
            synchronized (backend.store()) {
                return backend.store().infos.stream().anyMatch(match);
            }
        });
        synchronized (backend.store()) {
            return backend.store().infos.stream().filter(match).findFirst().get();
        }
    }

    private static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(id).performClick();
        idle();
    }

    /** The laid-out item view at an adapter position. */
    private static View row(RecyclerView rv, int position) {
        // Lays the list out at 1080×10000 px so every row of these short lists gets a holder;
        // unlaid rows have none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
