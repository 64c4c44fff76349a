// Replacement for RongCloud IMKit's IUnReadMessageObserver (not served by Maven Central): told the
// total unread count of the observed conversation types.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
