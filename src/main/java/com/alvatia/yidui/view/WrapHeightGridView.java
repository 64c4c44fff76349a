/*
 * When its height is wrap_content, lets a GridView measure to its full content height so that
 * every row shows at once, not only the rows that fit.
 */
package com.alvatia.yidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class WrapHeightGridView extends GridView{

    public WrapHeightGridView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content height, measure all rows so the grid shows its full content
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Only a wrap_content height is replaced; Integer.MAX_VALUE >> 2 fits within the size bits
        // of a measure spec, so AT_MOST with it lets every row be measured.
        if(getLayoutParams().height == LayoutParams.WRAP_CONTENT){
            heightMeasureSpec = expandSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
