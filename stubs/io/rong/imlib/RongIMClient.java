// Replacement for RongCloud IMLib's RongIMClient (not served by Maven Central): the IM connection,
// here to the in-memory hub (ImHub). Callbacks arrive on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;
    private volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // A token the backend registered with the hub connects as its user; any other is incorrect.
    public static void connect(final String token, final ConnectCallback callback) {
        final String userId = token == null ? null : ImHub.userIdForToken(token);
        if (userId != null) {
            INSTANCE.currentUserId = userId;
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            if (userId == null) {
                callback.onTokenIncorrect();
                return;
            }
            if (callback instanceof ConnectCallbackEx) {
                ((ConnectCallbackEx) callback).OnDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            }
            callback.onSuccess(userId);
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * The type is ignored: every conversation here is private, while RongCloud tells conversations
     * apart by type and target.
     */
    public void getUnreadCount(Conversation.ConversationType type, String targetId, final ResultCallback<Integer> callback) {
        final String me = currentUserId;
        post(() -> {
            if (me == null) {
                callback.onError(ErrorCode.IPC_DISCONNECT);
            } else {
                callback.onSuccess(ImHub.getUnreadCount(me, targetId));
            }
        });
    }

    public void getConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Conversation> callback) {
        final String me = currentUserId;
        post(() -> {
            if (me == null) {
                callback.onError(ErrorCode.IPC_DISCONNECT);
            } else {
                callback.onSuccess(ImHub.getConversation(me, targetId));
            }
        });
    }

    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, final OperationCallback callback) {
        final String me = currentUserId;
        if (me != null) {
            ImHub.clearMessages(me, targetId, recordTime);
        }
        if (callback != null) {
            post(() -> {
                if (me == null) {
                    callback.onError(ErrorCode.IPC_DISCONNECT);
                } else {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Same as disconnect here; in RongCloud, logout also stops push notifications.
     */
    public void logout() {
        currentUserId = null;
    }

    public void disconnect() {
        currentUserId = null;
    }

    // Called by the hub when a message reaches a user; only the connected user is told.
    static void deliver(final String toUserId, final Message message) {
        post(() -> {
            if (toUserId.equals(INSTANCE.currentUserId) && receiveMessageListener != null) {
                // left is always 0 here; RongCloud passes how many messages of a batch remain.
                receiveMessageListener.onReceived(message, 0);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class ConnectCallbackEx extends ConnectCallback {
        public abstract void OnDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public enum ErrorCode {
        IPC_DISCONNECT(-2, "not connected");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
