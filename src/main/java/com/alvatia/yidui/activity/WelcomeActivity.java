/*
 * Splash screen that first asks for consent to the service and privacy terms, then waits 2000 ms
 * and routes the user onward. initView reads a cached ad, stored as JSON in preferences, and
 * either shows the consent dialog or schedules the delayed message at once. The handler sends
 * first-run users to login. Everyone else goes through isFirst, which picks the ad page, the main
 * screen or login. Separately, initData requests a server flag that onhttpSuccess saves under
 * "auditshielding". onDestroy clears pending messages.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.login.NewLoginActivity;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.ADBean;
import com.alvatia.yidui.model.NewMyPeopleNumberInfo;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.FileUtil;
import com.alvatia.yidui.utils.ImageUtils;
import com.alvatia.yidui.utils.SPUtil;

import java.io.File;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    ADBean adBean;

    /**
     * Reacts only to what == 0, which is posted 2000 ms after consent. A first run clears the
     * first-run flag and opens login directly. Later runs go through isFirst.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                if (mUser.isFirst()){
                    mUser.setFirst(false);
                    jump(NewLoginActivity.class);
                    finish();
                }else {
                    isFirst();
                }

            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
        // The ad is cached as JSON under file "AD", key "AD". An empty value leaves adBean null,
        // and isFirst then skips the ad page.
        String adbeanString = SPUtil.readString(this, "AD", "AD");
        if(!TextUtils.isEmpty(adbeanString)){
            adBean = JSONObject.parseObject(adbeanString, ADBean.class);
        }

        // The "appquanxian" preference records consent. "不同意" finishes the activity without
        // scheduling anything. "同意" saves the flag first, so the dialog is not shown again, then
        // schedules the routing message.
        if (!SPUtil.readBoolean("app", "appquanxian", false)) {
            DialogUtil.showIosDialogs2(this,
                    "服务协议和隐私政策", "请您务必认真阅读本APP《服务协议》和《隐私协议》各项条款,包括但不限于:为了向您提供内容分享等服务,我们需要收集您的设备信息、短信等个人信息.\n您可阅读《服务协议》和《隐私协议》了解详细信息.如您同意协议内容,请点击“同意”开始接受我们的服务.", "不同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WelcomeActivity.this.finish();
                        }
                    }, "同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.write("app", "appquanxian", true);
                            handler.sendEmptyMessageDelayed(0,2000);
                        }
                    }, true, true, false, 0, 0, true, 3, null).show();
        } else {
            handler.sendEmptyMessageDelayed(0,2000);
        }



    }

    @Override
    protected void initData() {
        HttpMethod.getAuditShielding(WelcomeActivity.this, this);
    }

    @Override
    public void onhttpSuccess(String result, int status) {
        super.onhttpSuccess(result, status);
        // A parsed state of 0 stores auditshielding as true. Any other state, or a null parse,
        // stores false.
        NewMyPeopleNumberInfo newMyPeopleNumberInfo = JSONObject.parseObject(result,NewMyPeopleNumberInfo.class);
        if (newMyPeopleNumberInfo != null) {
            if (newMyPeopleNumberInfo.state == 0) {
                SPUtil.write("app", "auditshielding", true);
            } else {
                SPUtil.write("app", "auditshielding", false);
            }
        } else {
            SPUtil.write("app", "auditshielding", false);
        }
    }

    @Override
    public void getPersimmions() {


    }

    /**
     * The ad page opens only when "isShow" is "true", an ad is cached, and its image decodes from
     * the MFAd folder. In every other case the folder is deleted and the user goes to MainActivity
     * if logged in, or to login otherwise.
     */
    private void isFirst() {
        String SDPATH = Environment.getExternalStorageDirectory() + "/MFAd/";
        if (SPUtil.readString(this, "AD", "isShow").equals("true") && adBean != null) {
            File file = new File(SDPATH);
            if (!file.exists()) {
                file.mkdir();
            }
            // The file name comes from the ad's image URL through ImageUtils.getImgName. A missing
            // or undecodable file gives a null bitmap and falls through to normal routing.
            Bitmap bitmap = BitmapFactory.decodeFile(SDPATH + ImageUtils.getImgName(adBean.getImg()));
            if (file.exists() && bitmap != null) {
                startActivity(new Intent(WelcomeActivity.this, StartupAdPageActivity.class));
                finish();
                return;
            }
        }
        // Reached whenever the ad page is not shown, so stale ad images are removed.
        FileUtil.deleteFile(SDPATH);
        App.getInstance().isNeedConnect = mUser.isLoginBoolean();
        Intent intent = new Intent(this, mUser.isLoginBoolean()?MainActivity.class : NewLoginActivity.class);
        Bundle bundle = new Bundle();
        // The "yici" = "1" extra is the same one NewLoginActivity passes to MainActivity after a
        // login.
        bundle.putString("yici", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the delayed routing message from starting another screen
        // after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
