package com.alvatia.yidui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches all posts by keyword and loads the results page by page under a header row. At most one
 * voice clip plays at a time.
 */
public class AllMessageSearchActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    BaseQuickAdapter adapter;
    private List<NewMyIssueBean> dataList;
    EditText et;
    private ViewHolder headerHolder;
    ImageView ivLeft;
    ImageView ivRight;
    LinearLayout leftLL;
    RecyclerView rc;
    LinearLayout rightLL;
    private String trim;
    TextView tvCancel;
    TextView tvLeft;
    TextView tvRight;
    TextView tvTitle;
    /**
     * Next page to request. It starts at 1 and advances after every search response.
     */
    private int page = 1;
    private boolean isPlay = false;
    /**
     * Data index, not adapter position, of the row last started. -1 means nothing has played yet.
     */
    private int position = -1;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // tvTitle and the other fields are used right after this, so they must be bound once
        // setContentView returns.
        setContentView(R.layout.activity_all_message_search);
        this.tvTitle.setText(R.string.all_inter_search);
        this.leftLL.setOnClickListener(this);
        this.tvCancel.setOnClickListener(this);
        initRecyclerView();
        this.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Other actions return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AllMessageSearchActivity.this.search();
                    InputMethodManager imm = (InputMethodManager) AllMessageSearchActivity.this.et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(AllMessageSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                return;
            // The tv_cancel button runs the search rather than closing the screen.
            case R.id.tv_cancel:
                search();
                KeyboardUtils.hideSoftInput(this.et);
                return;
            default:
                return;
        }
    }

    private void search() {
        // The list is reset before the input is checked, so even an empty query clears the old
        // results.
        this.page = 1;
        this.dataList.clear();
        this.adapter.notifyDataSetChanged();
        this.trim = this.et.getText().toString().trim();
        // An input that is empty after trimming sends no request and leaves load-more as it was.
        if (TextUtils.isEmpty(this.trim)) {
            toast("请输入搜索的内容!");
            return;
        }
        HttpMethod.mySearchAll(this, this, this.page + "", this.trim);
        // Re-arms load-more, since an earlier empty page may have removed the listener.
        this.adapter.setOnLoadMoreListener(this);
    }

    @Override
    public void onhttpSuccess(String mes, int requestId) {
        super.onhttpSuccess(mes, requestId);
        // Only the search response is handled here. Other request ids reach the base class only.
        if (requestId == HttpMethod.HTTTP_MY_SEARCH_ALL) {
            List<NewMyIssueBean> beanList = JSONObject.parseArray(mes, NewMyIssueBean.class);
            // Page 1 replaces the list and later pages append to it.
            if (this.page == 1) {
                this.dataList.clear();
            }
            // A null or empty page ends paging by removing the load-more listener.
            if (beanList != null && beanList.size() > 0) {
                this.dataList.addAll(beanList);
                this.adapter.setOnLoadMoreListener(this);
            } else {
                this.adapter.setOnLoadMoreListener(null);
            }
            this.adapter.notifyDataSetChanged();
            // page advances even after an empty page, but load-more is already off by then.
            this.page++;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.rc.setLayoutManager(manager);
        this.dataList = new ArrayList();
        this.adapter = new IssueAdapter(R.layout.item_history, this.dataList);
        // The header takes adapter position 0, which is why the play handlers subtract 1 from
        // holder positions to index dataList.
        this.adapter.addHeaderView(getHeader());
        this.rc.setAdapter(this.adapter);
    }

    private class IssueAdapter extends BaseQuickAdapter<NewMyIssueBean, BaseViewHolder> {
        IssueAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final NewMyIssueBean item) {
            View convertView = helper.itemView;
            TextView tv_issue_source = (TextView) convertView.findViewById(R.id.tv_issue_source);
            TextView tv_issue_time = (TextView) convertView.findViewById(R.id.tv_issue_time);
            final TextView content = (TextView) convertView.findViewById(R.id.content);
            LinearLayout comment = (LinearLayout) convertView.findViewById(R.id.comment);
            LinearLayout speeck = (LinearLayout) convertView.findViewById(R.id.speeck);
            final TextView tv_comment_title = (TextView) convertView.findViewById(R.id.tv_comment_title);
            TextView tv_speeck_title = (TextView) convertView.findViewById(R.id.tv_speeck_title);
            ImageView iv_speeck = (ImageView) convertView.findViewById(R.id.iv_speeck);
            CheckBox rb_comment_photo = (CheckBox) convertView.findViewById(R.id.rb_comment_photo);
            CheckBox rb_comment_card = (CheckBox) convertView.findViewById(R.id.rb_comment_card);
            CheckBox rb_comment_agreement = (CheckBox) convertView.findViewById(R.id.rb_comment_agreement);
            CheckBox rb_comment_chat = (CheckBox) convertView.findViewById(R.id.rb_comment_chat);
            TextView tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            TextView tv_count = (TextView) convertView.findViewById(R.id.count);
            TextView tv_delete = (TextView) convertView.findViewById(R.id.issue_delete);
            FrameLayout rl_img = (FrameLayout) convertView.findViewById(R.id.rl_item_img);
            final TextView tv_item_play = (TextView) convertView.findViewById(R.id.tv_item_play);
            // Recycled rows keep the visibility of a previous item, so all three sections are
            // hidden before one is shown.
            content.setVisibility(View.GONE);
            comment.setVisibility(View.GONE);
            speeck.setVisibility(View.GONE);
            // Types 1 and 2 show plain content, 3 a review card, and 4 a voice title. Any other
            // type leaves all sections hidden.
            if (item.getType() == 1) {
                content.setVisibility(View.VISIBLE);
                content.setText(item.getInfo().getContent());
            } else if (item.getType() == 2) {
                content.setVisibility(View.VISIBLE);
                content.setText(item.getInfo().getContent());
            } else if (item.getType() == 3) {
                comment.setVisibility(View.VISIBLE);
                tv_comment_title.setText(String.format("关于%s在%s的点评", item.getInfo().getUser_name(), item.getInfo().getUser_company()));
                tv_comment_content.setText(item.getInfo().getContent());
                // Each flag is set both ways so a recycled checkbox never keeps an earlier row's
                // state.
                if (item.getInfo().getPhoto() == 1) {
                    rb_comment_photo.setChecked(true);
                } else {
                    rb_comment_photo.setChecked(false);
                }
                if (item.getInfo().getCard() == 1) {
                    rb_comment_card.setChecked(true);
                } else {
                    rb_comment_card.setChecked(false);
                }
                if (item.getInfo().getAgreement() == 1) {
                    rb_comment_agreement.setChecked(true);
                } else {
                    rb_comment_agreement.setChecked(false);
                }
                if (item.getInfo().getChat() == 1) {
                    rb_comment_chat.setChecked(true);
                } else {
                    rb_comment_chat.setChecked(false);
                }
            } else if (item.getType() == 4) {
                speeck.setVisibility(View.VISIBLE);
                tv_speeck_title.setText(item.getInfo().getTitle());
            }
            tv_issue_source.setText("类型:" + item.getType_mark());
            tv_issue_time.setText(String.format("发布时间：%s", item.getInfo().getAdd_time()));
            // State 1 marks the playing row. The label is rebuilt from it on every rebind after
            // notifyDataSetChanged.
            if (item.getState() == 1) {
                tv_item_play.setText("播放中...");
            } else {
                tv_item_play.setText("点击播放");
            }
            rl_img.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    onPlayClicked(tv_item_play, helper, item, view);
                }
            });
            final TextView name = (TextView) helper.getView(R.id.content);
            // Expiry 0 greys the texts, matching the header note shown above the list.
            if (item.getInfo().getExpiry() == 0) {
                content.setTextColor(AllMessageSearchActivity.this.getResources().getColor(R.color.color_9b9ca1));
                tv_comment_title.setTextColor(AllMessageSearchActivity.this.getResources().getColor(R.color.color_9b9ca1));
                tv_speeck_title.setTextColor(AllMessageSearchActivity.this.getResources().getColor(R.color.color_9b9ca1));
            } else {
                content.setTextColor(AllMessageSearchActivity.this.getResources().getColor(R.color.color_363842));
                tv_comment_title.setTextColor(AllMessageSearchActivity.this.getResources().getColor(R.color.color_333333));
                tv_speeck_title.setTextColor(AllMessageSearchActivity.this.getResources().getColor(R.color.color_313131));
            }
            helper.setText(R.id.content, item.getContent());
            ImageView isVip = (ImageView) helper.getView(R.id.is_vip);
            TextView tvOne = (TextView) helper.getView(R.id.tv_one);
            TextView tvTwo = (TextView) helper.getView(R.id.tv_two);
            TextView callTa = (TextView) helper.getView(R.id.call_ta);
            ImageView circleImg = (ImageView) helper.getView(R.id.circle_img);
            // is_ni 1 hides the poster: no badge, no call button, default avatar, no name in the
            // text lines, and no profile jump.
            if (item.getUser_data().getIs_ni() == 1) {
                isVip.setVisibility(View.GONE);
                callTa.setVisibility(View.GONE);
                circleImg.setImageResource(R.mipmap.morentouxiang);
            } else {
                callTa.setVisibility(View.VISIBLE);
                // When the "auditshielding" flag is set, VIP badges are hidden for every row.
                if (SPUtil.readBoolean("app", "auditshielding", false)) {
                    isVip.setVisibility(View.GONE);
                } else {
                    int visibility = View.GONE;
                    if (item.getUser_data().getIs_vip() != 0) {
                        visibility = View.VISIBLE;
                    }
                    isVip.setVisibility(visibility);
                }
                // Uses the application context, so the image load is not tied to this activity's
                // lifecycle.
                Glide.with(AllMessageSearchActivity.this.getApplicationContext()).load(item.getUser_data().getImg()).placeholder(R.mipmap.morentouxiang).error(R.mipmap.morentouxiang).dontAnimate().into(circleImg);
            }
            tvOne.setText(item.getUser_data().getIs_ni() == 1 ? item.getUser_data().getType() : item.getUser_data().getName() + " | " + item.getUser_data().getType());
            tvTwo.setText(item.getUser_data().getIs_ni() == 1 ? "" : item.getUser_data().getAbbreviation() + " | " + item.getUser_data().getPost());
            callTa.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // A poster with is_contact 1 accepts only subscribers. When be_sub is 0, a
                    // dialog is shown instead of opening a chat.
                    if (item.getUser_data().getIs_contact() == 1 && item.getInfo().getBe_sub() == 0) {
                        DialogUtil.showIosDialog(AllMessageSearchActivity.this, "", "对方只允许TA订阅的人联系", "确定", null, "", null, false, true, 0, 0).show();
                    } else {
                        RongIM.getInstance().startPrivateChat(AllMessageSearchActivity.this, item.getInfo().getUid() + "", item.getUser_data().getName());
                    }
                }
            });
            // A null listener is set for is_ni rows so a recycled view drops an earlier row's
            // profile jump.
            helper.getConvertView().setOnClickListener(item.getUser_data().getIs_ni() == 1 ? null : new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", item.getInfo().getUid());
                    AllMessageSearchActivity.this.jump(MyMainPageActivity.class, bundle);
                }
            });
        }

        // Adapter positions include the header view, so data indexes are one less.
        private void onPlayClicked(final TextView tv_item_play, final BaseViewHolder helper, final NewMyIssueBean item, View view) {
            // Clears the previous row's playing state first. On the first tap position is -1, so
            // get throws and the exception is caught.
            try {
                AllMessageSearchActivity.this.dataList.get(AllMessageSearchActivity.this.position).setState(0);
                AllMessageSearchActivity.this.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A tap during playback always stops it. Tapping the same row only stops; tapping
            // another row goes on to play that one.
            if (AllMessageSearchActivity.this.isPlay) {
                RxAudioPlayer.getInstance().stopPlay();
                AllMessageSearchActivity.this.isPlay = false;
                try {
                    // If that row is off screen, findViewByPosition returns null and the exception
                    // is caught.
                    ((TextView) AllMessageSearchActivity.this.rc.getLayoutManager().findViewByPosition(AllMessageSearchActivity.this.position).findViewById(R.id.tv_item_play)).setText("点击播放");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (AllMessageSearchActivity.this.position == helper.getPosition() - 1) {
                    return;
                }
            }
            // Set before the download ends, so a second tap while loading counts as a stop.
            AllMessageSearchActivity.this.isPlay = true;
            AllMessageSearchActivity.this.position = helper.getPosition() - 1;
            // The clip is downloaded to a file first and then played from it.
            DownloadUtils.getInstance().start("http://test.example/" + item.getInfo().getVoice(), new DownloadUtils.OnDownloadListener() {
                @Override
                public void start() {
                    AllMessageSearchActivity.this.isPlay = true;
                    tv_item_play.setText("加载中...");
                }

                @Override
                public void finish(File file) {
                    // A tap that stopped the clip while it was loading, or a closed screen, leaves
                    // isPlay false: the clip is then not played.
                    if (!AllMessageSearchActivity.this.isPlay) {
                        return;
                    }
                    // Plays on an io thread and delivers callbacks on the main thread, since they
                    // update views. The item itself is marked, as the holder may show another row
                    // by then.
                    RxAudioPlayer.getInstance().play(PlayConfig.file(file).looping(false).build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                        @Override // io.reactivex.Observer
                        public void onSubscribe(Disposable d) {
                            tv_item_play.setText("播放中...");
                            item.setState(1);
                            AllMessageSearchActivity.this.adapter.notifyDataSetChanged();
                        }

                        @Override // io.reactivex.Observer
                        public void onError(Throwable e) {
                            // Both failure and completion clear isPlay and the row state, so the
                            // next tap starts fresh.
                            AllMessageSearchActivity.this.isPlay = false;
                            tv_item_play.setText("播放异常");
                            item.setState(0);
                            AllMessageSearchActivity.this.adapter.notifyDataSetChanged();
                        }

                        @Override // io.reactivex.Observer
                        public void onComplete() {
                            AllMessageSearchActivity.this.isPlay = false;
                            tv_item_play.setText("点击播放");
                            item.setState(0);
                            AllMessageSearchActivity.this.adapter.notifyDataSetChanged();
                        }

                        @Override // io.reactivex.Observer
                        public void onNext(Boolean aBoolean) {
                        }
                    });
                }

                @Override
                public void progress(float progress) {
                }

                @Override
                public void error() {
                    // A failed download clears isPlay but keeps position, so the next tap still
                    // resets that row first.
                    AllMessageSearchActivity.this.isPlay = false;
                    tv_item_play.setText("播放异常");
                }
            });
        }
    }

    /**
     * The header shows only the bottom notice; ll_hore stays hidden.
     */
    private View getHeader() {
        View header = getLayoutInflater().inflate(R.layout.header_prople_pulse, (ViewGroup) this.rc.getParent(), false);
        this.headerHolder = new ViewHolder(header);
        this.headerHolder.ll_hore.setVisibility(View.GONE);
        this.headerHolder.ll_bottom.setVisibility(View.VISIBLE);
        this.headerHolder.show.setVisibility(View.VISIBLE);
        this.headerHolder.show.setText("灰字是已下架信息,影响洽谈效果,请酌情洽谈");
        return header;
    }

    static class ViewHolder {
        LinearLayout ll_bottom;
        LinearLayout ll_hore;
        TextView show;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Repeats the last trimmed query with the current page.
        HttpMethod.mySearchAll(this, this, this.page + "", this.trim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback, and a clip still loading, so the audio does not go on after the screen
        // closes.
        this.isPlay = false;
        RxAudioPlayer.getInstance().stopPlay();
    }
}
