// Replacement for LtViews' LtrvOrientation (not served by Maven Central): the list layout this app
// picks.
package com.lt.ltviews.lt_recyclerview;

public enum LtrvOrientation {
    VERTICAL_GRIDVIEW
}
