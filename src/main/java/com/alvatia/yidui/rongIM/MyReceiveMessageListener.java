package com.alvatia.yidui.rongIM;

import com.alvatia.yidui.model.RoomInfoMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 会议室里收到的聊天消息（RoomInfoMessage）转成 "名字: 内容" 交给 GetUserMsgListener；返回 false，不影响默认处理。
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    public interface GetUserMsgListener {
        void receivedUserMsg(String content);
    }

    private final GetUserMsgListener listener;

    public MyReceiveMessageListener(GetUserMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent content = message.getContent();
        String text = null;
        // Any other message type leaves text null and is not forwarded.
        if (content instanceof RoomInfoMessage) {
            RoomInfoMessage room = (RoomInfoMessage) content;
            // A null name or null content appears as the text "null", because string concatenation
            // converts null that way.
            text = room.getUserName() + ": " + room.getContent();
        }
        // Without a listener the message is dropped here, and false is still returned.
        if (text != null && listener != null) {
            listener.receivedUserMsg(text);
        }
        return false;
    }
}
