package com.alvatia.yidui.pay;

/**
 * 支付结果，payType 为 Constant.WEIXIN_TYPE 或 Constant.ALIPAY_TYPE
 */
public interface OnPayListener {

    void OnPaySuccess(int payType);

    /**
     * msg may be null when the payment result carries no message.
     */
    void OnPayFailed(int payType, String msg);
}
