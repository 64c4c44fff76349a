// Replacement for RongCloud IMKit's ProviderContainerView (not served by Maven Central): the frame a
// message row inflates its body into.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class ProviderContainerView extends FrameLayout {
    private View currentView;
    private int currentLayout;

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Inflates the body layout, keeping the view when the same layout is asked again.
    public View inflate(int layoutRes) {
        if (currentView == null || currentLayout != layoutRes) {
            removeAllViews();
            currentView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            currentLayout = layoutRes;
            addView(currentView);
        }
        return currentView;
    }

    public View getCurrentInflateView() {
        return currentView;
    }
}
