// Replacement for RongCloud RTCLib's RongRTCCapture (not served by Maven Central): the local audio
// capture; here it only keeps the speakerphone setting.
package cn.rongcloud.rtc.stream.local;

public class RongRTCCapture {
    private static final RongRTCCapture INSTANCE = new RongRTCCapture();
    private boolean speakerphone;

    public static RongRTCCapture getInstance() {
        return INSTANCE;
    }

    public void setEnableSpeakerphone(boolean enable) {
        speakerphone = enable;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }
}
