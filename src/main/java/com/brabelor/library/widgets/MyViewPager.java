/*
 * A view pager whose height is set to the height recorded for the current page. Heights are stored
 * per page index in a map. onMeasure forces the stored height with EXACTLY, and uses 0 when no
 * height is stored. resetHeight switches the current page and applies its height to the layout
 * params.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class MyViewPager extends ViewPager {

    private Map<Integer, Integer> map = new HashMap<>(3);

    private int currentPage;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(map.containsKey(currentPage) ?
                map.get(currentPage) : 0, MeasureSpec.EXACTLY));
    }

    public void resetHeight(int curPage) {
        // Returns without changing currentPage when no height is stored for curPage.
        if (map == null || map.size() == 0 || map.get(curPage) == null) return;
        currentPage = curPage;
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (map.containsKey(currentPage)) {
            int h = map.get(curPage);
            if (params == null) {
                // If the pager has no layout params yet, new margin params are created with full
                // width and the stored height.
                params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
            } else {
                params.height = h;
            }
            setLayoutParams(params);
        }
    }

    public void addHeight(int position, int height) {
        // The first call ignores position and fills every current child index with the same
        // height. With three children, addHeight(1, 400) gives {0:400, 1:400, 2:400}. If there are
        // no children yet, the map stays empty. Later calls set only one index.
        if (map.size() == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                map.put(i, height);
            }
        } else {
            map.put(position, height);
        }
    }

}
