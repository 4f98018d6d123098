/*
 * A ScrollView that takes every move gesture from its children: downs pass through so children
 * still get presses, but the first move is intercepted and the scroll view handles the rest.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PersonScrollView extends ScrollView {
    /**
     * Only a Context constructor exists, so this view is created in code, not inflated from XML.
     */
    public PersonScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return false;
        }
    }
}
