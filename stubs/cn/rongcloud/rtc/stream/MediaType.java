// Replacement for RongCloud RTCLib's MediaType (not served by Maven Central).
package cn.rongcloud.rtc.stream;

public enum MediaType {
    AUDIO, VIDEO
}
