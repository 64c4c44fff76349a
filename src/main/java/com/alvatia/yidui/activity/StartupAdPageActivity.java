package com.alvatia.yidui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.model.ADBean;
import com.alvatia.yidui.utils.ImageUtils;
import com.alvatia.yidui.utils.SPUtil;

/**
 * Startup ad: shows the cached ad image for a few seconds (or until skipped), then goes on the way
 * the splash screen does without an ad.
 */
public class StartupAdPageActivity extends BaseActivity {

    private ImageView ivAd;
    private TextView tvSkip;

    private static final int SHOW_SECONDS = 3;
    private int left = SHOW_SECONDS;
    private boolean isGone = false;
    private final Handler handler = new Handler();
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                next();
            } else {
                tvSkip.setText("跳过 " + left);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_startup_ad_page);
        ivAd = findViewById(R.id.iv_ad);
        tvSkip = findViewById(R.id.tv_skip);
        String adbeanString = SPUtil.readString(this, "AD", "AD");
        if (!TextUtils.isEmpty(adbeanString)) {
            ADBean adBean = JSONObject.parseObject(adbeanString, ADBean.class);
            if (adBean != null) {
                // The same file WelcomeActivity checked before starting this screen.
                String path = Environment.getExternalStorageDirectory() + "/MFAd/" + ImageUtils.getImgName(adBean.getImg());
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) ivAd.setImageBitmap(bitmap);
            }
        }
        tvSkip.setText("跳过 " + left);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    protected void initData() {
        handler.postDelayed(countdown, 1000);
    }

    @Override
    public void getPersimmions() {

    }

    /**
     * Same target as WelcomeActivity's path without an ad.
     */
    private void next() {
        if (isGone) return;
        isGone = true;
        handler.removeCallbacks(countdown);
        App.getInstance().isNeedConnect = mUser.isLoginBoolean();
        Intent intent = new Intent(this, mUser.isLoginBoolean() ? MainActivity.class : NewLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("yici", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
