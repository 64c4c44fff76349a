// Replacement for RongCloud CallLib's RongCallCommon (not served by Maven Central): media types,
// disconnect reasons and error codes of a call.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(0), VIDEO(1);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * CallLib defines more reasons, such as CANCEL and REJECT.
     */
    public enum CallDisconnectedReason {
        HANGUP(2),
        NETWORK_ERROR(6),
        ENGINE_UNSUPPORTED(5),
        SERVICE_DISCONNECTED(8),
        REMOTE_HANGUP(13),
        REMOTE_BUSY_LINE(14),
        REMOTE_NO_RESPONSE(15),
        REMOTE_ENGINE_UNSUPPORTED(16),
        REMOTE_NETWORK_ERROR(17);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallErrorCode {
        ENGINE_NOT_FOUND(1);

        private final int value;

        CallErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
