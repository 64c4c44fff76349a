// Replacement for RongCloud CallLib's IRongReceivedCallListener (not served by Maven Central): told
// of an incoming call.
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
