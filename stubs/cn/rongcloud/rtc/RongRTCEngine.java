// Replacement for RongCloud RTCLib's RongRTCEngine (not served by Maven Central): audio rooms with
// no media server. Joining always succeeds with the connected IM user as the local user and no
// remote users; quitting succeeds for a joined room.
package cn.rongcloud.rtc;

import java.util.HashMap;
import java.util.Map;

import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import io.rong.imlib.RongIMClient;

public class RongRTCEngine {
    private static final RongRTCEngine INSTANCE = new RongRTCEngine();
    private final Map<String, RongRTCRoom> rooms = new HashMap<>();

    public static RongRTCEngine getInstance() {
        return INSTANCE;
    }

    public void joinRoom(String roomId, JoinRoomUICallBack callBack) {
        RongRTCRoom room = new RongRTCRoom(roomId, new RongRTCLocalUser(RongIMClient.getInstance().getCurrentUserId()));
        rooms.put(roomId, room);
        callBack.onSuccess(room);
    }

    public void quitRoom(String roomId, RongRTCResultUICallBack callBack) {
        if (rooms.remove(roomId) != null) {
            callBack.onSuccess();
        } else {
            callBack.onFailed(RTCErrorCode.NotInRoom);
        }
    }
}
