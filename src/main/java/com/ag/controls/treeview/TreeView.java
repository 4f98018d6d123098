/*
 * An ExpandableListView that keeps one extra header view pinned at the top while an expanded group
 * scrolls past its own header. The header is built once from group 0 when the adapter is set;
 * after each layout and scroll, updateHeaderState picks the group and offset and asks the
 * BaseTreeViewAdapter to refill and fade it. dispatchDraw paints it above the rows, and
 * onTouchEvent swallows touches on it, collapsing that group on release.
 */
package com.ag.controls.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;

/**
 * 分组列表，展开的分组滚动时其组头悬停在顶部，点击悬停头收起该组
 */
public class TreeView extends android.widget.ExpandableListView implements AbsListView.OnScrollListener {

    private View mHeaderView;
    /**
     * Group shown in the pinned header, or -1 when no header is drawn or touchable.
     */
    private int mHeaderGroup = -1;
    /**
     * Zero, or negative while the next group's header pushes the pinned one up.
     */
    private int mHeaderOffset;

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to its own scrolling; another setOnScrollListener call would replace
        // this and stop header updates.
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        mHeaderView = null;
        // Only a BaseTreeViewAdapter with at least one group gets a header; group 0's view serves
        // as a template the adapter refills later.
        if (adapter instanceof BaseTreeViewAdapter && adapter.getGroupCount() > 0) {
            mHeaderView = adapter.getGroupView(0, true, null, this);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
            updateHeaderState();
        }
    }

    /**
     * 计算悬停头对应的分组，以及被下一组头顶起的偏移
     */
    private void updateHeaderState() {
        mHeaderGroup = -1;
        if (mHeaderView == null || getChildCount() == 0) return;
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        if (group < 0 || !isGroupExpanded(group)) return;
        // 第一项就是组头且完全可见时不需要悬停
        if (child == -1 && getChildAt(0).getTop() >= 0) return;
        mHeaderGroup = group;
        int headerHeight = mHeaderView.getHeight();
        mHeaderOffset = 0;
        int alpha = 255;
        long nextPacked = getExpandableListPosition(getFirstVisiblePosition() + 1);
        // Only a group row directly below the first one can push: a 100 px header with the next
        // top at 40 gives offset -60 and alpha 102.
        if (getPackedPositionType(nextPacked) == PACKED_POSITION_TYPE_GROUP && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < headerHeight) {
                mHeaderOffset = nextTop - headerHeight;
                // Math.max avoids dividing by zero while the header has no height yet.
                alpha = 255 * nextTop / Math.max(1, headerHeight);
            }
        }
        ((BaseTreeViewAdapter) getExpandableListAdapter()).updateHeader(mHeaderView, group, child, alpha);
        // Re-measured to the list's width after the adapter refills it, since new content can
        // change its height.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, getWidth(), mHeaderView.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderGroup >= 0 && mHeaderView != null) {
            canvas.save();
            canvas.translate(0, mHeaderOffset);
            // Drawn after the rows so it covers them; the translate applies the push-up offset.
            mHeaderView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches on the visible part of the header never reach the list; only the UP collapses
        // the group and selects it.
        if (mHeaderGroup >= 0 && mHeaderView != null && ev.getY() < mHeaderView.getHeight() + mHeaderOffset) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                collapseGroup(mHeaderGroup);
                setSelectedGroup(mHeaderGroup);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeaderState();
        invalidate();
    }
}
