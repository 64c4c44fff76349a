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
import com.bumptech.glide.Glide;

/**
 * Paged history of the encounter calls (encounter_match/matching_list); a row opens the partner's
 * page. Rows are the reply's objects as they come.
 */
public class AcrossHistoryActivity extends BaseListActivity<JSONObject> {

    /**
     * Each row of the list is laid out from item_across_history.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_across_history;
    }

    @Override
    public String getActivityTitle() {
        return "偶遇记录";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getHttpType() {
        return HttpMethod.HTTP_CALL_MATCHING_LIST;
    }

    @Override
    public void getData4Http() {
        HttpMethod.getMatchingList(this, getPage() + "", this);
    }

    @Override
    public Class<JSONObject> getClazz() {
        return JSONObject.class;
    }

    @Override
    public void setData(View view, final JSONObject bean, int position) {
        ImageView head = view.findViewById(R.id.iv_across_head);
        TextView name = view.findViewById(R.id.tv_across_name);
        TextView company = view.findViewById(R.id.tv_across_company);
        TextView time = view.findViewById(R.id.tv_across_time);
        TextView minutes = view.findViewById(R.id.tv_across_minutes);

        // A missing or failing img URL falls back to the default head picture.
        Glide.with(this).load(bean.getString("img")).placeholder(R.mipmap.mine_head).error(R.mipmap.mine_head).dontAnimate().into(head);
        name.setText(text(bean.getString("name")));
        String abbreviation = text(bean.getString("abbreviation"));
        String post = text(bean.getString("post"));
        // With no post only the abbreviation shows; abbreviation "ABC" and post "CEO" give "ABC |
        // CEO".
        company.setText(TextUtils.isEmpty(post) ? abbreviation : abbreviation + " | " + post);
        time.setText(text(bean.getString("add_time")));
        // Rows without a minutes key leave the line empty; minutes 5 reads 通话5分钟.
        minutes.setText(bean.containsKey("minutes") ? "通话" + bean.getIntValue("minutes") + "分钟" : "");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without uid does nothing, rather than opening the page of user 0 that
                // getIntValue would give.
                if (!bean.containsKey("uid")) return;
                Bundle bundle = new Bundle();
                bundle.putInt("userId", bean.getIntValue("uid"));
                jump(MyMainPageActivity.class, bundle);
            }
        });
    }

    /**
     * Maps a missing field to "" so setText and the string joins above never show "null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
