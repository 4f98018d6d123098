/*
 * Vertical scroll view that works as a wheel picker. refreshItems rebuilds a column of text rows
 * with mOffset blank rows above and below the items, then measures one row to get mItemHeight.
 * onMeasure fixes the height at 2*mOffset+1 rows, so the middle row is the selected one. After the
 * finger lifts, a polling task waits until the scroll position holds still for one 50 ms interval,
 * snaps to the nearest row and reports the raw item through the listener. mSelectedIndex drives
 * both the row colours and the programmatic scrolling.
 */
package com.ag.controls.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下各显示 offset 项，中间为选中项，停止滚动后对齐并回调
 */
public class BaseWheelView extends android.widget.ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int position, String value);
    }

    private final LinearLayout mLayoutViews;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mItems = new ArrayList<>();
    private String mSuffix = "";
    private int mOffset = 1;
    /**
     * Height in pixels of one row, measured in refreshItems; while it is 0, onMeasure keeps the
     * given spec and the snap task returns early.
     */
    private int mItemHeight;
    /**
     * Index into mItems, not into the child rows: child row i shows item i - mOffset.
     */
    private int mSelectedIndex;
    private int mTextColor = Color.LTGRAY;
    private int mSelectTextColor = Color.BLUE;
    private float mLineHeight = 1;
    private int mTextSize = 20;
    private int mPadding = 15;
    private int mTextGravity = Gravity.CENTER;
    private boolean mEnabled = true;
    /**
     * Scroll offset seen at the previous poll; an unchanged value on the next poll means
     * scrolling, including any fling, has stopped.
     */
    private int mLastScrollY;
    private OnWheelViewListener mListener;

    // 每隔一段时间检查滚动是否已停止
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            // Still moving: remember the new position and poll again in 50 ms, e.g. 130 then 160
            // reposts the task.
            if (mLastScrollY != getScrollY()) {
                mLastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (mItemHeight == 0) return;
            // At scrollY k*mItemHeight, the middle row holds item k because of the blank rows
            // above. With mItemHeight 40 and scrollY 130, 3.25 rounds to 3, so the wheel settles
            // at 120 on item 3.
            int index = Math.round(getScrollY() / (float) mItemHeight);
            smoothScrollTo(0, index * mItemHeight);
            selectIndex(index, true);
        }
    };

    public BaseWheelView(Context context) {
        this(context, null);
    }

    public BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mLayoutViews = new LinearLayout(context);
        mLayoutViews.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds a single child, so every row lives inside this one vertical
        // LinearLayout.
        addView(mLayoutViews);
        mLinePaint.setColor(Color.LTGRAY);
    }

    /**
     * 选中项上下各显示的项数
     */
    public void setOffset(int offset) {
        mOffset = offset;
        refreshItems();
    }

    public void setCustomerAttr(int textColor, int selectTextColor, int lineColor, int lineHeight) {
        setCustomerAttr(textColor, selectTextColor, lineColor, lineHeight, mTextSize, mPadding);
    }

    /**
     * @param textSize 字号（sp）
     * @param padding  每项上下内边距（px）
     */
    public void setCustomerAttr(int textColor, int selectTextColor, int lineColor, float lineHeight, int textSize, int padding) {
        mTextColor = textColor;
        mSelectTextColor = selectTextColor;
        mLinePaint.setColor(lineColor);
        mLineHeight = lineHeight;
        mTextSize = textSize;
        mPadding = padding;
        refreshItems();
    }

    public void setItems(List<String> items) {
        setItems(items, "");
    }

    /**
     * @param suffix 显示时加在每项后的文字（如“年”），回调的值不含它
     */
    public void setItems(List<String> items, String suffix) {
        mItems.clear();
        if (items != null) mItems.addAll(items);
        mSuffix = suffix == null ? "" : suffix;
        mSelectedIndex = 0;
        refreshItems();
        scrollTo(0, 0);
    }

    /**
     * Only the selection is reset here; the scroll position is left as it was.
     */
    public void clearItems() {
        mItems.clear();
        mSelectedIndex = 0;
        refreshItems();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        refreshColors();
    }

    /**
     * Existing rows are updated in place; rows built later by refreshItems read mTextGravity.
     */
    public void setTextGravity(int gravity) {
        mTextGravity = gravity;
        for (int i = 0; i < mLayoutViews.getChildCount(); i++) {
            ((TextView) mLayoutViews.getChildAt(i)).setGravity(gravity);
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    /**
     * 选中第 position 项（不回调）
     */
    public void setSeletion(int position) {
        if (position < 0 || position >= mItems.size()) return;
        selectIndex(position, false);
        post(() -> scrollTo(0, position * mItemHeight));
    }

    /**
     * 选中数值等于 value 的项（不回调）
     */
    public void setWheelViewItem(int value) {
        for (int i = 0; i < mItems.size(); i++) {
            try {
                if (Integer.parseInt(mItems.get(i).trim()) == value) {
                    setSeletion(i);
                    return;
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    public String getSeletedItem() {
        // An index past the end, as with an empty list, yields "" instead of throwing.
        return mSelectedIndex < mItems.size() ? mItems.get(mSelectedIndex) : "";
    }

    /**
     * 禁止滚动，文字改为 color
     */
    public void disableWheelView(int color) {
        mEnabled = false;
        mSelectTextColor = color;
        refreshColors();
    }

    public void enableWheelView(int color) {
        mEnabled = true;
        mSelectTextColor = color;
        refreshColors();
    }

    /**
     * Clamps into [0, size-1]. With an empty list, min gives -1 and max raises it to 0, and the
     * bounds check then keeps the listener from being called.
     */
    private void selectIndex(int index, boolean notify) {
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        mSelectedIndex = index;
        refreshColors();
        if (notify && mListener != null && index >= 0 && index < mItems.size()) {
            mListener.onSelected(index, mItems.get(index));
        }
    }

    private void refreshItems() {
        mLayoutViews.removeAllViews();
        List<String> shown = new ArrayList<>();
        // Example: offset 1, items "2020" and "2021", suffix "年" gives four rows: "", "2020年",
        // "2021年", "".
        for (int i = 0; i < mOffset; i++) shown.add("");
        for (String item : mItems) shown.add(item + mSuffix);
        for (int i = 0; i < mOffset; i++) shown.add("");
        for (String text : shown) {
            TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            tv.setText(text);
            tv.setGravity(mTextGravity);
            tv.setPadding(mPadding, mPadding, mPadding, mPadding);
            mLayoutViews.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mLayoutViews.getChildCount() > 0) {
            TextView first = (TextView) mLayoutViews.getChildAt(0);
            // Measured with UNSPECIFIED specs so the height is the text line plus twice mPadding,
            // independent of the parent. The first row's height stands for every row.
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = first.getMeasuredHeight();
        }
        refreshColors();
        requestLayout();
    }

    private void refreshColors() {
        for (int i = 0; i < mLayoutViews.getChildCount(); i++) {
            ((TextView) mLayoutViews.getChildAt(i)).setTextColor(i - mOffset == mSelectedIndex ? mSelectTextColor : mTextColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight > 0) {
            // Example: mItemHeight 40 and mOffset 1 give an exact height of 120 px, showing three
            // rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 选中区域的上下两条线
        float top = getScrollY() + mItemHeight * mOffset;
        float bottom = top + mItemHeight;
        canvas.drawRect(0, top, getWidth(), top + mLineHeight, mLinePaint);
        canvas.drawRect(0, bottom - mLineHeight, getWidth(), bottom, mLinePaint);
    }

    @Override
    public void fling(int velocityY) {
        // Passing a third of the velocity shortens flings so the wheel moves a few rows rather
        // than running to an end.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnabled) return false;
        // On lift, the current position is recorded and the poller restarted; removing pending
        // callbacks first keeps only one poller alive.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            removeCallbacks(mScrollerTask);
            postDelayed(mScrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
