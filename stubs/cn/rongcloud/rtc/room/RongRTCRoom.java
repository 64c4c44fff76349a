// Replacement for RongCloud RTCLib's RongRTCRoom (not served by Maven Central): a joined room, its
// local user, remote users (none here) and attributes.
package cn.rongcloud.rtc.room;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import io.rong.imlib.model.MessageContent;

public class RongRTCRoom {
    private final String roomId;
    private final RongRTCLocalUser localUser;
    private final Map<String, RongRTCRemoteUser> remoteUsers = new LinkedHashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private RongRTCEventsListener eventsListener;

    public RongRTCRoom(String roomId, RongRTCLocalUser localUser) {
        this.roomId = roomId;
        this.localUser = localUser;
    }

    public String getRoomId() {
        return roomId;
    }

    public RongRTCLocalUser getLocalUser() {
        return localUser;
    }

    public Map<String, RongRTCRemoteUser> getRemoteUsers() {
        return remoteUsers;
    }

    /**
     * The listener is stored, but this class never raises an event to it.
     */
    public void registerEventsListener(RongRTCEventsListener listener) {
        eventsListener = listener;
    }

    // Stores the value under the key; the message would tell the other members, who are none here.
    public void setRoomAttributeValue(String value, String key, MessageContent message, RongRTCResultUICallBack callBack) {
        attributes.put(key, value);
        callBack.onSuccess();
    }

    public String getRoomAttributeValue(String key) {
        return attributes.get(key);
    }
}
