// Replacement for RongCloud RTCLib's RTCErrorCode (not served by Maven Central): why a room call
// failed. gerReason is the SDK's own spelling.
package cn.rongcloud.rtc;

public enum RTCErrorCode {
    /**
     * Only this code exists here; the SDK defines many.
     */
    NotInRoom(50002, "not in the room");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String gerReason() {
        return reason;
    }
}
