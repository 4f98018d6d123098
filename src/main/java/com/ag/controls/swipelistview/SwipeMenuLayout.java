/*
 * A list row that lays the content view out at full width with the menu buttons just past its
 * right edge, and slides both left by mOffset pixels to reveal the menu. SwipeMenuListView drives
 * it: swipe() follows the finger, smoothOpen and smoothClose animate through the Scroller, and
 * computeScroll feeds each animation step back into swipe. Every offset change is clamped to
 * 0..menu width and triggers a new layout, so the slide lives only in onLayout, not in the view's
 * scroll position.
 */
package com.ag.controls.swipelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 一行：内容视图与其右侧的菜单，左滑露出菜单
 */
class SwipeMenuLayout extends ViewGroup {

    private View mContentView;
    private final LinearLayout mMenuView;
    private final Scroller mScroller;
    private int mOffset;
    /**
     * Adapter position, reset on every getView so clicks report the current row after recycling.
     */
    int position;
    SwipeMenu menu;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, OnItemClick listener) {
        super(context);
        mScroller = new Scroller(context);
        this.menu = menu;
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            if (item.getTitleSize() > 0) tv.setTextSize(item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            tv.setBackground(item.getBackground());
            // Each button captures its own index in the menu list and reports it with this layout.
            tv.setOnClickListener(v -> listener.onItemClick(this, index));
            mMenuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        // Content goes in at index 0 and the menu after it, so the menu draws above the content.
        setContentView(contentView);
        addView(mMenuView);
    }

    interface OnItemClick {
        void onItemClick(SwipeMenuLayout layout, int index);
    }

    View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        // The same view returns early; otherwise the old content is removed and the new one
        // inserted at index 0, keeping it beneath the menu.
        if (mContentView == contentView) return;
        if (mContentView != null) removeView(mContentView);
        mContentView = contentView;
        addView(contentView, 0);
    }

    int getMenuWidth() {
        // Measured width, so it is 0 until the first measure; before that swipe clamps every
        // offset to 0.
        return mMenuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return mOffset > 0;
    }

    /**
     * 跟随手指，offset 为菜单露出的宽度
     */
    void swipe(int offset) {
        // With a 300 px menu, an offset of 350 becomes 300 and -20 becomes 0.
        mOffset = Math.max(0, Math.min(offset, getMenuWidth()));
        requestLayout();
    }

    void smoothOpen() {
        smoothTo(getMenuWidth());
    }

    void smoothClose() {
        smoothTo(0);
    }

    void closeNow() {
        mScroller.forceFinished(true);
        swipe(0);
    }

    private void smoothTo(int target) {
        mScroller.forceFinished(true);
        // Runs 200 ms from the current offset; going from 120 to a 300 px menu moves x by 180.
        mScroller.startScroll(mOffset, 0, target - mOffset, 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current x as the offset and asks for another frame
        // until the animation ends.
        if (mScroller.computeScrollOffset()) {
            swipe(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = mContentView.getLayoutParams();
        // A fixed positive height in the content's layout params is measured exactly; wrap or
        // match parent fall back to unspecified so the content picks its own height.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = mContentView.getMeasuredHeight();
        // Buttons keep their own widths but get exactly the content's height, so the menu fills
        // the row.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // Content shifts left by the offset and the menu starts where it ends: width 1080 and
        // offset 200 put the content at -200..880 and the menu from 880.
        mContentView.layout(-mOffset, 0, width - mOffset, mContentView.getMeasuredHeight());
        mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuView.getMeasuredWidth(), mContentView.getMeasuredHeight());
    }
}
