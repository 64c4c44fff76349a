package com.alvatia.yidui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Meeting room message set as a room attribute: who sent it, how they joined, when, and the chat
 * text. Sent as JSON {userId, userName, joinMode, joinTime, content}.
 */
@MessageTag(value = "YD:RoomInfoMsg", flag = MessageTag.NONE)
public class RoomInfoMessage extends MessageContent {

    private String userId;
    private String userName;
    private int joinMode;
    private long joinTime;
    private String content;

    public RoomInfoMessage(String userId, String userName, int joinMode, long joinTime, String content) {
        this.userId = userId;
        this.userName = userName;
        this.joinMode = joinMode;
        this.joinTime = joinTime;
        this.content = content;
    }

    /**
     * Decodes what encode() writes, so the keys must match it. A missing number reads as 0 and a
     * missing string reads as null.
     */
    public RoomInfoMessage(byte[] data) {
        JSONObject json = JSONObject.parseObject(new String(data, StandardCharsets.UTF_8));
        userId = json.getString("userId");
        userName = json.getString("userName");
        joinMode = json.getIntValue("joinMode");
        joinTime = json.getLongValue("joinTime");
        content = json.getString("content");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every field after the change.
     */
    protected RoomInfoMessage(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        joinMode = in.readInt();
        joinTime = in.readLong();
        content = in.readString();
    }

    @Override
    public byte[] encode() {
        // These keys are what the receiving side decodes. Renaming one leaves that field empty, or
        // 0, on receipt.
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("userName", userName);
        json.put("joinMode", joinMode);
        json.put("joinTime", joinTime);
        json.put("content", content);
        // Both encode and decode use UTF-8, so non-ASCII names and text survive the round trip.
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeInt(joinMode);
        dest.writeLong(joinTime);
        dest.writeString(content);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RoomInfoMessage> CREATOR = new Parcelable.Creator<RoomInfoMessage>() {
        @Override
        public RoomInfoMessage createFromParcel(Parcel source) {
            return new RoomInfoMessage(source);
        }

        @Override
        public RoomInfoMessage[] newArray(int size) {
            return new RoomInfoMessage[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public String getContent() {
        return content;
    }
}
