// Replacement for LtViews' OnUpAndDownListener (not served by Maven Central): up() asks for the next
// page when the list's end shows, down() is the pull-down refresh.
package com.lt.ltviews.lt_listener;

public interface OnUpAndDownListener {
    void up();

    void down();
}
