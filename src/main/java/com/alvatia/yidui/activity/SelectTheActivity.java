/*
 * Reads the registration parameters passed in the launching Intent and shows three tappable
 * options plus a back button. Tapping an option highlights that row, copies the same parameters
 * into a Bundle with the choice added, opens SelectLabelActivity and finishes this screen. The
 * view fields are assigned from outside, as SelectTheActivity_ViewBinding shows, and must be set
 * before initView wires the listeners. Otherwise those calls fail on null. The extras read in
 * initView are the state that startSelectLabe later forwards.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.utils.StatusBarUtil;
import com.alvatia.yidui.utils.ViewUtils;

public class SelectTheActivity extends BaseActivity implements View.OnClickListener {


    ImageView ivLeft;
    TextView tvLeft;
    LinearLayout leftLL;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    LinearLayout rightLL;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    ImageView right1;
    RelativeLayout rela1;
    ImageView right2;
    RelativeLayout rela2;
    ImageView right3;
    RelativeLayout rela3;
    View viewBar;
    TextView rela1Tv;
    TextView rela2Tv;
    TextView rela3Tv;
    /**
     * Read from the "type" extra, which defaults to 1 when missing. Only the value 2 makes this
     * screen read and forward openid and unionid.
     */
    public int type;
    private int register_type;
    private String code;
    public String openid, unionid;
    private String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_the);
        StatusBarUtil.setTranWhiteText(this);
        ViewUtils.setRelativeViewBarHeight(this,viewBar);
        // A missing int extra falls back to 1 for both type and register_type. A missing code or
        // phone stays null and is forwarded as null.
        type = getIntent().getIntExtra("type", 1);
        register_type = getIntent().getIntExtra("register_type", 1);
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        // For any type other than 2, openid and unionid remain null and are left out of the
        // outgoing Bundle.
        if (type == 2) {
            openid = getIntent().getStringExtra("openid");
            unionid = getIntent().getStringExtra("unionid");
        }
        tvTitle.setText(R.string.select_the);
        leftLL.setOnClickListener(this);
        rela1.setOnClickListener(this);
        rela2.setOnClickListener(this);
        rela3.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.rela1:
                startSelectLabe(1);
                break;
            case R.id.rela2:
                startSelectLabe(2);
                break;
            case R.id.rela3:
                startSelectLabe(3);
                break;
        }
    }

    /**
     * Receives 1, 2 or 3 from onClick. For example, a tap on rela2 highlights that row and sends
     * selectThe "2" together with every stored extra.
     */
    private void startSelectLabe(int select) {
        setBg(select);
        Bundle mBund = new Bundle();
        mBund.putBoolean("isFirst", true);
        // The choice travels as a String, so the receiving screen must read "1", "2" or "3" with
        // getString, not getInt.
        mBund.putString("selectThe", select + "");
        mBund.putInt("type",type);
        mBund.putInt("register_type", register_type);
        mBund.putString("phone", phone);
        mBund.putString("code", code);
        if (type == 2) {
            mBund.putString("openid", openid);
            mBund.putString("unionid", unionid);
        }
        jump(SelectLabelActivity.class, mBund);
        // Runs after jump, and finish() then closes this screen too, so going back does not return
        // to this selection.
        AppManager.getAppManager().finishOthersActivity(SelectLabelActivity.class);
        finish();
    }

    /**
     * Only the chosen row gets the button background and white text. Any value outside 1 to 3
     * changes nothing, and no other row is reset, because the screen finishes right after.
     */
    private void setBg(int select) {
        switch (select) {
            case 1:
                rela1.setBackgroundResource(R.drawable.bg_login_bt);
                rela1Tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                rela2.setBackgroundResource(R.drawable.bg_login_bt);
                rela2Tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                rela3.setBackgroundResource(R.drawable.bg_login_bt);
                rela3Tv.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
