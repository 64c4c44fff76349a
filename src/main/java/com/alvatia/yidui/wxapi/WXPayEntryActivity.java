/*
 * Handles WeChat payment results. onCreate builds an SDK API object and passes it the launching
 * intent, and onNewIntent passes on later intents, so onCreate must run first. The SDK calls
 * onResp, which turns a matching response into an in-app broadcast and then closes the activity.
 */
package com.alvatia.yidui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "weixin";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent in step with the intent the SDK is handling.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("zzm", "onPayFinish,errCode = " + baseResp.errCode);
        // Only responses of type 5 produce a broadcast; any other type just closes the activity.
        if (baseResp.getType() == 5) {
            Intent myIntent = new Intent("COM_HKZR_YIDUI_WEIXIN_PAY");
            // Limiting the broadcast to this package keeps it from reaching receivers in other
            // apps.
            myIntent.setPackage(getPackageName());
            // Code 0 sets Success true with no message, -2 adds a fixed cancel-payment message,
            // and any other code forwards the SDK's errStr.
            if (baseResp.errCode == 0) {
                myIntent.putExtra("Success", true);
            } else if (baseResp.errCode == -2) {
                myIntent.putExtra("Success", false);
                myIntent.putExtra("message", "取消支付");
            } else {
                myIntent.putExtra("Success", false);
                myIntent.putExtra("message", baseResp.errStr);
            }
            sendBroadcast(myIntent);
        }
        this.finish();
    }
}
