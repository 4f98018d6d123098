/*
 * A floating LinearLayout that follows a dragging finger, snaps to the nearer side edge when
 * released, and reports a short tap as a click. onTouchEvent stores the down point and moves the
 * view by each move delta through layout(). On up it either calls the click listener or hands a
 * target left position to animSlide. hideSize is set once in initViews and is the inset kept from
 * both side edges. The position exists only in the frame set by layout(), not in any layout
 * params.
 */
package com.brabelor.library.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ag.common.screen.ScreenUtils;

public class PageDragView extends LinearLayout {

    /**
     * Raw screen coordinates of the previous event, used to turn each move into a delta.
     */
    private int lastX;
    private int lastY;
    /**
     * 距离边界的值
     */
    private int hideSize = 50;
    /**
     * Raw coordinates of the down event; on up they decide between a tap and a drag.
     */
    private float firstX;
    private float firstY;
    /**
     * Called with a null view when a touch ends as a tap; set through setDragClickListener.
     */
    private OnClickListener mOnClickListener;

    /**
     * The other constructors chain into this one; defStyleRes is not passed on to LinearLayout.
     */
    public PageDragView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PageDragView(Context context) {
        this(context, null);
    }

    public PageDragView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        // Stored negative, so -hideSize is a positive inset: if dip2px gives 60 px for 20 dp, the
        // view is held 60 px inside the left edge and 60 px inside the right edge.
        hideSize = -ScreenUtils.dip2px(getContext(), 20.0F);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstX = event.getRawX();
                firstY = event.getRawY();
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Delta since the previous event in raw screen pixels, truncated to int after the
                // subtraction.
                int dx = (int) (event.getRawX() - lastX);
                int dy = (int) (event.getRawY() - lastY);

                int left = getLeft();
                int right = getRight();
                int bottom = getBottom();
                int top = getTop();
                // The bounds are applied to the current frame, and this move's delta is added only
                // after them.
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > screenHeight()) {
                    //设置底部拖动位置
                    bottom = screenHeight();
                    top = bottom - getHeight();
                }
                // With hideSize of -60, a left below 60 is reset to 60 and right is recomputed so
                // the width stays the same.
                if (left < -hideSize) {
                    left = -hideSize;
                    right = left + getWidth();
                }
                if (right > screenWidth() + hideSize) {
                    right = screenWidth() + hideSize;
                    left = right - getWidth();
                }
                layout(left + dx, top + dy, right + dx, bottom + dy);

                //记录当前坐标
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                //移动距离
                float moveDp = 2;
                // Finger travel under 2 dp on both axes counts as a tap.
                float moveError = dpToPx(getContext(), moveDp);
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                if (Math.abs(currentX - firstX) < moveError && Math.abs(currentY - firstY) < moveError) {
                    //表示为点击
                    if (null != mOnClickListener) {
                        mOnClickListener.onClick(null);
                    }
                    // A tap returns false, so the event is reported as unhandled; every other
                    // action returns true, which keeps the rest of the gesture coming to this
                    // view.
                    return false;
                }
                // Left position at which the view would be centered; a view left of it snaps to
                // the left side, otherwise to the right.
                int middle = (screenWidth() - getWidth()) / 2;
                if (getLeft() < middle) {
                    int speed = middle + hideSize;
                    // Duration grows with the distance to travel: with screen 1080, width 180 and
                    // hideSize -60, middle is 450 and speed 390, so left 300 gives (300 - 60) *
                    // 500 / 390 = 307 ms.
                    int max = (getLeft() + hideSize) * 500 / speed;
                    animSlide(this, getLeft(), -hideSize, max);
                } else {
                    int speed = middle + hideSize;
                    int max = (screenWidth() - getRight() + hideSize) * 500 / speed;
                    // The target left puts the right edge at screenWidth + hideSize, the same
                    // inset as the right drag bound.
                    animSlide(this, getLeft(), screenWidth() - getWidth() + hideSize, max);
                }
                break;
        }
        return true;
    }

    /**
     * 拖动部分动画
     */
    public void animSlide(final View view, int x0, int xl, int time) {
        // Animates only the left coordinate; top and bottom are read on each frame, and the right
        // edge follows from the width of view.
        ValueAnimator animator = ValueAnimator.ofInt(x0, xl);
        animator.addUpdateListener(animation ->
        {
            int currentXValue = (Integer) animation.getAnimatedValue();
            layout(currentXValue, getTop(), currentXValue + view.getWidth(), getBottom());
        });
        // A view already past its target gives a negative time, which runs as an instant jump.
        animator.setDuration(time < 0 ? 0 : time);
        animator.start();
    }

    /**
     * 转换长度单位
     */
    public float dpToPx(Context context, float dp) {
        // A null context yields -1 rather than a length.
        if (context == null) {
            return -1;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public float pxToDp(Context context, float px) {
        if (context == null) {
            return -1;
        }
        return px / getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 手机宽度
     */
    public int screenWidth() {
        // Full display width in pixels, used as the right bound for both dragging and snapping.
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 手机高度
     */
    public int screenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 设置点击监听
     */
    public void setDragClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
