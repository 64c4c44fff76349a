/*
 * Shows reviews in a paged list with keyword search, pull-to-refresh and load-more, above a
 * scrolling banner of announcement texts, and lets the user like or dislike each review. The page
 * field is shared by refresh, search and load-more: setting it to 1 starts over, and each list
 * reply advances it. A page-1 reply replaces the list, and later replies append to it. A like or
 * dislike tap stores the item and the action before the request, and the reply updates that item's
 * counts in place.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.CommentBean;
import com.alvatia.yidui.model.HomeHornBean;
import com.alvatia.yidui.utils.EmptyViewUtil;
import com.alvatia.yidui.view.MarqueeView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//点评列表界面
public class CommentListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    MarqueeView tvMessage;
    TextView tvTitleBack;
    TextView tvTitleCenter;
    TextView tvTitleInfoUp;
    TextView tvTitleInfoDown;
    LinearLayout llTitleInfo;
    TextView ivTitleReport;
    EditText etComment;//输入框
    TextView tvCommentSearch;//搜索
    Button btnCommentNew;//新建点评
    RecyclerView rc;
    SmartRefreshLayout srlComment;
    TextView tv_right;


    /**
     * Texts are only appended, once per banner reply, and then handed to the marquee.
     */
    private List<String> hornList = new ArrayList<>();//消息轮播列表
    private List<CommentBean> commentList = new ArrayList<>();//点评列表
    /**
     * Page number for the next list request; it starts at 1 and goes up by one after each list
     * reply.
     */
    private int page = 1;//点评分页参数

    /**
     * Sent with every list request; search replaces it, while refresh and load-more keep it.
     */
    private String keyword = "";//点评关键字
    private BaseQuickAdapter adapter;

    /**
     * Points to an element of commentList itself, so changing it and notifying the adapter redraws
     * that row.
     */
    private CommentBean nowCommentbean;//当前的点评
    /**
     * Remembers which action, 1 like or 2 dislike, the pending HTTTP_COMMENTS_DO_LIKES reply is
     * for; only one request is tracked at a time.
     */
    private int  type=1;//是点赞还是点踩


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_list);
        tvTitleCenter.setText("亮点点评");
        ivTitleReport.setVisibility(View.VISIBLE);
        ivTitleReport.setText("新建");
        ivTitleReport.setBackgroundResource(R.drawable.bg_login_dark_bt);


        tvMessage = findViewById(R.id.tv_message);

        ivTitleReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(NewRemarkActivity.class);
            }
        });
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Each of these replies is handled in onhttpSuccess by its tag.
        HttpMethod.getHorn(this, this, "6");
        HttpMethod.commentList(this, this, page, keyword);
        HttpMethod.getAddRedPoint(this, this);
    }

    //初始化recyclerview
    private void initRecyclerView() {

        // The adapter wraps commentList directly, so clearing or adding to that list and then
        // notifying is enough to update the rows.
        adapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(commentList, R.layout.item_comment) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentBean item) {
                ((TextView) helper.getView(R.id.tv_comment_title)).setText("关于" + item.getUser_company() + "的点评：");
                ((TextView) helper.getView(R.id.tv_comment_content)).setText(item.getContent());

                CheckBox rb_photo = helper.getView(R.id.rb_comment_photo);
                // Each flag maps to a checkbox: 0 is unchecked and any other value is checked.
                if (item.getPhoto() == 0) {
                    rb_photo.setChecked(false);
                } else {
                    rb_photo.setChecked(true);
                }

                CheckBox rb_card = helper.getView(R.id.rb_comment_card);
                if (item.getCard() == 0) {
                    rb_card.setChecked(false);
                } else {
                    rb_card.setChecked(true);
                }

                CheckBox rb_agreement = helper.getView(R.id.rb_comment_agreement);

                if (item.getAgreement() == 0) {
                    rb_agreement.setChecked(false);
                } else {
                    rb_agreement.setChecked(true);
                }

                CheckBox rb_chat = helper.getView(R.id.rb_comment_chat);

                if (item.getChat() == 0) {
                    rb_chat.setChecked(false);
                } else {
                    rb_chat.setChecked(true);
                }

                ((TextView) helper.getView(R.id.tv_comment_time)).setText(item.getAdd_time());


                ImageView iv_zan = helper.getView(R.id.zan);

                // Type 1 is liked; any other value, 0 neutral or 2 disliked, shows the plain icon.
                if(item.getType() == 1){
                    iv_zan.setImageResource(R.mipmap.zan_red);
                }else{
                    iv_zan.setImageResource(R.mipmap.zan_un);
                }


                helper.setText(R.id.tv_item_comment_ding, "" + item.getLikes());
                helper.setText(R.id.tv_item_comment_cai, "" + item.getDislikes());
                //点赞事件
                helper.setOnClickListener(R.id.ll_item_comment_ding, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item and action are recorded before the request so that the reply
                        // updates the right row the right way.
                        nowCommentbean = item;
                        type=1;
                        HttpMethod.commentsDoLikes(CommentListActivity.this, CommentListActivity.this, item.getId() + "",1);
                    }
                });
                //点踩事件
                helper.setOnClickListener(R.id.ll_item_comment_cai, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nowCommentbean = item;
                        type=2;
                        helper.setText(R.id.tv_item_comment_cai, "" + item.getDislikes());
                        HttpMethod.commentsDoLikes(CommentListActivity.this, CommentListActivity.this, item.getId() + "",2);
                    }
                });
            }

        };
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        // Load-more asks for the current page with the current keyword; the listener is removed
        // and re-added as replies show whether data is left.
        adapter.setOnLoadMoreListener(this);


        srlComment.setRefreshHeader(new MaterialHeader(this));

        srlComment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the list; the keyword from the last
                // search is kept.
                page = 1;
                HttpMethod.commentList(CommentListActivity.this, CommentListActivity.this, page, keyword);
            }
        });

    }

    @Override
    public void onhttpSuccess(String string, int tag) {
        super.onhttpSuccess(string, tag);
        switch (tag) {
            case HttpMethod.HTTP_GET_HORN:
                List<HomeHornBean> hornlist = JSONArray.parseArray(string, HomeHornBean.class);
                for (HomeHornBean homeHornBean : hornlist) {
                    hornList.add(homeHornBean.getContent());
                }
                // The marquee gets the whole accumulated list of texts.
                tvMessage.startWithList(hornList);
                break;

            case HttpMethod.HTTTP_COMMENT_LIST:
                // Stops both the load-more and refresh indicators, whichever one started the
                // request.
                adapter.loadMoreEnd();
                srlComment.finishRefresh();
                if (page == 1) {
                    commentList.clear();
                }
                List<CommentBean> list = JSONArray.parseArray(string, CommentBean.class);
                // An empty page removes the load-more listener so no further pages are requested;
                // a non-empty page reattaches it, which resumes paging after a refresh.
                if (list.size() <= 0) {
                    adapter.setOnLoadMoreListener(null);
                } else {
                    adapter.setOnLoadMoreListener(this);
                }
                commentList.addAll(list);

                // The empty view is set only when the whole list is empty, not when just a later
                // page is.
                if (commentList.size() <= 0) {
                    adapter.setEmptyView(EmptyViewUtil.getEmptyView(this, "暂无数据"));
                }

                adapter.notifyDataSetChanged();
                // After the page-1 reply page becomes 2, so the next load-more asks for page 2.
                page++;
                break;

            case HttpMethod.HTTTP_COMMENTS_DO_LIKES:
                // Toggles the local state to mirror the server. For example, with likes=5 and type
                // 0, a like gives likes=6 and type 1, and a second like goes back to 5 and 0. A
                // dislike on an already-liked item moves the vote: one like fewer, one dislike more
                // and type 2.
                if(type==1){
                    if(nowCommentbean.getType() != 1){
                        if(nowCommentbean.getType() == 2) nowCommentbean.setDislikes(nowCommentbean.getDislikes() - 1);
                        nowCommentbean.setLikes(nowCommentbean.getLikes() + 1);
                        nowCommentbean.setType(1);
                    }else{
                        nowCommentbean.setLikes(nowCommentbean.getLikes() - 1);
                        nowCommentbean.setType(0);
                    }
                }else{
                    if(nowCommentbean.getType() != 2){
                        if(nowCommentbean.getType() == 1) nowCommentbean.setLikes(nowCommentbean.getLikes() - 1);
                        nowCommentbean.setDislikes(nowCommentbean.getDislikes() + 1);
                        nowCommentbean.setType(2);
                    }else{
                        // A second dislike undoes the first, so dislikes=3 with type 2 becomes
                        // dislikes=2 and type 0.
                        nowCommentbean.setDislikes(nowCommentbean.getDislikes() - 1);
                        nowCommentbean.setType(0);
                    }
                }

                // Redraws the counts and the like icon from the changed item.
                adapter.notifyDataSetChanged();
                break;

        }
    }


    @Override
    public void onhttpFailed(String string, int tag, String msg) {
        super.onhttpFailed(string, tag, msg);
        // Only failed votes show the returned text as a toast, and only when it is not empty;
        // other failures go to the base class alone.
        if (tag == HttpMethod.HTTTP_COMMENTS_DO_LIKES) {
            if (!TextUtils.isEmpty(string)) {
                ToastUtils.showShort(string);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_comment_search:
                KeyboardUtils.hideSoftInput(this);
                // Blank or whitespace-only input shows a prompt and keeps the previous keyword.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    ToastUtils.showShort("请输入要搜索的条件");
                } else {
                    // The trimmed text becomes the keyword, and page is reset so the results
                    // replace the current list.
                    keyword = etComment.getText().toString().trim();
                    page = 1;
                    HttpMethod.commentList(CommentListActivity.this, CommentListActivity.this, page, keyword);
                }
                break;
            case R.id.btn_comment_new:
                jump(NewRemarkActivity.class);
                break;

        }
    }

    //点评列表加载
    @Override
    public void onLoadMoreRequested() {
        // Uses page as the previous list reply left it, which is already the next page.
        HttpMethod.commentList(CommentListActivity.this, CommentListActivity.this, page, keyword);
    }


}
