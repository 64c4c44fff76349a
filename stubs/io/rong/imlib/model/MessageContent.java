// Replacement for RongCloud IMLib's MessageContent (not served by Maven Central): base class of
// every message body, the app's own RoomInfoMessage included.
package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.List;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    // Words a search or a conversation preview shows for this content; none by default.
    public List<String> getSearchableWord() {
        return null;
    }
}
