// Replacement for RongCloud RTCLib's RongRTCAVInputStream (not served by Maven Central): a remote
// user's published stream.
package cn.rongcloud.rtc.stream.remote;

import cn.rongcloud.rtc.stream.MediaType;

public class RongRTCAVInputStream {
    private final MediaType mediaType;

    public RongRTCAVInputStream(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
