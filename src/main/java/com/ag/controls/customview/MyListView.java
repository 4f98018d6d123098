/*
 * ListView measured with an effectively unlimited AT_MOST height, so it takes the height of all
 * its items rather than scrolling them itself.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套在滚动控件中时展开全部项的 ListView
 */
public class MyListView extends android.widget.ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same spec as MyGridView: the largest size that fits beside the two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
