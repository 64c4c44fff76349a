// Replacement for RongCloud CallLib's RongCallSession (not served by Maven Central): one call.
package io.rong.calllib;

/**
 * Holds no media type, unlike CallLib's.
 */
public class RongCallSession {
    private final String callId;
    private final String callerUserId;
    private final String targetId;

    RongCallSession(String callId, String callerUserId, String targetId) {
        this.callId = callId;
        this.callerUserId = callerUserId;
        this.targetId = targetId;
    }

    public String getCallId() {
        return callId;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public String getTargetId() {
        return targetId;
    }
}
