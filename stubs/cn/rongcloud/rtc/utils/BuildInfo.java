// Replacement for RongCloud RTCLib's BuildInfo (not served by Maven Central): the permissions an
// audio room needs.
package cn.rongcloud.rtc.utils;

import android.Manifest;

public class BuildInfo {
    public static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET
    };
}
