/*
 * Changes the account's phone number using the old number, the new number and a verification code
 * sent to the new number. initView sets the title and routes the back area, the code button and
 * the submit button to onClick. onClick validates the input and starts HttpMethod requests with
 * this activity as the callback. onhttpSuccess starts timeCount once a code is sent and shows a
 * toast once the update succeeds. onDestroy cancels the timer.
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
import com.alvatia.yidui.utils.StatusBarUtil;
import com.alvatia.yidui.utils.TimeCount;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.utils.ViewUtils;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.phone_new)
    EditText phoneNew;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.code_linear)
    LinearLayout codeLinear;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.view_bar)
    View viewBar;
    /**
     * Created in initView and used later by onhttpSuccess and onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_phone);
        StatusBarUtil.setTranWhiteText(UpdatePhoneActivity.this);
        ViewUtils.setRelativeViewBarHeight(UpdatePhoneActivity.this, viewBar);
        tvTitle.setText(R.string.update_phone);
        leftLL.setOnClickListener(this);
        // Built with 60 * 1000 = 60000 and 1000 plus the code button. It is started only after a
        // code request succeeds.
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
            // phone number updated
            case HttpMethod.HTTP_UPDATE_PHONE:
                // Unlike the password screen, this success path does not call finish, so the user
                // stays on this screen.
                toast("修改成功");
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
                String phoneS = phone.getText().toString().trim();
                String phoneNewS = phoneNew.getText().toString().trim();
                // Both numbers must be 11 characters after trimming. If either is not, the tap
                // does nothing and shows no message; for example, a 10-digit old number stops
                // here.
                if (TextUtils.isEmpty(phoneS) || phoneS.length() != 11) {
                    return;
                }
                if (TextUtils.isEmpty(phoneNewS) || phoneNewS.length() != 11) {
                    return;
                }
                // The code is sent to the new number with purpose argument "3".
                HttpMethod.code(this, this, phoneNewS, "3");
                break;
            case R.id.btn_update:
                String phoneS1 = phone.getText().toString().trim();
                String phoneNewS1 = phoneNew.getText().toString().trim();
                String verificationcodeS = verificationcode.getText().toString().trim();
                // Uses the same 11-character rule as the code button, but each failure here shows
                // its own string resource. The code only has to be non-empty.
                if (TextUtils.isEmpty(phoneS1) || phoneS1.length() != 11) {
                    ToastUtil.showToast(getResources().getString(R.string.phone_old));
                    return;
                }
                if (TextUtils.isEmpty(phoneNewS1) || phoneNewS1.length() != 11) {
                    ToastUtil.showToast(getResources().getString(R.string.phone_new));
                    return;
                }
                if (TextUtils.isEmpty(verificationcodeS)) {
                    ToastUtil.showToast(getResources().getString(R.string.enter_code));
                    return;
                }
                // mUser comes from the base class, and appending "" turns the user id into a
                // string. The old number is sent along with the new number and the code.
                HttpMethod.getUpdatePhone(this, this, mUser.getUserId() + "", phoneS1, phoneNewS1, verificationcodeS);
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
