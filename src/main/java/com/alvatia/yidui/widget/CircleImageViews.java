package com.alvatia.yidui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alvatia.yidui.view.CircleImageView;

/**
 * Round ImageView: the picture is cropped to the largest circle that fits inside its padding.
 */
public class CircleImageViews extends CircleImageView {

    public CircleImageViews(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public CircleImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
