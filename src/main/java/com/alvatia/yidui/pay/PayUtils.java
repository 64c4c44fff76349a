package com.alvatia.yidui.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alvatia.yidui.utils.Constant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信 / 支付宝支付。orderData 为下单接口返回的 data_list：
 * 微信为 JSON 对象（appid、partnerid、prepayid、package、noncestr、timestamp、sign），
 * 支付宝为订单字符串。结果通过 OnPayListener 回到主线程。
 */
public class PayUtils {

    /**
     * Alipay's resultStatus for a completed payment. Any other status, including a missing one, is
     * reported as a failure.
     */
    private static final String ALIPAY_SUCCESS = "9000";

    private final Activity activity;
    private OnPayListener onPayListener;
    private BroadcastReceiver weixinReceiver;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread
     * produced the result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /**
     * Any type other than WEIXIN_TYPE goes to Alipay, including unknown values.
     */
    public void pay(int payType, String orderData) {
        if (payType == Constant.WEIXIN_TYPE) {
            weixinPay(orderData);
        } else {
            aliPay(orderData);
        }
    }

    private void weixinPay(String orderData) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.WEIXIN_APP_ID);
        api.registerApp(Constant.WEIXIN_APP_ID);
        // Fails early when WeChat is not installed; no receiver is registered on this path.
        if (!api.isWXAppInstalled()) {
            failed(Constant.WEIXIN_TYPE, "请先安装微信");
            return;
        }
        // Malformed orderData throws here, before any receiver is registered.
        JSONObject json = JSONObject.parseObject(orderData);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        // The receiver is registered before sendReq, so the result broadcast cannot arrive while
        // no receiver exists.
        registerWeixinReceiver();
        api.sendReq(req);
    }

    /**
     * 微信支付结果由 WXPayEntryActivity 以广播 Constant.WEIXIN_PAY_ACTION 发回
     */
    private void registerWeixinReceiver() {
        // There is at most one receiver. A second pay() while a result is pending reuses it, and
        // that result is delivered once.
        if (weixinReceiver != null) return;
        weixinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters on the first result, so the receiver fires only once and a later
                // pay() can register a new one.
                activity.unregisterReceiver(this);
                weixinReceiver = null;
                if (intent.getBooleanExtra("Success", false)) {
                    success(Constant.WEIXIN_TYPE);
                } else {
                    failed(Constant.WEIXIN_TYPE, intent.getStringExtra("message"));
                }
            }
        };
        IntentFilter filter = new IntentFilter(Constant.WEIXIN_PAY_ACTION);
        // The export flag exists from API 33. RECEIVER_NOT_EXPORTED limits delivery to broadcasts
        // sent from inside this app.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(weixinReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(weixinReceiver, filter);
        }
    }

    private void aliPay(final String orderInfo) {
        // PayTask blocks, so it runs off the UI thread.
        new Thread() {
            @Override
            public void run() {
                // Passing true makes the Alipay SDK show its own loading UI while the payment
                // runs.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                if (ALIPAY_SUCCESS.equals(result.get("resultStatus"))) {
                    success(Constant.ALIPAY_TYPE);
                } else {
                    // memo may be null; it is passed on unchanged.
                    failed(Constant.ALIPAY_TYPE, result.get("memo"));
                }
            }
        }.start();
    }

    /**
     * Posted even if no listener is set yet. onPayListener is read when the runnable runs, so a
     * listener set after this call still receives the result.
     */
    private void success(final int payType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPayListener != null) onPayListener.OnPaySuccess(payType);
            }
        });
    }

    private void failed(final int payType, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPayListener != null) onPayListener.OnPayFailed(payType, msg);
            }
        });
    }
}
