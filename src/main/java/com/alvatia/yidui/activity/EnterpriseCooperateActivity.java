package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.LogUtil;

/**
 * Enterprise cooperation: shows the partner information the server returns (Partner/Partner).
 */
public class EnterpriseCooperateActivity extends BaseActivity {

    private LinearLayout leftLL;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPhone;
    private TextView tvEmail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enterprise_cooperate);
        leftLL = findViewById(R.id.left_LL);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_cooperate_content);
        tvPhone = findViewById(R.id.tv_cooperate_phone);
        tvEmail = findViewById(R.id.tv_cooperate_email);
        tvTitle.setText("企业合作");
        leftLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The wait dialog covers the single request made on this screen.
        showWaitDialog();
        HttpMethod.getEnterprise(this, this);
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        // Replies to other request codes are left to the base class.
        if (requestCode != HttpMethod.HTTP_GET_ENTERPRISE) return;
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(result);
        } catch (Exception e) {
            // A plain text reply is shown as it is.
            LogUtil.e("enterprise", "parse : " + e.getMessage());
        }
        // parseObject also yields null for a null or empty reply, so those end up here too.
        if (json == null) {
            tvContent.setText(result == null ? "" : result);
            return;
        }
        // The server's title replaces 企业合作 only when it is not empty.
        if (!TextUtils.isEmpty(json.getString("title"))) tvTitle.setText(json.getString("title"));
        // A missing content field shows as empty, not "null".
        tvContent.setText(json.getString("content") == null ? "" : json.getString("content"));
        show(tvPhone, "联系电话：", json.getString("phone"));
        show(tvEmail, "邮箱：", json.getString("email"));
    }

    /**
     * An empty value hides the row; phone "123" reads 联系电话：123.
     */
    private void show(TextView view, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(label + value);
        }
    }
}
