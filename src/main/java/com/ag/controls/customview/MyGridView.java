/*
 * Measures a GridView with an AT_MOST height of Integer.MAX_VALUE >> 2, so it reports the full
 * height of all its rows instead of scrolling them inside its own bounds.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套在滚动控件中时展开全部行的 GridView
 */
public class MyGridView extends android.widget.GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size inside the value bits of the spec, since the top two bits
        // of the int hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
