/*
 * Horizontally scrolling AdapterView that creates a child for every adapter item at once and lays
 * them out left to right, separated by mDividerWidth. Any adapter change rebuilds all children and
 * scrolls back to the start. Touches reach the children first and then a GestureDetector that
 * drags, flings through a Scroller and turns taps into item clicks. Each scroll position is
 * clamped between 0 and mMaxScrollX, which onLayout recomputes from the content width.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表，项数较少时使用（不复用子视图）
 */
public class HorizontalListView extends android.widget.AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Gap in px placed between neighbouring children, not after the last one.
     */
    private int mDividerWidth;
    /**
     * Largest allowed scrollX, set in onLayout. It is 0 before the first layout or when the
     * content fits.
     */
    private int mMaxScrollX;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    /**
     * Rebuilds on both change and invalidation, so even a change to one item recreates every
     * child.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetChildren();
        }

        @Override
        public void onInvalidated() {
            resetChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling so a touch catches the list. Returning true is what lets
                // the detector deliver the later scroll, fling and tap events.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps parents such as a vertical scroll view from taking over the gesture once
                // dragging starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the finger's movement since the last event, positive when moving
                // left, so adding it moves the content with the finger.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling (negative velocityX) must
                // increase scrollX. The fling is bounded to 0..mMaxScrollX, and computeScroll
                // applies each frame.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap to content coordinates, since children keep their unscrolled
                // positions: a tap at x 50 with scrollX 300 hits the child spanning 300 to 400.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position because resetChildren adds
                        // one child per item in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 项之间的间距（px）
     */
    public void setDividerWidth(int dividerWidth) {
        mDividerWidth = dividerWidth;
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its changes no longer rebuild this view.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        resetChildren();
    }

    private void resetChildren() {
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // convertView is always null, so every item is created fresh on each rebuild.
                View child = mAdapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    // A child without layout params takes its content width and the full height.
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout avoids a layout request per child; the single requestLayout
                // below covers them all.
                addViewInLayout(child, i, lp, true);
            }
        }
        // Scroll resets to the start because the old offset may exceed the new content.
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Children with a fixed width get exactly that width. Others, including MATCH_PARENT,
            // are measured with unlimited width so they size to their content.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The height follows the parent spec minus vertical padding, so MATCH_PARENT children
            // fill the list height.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Without an exact height the list wraps its tallest child plus padding. The width always
        // takes the spec size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + mDividerWidth;
        }
        // Removes the trailing gap after the last child: two 100 px children, a 10 px gap, no
        // padding and a 150 px width give content 210 and a max scroll of 60.
        int contentWidth = left - (getChildCount() > 0 ? mDividerWidth : 0) + getPaddingRight();
        mMaxScrollX = Math.max(0, contentWidth - getWidth());
        // Re-clamps the current offset in case the content shrank or the view grew.
        scrollTo(clamp(getScrollX()), 0);
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, mMaxScrollX));
    }

    @Override
    public void computeScroll() {
        // Advances the fling one frame at a time, clamped, and keeps requesting frames until the
        // Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(clamp(mScroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first, and the detector still gets every event, so a drag
        // starting on a child scrolls the list. The event counts as handled if either used it.
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }

    @Override
    public View getSelectedView() {
        // There is no selection: this always returns null and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without layout params, giving content width and full height.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
