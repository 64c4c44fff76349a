/*
 * Shows a browsing-history list that is fetched page by page and can be filtered by a search term.
 * Each row shows a text post, a review or a voice clip. initData builds the adapter and sends the
 * first request. The search button and the adapter's load-more callback send later requests with
 * the current page and search text. onhttpSuccess parses each response and either replaces or
 * extends the shared list. setData binds each row, and the fields isPlay and position track the
 * one clip that can play at a time across all rows.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.NewMyIssueBean;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.DownloadUtils;
import com.alvatia.yidui.utils.SPUtil;
import com.alvatia.yidui.widget.RoundImageViews;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the load-more listener so the adapter can ask for the next page when the user scrolls
 * to the end of the list.
 */
public class LookHistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title_back)
    TextView tvTitleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_info_up)
    TextView tvTitleInfoUp;
    @BindView(R.id.tv_title_info_down)
    TextView tvTitleInfoDown;
    @BindView(R.id.ll_title_info)
    LinearLayout llTitleInfo;
    @BindView(R.id.tv_title_report)
    TextView tvTitleReport;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment_search)
    TextView tvCommentSearch;
    @BindView(R.id.rc)
    RecyclerView rc;
    /**
     * The adapter reads this same list object, so it is changed in place and every change is
     * followed by notifyDataSetChanged.
     */
    private List<NewMyIssueBean> list;
    private BaseQuickAdapter adapter;
    /**
     * Set when a clip is requested and cleared when playback completes or fails. The next play
     * click reads it to decide whether something must be stopped first.
     */
    private boolean isPlay = false;
    /**
     * List index of the row whose clip was started last. The starting value -1 makes the first
     * reset in the play click throw, and that exception is caught there.
     */
    private int position = -1;
    /**
     * 1-based number of the next page to request. It goes up after each successful response and
     * goes back to 1 on a new search.
     */
    private int page = 1;
    /**
     * Kept in a field so that load-more requests reuse the filter from the last search, not
     * whatever is typed in the box now.
     */
    private String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one loaded. For example, after pages 1 and 2 have
        // arrived, page is 3.
        HttpMethod.myHistoryList(this, this, "" + page, search);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_look_history);
        tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleCenter.setText("我的浏览记录");
        tvCommentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The term is trimmed, so a box holding only spaces searches with "".
                search = etComment.getText().toString().trim();
                KeyboardUtils.hideSoftInput(LookHistoryActivity.this);
                // With page back at 1, the success handler clears the old rows instead of
                // appending to them.
                page = 1;
                HttpMethod.myHistoryList(LookHistoryActivity.this, LookHistoryActivity.this, "" + page, search);
            }
        });
    }

    @Override
    protected void initData() {
        list = new ArrayList();
        rc.setLayoutManager(new LinearLayoutManager(this));
        // Rows are drawn from R.layout.item_history and bound by setData.
        adapter = new BaseQuickAdapter<NewMyIssueBean, BaseViewHolder>(R.layout.item_history, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, NewMyIssueBean newMyIssueBean) {
                // The header added below takes adapter position 0, so subtracting 1 gives the list
                // index. For example, holder position 1 maps to list item 0.
                setData(baseViewHolder, newMyIssueBean, baseViewHolder.getPosition() - 1);
            }
        };
        rc.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        View hView = LayoutInflater.from(this).inflate(R.layout.view_5_title, null);
        adapter.addHeaderView(hView);
        // First load: page 1 with an empty search.
        HttpMethod.myHistoryList(this, this, "" + page, search);
    }

    @Override
    public void onhttpSuccess(String result, int id) {
        super.onhttpSuccess(result, id);
        switch (id) {
            case HttpMethod.HTTTP_MY_HISTORY_LIST:
                // Ends the adapter's loading state for this round before the new rows are added.
                adapter.loadMoreEnd();
                List<NewMyIssueBean> mlist = JSONArray.parseArray(result, NewMyIssueBean.class);
                // Page 1 means a fresh query, whether from the first load or a search, so earlier
                // rows are dropped.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(mlist);
                // An empty page removes the load-more listener so scrolling stops sending
                // requests. A non-empty page puts it back, which is needed after a new search
                // follows an exhausted list.
                if (mlist.size() <= 0) {
                    adapter.setOnLoadMoreListener(null);
                } else {
                    adapter.setOnLoadMoreListener(this);
                }
                // Advanced only on success, so the next request asks for the following page.
                page++;
                adapter.notifyDataSetChanged();
                break;


        }
    }

    @Override
    public void onhttpFailed(String result, int id, String msg) {
        // Only delegates to the base class; this screen changes nothing when a request fails.
        super.onhttpFailed(result, id, msg);
    }

    /**
     * Binds one history row, where position is the row's index in list. It wires three click
     * targets: play, chat and the whole row.
     */
    public void setData(BaseViewHolder baseViewHolder, final NewMyIssueBean bean, final int position) {
        View contentView = baseViewHolder.getConvertView();
        TextView tvContent = (TextView) contentView.findViewById(R.id.content);
        RoundImageViews imageView = (RoundImageViews) contentView.findViewById(R.id.circle_img);
        TextView tvOne = (TextView) contentView.findViewById(R.id.tv_one);
        ImageView isVip = contentView.findViewById(R.id.is_vip);
        TextView tvTwo = (TextView) contentView.findViewById(R.id.tv_two);
        TextView conversation = (TextView) contentView.findViewById(R.id.call_ta);
        LinearLayout llComment = (LinearLayout) contentView.findViewById(R.id.comment);
        LinearLayout llSpeeck = (LinearLayout) contentView.findViewById(R.id.speeck);
        CheckBox rbPhoto = (CheckBox) contentView.findViewById(R.id.rb_comment_photo);
        CheckBox rbCard = (CheckBox) contentView.findViewById(R.id.rb_comment_card);
        CheckBox rbAgree = (CheckBox) contentView.findViewById(R.id.rb_comment_agreement);
        CheckBox rbChat = (CheckBox) contentView.findViewById(R.id.rb_comment_chat);
        TextView tvCommentTitle = (TextView) contentView.findViewById(R.id.tv_comment_title);
        TextView tvSpeeckTitle = (TextView) contentView.findViewById(R.id.tv_speeck_title);
        TextView tvCommentContent = (TextView) contentView.findViewById(R.id.tv_comment_content);
        ImageView ivSpeeck = (ImageView) contentView.findViewById(R.id.iv_speeck);
        FrameLayout flItemImg = (FrameLayout) contentView.findViewById(R.id.rl_item_img);
        TextView tvItemPlay = (TextView) contentView.findViewById(R.id.tv_item_play);
        TextView tvSource = (TextView) contentView.findViewById(R.id.tv_issue_source);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_issue_time);
        tvContent.setText(bean.getContent());
        // Rows are recycled, so all three bodies are hidden first and only the one that matches
        // the type is shown again.
        tvContent.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);
        llSpeeck.setVisibility(View.GONE);
        // Types 1 and 2 both show the item's text, 3 shows the review block and 4 shows the voice
        // block. Any other type leaves all three hidden.
        if (bean.getType() == 1) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getInfo().getContent());
        } else if (bean.getType() == 2) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getInfo().getContent());
        } else if (bean.getType() == 3) {//点评
            llComment.setVisibility(View.VISIBLE);
            tvCommentTitle.setText(String.format("关于%s在%s的点评", bean.getInfo().getUser_name(), bean.getInfo().getUser_company()));
            tvCommentContent.setText(bean.getInfo().getContent());
            // Each checkbox is ticked only when its flag is exactly 1; any other value clears it.
            // Clearing matters because the row may be reused.
            if (bean.getInfo().getPhoto() == 1) {
                rbPhoto.setChecked(true);
            } else {
                rbPhoto.setChecked(false);
            }
            if (bean.getInfo().getCard() == 1) {
                rbCard.setChecked(true);
            } else {
                rbCard.setChecked(false);
            }
            if (bean.getInfo().getAgreement() == 1) {
                rbAgree.setChecked(true);
            } else {
                rbAgree.setChecked(false);
            }
            if (bean.getInfo().getChat() == 1) {
                rbChat.setChecked(true);
            } else {
                rbChat.setChecked(false);
            }
        } else if (bean.getType() == 4) {//声音
            llSpeeck.setVisibility(View.VISIBLE);
            tvSpeeckTitle.setText(bean.getInfo().getTitle());
        }
        tvSource.setText("类型:" + bean.getType_mark());
        tvTime.setText(String.format("发布时间：%s", bean.getInfo().getAdd_time()));
        // A state of 1 is set by the play callbacks below, so a row that is bound again still
        // shows that it is playing.
        if (bean.getState() == 1) {
            tvItemPlay.setText("播放中...");
        } else {
            tvItemPlay.setText("点击播放");
        }
        // Play click: it clears the old row's playing flag, stops any clip that is playing, and
        // then, unless the same row was tapped again, downloads and plays this row's clip.
        flItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放
                //1、先恢复原状
                try {
                    // Uses the stored index of the previous row. The first time it is -1, and the
                    // IndexOutOfBoundsException is caught.
                    list.get(LookHistoryActivity.this.position).setState(0);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //2、暂停原来有播放的音频
                if (isPlay) {
                    RxAudioPlayer.getInstance().stopPlay();
                    isPlay = false;
                    //恢复状态
                    try {
                        // findViewByPosition returns null for a row that has scrolled away. The
                        // resulting exception is caught, so the label reset is skipped.
                        View playingRow = rc.getLayoutManager().findViewByPosition(LookHistoryActivity.this.position);
                        TextView tv = playingRow.findViewById(R.id.tv_item_play);
                        tv.setText("点击播放");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This compares the field with the parameter of setData. Equal values mean the
                    // playing row was tapped again, so the tap only stops it.
                    if (LookHistoryActivity.this.position == position) {//与自身重复点击，则直接返回
                        return;
                    }
                }
                //3、开启新的音频播放
                isPlay = true;
                // Stored before the download starts, so a tap during loading sees this row as the
                // current one.
                LookHistoryActivity.this.position = position;//设置position
                // The clip address is a fixed prefix followed by the voice path from the item.
                String url = "http://files.example/" + bean.getInfo().getVoice();
                DownloadUtils.getInstance().start(url, new DownloadUtils.OnDownloadListener() {
                    @Override
                    public void start() {
                        isPlay = true;
                        tvItemPlay.setText("加载中...");
                    }

                    @Override
                    public void finish(File file) {
                        // Playback runs on an io thread while callbacks return to the main thread,
                        // because they touch views and the adapter. They mark the item itself, as
                        // the list may have been reloaded by then.
                        RxAudioPlayer.getInstance().play(PlayConfig.file(file).looping(false).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                tvItemPlay.setText("播放中...");
                                bean.setState(1);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                isPlay = false;
                                tvItemPlay.setText("播放异常");
                                bean.setState(0);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onComplete() {
                                isPlay = false;
                                tvItemPlay.setText("点击播放");
                                bean.setState(0);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void progress(float progress) {

                    }

                    @Override
                    public void error() {
                        isPlay = false;
                        // A failed download clears isPlay but leaves position as it was, so the
                        // next tap still resets that row.
                        tvItemPlay.setText("播放异常");
                    }
                });

            }
        });
        // An expiry of 0 greys out all three title and text views; any other value gives each its
        // normal dark colour.
        if (bean.getInfo().getExpiry() == 0) {
            tvContent.setTextColor(getResources().getColor(R.color.color_9b9ca1));
            tvCommentTitle.setTextColor(getResources().getColor(R.color.color_9b9ca1));
            tvSpeeckTitle.setTextColor(getResources().getColor(R.color.color_9b9ca1));
        } else {
            tvContent.setTextColor(getResources().getColor(R.color.color_363842));
            tvCommentTitle.setTextColor(getResources().getColor(R.color.color_333333));
            tvSpeeckTitle.setTextColor(getResources().getColor(R.color.color_313131));
        }
        //获取用户信息
        if (bean.getUser_data().getIs_ni() == 1) {
            isVip.setVisibility(View.GONE);
            conversation.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.mine_head);
        } else {
            conversation.setVisibility(View.VISIBLE);
            //判断有没有审核
            if (SPUtil.readBoolean("app", "auditshielding", false)) {
                isVip.setVisibility(View.GONE);
            } else {
                isVip.setVisibility(bean.getUser_data().getIs_vip() != 0 ? View.VISIBLE : View.GONE);
            }
            //设置头像
            Glide.with(this).load(bean.getUser_data().getImg()).placeholder(R.mipmap.mine_head).error(R.mipmap.mine_head).dontAnimate().into(imageView);
        }
        // Builds "name | type", for example "A | B"; with is_ni equal to 1 it shows only "B".
        tvOne.setText(bean.getUser_data().getIs_ni() == 1 ? bean.getUser_data().getType() : (bean.getUser_data().getName() + " | " + bean.getUser_data().getType()));
        tvTwo.setText(bean.getUser_data().getIs_ni() == 1 ? "" : (bean.getUser_data().getAbbreviation() + " | " + bean.getUser_data().getPost()));
        conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到聊天页面
                //先判断是否认证
                if ("1".equals(mUser.getUser().getAu())) {
                    //是否可以私聊
                    if (bean.getUser_data().getIs_contact() == 1 && bean.getInfo().getBe_sub() == 0) {
                        DialogUtil.showIosDialog(LookHistoryActivity.this, "", "对方只允许TA订阅的人联系", "确定", null, "", null, false, true, 0, 0).show();
                    } else {
                        // The uid is turned into a String by concatenation, because
                        // startPrivateChat takes a String id.
                        RongIM.getInstance().startPrivateChat(LookHistoryActivity.this, bean.getInfo().getUid() + "", bean.getUser_data().getName());
                    }
                } else {
                    DialogUtil.showIosDialog(LookHistoryActivity.this, "", "主人，麻烦您先认证<br>才能联系TA", "残忍拒绝", null, "去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jump(PersionMessageActivity.class);
                        }
                    }, true, true, 0, 0).show();
                }

            }
        });
        // 条目点击
        contentView.setOnClickListener(bean.getUser_data().getIs_ni() == 1 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到用户信息主页
                Bundle bundle = new Bundle();
                // The profile screen receives the author's uid under the "userId" key.
                bundle.putInt("userId", bean.getInfo().getUid());
                jump(MyMainPageActivity.class, bundle);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared player so a clip does not keep playing after the screen is gone.
        RxAudioPlayer.getInstance().stopPlay();
    }
}
