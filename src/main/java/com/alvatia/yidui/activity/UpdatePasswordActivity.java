/*
 * Lets the user reset the account password with a phone number, a verification code and a password
 * typed twice. initView picks the title and hints from the launching intent and routes the back
 * area, the code button and the submit button to onClick. onClick checks the inputs and starts
 * HttpMethod requests with this activity as the callback. onhttpSuccess then acts on the method
 * id: it starts timeCount once a code is sent, and it closes the screen once the update succeeds.
 * onDestroy cancels the timer.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.NumberUtil;
import com.alvatia.yidui.utils.StatusBarUtil;
import com.alvatia.yidui.utils.TimeCount;
import com.alvatia.yidui.utils.ViewUtils;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.left_LL)
    LinearLayout leftLL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_LL)
    LinearLayout rightLL;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.code_linear)
    LinearLayout codeLinear;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.two_password)
    EditText twoPassword;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.view_bar)
    View viewBar;
    /**
     * Created in initView and used later by onhttpSuccess and onDestroy, so both of those rely on
     * initView having run first.
     */
    private TimeCount timeCount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_password);
        StatusBarUtil.setTranWhiteText(UpdatePasswordActivity.this);
        ViewUtils.setRelativeViewBarHeight(UpdatePasswordActivity.this, viewBar);
        // Only the presence of the "forget" key matters, not its value. With no extras at all, the
        // else branch sets the other title.
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("forget")) {
            tvTitle.setText(R.string.update_pw);
            btnUpdate.setText(R.string.ok_update);
            verificationcode.setHint(R.string.edit_pas_4);
            password.setHint(R.string.enter_pass);
        } else {
            tvTitle.setText(R.string.forget_pw);
        }
        leftLL.setOnClickListener(this);
        // Built with 60 * 1000 = 60000 and 1000 plus the code button, but not started here. It
        // starts only after the server confirms that a code was sent.
        timeCount = new TimeCount(60 * 1000, 1000, tvVerificationCode);
        tvVerificationCode.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onhttpSuccess(String jsonObj, int method) {
        // The base class handling runs first. Method ids other than the two below are ignored
        // here.
        super.onhttpSuccess(jsonObj, method);
        switch (method) {
            // verification code sent
            case HttpMethod.HTTP_CODE:
                timeCount.start();
                break;
            // password updated
            case HttpMethod.HTTP_UPDATE_PASSWORD:
                toast("修改成功");
                // Ends the flow after a successful update, and onDestroy then cancels the timer.
                finish();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.tv_verification_code:
                // Trimming means spaces typed around the digits do not count toward the length
                // checks below.
                String phoneS = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneS) && phoneS.length() != 11) {
                    return;
                }
                // When NumberUtil rejects the number, the length picks the message. A length other
                // than 11 gets a plain toast, while an 11-character number that still fails gets
                // the dialog about numbers starting with 14, 17 or 19. Either way no request is
                // sent.
                if (!NumberUtil.isMobileNO(phoneS)) {
                   if (phoneS.length()!=11){
                       toast("请输入正确手机号");
                   }else {
                       DialogUtil.showIosDialog(UpdatePasswordActivity.this,"","主人，14、17、19开头的手机号，不能作为注册账号!请更换号码重新注册","我知道了",null,"",null,false,
                               true,0,0).show();
                   }
                    return;
                }
                // Purpose argument "2". The HTTP_CODE success callback starts the countdown.
                HttpMethod.code(this, this, phoneS, "2");
                break;
            case R.id.btn_update:
                // The fields are read again on submit, so the number checked here may differ from
                // the one the code was sent to.
                String phoneS1 = phone.getText().toString().trim();
                String verificationcodeS = verificationcode.getText().toString().trim();
                String passwordS = password.getText().toString().trim();
                String twoPasswordS = twoPassword.getText().toString().trim();
                // Same number check and messages as the code button.
                if (!NumberUtil.isMobileNO(phoneS1)) {
                    if (phoneS1.length()!=11){
                        toast("请输入正确手机号");
                    }else {
                        DialogUtil.showIosDialog(UpdatePasswordActivity.this,"","主人，14、17、19开头的手机号，不能作为注册账号!请更换号码重新注册","我知道了",null,"",null,false,
                                true,0,0).show();
                    }
                    return;
                }
                if (TextUtils.isEmpty(verificationcodeS) && verificationcodeS.length() != 4) {
                    toast("验证码不合格!");
                    return;
                }
                // The two password fields are checked separately but show the same message.
                if (TextUtils.isEmpty(passwordS)) {
                    toast("两次密码都不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(twoPasswordS)) {
                    toast("两次密码都不能为空!");
                    return;
                }
                // The comparison uses trimmed text, so "abc" and " abc " count as equal.
                if (!passwordS.equals(twoPasswordS)) {
                    toast("两次输入密码不一致!");
                    return;
                }
                // After the equality check both strings match, so sending the second entry is the
                // same as sending the first.
                HttpMethod.getUpdatePassword(this, this, phoneS1, twoPasswordS, verificationcodeS);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whether or not a code was ever requested.
        timeCount.cancel();
    }
}
