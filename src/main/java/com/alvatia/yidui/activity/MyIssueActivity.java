/*
 * Shows a paged list of posts fetched by myREleaseList and binds each row by post type, with
 * share, confirmed delete, copy on long press and voice-clip playback per row. The base list class
 * drives loading: getData4Http requests the page from getPage(), the http callbacks receive
 * results, and setData binds each row with its bean and index. Playback state is shared across
 * rows through isPlay and the position field, so a click on one row stops whatever clip the screen
 * started before. The label each row shows comes from its bean's state flag, and
 * notifyDataSetChanged rebinds rows to redraw it.
 */
package com.alvatia.yidui.activity;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseListActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.NewMyIssueBean;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.DownloadUtils;
import com.alvatia.yidui.view.ShareDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MyIssueActivity extends BaseListActivity<NewMyIssueBean> {
    /**
     * True from the click that starts a clip until that clip completes, fails, is stopped by
     * another click or the screen is destroyed; the download finish callback checks it before
     * playing.
     */
    private boolean isPlay = false;
    /**
     * Index of the row whose clip was last started; it stays -1 until the first play click.
     */
    private int position =-1;
//点击分享
    ShareDialog shareDialog;
    @Override
    public int getLayoutId() {
        return R.layout.item_issue;
    }
    @Override
    public String getActivityTitle() {
        return getResources().getString(R.string.my_issue);
    }

    @Override
    public boolean isDown() {
        return true;
    }

    @Override
    public boolean isUp() {
        return true;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public int getHttpType() {
        return HttpMethod.HTTTP_MY_RELEASE_LIST;
    }

    @Override
    public void getData4Http() {
        HttpMethod.myREleaseList(this, this, getPage());
    }

    @Override
    public Class<NewMyIssueBean> getClazz() {
        return NewMyIssueBean.class;
    }



    /**
     * Called for each row with that row's bean and index; because row views are reused, every
     * block's visibility, colors, checkboxes and play label are set explicitly here rather than
     * left from the previous bean.
     */
    @Override
    public void setData(View view, NewMyIssueBean bean, int position) {

        // A new dialog is made on every bind and stored in the shared field, so a share click uses
        // whichever dialog the most recent bind created.
        shareDialog=new ShareDialog(MyIssueActivity.this);

        TextView tvSource = view.findViewById(R.id.tv_issue_source);
        TextView tvTime = view.findViewById(R.id.tv_issue_time);
        TextView content = (TextView) view.findViewById(R.id.content);
        LinearLayout llComment = (LinearLayout) view.findViewById(R.id.comment);
        LinearLayout llSpeeck = (LinearLayout) view.findViewById(R.id.speeck);
        TextView tvCommentTitle = (TextView) view.findViewById(R.id.tv_comment_title);
        TextView tvSpeeckTitle = (TextView) view.findViewById(R.id.tv_speeck_title);

        ImageView ivSpeciemn = (ImageView)view.findViewById(R.id.iv_speeck);
        CheckBox rbCommentPhoto = view.findViewById(R.id.rb_comment_photo);
        CheckBox rbCommentCard = view.findViewById(R.id.rb_comment_card);
        CheckBox rbCommentAgreement = view.findViewById(R.id.rb_comment_agreement);
        CheckBox rbCommentChat = view.findViewById(R.id.rb_comment_chat);
        TextView tvCommentContent = view.findViewById(R.id.tv_comment_content);
        TextView tvCount = (TextView) view.findViewById(R.id.count);
        TextView issueDelete = view.findViewById(R.id.issue_delete);
        TextView share = view.findViewById(R.id.share);
        FrameLayout rlItemImg = view.findViewById(R.id.rl_item_img);
        TextView tvItemPlay = (TextView) view.findViewById(R.id.tv_item_play);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing happens only when isLogin reports a logged-in user; otherwise the click
                // does nothing. The invite link carries that user's id appended as text.
                if(mUser.isLogin(MyIssueActivity.this)){
                String user_id = mUser.getUserId() + "";
                shareDialog.showDialog("Hi,下载“资资撮合”！资金和项目匹配没那么难，智撮合更懂您，来吧！","http://h5.matchmaker.example/H5/down/index?uid="+user_id,
                        mUser.getUser().getName()+"诚意邀请您下载“资资”，找钱找项目找人脉，共享商机。");}
            }
        });

        issueDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete request is sent only from the dialog's confirm button; its outcome is
                // handled by action id in onhttpSuccess and onhttpFailed below.
                DialogUtil.showIosDialog(MyIssueActivity.this, "", "确认删除此信息?", "取消", null, "删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpMethod.myREleaseDel(getApplicationContext(), MyIssueActivity.this, bean.getId() + "");
                    }
                }, true, true, R.color.color_424242, R.color.text_red).show();
            }
        });
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                myClipboard.setText(content.getText());
                toast("复制成功");
                // Returning false leaves the long press unconsumed, so other long-press handling
                // on the view still runs after the copy.
                return false;
            }
        });
        // All three blocks are hidden first so a reused row never keeps a block from an earlier
        // post type; a type other than 1 to 4 leaves all three hidden.
        llSpeeck.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);
        if (bean.getType() == 1) {
            content.setVisibility(View.VISIBLE);
            content.setText(bean.getInfo().getContent());
        } else if (bean.getType() == 2) {
            content.setVisibility(View.VISIBLE);
            content.setText(bean.getInfo().getContent());
        } else if (bean.getType() == 3) {
            llComment.setVisibility(View.VISIBLE);
            // With user name X and company Y the title reads 关于X在Y的点评.
            tvCommentTitle.setText(String.format("关于%s在%s的点评", bean.getInfo().getUser_name(), bean.getInfo().getUser_company()));
            tvCommentContent.setText(bean.getInfo().getContent());
            // Each flag checks its box only when it equals exactly 1; 0 or any other value leaves
            // it unchecked.
            if (bean.getInfo().getPhoto() == 1) {
                rbCommentPhoto.setChecked(true);
            } else {
                rbCommentPhoto.setChecked(false);
            }
            if (bean.getInfo().getCard() == 1) {
                rbCommentCard.setChecked(true);
            } else {
                rbCommentCard.setChecked(false);
            }
            if (bean.getInfo().getAgreement() == 1) {
                rbCommentAgreement.setChecked(true);
            } else {
                rbCommentAgreement.setChecked(false);
            }
            if (bean.getInfo().getChat() == 1) {
                rbCommentChat.setChecked(true);
            } else {
                rbCommentChat.setChecked(false);
            }

        } else if (bean.getType() == 4) {
            llSpeeck.setVisibility(View.VISIBLE);
            tvSpeeckTitle.setText(bean.getInfo().getTitle());
        }
        // An expiry of 0 greys the titles and any other value gives the normal colors; both
        // branches recolor all three views, hidden ones included, so reused rows never keep stale
        // colors.
        if (bean.getInfo().getExpiry() == 0) {
            content.setTextColor(getResources().getColor(R.color.color_9b9ca1));
            tvCommentTitle.setTextColor(getResources().getColor(R.color.color_9b9ca1));
            tvSpeeckTitle.setTextColor(getResources().getColor(R.color.color_9b9ca1));
        } else {
            content.setTextColor(getResources().getColor(R.color.color_363842));
            tvCommentTitle.setTextColor(getResources().getColor(R.color.color_333333));
            tvSpeeckTitle.setTextColor(getResources().getColor(R.color.color_313131));
        }
        tvSource.setText("类型:" + bean.getType_mark());
        tvTime.setText(String.format("发布时间：%s", bean.getInfo().getAdd_time()));
        tvCount.setText(String.format("%d人已阅读", bean.getInfo().getLook_num()));
        // The label comes from the bean's state flag, which the playback callbacks set to 1 and
        // back to 0; each notifyDataSetChanged rebinds rows and redraws it from here.
        if (bean.getState() == 1) {
            tvItemPlay.setText("播放中...");
        } else {
            tvItemPlay.setText("点击播放");
        }
        // Inside this handler position is this row's index, while MyIssueActivity.this.position is
        // the row last started.
        rlItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改声音列表状态
                try{
                    // Clears the previous row's playing flag; before any play the field is -1, get
                    // throws, and the catch absorbs it.
                    getMList().get(MyIssueActivity.this.position).setState(0);
                    getAdapter().notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A clip that is loading or playing is stopped before anything else happens.
                if (isPlay) {
                    RxAudioPlayer.getInstance().stopPlay();
                    isPlay = false;
                    //更新TextView state
                    try{
                        // findViewByPosition gives null for a row scrolled off screen; the
                        // resulting exception is caught and that row's label is left to the next
                        // rebind.
                        View oldView = getRecycleView().getGridLayoutManager().findViewByPosition(MyIssueActivity.this.position);
                        TextView textView = oldView.findViewById(R.id.tv_item_play);
                        textView.setText("点击播放");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Clicking the row already started only stops it, acting as a toggle. For
                    // example, with row 2 playing, clicking row 2 stops and returns, while
                    // clicking row 5 stops row 2 and goes on to start row 5.
                    if (MyIssueActivity.this.position == position) {
                        getMList().get(MyIssueActivity.this.position).setState(0);
                        return;
                    }
                }
                isPlay=true;
                // Recorded before the download begins so finish can tell whether a later click has
                // replaced this clip.
                MyIssueActivity.this.position =position;
                // The voice path is appended to a fixed base address; the listener reports start,
                // progress, the downloaded file or an error.
                DownloadUtils.getInstance().start("http://test.matchmaker.example/" + bean.getInfo().getVoice(), new DownloadUtils.OnDownloadListener() {
                    @Override
                    public void start() {
                        LogUtils.i("执行start");
                        isPlay=true;
                        tvItemPlay.setText("加载中...");
                    }

                    @Override
                    public void progress(float progress) {
                    }

                    @Override
                    public void finish(File file) {
                        // A clip stopped while loading, or replaced by another, is not played.
                        if (!isPlay || MyIssueActivity.this.position != position) return;
                        // Playback is subscribed on an io thread and observed on the main thread,
                        // so the label and adapter updates in these callbacks run on the UI
                        // thread.
                        RxAudioPlayer.getInstance().
                                play(PlayConfig.file(file).looping(false).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                tvItemPlay.setText("播放中...");
                                // bean is the post this listener was bound to, so the flag lands
                                // on the post that was clicked even if the list has reloaded since.
                                bean.setState(1);
                                getAdapter().notifyDataSetChanged();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a playback failure the row's index goes to updateTextState,
                                // which clears the flag by index rather than through bean.
                                isPlay=false;
                                tvItemPlay.setText("播放异常");
                                updateTextState(position);
                            }

                            @Override
                            public void onComplete() {
                                isPlay=false;
                                tvItemPlay.setText("点击播放");
                                // Clearing bean's flag makes the next rebind show the idle label
                                // again.
                                bean.setState(0);
                                getAdapter().notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void error() {
                        // A failed download clears only isPlay; the bean's state flag and the
                        // position field are left unchanged.
                        isPlay=false;
                        tvItemPlay.setText("播放异常");
                    }
                });
            }
        });

    }

    /**
     * Clears one row's state flag by index and rebinds every row; an index past the end skips the
     * clear but the refresh still runs.
     */
    private void updateTextState(int position){
        // the list may have reloaded shorter since the clip started
        if (position < getMList().size()) getMList().get(position).setState(0);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onhttpSuccess(String result, int actionId) {
        // The base class handles the response first, so list pages are still processed before the
        // delete check below.
        super.onhttpSuccess(result, actionId);
        // HTTTP_MY_RELEASE_DEL is the delete request's action id; on success the list reloads through
        // down() so the removed post disappears.
        if (actionId == HttpMethod.HTTTP_MY_RELEASE_DEL) {
            toast("删除成功");
            down();
        }
    }

    @Override
    public void onhttpFailed(String result, int actionId, String msg) {
        super.onhttpFailed(result, actionId, msg);
        // A failed delete only shows a toast; the list is not reloaded.
        if (actionId == HttpMethod.HTTTP_MY_RELEASE_DEL) {
            toast("删除失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any clip still playing so audio does not outlive the screen; one still loading
        // is not played.
        isPlay = false;
        RxAudioPlayer.getInstance().stopPlay();

    }
}
