// Replacement for SmartRefreshLayout 1.x's RefreshHeader interface (not served by Maven Central):
// the view shown while pulling down to refresh.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
