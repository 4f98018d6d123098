/*
 * Image view the user can drag with one finger: it remembers where the finger went down and, on
 * each move, shifts itself by the distance from that point.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class DragMoveImageView extends AppCompatImageView {
    /**
     * Touch-down point in the view's own coordinates.
     */
    private int moveX;
    private int moveY;

    public DragMoveImageView(Context context) {
        super(context);
    }

    public DragMoveImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragMoveImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getX and getY are relative to this view and truncated to whole pixels.
        int curX = (int) event.getX();
        int curY = (int) event.getY();
        // getAction is not masked, so extra-finger pointer events carry a pointer index, fall to
        // default and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveX = curX;
                moveY = curY;
                break;
            // The view moves by the same delta, so the finger ends up over the stored local point
            // again and moveX and moveY need no update. For example, down at (10,10) then 5 px
            // right gives curX 15 and h 5; after the shift the finger is at local x 10 again.
            case MotionEvent.ACTION_MOVE:
                int h = curX - moveX;
                int v = curY - moveY;
                // The offsets change only the current layout bounds, so a later layout pass places
                // the view from its layout params again.
                offsetLeftAndRight(h);
                offsetTopAndBottom(v);
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Consuming every event, DOWN included, is what makes this view receive the following MOVE
        // events.
        return true;
    }
}
