package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.adapter.OneLabelAdapter;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.pay.OnPayListener;
import com.alvatia.yidui.pay.PayUtils;
import com.alvatia.yidui.utils.Constant;
import com.alvatia.yidui.utils.DialogUtil;


/**
 * Publishes a business requirement: content, one of the user's labels and an anonymous flag. With
 * "高效发布" chosen the post is sent as a paid push order instead.
 */
public class AddInfoActivity extends BaseActivity implements OnPayListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.tv_gaoxiao)
    TextView tv_gaoxiao;

    /**
     * type_id of a business requirement
     */
    private static final String TYPE_ID = "1";
    /**
     * Price in yuan of a sped-up post; it is used in both the checkbox label and the order
     * request, so the two always agree.
     */
    private static final String GAOXIAO_MONEY = "10";
    /**
     * Number of people a sped-up post is pushed to; sent with the order along with the price.
     */
    private static final String GAOXIAO_FENSHU = "100";

    private EditText etContent;
    private CheckBox cbNi;
    private OneLabelAdapter adapter;
    /**
     * Flipped by tv_gaoxiao; read only at save time to choose between a free post and a paid
     * order.
     */
    private boolean isGaoxiao = false;
    /**
     * Set by order() before the request so the order reply is paid with the method the user
     * picked.
     */
    private int payType = Constant.WEIXIN_TYPE;
    private PayUtils payUtils;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_info);
        tvTitle.setText("发布信息");
        tvRight.setVisibility(View.GONE);
        showGaoxiao();

        // The content box and anonymous checkbox live in the adapter header, above the
        // three-column label grid.
        View header = LayoutInflater.from(this).inflate(R.layout.add_info_header, null);
        etContent = header.findViewById(R.id.et_add_content);
        cbNi = header.findViewById(R.id.cb_add_ni);

        adapter = new OneLabelAdapter();
        adapter.addHeaderView(header);
        rc.setLayoutManager(new GridLayoutManager(this, 3));
        rc.setAdapter(adapter);

        payUtils = new PayUtils(this);
        payUtils.setOnPayListener(this);
    }

    @Override
    protected void initData() {
        HttpMethod.getTag(this, this);
    }

    private void showGaoxiao() {
        // The selected state and the ☑/☐ prefix both follow isGaoxiao, so call this after every
        // change to it.
        tv_gaoxiao.setSelected(isGaoxiao);
        tv_gaoxiao.setText((isGaoxiao ? "☑ " : "☐ ") + "高效发布：" + GAOXIAO_MONEY + "元推送给" + GAOXIAO_FENSHU + "位精准人脉");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.tv_gaoxiao:
                isGaoxiao = !isGaoxiao;
                showGaoxiao();
                break;
            case R.id.tv_save:
                // Checked before choosing a path, so an empty post never reaches the payment
                // dialog. Final because the dialog listeners capture it.
                final String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("请输入发布内容");
                    return;
                }
                if (!isGaoxiao) {
                    showWaitDialog();
                    // Free path: the screen closes on the HTTP_NEW_RELEASE reply.
                    HttpMethod.getNewRelease(this, this, content, labelId(), isNi(), TYPE_ID);
                    return;
                }
                DialogUtil.showIosDialog(this, "选择支付方式", "高效发布需支付" + GAOXIAO_MONEY + "元", "微信支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        order(Constant.WEIXIN_TYPE, content);
                    }
                }, "支付宝支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        order(Constant.ALIPAY_TYPE, content);
                    }
                }, true, true, 0, 0).show();
                break;
        }
    }

    /**
     * Sends the post content with the order, so content, label and anonymous flag go out only
     * once, inside the paid order.
     */
    private void order(int type, String content) {
        payType = type;
        showWaitDialog();
        HttpMethod.getOrderInfoPay(this, this, type + "", GAOXIAO_MONEY, GAOXIAO_FENSHU, content, labelId(), isNi(), TYPE_ID);
    }

    private String labelId() {
        return adapter.getSelectedId();
    }

    private String isNi() {
        // Sent as "1" when the anonymous box is checked, else "0".
        return cbNi.isChecked() ? "1" : "0";
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTP_GET_TAG:
                adapter.setLabels(result);
                break;
            case HttpMethod.HTTP_NEW_RELEASE:
                toast("发布成功");
                finish();
                break;
            case HttpMethod.HTTP_ORDER_INFO_PAY:
                // The order reply is handed to the payment; the screen closes only when
                // OnPaySuccess arrives.
                payUtils.pay(payType, result);
                break;
        }
    }

    @Override
    public void OnPaySuccess(int payType) {
        toast("发布成功");
        finish();
    }

    /**
     * On failure the screen stays open with the text intact, so the user can pay again.
     */
    @Override
    public void OnPayFailed(int payType, String msg) {
        toast(msg);
    }
}
