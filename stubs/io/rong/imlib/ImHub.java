// Stand-in for the RongCloud IM server (no server here): holds every user's private messages,
// unread counts and blacklists in memory. The backend replacement registers the IM tokens it
// issues; a second user (a test) sends into it with send(from, to, text).
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public final class ImHub {
    private static final Map<String, String> tokens = new HashMap<>();
    // owner id -> target id -> messages as the owner sees them
    private static final Map<String, Map<String, List<Message>>> messages = new HashMap<>();
    private static final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();

    private ImHub() {
    }

    public static synchronized void registerToken(String token, String userId) {
        tokens.put(token, userId);
    }

    public static synchronized String userIdForToken(String token) {
        return tokens.get(token);
    }

    public static void send(String fromUserId, String toUserId, String text) {
        send(fromUserId, toUserId, TextMessage.obtain(text));
    }

    // Stores the sender's copy, and the receiver's copy unless the receiver has blacklisted the
    // sender; a connected receiver is told on the main thread.
    public static Message send(String fromUserId, String toUserId, MessageContent content) {
        Message sent;
        Message received = null;
        synchronized (ImHub.class) {
            long now = System.currentTimeMillis();
            sent = new Message(Conversation.ConversationType.PRIVATE, toUserId, fromUserId,
                    Message.MessageDirection.SEND, content, now);
            list(fromUserId, toUserId).add(sent);
            if (!fromUserId.equals(toUserId) && !isBlacklisted(toUserId, fromUserId)) {
                received = new Message(Conversation.ConversationType.PRIVATE, fromUserId, fromUserId,
                        Message.MessageDirection.RECEIVE, content, now);
                list(toUserId, fromUserId).add(received);
                Map<String, Integer> counts = unreadOf(toUserId);
                Integer count = counts.get(fromUserId);
                counts.put(fromUserId, count == null ? 1 : count + 1);
            }
        }
        if (received != null) {
            RongIMClient.deliver(toUserId, received);
        }
        return sent;
    }

    public static synchronized List<Message> getMessages(String ownerId, String targetId) {
        Map<String, List<Message>> byTarget = messages.get(ownerId);
        List<Message> list = byTarget == null ? null : byTarget.get(targetId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // Conversations of a user, latest first.
    public static synchronized List<Conversation> getConversations(String ownerId) {
        List<Conversation> result = new ArrayList<>();
        Map<String, List<Message>> byTarget = messages.get(ownerId);
        if (byTarget != null) {
            for (String targetId : byTarget.keySet()) {
                result.add(getConversation(ownerId, targetId));
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    public static synchronized Conversation getConversation(String ownerId, String targetId) {
        Map<String, List<Message>> byTarget = messages.get(ownerId);
        if (byTarget == null || !byTarget.containsKey(targetId)) {
            return null;
        }
        List<Message> list = byTarget.get(targetId);
        Message latest = list.isEmpty() ? null : list.get(list.size() - 1);
        return new Conversation(Conversation.ConversationType.PRIVATE, targetId,
                latest == null ? null : latest.getContent(), getUnreadCount(ownerId, targetId),
                latest == null ? 0 : latest.getSentTime());
    }

    public static synchronized int getUnreadCount(String ownerId, String targetId) {
        Integer count = unreadOf(ownerId).get(targetId);
        return count == null ? 0 : count;
    }

    public static synchronized void clearUnread(String ownerId, String targetId) {
        unreadOf(ownerId).remove(targetId);
    }

    // Removes the owner's messages with the target sent at or before the given time.
    public static synchronized void clearMessages(String ownerId, String targetId, long beforeTime) {
        Map<String, List<Message>> byTarget = messages.get(ownerId);
        List<Message> list = byTarget == null || !byTarget.containsKey(targetId) ? new ArrayList<>() : byTarget.get(targetId);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getSentTime() <= beforeTime) {
                list.remove(i);
            }
        }
        unreadOf(ownerId).remove(targetId);
    }

    public static synchronized void setBlacklisted(String ownerId, String targetId, boolean blocked) {
        Set<String> set = blacklists.get(ownerId);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(ownerId, set);
        }
        if (blocked) {
            set.add(targetId);
        } else {
            set.remove(targetId);
        }
    }

    public static synchronized boolean isBlacklisted(String ownerId, String targetId) {
        Set<String> set = blacklists.get(ownerId);
        return set != null && set.contains(targetId);
    }

    // Empties the hub, e.g. between tests.
    public static synchronized void reset() {
        tokens.clear();
        messages.clear();
        unread.clear();
        blacklists.clear();
    }

    private static List<Message> list(String ownerId, String targetId) {
        Map<String, List<Message>> byTarget = messages.get(ownerId);
        if (byTarget == null) {
            byTarget = new LinkedHashMap<>();
            messages.put(ownerId, byTarget);
        }
        List<Message> list = byTarget.get(targetId);
        if (list == null) {
            list = new ArrayList<>();
            byTarget.put(targetId, list);
        }
        return list;
    }

    private static Map<String, Integer> unreadOf(String ownerId) {
        Map<String, Integer> counts = unread.get(ownerId);
        if (counts == null) {
            counts = new HashMap<>();
            unread.put(ownerId, counts);
        }
        return counts;
    }
}
