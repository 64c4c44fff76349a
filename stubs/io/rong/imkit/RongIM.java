// Replacement for RongCloud IMKit's RongIM (not served by Maven Central): the IM kit entry point
// over RongIMClient and the in-memory hub (io.rong.imlib.ImHub). Callbacks arrive on the main thread.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.ImHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();
    // The kit's own screens, refreshed when messages, read state or user info change.
    private final ArrayList<Runnable> changeListeners = new ArrayList<>();
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    static {
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            boolean handled = receiveMessageListener != null && receiveMessageListener.onReceived(message, left);
            INSTANCE.notifyConversationChanged();
            return handled;
        });
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    // Nothing to start: the IM service is the in-memory hub.
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        post(INSTANCE::notifyConversationChanged);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        unreadObservers.put(observer, types);
        post(() -> {
            if (unreadObservers.containsKey(observer)) {
                tellUnreadCount(observer);
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    /**
     * Only stored here; no screen reads it, whereas IMKit shows the new-message icon on the
     * conversation screen.
     */
    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    /**
     * Only stored here; no screen reads it, whereas IMKit shows the unread-count icon.
     */
    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    // Opens the app's conversation screen through rong://<package>/conversation/private?targetId=..&title=..
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void getBlacklistStatus(final String userId, final RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        final String me = RongIMClient.getInstance().getCurrentUserId();
        post(() -> {
            if (me == null) {
                callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
            } else {
                callback.onSuccess(ImHub.isBlacklisted(me, userId)
                        ? RongIMClient.BlacklistStatus.IN_BLACK_LIST : RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST);
            }
        });
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        setBlacklisted(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        setBlacklisted(userId, false, callback);
    }

    private void setBlacklisted(final String userId, final boolean blocked, final RongIMClient.OperationCallback callback) {
        final String me = RongIMClient.getInstance().getCurrentUserId();
        if (me != null) {
            ImHub.setBlacklisted(me, userId, blocked);
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            if (me == null) {
                callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
            } else {
                callback.onSuccess();
            }
        });
    }

    // Clears the local messages of a conversation.
    public void clearMessages(Conversation.ConversationType type, final String targetId, final RongIMClient.ResultCallback<Boolean> callback) {
        final String me = RongIMClient.getInstance().getCurrentUserId();
        if (me != null) {
            ImHub.clearMessages(me, targetId, Long.MAX_VALUE);
        }
        post(() -> {
            if (me == null) {
                if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.IPC_DISCONNECT);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(true);
            }
            notifyConversationChanged();
        });
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    // Kit-internal: the conversation screens listen for changes while they show.
    public void addConversationChangedListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeConversationChangedListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    // Kit-internal: refreshes the showing screens and tells the unread-count observers.
    public void notifyConversationChanged() {
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
        for (IUnReadMessageObserver observer : new ArrayList<>(unreadObservers.keySet())) {
            tellUnreadCount(observer);
        }
    }

    private void tellUnreadCount(IUnReadMessageObserver observer) {
        String me = RongIMClient.getInstance().getCurrentUserId();
        Conversation.ConversationType[] types = unreadObservers.get(observer);
        if (me == null || types == null) {
            return;
        }
        int total = 0;
        for (Conversation conversation : ImHub.getConversations(me)) {
            for (Conversation.ConversationType type : types) {
                if (conversation.getConversationType() == type) {
                    total += conversation.getUnreadMessageCount();
                }
            }
        }
        observer.onCountChanged(total);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
