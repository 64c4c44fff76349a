/*
 * Handles WeChat SDK responses through the Umeng WXCallbackActivity base class. It logs the result
 * code and, for login authorization responses, shows a toast on denial or cancellation. Every
 * response closes the activity, and onResp hands the response to the superclass before doing its
 * own handling.
 */
package com.alvatia.yidui.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    private IWXAPI wxApi;     //微信提供并封装好的类

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);

        // Result codes not listed here are passed over with no log line.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("ddg", "发送取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("ddg", "发送被拒绝");

                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Log.e("ddg", "不支持错误");

                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.e("ddg", "");

                break;
        }
        // The type check guards the cast below, so only authorization responses reach
        // SendAuth.Resp.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (((SendAuth.Resp) baseResp).errCode) {

                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "拒绝授权", Toast.LENGTH_SHORT).show();
                    this.finish();
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消登录", Toast.LENGTH_SHORT).show();
                    this.finish();
                    break;

                // Success here only prints a line and does not finish; the call after the switch
                // closes the activity.
                case BaseResp.ErrCode.ERR_OK:
                    System.out.println("绑定微信成功后返回的值code。。。。");
                    break;
            }
        }

        // Runs for every response type and code, so each response ends the activity.
        this.finish();
    }
}
