/*
 * Turns touch events into drag and removal calls on a DragSortListView. Each event first goes to a
 * GestureDetector whose callbacks are this object. Depending on the drag-init mode, a down, a
 * mostly vertical scroll or a long press calls startDrag. In fling-removal mode, a mostly
 * horizontal fling calls removeItem. While the list reports a drag, move events move the floating
 * image and up or cancel ends the drag.
 */
package com.ag.controls.dragsortlistview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * DragSortListView 的触摸控制：按模式开始拖动，横向快速滑动删除
 */
public class DragSortController extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    // 开始拖动的方式
    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    // 删除方式
    public static final int CLICK_REMOVE = 0;
    public static final int FLING_REMOVE = 1;

    private final DragSortListView mDslv;
    private final GestureDetector mDetector;
    private int mDragInitMode = ON_DOWN;
    /**
     * -1 matches neither CLICK_REMOVE nor FLING_REMOVE, so nothing is removed until setRemoveMode
     * is called; CLICK_REMOVE has no handling in this class.
     */
    private int mRemoveMode = -1;

    public DragSortController(DragSortListView dslv) {
        mDslv = dslv;
        mDetector = new GestureDetector(dslv.getContext(), this);
    }

    public void setDragInitMode(int mode) {
        mDragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        mRemoveMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // The detector sees every event before the drag check, so in ON_DOWN mode the down that
        // starts a drag is already handled as a drag by this same call.
        mDetector.onTouchEvent(ev);
        // Outside a drag the event is left to the list's normal handling.
        if (!mDslv.isDragging()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDslv.moveFloat((int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDslv.stopDrag((int) ev.getY());
                break;
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (mDragInitMode == ON_DOWN) {
            mDslv.startDrag((int) e.getX(), (int) e.getY());
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only a mostly vertical scroll starts a drag, and it starts from the first down point e1,
        // so the row first touched is picked; startDrag ignores repeat calls while a drag is
        // active.
        if (mDragInitMode == ON_DRAG && e1 != null && Math.abs(distanceY) > Math.abs(distanceX)) {
            mDslv.startDrag((int) e1.getX(), (int) e1.getY());
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mDragInitMode == ON_LONG_PRESS) {
            mDslv.startDrag((int) e.getX(), (int) e.getY());
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: on a 400px-wide list, a fling at 1000px/s across and 300px/s down that
        // travelled 120px sideways qualifies (1000 > 600 and 120 > 100).
        if (mRemoveMode == FLING_REMOVE && e1 != null && !mDslv.isDragging()
                && Math.abs(velocityX) > Math.abs(velocityY) * 2
                && Math.abs(e2.getX() - e1.getX()) > mDslv.getWidth() / 4f) {
            mDslv.removeItem((int) e1.getX(), (int) e1.getY());
            return true;
        }
        return false;
    }
}
