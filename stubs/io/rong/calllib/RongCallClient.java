// Replacement for RongCloud CallLib's RongCallClient (not served by Maven Central): audio calls
// with no media. Calls connect at once and end when hung up; the call listener is told each step
// on the main thread. receiveCall and remoteHangUp stand for the other party.
package io.rong.calllib;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;
    private IRongCallListener callListener;
    private RongCallSession session;
    private boolean speakerphone;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    public RongCallSession getCallSession() {
        return session;
    }

    // Dials the target: outgoing, ringing, then connected with the target joined.
    public String startCall(Conversation.ConversationType type, final String targetId, List<String> userIds,
                            List<String> observerUserIds, final RongCallCommon.CallMediaType mediaType, String extra) {
        final RongCallSession call = new RongCallSession(UUID.randomUUID().toString(),
                RongIMClient.getInstance().getCurrentUserId(), targetId);
        session = call;
        post(() -> {
            if (callListener == null || session != call) {
                return;
            }
            // No SurfaceView is ever passed here, even for a VIDEO call; CallLib passes one for
            // video.
            callListener.onCallOutgoing(call, null);
            callListener.onRemoteUserRinging(targetId);
            callListener.onCallConnected(call, null);
            callListener.onRemoteUserJoined(targetId, mediaType, 1, null);
        });
        return call.getCallId();
    }

    // The other party calls the connected user: the received-call listener is told.
    public static void receiveCall(String callerUserId) {
        final RongCallSession call = new RongCallSession(UUID.randomUUID().toString(), callerUserId, callerUserId);
        INSTANCE.session = call;
        post(() -> {
            if (receivedCallListener != null && INSTANCE.session == call) {
                receivedCallListener.onReceivedCall(call);
            }
        });
    }

    public void acceptCall(String callId) {
        final RongCallSession call = session;
        if (call == null || !call.getCallId().equals(callId)) {
            return;
        }
        post(() -> {
            if (callListener != null && session == call) {
                callListener.onCallConnected(call, null);
                // The media type is always AUDIO here, whatever the call was started with.
                callListener.onRemoteUserJoined(call.getCallerUserId(), RongCallCommon.CallMediaType.AUDIO, 1, null);
            }
        });
    }

    public void hangUpCall() {
        if (session != null) {
            end(session, RongCallCommon.CallDisconnectedReason.HANGUP);
        }
    }

    public void hangUpCall(String callId) {
        if (session != null && session.getCallId().equals(callId)) {
            end(session, RongCallCommon.CallDisconnectedReason.HANGUP);
        }
    }

    // The other party hangs up the current call.
    public static void remoteHangUp() {
        if (INSTANCE.session != null) {
            INSTANCE.end(INSTANCE.session, RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP);
        }
    }

    /**
     * Only stores the flag; no audio output is switched, unlike CallLib, which turns the speaker
     * on or off.
     */
    public void setEnableSpeakerphone(boolean enable) {
        speakerphone = enable;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    private void end(final RongCallSession call, final RongCallCommon.CallDisconnectedReason reason) {
        session = null;
        post(() -> {
            if (callListener != null) {
                callListener.onCallDisconnected(call, reason);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
