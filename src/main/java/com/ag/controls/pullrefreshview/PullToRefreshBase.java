/*
 * Vertical LinearLayout stacking a header LoadingLayout, the content view made by the subclass,
 * and a footer LoadingLayout, with negative padding keeping header and footer out of sight. A
 * vertical drag started while the content is at its top or bottom, as Mode and the subclass checks
 * allow, is intercepted and scrolls the whole container by half the finger distance. Releasing
 * past the header or footer height enters REFRESHING, holds that layout in view and calls the
 * listener; onRefreshComplete scrolls back and resets. A Scroller stepped by computeScroll drives
 * all scroll animation.
 */
package com.ag.controls.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 下拉刷新/上拉加载的容器：顶部与底部为提示布局，中间为可刷新的视图
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    // 拉动距离与手指移动距离之比
    private static final float FRICTION = 2.0f;

    /**
     * Which directions may pull: PULL_FROM_START reveals the header, PULL_FROM_END the footer.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * While dragging, the state moves from RESET through PULL_TO_REFRESH and RELEASE_TO_REFRESH.
     * Release leads to REFRESHING or back to RESET, and REFRESHING ends only through
     * onRefreshComplete.
     */
    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Variant told which direction triggered the refresh; setting either listener kind clears the
     * other.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Created by the subclass during this class's constructor, before the subclass's own field
     * initialisers have run.
     */
    protected T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final LoadingLayoutProxy mLoadingLayoutProxy;
    private final Scroller mScroller;
    /**
     * Minimum movement, scaled to the device, before a move counts as a drag.
     */
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    // 本次拉动的方向：true 下拉，false 上拉
    private boolean mPullFromStart;
    private boolean mIsBeingDragged;
    /**
     * mInitialMotionY anchors the pull distance; mLastMotionY and mLastMotionX are the last points
     * used for the slop test and pull updates.
     */
    private float mInitialMotionY, mLastMotionY, mLastMotionX;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // The proxy shares these two layouts, so label changes through getLoadingLayoutProxy reach
        // both.
        mLoadingLayoutProxy = new LoadingLayoutProxy(mHeaderLayout, mFooterLayout);
        // Created before the children are added, so the content sits between header and footer in
        // child order.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the content all the height the header and footer leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 创建被包裹的视图（ListView、GridView 等）
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容已在顶部，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内容已在底部，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        // Null is treated as DISABLED, which turns off both interception and touch handling.
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        // Only one listener kind is active at a time.
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /**
     * 刷新结束，收起提示布局
     */
    public final void onRefreshComplete() {
        // When already RESET this does nothing; otherwise both layouts reset and the scroll
        // animates back to 0 over 200ms.
        if (mState != State.RESET) {
            setState(State.RESET);
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 提示布局放在可见区域之外；其高度变了（如显示了上次更新时间）就重新放
        if (getPaddingTop() == -mHeaderLayout.getHeight() && getPaddingBottom() == -mFooterLayout.getHeight()) return;
        // The padding is changed in a posted runnable rather than during layout, and only when it
        // differs, so the requested relayout settles on the next pass; a 60px header and a 50px
        // footer give top padding -60 and bottom padding -50.
        post(() -> {
            setPadding(getPaddingLeft(), -mHeaderLayout.getHeight(), getPaddingRight(), -mFooterLayout.getHeight());
            requestLayout();
        });
    }

    private boolean isReadyForPull() {
        // Ready when either permitted direction is at its edge.
        return (mMode.permitsPullFromStart() && isReadyForPullStart())
                || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled, touches go straight to the content.
        if (mMode == Mode.DISABLED || mState == State.REFRESHING) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // The end of a gesture clears the drag flag without intercepting.
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has begun, the rest of the gesture is intercepted.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) return true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Start points are recorded only when a pull is possible.
                if (isReadyForPull()) {
                    mInitialMotionY = mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isReadyForPull()) break;
                float diff = event.getY() - mLastMotionY;
                float oppositeDiff = Math.abs(event.getX() - mLastMotionX);
                // A move counts once it passes the touch slop and is more vertical than horizontal
                // since the last recorded point; with a slop of 8, a move 12px down and 3px
                // sideways at the top starts a start-side pull.
                if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > oppositeDiff) {
                    if (diff >= 1f && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        // mInitialMotionY stays at the down point, so the slop distance already
                        // counts toward the pull.
                        mLastMotionY = event.getY();
                        mIsBeingDragged = true;
                        mPullFromStart = true;
                    } else if (diff <= -1f && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mLastMotionY = event.getY();
                        mIsBeingDragged = true;
                        mPullFromStart = false;
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == State.REFRESHING) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down when a pull is possible and resets the start point.
                if (isReadyForPull()) {
                    mInitialMotionY = mLastMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moves pull only after onInterceptTouchEvent has set mIsBeingDragged.
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Released beyond the layout's height, the scroll goes to exactly the header
                    // height (negative, upward) or the footer height, so that layout stays fully
                    // shown.
                    if (mState == State.RELEASE_TO_REFRESH) {
                        // The state becomes REFRESHING before the listener runs, so a listener
                        // that calls onRefreshComplete at once resets it straight away.
                        setState(State.REFRESHING);
                        smoothScrollTo(mPullFromStart ? -mHeaderLayout.getHeight() : mFooterLayout.getHeight());
                        callRefreshListener();
                    } else {
                        setState(State.RESET);
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        int value;
        int itemDimension;
        if (mPullFromStart) {
            // Pulling down makes mInitialMotionY - mLastMotionY negative; it is capped at 0 so
            // moving back past the start cannot scroll the other way, then halved by FRICTION.
            // 150px down gives scrollY -75, which with a 60px header is RELEASE_TO_REFRESH.
            value = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mHeaderLayout.getHeight();
        } else {
            // Pulling up gives a positive distance over FRICTION that reveals the footer; 100px up
            // gives scrollY 50.
            value = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mFooterLayout.getHeight();
        }
        scrollTo(0, value);
        if (value != 0) {
            // Up to the layout's full height means pull-to-refresh and beyond it
            // release-to-refresh; at value 0 the state is left unchanged.
            setState(itemDimension >= Math.abs(value) ? State.PULL_TO_REFRESH : State.RELEASE_TO_REFRESH);
        }
    }

    private void setState(State state) {
        mState = state;
        // Uses the direction of the latest pull, so mPullFromStart must be set before any state
        // other than RESET.
        LoadingLayout layout = mPullFromStart ? mHeaderLayout : mFooterLayout;
        switch (state) {
            case RESET:
                // RESET restores both layouts, since either may have shown a pull.
                mHeaderLayout.reset();
                mFooterLayout.reset();
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                break;
        }
    }

    private void callRefreshListener() {
        // With neither listener set, refreshing still starts and waits for onRefreshComplete.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        // Any running animation is stopped so the new one starts from the current scroll.
        mScroller.forceFinished(true);
        // Scroller takes a delta: going from -60 to 0 is +60 over 200ms.
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current y and asks for another frame until the
        // animation finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
