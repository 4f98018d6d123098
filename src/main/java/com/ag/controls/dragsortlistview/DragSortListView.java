/*
 * ListView that lets rows be reordered by dragging and removed by flinging. A DragSortController
 * receives its touch events through onInterceptTouchEvent and calls startDrag, moveFloat, stopDrag
 * and removeItem. mDragPosition marks whether a drag is active. startDrag captures the touched row
 * as a bitmap and hides the row, dispatchDraw paints the bitmap at mFloatTop over the children,
 * and stopDrag shows every row again and reports the move. This class changes no adapter data; the
 * listeners receive only positions.
 */
package com.ag.controls.dragsortlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可拖动排序、滑动删除的 ListView。拖动时被拖项以浮动图跟随手指，松手时回调 DropListener
 */
public class DragSortListView extends android.widget.ListView {

    private DropListener mDropListener;
    private RemoveListener mRemoveListener;
    private DragSortController mFloatViewManager;

    private Bitmap mFloatBitmap;
    private final Paint mFloatPaint = new Paint();
    /**
     * Adapter position being dragged; INVALID_POSITION means no drag, which isDragging tests.
     */
    private int mDragPosition = INVALID_POSITION;
    private int mFloatTop;
    /**
     * Distance from the row top to the finger at drag start, so the floating image keeps the same
     * grip point while it moves.
     */
    private int mTouchOffset;

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFloatPaint.setAlpha(200);
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        mRemoveListener = listener;
    }

    public void setFloatViewManager(DragSortController manager) {
        mFloatViewManager = manager;
    }

    public boolean isDragging() {
        return mDragPosition != INVALID_POSITION;
    }

    /**
     * 从 y 处的项开始拖动，返回是否开始
     */
    boolean startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION || isDragging()) return false;
        // The child index is the adapter position minus the first visible position, since only
        // visible rows exist as children.
        View item = getChildAt(position - getFirstVisiblePosition());
        // Bitmap.createBitmap throws on a zero width or height, so rows not yet laid out cannot be
        // dragged.
        if (item == null || item.getWidth() == 0 || item.getHeight() == 0) return false;
        mFloatBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(mFloatBitmap));
        mDragPosition = position;
        mFloatTop = item.getTop();
        // Example: a touch at y=130 on a row whose top is 100 gives an offset of 30; moving to
        // y=250 then puts the float top at 220.
        mTouchOffset = y - item.getTop();
        // The bitmap stands in for the hidden row; stopDrag makes every child visible again.
        item.setVisibility(View.INVISIBLE);
        // Keeps scrolling parents from taking the gesture while a drag is active.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    void moveFloat(int y) {
        if (!isDragging()) return;
        mFloatTop = y - mTouchOffset;
        // 拖到边缘时滚动列表
        int edge = getHeight() / 6;
        if (y < edge) {
            // Example: on a 600px list the edge band is 100px, so a finger above y=100 scrolls up
            // 50px over 50ms on each move event.
            smoothScrollBy(-edge / 2, 50);
        } else if (y > getHeight() - edge) {
            smoothScrollBy(edge / 2, 50);
        }
        invalidate();
    }

    /**
     * 松手：按手指所在项确定目标位置
     */
    void stopDrag(int y) {
        if (!isDragging()) return;
        int from = mDragPosition;
        // The target is the row under the finger, checked at the list's horizontal middle.
        int to = pointToPosition(getWidth() / 2, y);
        if (to == INVALID_POSITION) {
            // When no row is under the finger, a drop above the list goes to the first visible row
            // and any other drop goes to the last visible row, capped at the last index; dropping
            // in empty space below 5 rows gives 4.
            to = y < 0 ? getFirstVisiblePosition() : Math.min(getLastVisiblePosition(), getCount() - 1);
        }
        // Drag state is cleared before the listener runs, so isDragging is already false inside
        // drop.
        mDragPosition = INVALID_POSITION;
        mFloatBitmap = null;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        invalidate();
        // Dropping a row on its own position reports nothing.
        if (from != to && mDropListener != null) {
            mDropListener.drop(from, to);
        }
    }

    /**
     * 滑动删除 x, y 处的项
     */
    void removeItem(int x, int y) {
        int position = pointToPosition(x, y);
        if (position != INVALID_POSITION && mRemoveListener != null) {
            mRemoveListener.remove(position);
        }
    }

    /**
     * 行内可点击的子 View 会接走触摸：控制器在此同样收到，开始拖动后由列表接管
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mFloatViewManager != null) mFloatViewManager.onTouch(this, ev);
        // After this returns true, the rest of the gesture goes to the list's own touch handling
        // (its OnTouchListener, if set, then onTouchEvent) rather than to this method.
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDragging() && mFloatBitmap != null) {
            // Drawn after the children so the image lies on top; x stays at 0 so it moves only
            // vertically, and paint alpha 200 makes it slightly see-through.
            canvas.drawBitmap(mFloatBitmap, 0, mFloatTop, mFloatPaint);
        }
    }
}
