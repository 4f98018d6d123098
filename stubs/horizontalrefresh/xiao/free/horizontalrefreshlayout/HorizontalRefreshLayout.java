// Stand-in for HorizontalRefreshLayout (library not served): a FrameLayout around a sideways-scrolling child; pulling it past its left or
// right end shows the header there, and releasing past the trigger distance calls the RefreshCallBack.
package xiao.free.horizontalrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class HorizontalRefreshLayout extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /** Pull resistance: the content moves this part of the finger's way */
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private RefreshHeader mLeftHeader, mRightHeader;
    private View mLeftHeaderView, mRightHeaderView;
    private RefreshCallBack mRefreshCallback;
    private float mDownX, mDownY, mLastX;
    /** LEFT or RIGHT while a pull goes on, -1 otherwise */
    private int mDragSide = -1;
    private float mOffset;
    private boolean mRefreshing;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** @param startOrEnd {@link #LEFT} or {@link #RIGHT} */
    public void setRefreshHeader(RefreshHeader header, int startOrEnd) {
        View view = header.getView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getLayoutParams().width, LayoutParams.MATCH_PARENT);
        if (startOrEnd == LEFT) {
            if (mLeftHeaderView != null) removeView(mLeftHeaderView);
            mLeftHeader = header;
            mLeftHeaderView = view;
            lp.gravity = android.view.Gravity.START;
        } else {
            if (mRightHeaderView != null) removeView(mRightHeaderView);
            mRightHeader = header;
            mRightHeaderView = view;
            lp.gravity = android.view.Gravity.END;
        }
        view.setVisibility(INVISIBLE);
        addView(view, 0, lp);
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        mRefreshCallback = callback;
    }

    /** Ends the refresh: the content goes back in place. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mDragSide = -1;
        setOffset(0);
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mLeftHeaderView && child != mRightHeaderView) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragSide = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0 && mLeftHeader != null && !content.canScrollHorizontally(-1)) mDragSide = LEFT;
                    else if (dx < 0 && mRightHeader != null && !content.canScrollHorizontally(1)) mDragSide = RIGHT;
                    mLastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return mDragSide != -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragSide == -1) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = mOffset + (ev.getX() - mLastX) * DRAG_RATE;
                mLastX = ev.getX();
                // a left pull moves the content right (offset > 0), a right pull moves it left
                offset = mDragSide == LEFT ? Math.max(0, offset) : Math.min(0, offset);
                setOffset(offset);
                RefreshHeader header = mDragSide == LEFT ? mLeftHeader : mRightHeader;
                View headerView = mDragSide == LEFT ? mLeftHeaderView : mRightHeaderView;
                header.onDragging(Math.abs(offset), Math.abs(offset) / triggerDistance(headerView), headerView);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private float triggerDistance(View headerView) {
        return Math.max(1, headerView.getLayoutParams().width);
    }

    private void release() {
        int side = mDragSide;
        View headerView = side == LEFT ? mLeftHeaderView : mRightHeaderView;
        if (headerView != null && Math.abs(mOffset) >= triggerDistance(headerView)) {
            mRefreshing = true;
            setOffset(side == LEFT ? triggerDistance(headerView) : -triggerDistance(headerView));
            (side == LEFT ? mLeftHeader : mRightHeader).onRefreshing(headerView);
            if (mRefreshCallback != null) {
                if (side == LEFT) mRefreshCallback.onLeftRefreshing();
                else mRefreshCallback.onRightRefreshing();
            }
        } else {
            mDragSide = -1;
            setOffset(0);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) content.setTranslationX(offset);
        if (mLeftHeaderView != null) {
            mLeftHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            if (offset == 0) mLeftHeader.onReset(mLeftHeaderView);
        }
        if (mRightHeaderView != null) {
            mRightHeaderView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            if (offset == 0) mRightHeader.onReset(mRightHeaderView);
        }
    }
}
