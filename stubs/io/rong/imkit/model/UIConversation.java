// Replacement for RongCloud IMKit's UIConversation (not served by Maven Central): a conversation as
// the conversation list shows it (title and portrait from the user-info cache).
package io.rong.imkit.model;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spannable;

import java.util.List;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class UIConversation {
    private final Conversation conversation;
    private final UserInfo userInfo;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
        this.userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getUIConversationTitle() {
        return userInfo != null && userInfo.getName() != null ? userInfo.getName() : conversation.getTargetId();
    }

    public Uri getIconUrl() {
        return userInfo == null ? null : userInfo.getPortraitUri();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public Spannable getConversationContent() {
        return new SpannableString(textOf(conversation.getLatestMessage()));
    }

    // The text a message body shows in a list: a text message's content, else its first searchable word.
    public static String textOf(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        List<String> words = content == null ? null : content.getSearchableWord();
        return words == null || words.isEmpty() ? "" : words.get(0);
    }
}
