// Replacement for RongCloud RTCLib's RongRTCLocalUser (not served by Maven Central): the user who
// joined; publishing succeeds with no media.
package cn.rongcloud.rtc.user;

import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;

public class RongRTCLocalUser {
    private final String userId;

    public RongRTCLocalUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void publishDefaultAVStream(RongRTCResultUICallBack callBack) {
        callBack.onSuccess();
    }
}
