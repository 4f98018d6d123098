/*
 * A ListView that wraps every adapter row in a SwipeMenuLayout and turns horizontal drags into row
 * swipes. The wrapping adapter builds a menu through the SwipeMenuCreator only for new rows and
 * snaps recycled rows closed before reuse. Touch handling starts in onInterceptTouchEvent, which
 * records the down point and touched row and claims the gesture once horizontal motion wins;
 * onTouchEvent then moves the row and on release settles it open or closed. mOpenView remembers
 * the row left open, so a touch on another row closes it first.
 */
package com.ag.controls.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 每行可左滑露出菜单的 ListView
 */
public class SwipeMenuListView extends android.widget.ListView {

    /**
     * Set it before rows are built; existing rows keep the menu they were given.
     */
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Pixels a finger must move before a drag can count as a swipe.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mSwiping;
    /**
     * Row under the last down event, or null when no SwipeMenuLayout was hit.
     */
    private SwipeMenuLayout mTouchView;
    private SwipeMenuLayout mOpenView;
    /**
     * Offset the touched row had when the gesture began: the full menu width if open, otherwise 0.
     */
    private int mStartOffset;

    public interface OnMenuItemClickListener {
        /**
         * @return true 保持菜单打开，false 关闭菜单
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null passes through; any other adapter is wrapped so each row view becomes a
        // SwipeMenuLayout.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    /**
     * 关闭已打开的菜单
     */
    public void smoothCloseMenu() {
        if (mOpenView != null && mOpenView.isOpen()) {
            mOpenView.smoothClose();
        }
        mOpenView = null;
    }

    private void onMenuItemClick(SwipeMenuLayout layout, int index) {
        // With no listener this is false, so the menu closes after the click.
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
        if (!keepOpen) layout.smoothClose();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            // Off any row pointToPosition gives -1, the child index goes negative, getChildAt
            // returns null and mTouchView stays null.
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchView = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            if (mOpenView != null && mOpenView != mTouchView) {
                // 点在其它行时先关闭已打开的菜单
                smoothCloseMenu();
                // The base list still gets the down so its own tracking starts, while returning
                // true claims the rest of this gesture for onTouchEvent.
                super.onInterceptTouchEvent(ev);
                return true;
            }
            mStartOffset = mTouchView != null && mTouchView.isOpen() ? mTouchView.getMenuWidth() : 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTouchView != null) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            // Horizontal once past the slop and more than twice as wide as tall: with slop 16, dx
            // 40 and dy 15 qualifies, dx 40 and dy 25 does not.
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) * 2) {
                mSwiping = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no child consumed the down, later moves skip onInterceptTouchEvent, so the same
        // horizontal test is repeated here.
        if (!mSwiping && mTouchView != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            mSwiping = Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) * 2;
        }
        if (mSwiping && mTouchView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Stops an enclosing view, such as a pull-to-refresh container, from taking
                    // over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Dragging left makes dx negative and grows the offset: from closed, a 120 px
                    // left drag gives 120; from an open 300 px menu, a 100 px right drag gives
                    // 200.
                    mTouchView.swipe(mStartOffset - (int) (ev.getX() - mDownX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mSwiping = false;
                    int offset = mStartOffset - (int) (ev.getX() - mDownX);
                    // Past half the menu it opens fully: with a 300 px menu, 160 opens and 150
                    // closes.
                    if (offset > mTouchView.getMenuWidth() / 2) {
                        mTouchView.smoothOpen();
                        mOpenView = mTouchView;
                    } else {
                        mTouchView.smoothClose();
                        mOpenView = null;
                    }
                    // A copy sent as CANCEL ends the base list's own handling of this gesture, so
                    // the release is not also treated as a click on the row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 把原适配器的每项包进 SwipeMenuLayout
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // A recycled row is snapped closed and keeps its old menu; the creator is not
                // called again.
                layout.closeNow();
                // The wrapped adapter gets the old content as convertView and may reuse it or
                // return a replacement.
                layout.setContentView(mAdapter.getView(position, layout.getContentView(), parent));
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) mMenuCreator.create(menu);
                layout = new SwipeMenuLayout(getContext(), mAdapter.getView(position, null, parent), menu,
                        SwipeMenuListView.this::onMenuItemClick);
            }
            layout.position = position;
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through, so a SwipeMenuLayout is only recycled among rows of the
            // same inner type, whose content the wrapped adapter can reuse.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
