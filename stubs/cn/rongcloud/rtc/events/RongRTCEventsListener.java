// Replacement for RongCloud RTCLib's RongRTCEventsListener (not served by Maven Central): events of
// a joined room.
package cn.rongcloud.rtc.events;

import java.util.List;

import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import io.rong.imlib.model.Message;

public interface RongRTCEventsListener {
    void onRemoteUserPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> avInputStreams);

    void onRemoteUserAudioStreamMute(RongRTCRemoteUser remoteUser, RongRTCAVInputStream avInputStream, boolean mute);

    void onRemoteUserVideoStreamEnabled(RongRTCRemoteUser remoteUser, RongRTCAVInputStream avInputStream, boolean enable);

    void onRemoteUserUnpublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> avInputStreams);

    void onUserJoined(RongRTCRemoteUser remoteUser);

    void onUserLeft(RongRTCRemoteUser remoteUser);

    void onUserOffline(RongRTCRemoteUser remoteUser);

    void onVideoTrackAdd(String userId, String tag);

    void onFirstFrameDraw(String userId, String tag);

    void onLeaveRoom();

    void onReceiveMessage(Message message);
}
