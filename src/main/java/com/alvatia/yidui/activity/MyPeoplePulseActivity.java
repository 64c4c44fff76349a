/*
 * Shows the signed-in user's connections as a paged list, built on BaseListActivity: getData4Http
 * requests the page given by getPage(), and each MyPeoplePulseBean is drawn into an item_search2
 * row by setData. Each row's contact button opens a private chat only when the current user is
 * verified, the other side allows contact, and the target is not the user. Tapping the row either
 * hands the person's id back to the launching screen or opens their main page, depending on the
 * "type" extra. addHeadView puts a header above the list once, and that header links to
 * SubscriberMyNewActivity.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseListActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.MyPeoplePulseBean;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.SPUtil;

import io.rong.imkit.RongIM;

/**
 * 我的人脉
 *
 */
public class MyPeoplePulseActivity extends BaseListActivity<MyPeoplePulseBean> {
    /**
     * Inflated on the first addHeadView call only; the null check stops a later call from adding a
     * second header to the adapter.
     */
    private View headView = null;
    /**
     * 1 makes a row tap return the tapped person's id to the caller; any other value opens that
     * person's page. It stays 0 when the launching intent has no extras.
     */
    private int type = 0;


    @Override
    public String getActivityTitle() {
        return getResources().getString(R.string.my_connection);
    }

    @Override
    public void getData4Http() {
        // The current user's id and the page number from getPage() are both sent as strings, so
        // paging follows the base class's page counter.
        HttpMethod.getMyPeoplePulse(this, this, mUser.getUserId() + "",getPage() + "");
    }

    @Override
    public int getHttpType() {
        return HttpMethod.HTTP_MY_PEOPLE_PULSE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search2;
    }

    @Override
    public Class<MyPeoplePulseBean> getClazz() {
        return MyPeoplePulseBean.class;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isUp() {
        return true;
    }

    @Override
    public boolean isDown() {
        return true;
    }

    @Override
    public void setData(View view, final MyPeoplePulseBean bean, int pos) {


        // The extras are read again each time a row is bound, so type always holds the launching
        // intent's value before any click handler below reads it.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            type = bundle.getInt("type");
        }

        ImageView head_img = (ImageView) view.findViewById(R.id.head_img);
        TextView name = (TextView) view.findViewById(R.id.name);
        ImageView is_vip = (ImageView) view.findViewById(R.id.is_vip);
        TextView company = (TextView) view.findViewById(R.id.company);
        TextView msg_number = (TextView) view.findViewById(R.id.btn_tv);
        TextView mes = (TextView) view.findViewById(R.id.mes);



        // When the "auditshielding" flag in the "app" preferences is true, every row hides its VIP
        // badge whatever the bean says. When it is false or unset, is_vip 0 hides the badge and
        // any other value shows it.
        boolean atu = SPUtil.readBoolean("app","auditshielding",false);//false 显示  true 隐藏
        if(atu){
            is_vip.setVisibility(View.GONE);
        }else {
            is_vip.setVisibility(bean.getIs_vip() == 0 ? View.GONE : View.VISIBLE);//1显示 0隐藏
        }

        // The placeholder and error image are the same resource, so a failed avatar looks the same
        // as one still loading; dontAnimate drops the fade when the image arrives.
        Glide.with(this).load(bean.getImg()).placeholder(R.mipmap.leftxiaodui).error(R.mipmap.leftxiaodui).dontAnimate().into(head_img);


        name.setText(bean.getName() + " | " + bean.getType());

        /***企业简称与职务**/
        company.setText(bean.getAbbreviation() + " | " + bean.getPost());

        mes.setText("最近发布: " + bean.getContent());

        msg_number.setText("联系TA");
        msg_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a current user whose au value is the string "1" may contact anyone. Because
                // the comparison starts from the literal, a null au is simply unequal and leads to
                // the verification dialog.
                if ("1".equals(mUser.getUser().getAu())) {
                    // A person with is_contact 1 and be_sub 0 blocks the chat with a notice. Every
                    // other combination, for example is_contact 1 with be_sub 1, goes on to the
                    // chat.
                    if (bean.getIs_contact() == 1 && bean.getBe_sub() == 0) {
                        DialogUtil.showIosDialog(MyPeoplePulseActivity.this, "","对方只允许TA订阅的人联系", "确定", null, "", null, false, true, 0, 0).show();
                    } else {
                        // Ids are compared as ints; an equal id means the row is the current user,
                        // who gets a toast instead of a chat.
                        if(mUser.getUserId()!=bean.getSubscribe_id()) {
                            // The chat is keyed by the subscribe_id as a string, and the bean's
                            // name is passed as the chat title.
                            RongIM.getInstance().startPrivateChat(MyPeoplePulseActivity.this, bean.getSubscribe_id() + "", bean.getName());
                        }else {
                            toast("不能给自己发消息");
                        }
                    }
                } else {
                    // Unverified users get a two-button dialog: "残忍拒绝" only dismisses it, and
                    // "去认证" opens PersionMessageActivity.
                    DialogUtil.showIosDialog(MyPeoplePulseActivity.this, "", "主人，麻烦您先认证<br>才能联系TA", "残忍拒绝", null, "去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jump(PersionMessageActivity.class);
                        }
                    }, true, true, 0, 0).show();
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {

                    // The launching intent is reused as the result data, so any extras it came
                    // with go back together with invite_uid to the caller's onActivityResult.
                    Intent intent = getIntent();
                    intent.putExtra("invite_uid", bean.getSubscribe_id());
                    MyPeoplePulseActivity.this.setResult(RESULT_OK, intent);
                    MyPeoplePulseActivity.this.finish();

                } else {

                    // In browsing mode the person's page is opened with their subscribe_id under
                    // "userId".
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", bean.getSubscribe_id());
                    jump(MyMainPageActivity.class, bundle);
                }
            }
        });


    }

    @Override
    public void addHeadView() {
        // The base class's header work runs first, then this screen's own header is added once.
        super.addHeadView();
        if (headView == null) {
            headView = View.inflate(this, R.layout.item_mypplu_headview, null);
            RelativeLayout subscriber_my_rela = (RelativeLayout) headView.findViewById(R.id.subscriber_my_rela);
            subscriber_my_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jump(SubscriberMyNewActivity.class);
                }
            });

            // Relies on getAdapter() already returning the list adapter when addHeadView runs.
            getAdapter().addHeadView(headView);
        }
    }
}
