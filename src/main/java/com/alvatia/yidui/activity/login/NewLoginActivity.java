/*
 * Phone-number and SMS-code screen that logs users in when the "type" extra is 1 (the default) and
 * binds a WeChat account otherwise. The code button validates the number and requests a code; on
 * success a 60-second countdown starts. The login button validates input, disables itself, and
 * sends either phoneCodeLogin or wXCheck. onhttpSuccess routes by request type: new users go to
 * SelectTheActivity with the entered phone and code, while existing users are stored, registered
 * with push and analytics, and sent to MainActivity. onhttpFailed re-enables the button.
 */
package com.alvatia.yidui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.activity.MainActivity;
import com.alvatia.yidui.activity.SelectTheActivity;
import com.alvatia.yidui.activity.WebViewActivity;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.User;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.KeyBoardUtil;
import com.alvatia.yidui.utils.NumberUtil;
import com.alvatia.yidui.utils.TimeCount;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

public class NewLoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_protocol_des)
    TextView tvProtocolDes;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.line2)
    TextView line2;
    /**
     * Built in initView around the code view and started only after a code request succeeds.
     */
    private TimeCount timeCount;
    /**
     * 1 means login mode. Any other value means bind mode, in which openid and unionid come from
     * the intent extras.
     */
    public int type;
    public String openid;
    public String unionid;
    /**
     * phoneS and psdcode are captured on each login click. The later response handlers reuse them
     * and forward them in bundles, so they always hold the values from the most recent click.
     */
    private String phoneS;
    private String psdcode;
    /**
     * 接入说明
     */
    public String expaln;
    /**
     * Read with a default of 1 and only forwarded to SelectTheActivity.
     */
    private int register_type;//	1：迎新注册 2：子极APP上验证码登录（老用户）

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.new_login_activity);
        type = getIntent().getIntExtra("type", 1);
        register_type = getIntent().getIntExtra("register_type",1);

        if (type == 1) {
            btnLogin.setText("登录");
            tv.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            expaln = getResources().getString(R.string.before);
        } else {
            // In login mode openid and unionid are never read and stay null.
            openid = getIntent().getStringExtra("openid");
            unionid = getIntent().getStringExtra("unionid");
            btnLogin.setText("绑定");
            tv.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            expaln = getResources().getString(R.string.bindbefore);
        }
        btnLogin.setOnClickListener(this);
        code.setOnClickListener(this);
        tvProtocolDes.setOnClickListener(this);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below index into this exact string. 8..24 covers 《资资撮合软件许可以及服务协议》
        // (characters 8 to 23), and 25..31 covers 《隐私协议》 (characters 25 to 30). Editing the text
        // shifts these ranges.
        spannableStringBuilder.append("登录即表示您同意《资资撮合软件许可以及服务协议》和《隐私协议》如遇到账户异常，请直接联系您的秘书小对10000000000");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewLoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://api.app.example/html/Privacy.html");
                intent.putExtra("title", "软件许可以及服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState without calling super also drops the default link
                // colour, so the blue comes from the ForegroundColorSpans added below.
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 8, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocolDes.setText(spannableStringBuilder);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewLoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://h5.app.example/privacy.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocolDes.setText(spannableStringBuilder);


        // The colour spans reuse the same ranges as the clickable spans.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0882FD")), 8, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置颜色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0882FD")), 25, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置颜色
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        tvProtocolDes.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText shows the text with both links and both colours applied.
        tvProtocolDes.setText(spannableStringBuilder);

        // 60000 ms counted down in 1000 ms steps gives 60 ticks.
        timeCount = new TimeCount(60000, 1000, code);//构造CountDownTimer对象
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A number that passes NumberUtil.isMobileNO requests a code with type "4". Otherwise
            // a length other than 11 gets a toast, and an 11-digit number that fails the check
            // gets the dialog about 14/17/19 prefixes.
            case R.id.code:
                String phones = phone.getText().toString().trim();
                if (phones!=null&&NumberUtil.isMobileNO(phones)){
                    HttpMethod.code(NewLoginActivity.this,this,phones,"4");
                    Log.d("RegiterActivity","验证码");
                }else {
                    if(phones.length() != 11){
                        toast("请输入正确手机号");
                    } else {
                       DialogUtil.showIosDialog(this,"","主人，14、17、19开头的手机号，不能作为注册账号!请更换号码重新注册","我知道了",null,"",null,false,true,0,0).show();
                    }

                }
                break;
            case R.id.btn_login:
                // Checks run in order: phone, non-empty code, then the protocol checkbox. The
                // first failure returns before any request is sent.
                phoneS = phone.getText().toString().trim();
                psdcode = password.getText().toString().trim();
                boolean isCheck = cbProtocol.isChecked();
                if(!NumberUtil.isMobileNO(phoneS)){
                    if (phoneS.length() != 11) {
                        toast("手机号格式不正确,请重新输入!");
                    } else {
                        DialogUtil.showIosDialog(this, "", "主人，14、17、19开头的手机号，不能作为注册账号!请更换号码重新注册", "我知道了", null, "", null, false, true, 0, 0).show();
                    }
                    return;
                }
                if (TextUtils.isEmpty(psdcode)){
                    toast("请输入验证码!");
                    return;
                }

                if(!isCheck){
                    toast("请同意并勾选《服务协议》后"+(type==1?"登录!":"绑定!"));
                    return;
                }
                // Disabled so repeat taps send no duplicate requests. onhttpFailed re-enables it
                // for the four submit request types, and so does the "更换手机号" dialog button.
                btnLogin.setEnabled(false);
                if (type == 1) {
                    HttpMethod.phoneCodeLogin(this, phoneS, psdcode, this);
                } else {
                    HttpMethod.wXCheck(this, phoneS, psdcode, this);
                }

                break;
            case R.id.tv_protocol_des:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://api.app.example/html/Privacy.html");
                intent.putExtra("title", "软件许可以及服务协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onhttpSuccess(String response, int requestType) {
        super.onhttpSuccess(response, requestType);
        switch (requestType) {
            // user_is_new == 1 sends a new user to SelectTheActivity with type, register_type,
            // phone and code. Any other value signs the user in here.
            case HttpMethod.HTTP_PHONE_CODE_LOGIN:
                KeyBoardUtil.KeyBoard(this, "close");
                User user = JSONObject.parseObject(response, User.class);
                if (user!=null) {
                    if (user.getUser_is_new() == 1) {//新用户
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",type);
                        bundle.putInt("register_type",register_type);
                        bundle.putString("phone",phoneS);
                        bundle.putString("code",psdcode);
                        jump(SelectTheActivity.class, bundle);
                        AppManager.getAppManager().finishOthersActivity(SelectTheActivity.class);
                    } else {
                        // Sign-in saves the user, marks login as 1, reports the sign-in to Umeng,
                        // stores the Rong token, sets isNeedConnect, and registers the JPush alias
                        // (the user id, sequence 111) and tags (sequence 121).
                        mUser.setUser(user);
                        mUser.setLogin(1);
                        MobclickAgent.onProfileSignIn(mUser.getUserId()+"");
                        mUser.setRongToken(user.getR_token());
                        App.getInstance().isNeedConnect = true;
                        JPushInterface.setAlias(this, 111, user.getId() + "");
                        // The tag set holds exactly one entry, the user's type.
                        Set<String> set = new HashSet<String>();
                        set.add(mUser.getUser().getType());
                        JPushInterface.setTags(this, 121, set);


                        Log.d("150000" ,set.toString() +"-----"+mUser+"-*---"+user.getId());
                        Log.e("150000","22");
                        // Other activities are finished before MainActivity starts, with the same
                        // "yici" = "1" extra that WelcomeActivity uses.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(this, MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("yici", "1");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
                break;

            case HttpMethod.HTTP_CODE:

                // The countdown starts only after the server accepts the code request. A failed
                // request leaves the code button as it was.
                timeCount.start();
                break;

            // phone_is_new == 1 sends the user to SelectTheActivity with the WeChat ids and
            // isFirst = true. phone_is_new == 0 checks bind_result: 1 asks first through a dialog,
            // and 0 binds straight away with oldWXNewWXBind.
            case HttpMethod.HTTP_WX_CHECK:
                User user1 = JSONObject.parseObject(response, User.class);
                if (user1!=null){
                    if(user1.getPhone_is_new()==1){//手机号在表里不存在
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFirst",true);
                        bundle.putInt("type",type);
                        bundle.putInt("register_type",register_type);
                        bundle.putString("openid",openid);
                        bundle.putString("unionid",unionid);
                        bundle.putString("phone",phoneS);
                        bundle.putString("code",psdcode);
                        jump(SelectTheActivity.class,bundle);
                        AppManager.getAppManager().finishOthersActivity(SelectTheActivity.class);
                    }else if(user1.getPhone_is_new()==0){
                        if(user1.getBind_result()==1){
                            // "更换手机号" only re-enables the button so another number can be entered.
                            // "绑定新微信号" sends the same oldWXNewWXBind request as the bind_result ==
                            // 0 branch.
                            DialogUtil.showIosDialog(this, "", "当前手机号已绑定其他微信号,请更换手机号或解绑已有微信号重新绑定", "更换手机号", v -> btnLogin.setEnabled(true), "绑定新微信号", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HttpMethod.oldWXNewWXBind(NewLoginActivity.this, phoneS, unionid, openid, NewLoginActivity.this);
                                }
                            }, true, true, true, 0, 0, true, 1).show();

                        }else if(user1.getBind_result()==0){
                            HttpMethod.oldWXNewWXBind(NewLoginActivity.this, phoneS, unionid, openid, NewLoginActivity.this);
                        }
                    }
                }
                break;

            case HttpMethod.HTTP_WX_BIND: {
                // Builds the same bundle as the phone_is_new == 1 branch of HTTP_WX_CHECK.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFirst",true);
                bundle.putInt("type",type);
                bundle.putInt("register_type",register_type);
                bundle.putString("openid",openid);
                bundle.putString("unionid",unionid);
                bundle.putString("phone",phoneS);
                bundle.putString("code",psdcode);
                jump(SelectTheActivity.class,bundle);
                AppManager.getAppManager().finishOthersActivity(SelectTheActivity.class);
                Log.e("150000","4");
                break;
            }

            case HttpMethod.HTTP_OLD_WX_NEW_WX_BIND://直接登录接口
                KeyBoardUtil.KeyBoard(this, "close");
                // Unlike the HTTP_PHONE_CODE_LOGIN case, the parsed user is not null-checked, so a
                // null parse fails at setUser's follow-ups.
                User user2 = JSONObject.parseObject(response, User.class);
                // Repeats the sign-in steps of the existing-user login branch, but uses jump with
                // the "yici" bundle instead of building the intent by hand.
                mUser.setUser(user2);
                mUser.setLogin(1);
                MobclickAgent.onProfileSignIn(mUser.getUserId()+"");
                mUser.setRongToken(user2.getR_token());
                App.getInstance().isNeedConnect = true;
                JPushInterface.setAlias(this, 111, user2.getId() + "");
                Set<String> set = new HashSet<String>();
                set.add(mUser.getUser().getType());
                JPushInterface.setTags(this,121, set);
                AppManager.getAppManager().finishAllActivity();
                Bundle yiciBundle = new Bundle();
                yiciBundle.putString("yici", "1");
                jump(MainActivity.class, yiciBundle);
                Log.e("150000","3");
                break;
        }


    }

    @Override
    public void onhttpFailed(String data, int requestType, String errorMessage) {
        super.onhttpFailed(data, requestType, errorMessage);
        // Only the four submit request types re-enable the login button. HTTP_CODE failures fall
        // through with no action here.
        switch (requestType){
            case HttpMethod.HTTP_WX_CHECK:
            case HttpMethod.HTTP_WX_BIND:
            case HttpMethod.HTTP_OLD_WX_NEW_WX_BIND:
            case HttpMethod.HTTP_PHONE_CODE_LOGIN:
                btnLogin.setEnabled(true);

                break;
        }
    }

}
