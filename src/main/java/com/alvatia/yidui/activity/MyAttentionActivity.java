package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseListActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.DialogUtil;
import com.bumptech.glide.Glide;

/**
 * Paged list of what the user follows (my/follow_list); an entry can be removed (my/follow_del).
 * Rows are the reply's objects as they come.
 */
public class MyAttentionActivity extends BaseListActivity<JSONObject> {

    @Override
    public int getLayoutId() {
        return R.layout.item_my_attention;
    }

    @Override
    public String getActivityTitle() {
        return "我的关注";
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getHttpType() {
        return HttpMethod.HTTTP_MY_FOLLOW_LIST;
    }

    @Override
    public void getData4Http() {
        HttpMethod.myFollowList(this, this, getPage() + "");
    }

    @Override
    public Class<JSONObject> getClazz() {
        return JSONObject.class;
    }

    @Override
    public void setData(View view, final JSONObject bean, int position) {
        ImageView head = view.findViewById(R.id.iv_attention_head);
        TextView name = view.findViewById(R.id.tv_attention_name);
        TextView company = view.findViewById(R.id.tv_attention_company);
        TextView time = view.findViewById(R.id.tv_attention_time);
        TextView delete = view.findViewById(R.id.tv_attention_delete);

        Glide.with(this).load(bean.getString("img")).placeholder(R.mipmap.mine_head).error(R.mipmap.mine_head).dontAnimate().into(head);
        name.setText(text(bean.getString("name")));
        String abbreviation = text(bean.getString("abbreviation"));
        String post = text(bean.getString("post"));
        company.setText(TextUtils.isEmpty(post) ? abbreviation : abbreviation + " | " + post);
        time.setText(text(bean.getString("add_time")));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without uid open the page for subscribe_id instead.
                int uid = bean.containsKey("uid") ? bean.getIntValue("uid") : bean.getIntValue("subscribe_id");
                Bundle bundle = new Bundle();
                bundle.putInt("userId", uid);
                jump(MyMainPageActivity.class, bundle);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消 has no listener and only closes the dialog; 确定 sends the delete.
                DialogUtil.showIosDialog(MyAttentionActivity.this, "", "确认取消关注?", "取消", null, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete is keyed on the row's id field, not on uid or subscribe_id.
                        HttpMethod.myFollowDel(getApplicationContext(), MyAttentionActivity.this, bean.getString("id"));
                    }
                }, true, true, R.color.color_424242, R.color.text_red).show();
            }
        });
    }

    /**
     * Maps a missing field to "" so nothing shows "null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onhttpSuccess(String result, int actionId) {
        super.onhttpSuccess(result, actionId);
        // Other replies, including the list pages, are left to BaseListActivity.
        if (actionId == HttpMethod.HTTTP_MY_FOLLOW_DEL) {
            toast("已取消关注");
            // The list is refreshed after the delete so the removed entry disappears.
            down();
        }
    }
}
