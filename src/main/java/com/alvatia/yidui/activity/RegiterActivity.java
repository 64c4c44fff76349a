/*
 * Collects a phone number, a verification code and a password typed twice, then registers the
 * account and passes the user on to label selection. Tapping the code link sends a code request,
 * and the countdown starts only when HttpMethod reports success with HTTP_CODE. The register
 * button checks its inputs in a fixed order and sends the registration. The HTTP_REGITER reply
 * stores the new user in mUser, sets up analytics and push, and opens SelectLabelActivity with the
 * identity, phone and code. The view fields must already be bound when initView runs, because it
 * uses them straight away.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.User;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.NumberUtil;
import com.alvatia.yidui.utils.StatusBarUtil;
import com.alvatia.yidui.utils.TimeCount;
import com.alvatia.yidui.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

/**
 * Registration screen. The view fields are filled by RegiterActivity_ViewBinding, and this class
 * wires their click listeners itself in initView.
 */
public class RegiterActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivLeft;
    TextView tvLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    EditText phone;
    EditText verificationcode;
    TextView tvVerificationCode;
    LinearLayout codeLinear;
    EditText password;
    EditText twoPassword;
    Button btnRegiter;
    CheckBox cbProtocol;
    TextView tvProtocolDes;
    View viewBar;
    LinearLayout rightLL;
    LinearLayout leftLL;

    // 当前选择的身份
    private String type;
    //倒计时模块
    private TimeCount timeCount;

    /**
     * Inflates the layout, then builds the agreement text with two clickable, coloured ranges. It
     * also creates the countdown and reads the chosen identity from the launching intent.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regiter);
        StatusBarUtil.setTranWhiteText(this);
        ViewUtils.setRelativeViewBarHeight(this, viewBar);
        tvTitle.setText(R.string.register);
        leftLL.setOnClickListener(this);
        btnRegiter.setOnClickListener(this);
        tvProtocolDes.setOnClickListener(this);
        //点击事件
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Span offsets below index into this exact text, so any change to the wording before or
        // inside the two titles must move them too.
        builder.append("注册即表示您同意《资资撮合软件许可以及服务协议》和《隐私协议》如遇到账户异常，请直接联系您的秘书小安12300000000");
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(RegiterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://api.app.example/html/Privacy.html");
                intent.putExtra("title", "软件许可以及服务协议");
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去掉下划线
            }


        };
        // The 8-character lead-in puts the first 《 at index 8. The bracketed first title is 16
        // characters long, so it covers indices 8 to 23, and the end 24 is exclusive.
        builder.setSpan(clickableSpan, 8, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocolDes.setText(builder);


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(RegiterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://h5.app.example/privacy.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去掉下划线
            }


        };
        // Index 24 is 和, so 《隐私协议》 starts at 25 and is 6 characters long, ending before 31.
        builder.setSpan(clickableSpan2, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocolDes.setText(builder);

        //设置特定位置的字体颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0882FD")), 8, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Colours the same two ranges as the clickable spans. The text view needs
        // LinkMovementMethod (set next) before the spans respond to taps.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0882FD")), 25, 31, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //必须要设置，否则没有点击效果
        tvProtocolDes.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击内容
        tvProtocolDes.setText(builder);
//  倒计时
        timeCount = new TimeCount(60000, 1000, tvVerificationCode);
        // 获取验证码
        tvVerificationCode.setOnClickListener(this);

        //传递参数----------------------------------
        Bundle bundle = getIntent().getExtras();
        // type stays null if the extra is missing. It is later sent with the registration and
        // forwarded as selectThe to SelectLabelActivity.
        if (bundle != null && bundle.containsKey("selectThe")) {
            type = bundle.getString("selectThe");
        }
    }

    @Override
    protected void initData() {


    }


    /**
     * Dispatches on the clicked view id. Each path that fails validation returns before any
     * request is sent.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.btn_regiter:


                String phoneString = phone.getText().toString().trim();
                String codeString = verificationcode.getText().toString().trim();
                String passwordString = password.getText().toString().trim();
                String two = twoPassword.getText().toString().trim();
                boolean isCheck = cbProtocol.isChecked();
                // An input that NumberUtil.isMobileNO rejects gets a toast when it is not 11
                // characters long. An 11-character input that it still rejects gets the prefix
                // dialog instead. For example, 10 digits gives the toast, while 11 rejected digits
                // give the dialog.
                if (!NumberUtil.isMobileNO(phoneString)) {
                    if (phoneString.length() != 11) {
                        toast("请输入正确手机号");
                        return;
                    } else {
                        DialogUtil.showIosDialog(this, "", "主人，14、17、19开头的手机号，不能作为注册账号!请更换号码重新注册", "我知道了", null, "", null, false, true, 0, 0).show();
                       return;
                    }



                }

                if (TextUtils.isEmpty(codeString)) {
                    toast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(passwordString)) {
                    toast("密码不能为空");
                    return;
                }

                // An empty confirmation field counts as a mismatch. So when this passes, both
                // fields are non-empty and equal.
                if (TextUtils.isEmpty(two) || !passwordString.equals(two)) {
                    toast("两次密码不一致");
                    return;
                }

                if (!isCheck) {
                    toast("请先同意服务协议");
                    return;
                }
                // Sends two, which at this point equals passwordString. The reply comes back
                // through onhttpSuccess with tag HTTP_REGITER.
                HttpMethod.regiter(RegiterActivity.this, this, phoneString, two, codeString, type);

                break;

            case R.id.tv_verification_code:

                String phoneString1 = phone.getText().toString().trim();
                if (phoneString1 == null && phoneString1.length() != 11) {
                    return;
                }
                // Same phone rules as registration, so both actions reject the same inputs.
                if (!NumberUtil.isMobileNO(phoneString1)) {
                    if (phoneString1.length() != 11) {
                        toast("请输入正确手机号");
                        return;
                    } else {
                        DialogUtil.showIosDialog(this, "", "主人，14、17、19开头的手机号，不能作为注册账号!请更换号码重新注册", "我知道了", null, "", null, false, true, 0, 0).show();
                       return;
                    }


                }

                // Success arrives as HTTP_CODE in onhttpSuccess, and only then does the countdown
                // start.
                HttpMethod.code(this, this, phoneString1, "1");  //手机code="1"
                Log.d("RegiterActivity", "验证码");
                    break;

            case R.id.tv_protocol_des:     //服务协议

                    Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://api.app.example/html/Privacy.html");
                intent.putExtra("title", "软件许可以及服务协议");
                startActivity(intent);
                break;
            default:


                break;
        }

    }

    /**
     * 处理验证码和注册请求的结果
     */
    @Override
    public void onhttpSuccess(String json, int tag) {
        super.onhttpSuccess(json, tag);
        switch (tag) {
            //获取到就开始倒计时
            case HttpMethod.HTTP_CODE:
                timeCount.start();
                break;
            // Parses the reply into User, stores it and marks the session as logged in (1). It
            // then records the sign-in with the user id, keeps the token from getR_token and flags
            // the app to connect.
            case HttpMethod.HTTP_REGITER:
                toast("注册成功");
                User user = JSONObject.parseObject(json, User.class);
                mUser.setUser(user);
                mUser.setLogin(1);
                MobclickAgent.onProfileSignIn(mUser.getUserId() + "");
                mUser.setRongToken(user.getR_token());
                App.getInstance().isNeedConnect = true;
                // The push alias is the user id and the tags hold the user's type. The numbers 111
                // and 121 are the sequence arguments of each call.
                JPushInterface.setAlias(RegiterActivity.this, 111, user.getId() + "");
                Set<String> set = new HashSet<>();
                set.add(mUser.getUser().getType());
                JPushInterface.setTags(RegiterActivity.this, 121, set);
                //跳转
                Bundle bundle = new Bundle();

                // isFirst marks the label screen as reached straight after registration; identity,
                // phone and code let it complete the account.
                bundle.putBoolean("isFirst",true);
                bundle.putString("selectThe",type);
                bundle.putString("phone",phone.getText().toString().trim());
                bundle.putString("code",verificationcode.getText().toString().trim());
                // SelectLabelActivity reads selectThe, phone and code from this bundle. It gets no
                // type or register_type, so both default to 1 there.
                jump(SelectLabelActivity.class,bundle);
                // Runs after jump and is passed the label screen's class.
                AppManager.getAppManager().finishOthersActivity(SelectLabelActivity.class);
                break;
        }

    }

    /**
     * Cancels the countdown so it stops when the screen is destroyed while a count is still
     * running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }
}
