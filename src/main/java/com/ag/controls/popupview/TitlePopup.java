/*
 * PopupWindow menu built in code: a vertical root holding an optional pointer image above a list
 * of text rows. addAction only collects items. populateActions turns them into TextViews when show
 * runs, so the items, text size and colour set at show time are used, and later changes need
 * another show. show places the popup below the anchor, aligned horizontally by the direction
 * given to the constructor. A row click dismisses the popup before the listener is called.
 */
package com.ag.controls.popupview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏弹出菜单：顶部小三角指向锚点，下方为菜单项列表
 */
public class TitlePopup extends PopupWindow {

    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_CENTER = 2;

    private final Context mContext;
    private final int mDirection;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private final LinearLayout mLayoutRoot;
    private final ImageView mLayoutImgPointer;
    private final LinearLayout mLayoutItems;
    /**
     * Stays 0 unless setMarginScreen is called; only left and right alignment in show use it.
     */
    private int mMarginScreen;
    /**
     * Pixel size; the default is 15dp converted with the screen density.
     */
    private float mTextSize;
    private int mTextColor = Color.WHITE;
    private OnPopupItemListener mItemListener;

    public interface OnPopupItemListener {
        void onItemClick(ActionItem item, int position);
    }

    /**
     * @param width     宽度（dp）
     * @param direction 与锚点的对齐：1 左对齐，2 居中，其它右对齐
     */
    public TitlePopup(Context context, int width, int direction) {
        super(context);
        mContext = context;
        mDirection = direction;
        float density = context.getResources().getDisplayMetrics().density;
        mTextSize = 15 * density;

        mLayoutRoot = new LinearLayout(context);
        mLayoutRoot.setOrientation(LinearLayout.VERTICAL);
        mLayoutImgPointer = new ImageView(context);
        mLayoutImgPointer.setVisibility(View.GONE);
        LinearLayout.LayoutParams pointerLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The pointer sits at the start, centre or end to match how show aligns the popup with the
        // anchor.
        pointerLp.gravity = direction == DIRECTION_LEFT ? Gravity.START
                : direction == DIRECTION_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.END;
        // The 12dp inset keeps a side-aligned pointer away from the popup's corner.
        pointerLp.leftMargin = pointerLp.rightMargin = (int) (12 * density);
        mLayoutRoot.addView(mLayoutImgPointer, pointerLp);
        mLayoutItems = new LinearLayout(context);
        mLayoutItems.setOrientation(LinearLayout.VERTICAL);
        mLayoutRoot.addView(mLayoutItems);

        setContentView(mLayoutRoot);
        // The width is fixed in pixels here and show uses getWidth for its x maths; 120dp at
        // density 2 is 240px.
        setWidth((int) (width * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // Together with the background set next, these let a touch outside the popup dismiss it.
        setOutsideTouchable(true);
        // super is called directly because this class's override puts backgrounds on the item
        // list; the transparent window background keeps the area beside the pointer clear.
        super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 菜单背景设在列表上，小三角保持透明底
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // PopupWindow's constructor sets its default background before the list exists
        if (mLayoutItems == null) return;
        // A null drawable clears the list's background.
        mLayoutItems.setBackground(background);
    }

    /**
     * 弹出框与屏幕边缘的距离（px）
     */
    public void setMarginScreen(int marginScreen) {
        mMarginScreen = marginScreen;
    }

    /**
     * 文本大小（px）
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    /**
     * 文本颜色资源id
     */
    public void setTextColor(int colorResId) {
        // Resolved once here; populateActions applies it to every row at the next show.
        mTextColor = mContext.getResources().getColor(colorResId);
    }

    public void setPointerImageRes(int resId) {
        mLayoutImgPointer.setImageResource(resId);
        mLayoutImgPointer.setVisibility(View.VISIBLE);
    }

    public void addAction(ActionItem action) {
        // Null is dropped; duplicates are kept and shown as separate rows.
        if (action != null) mActionItems.add(action);
    }

    public void addAction(List<ActionItem> actions) {
        // A null list is ignored, but its elements are added as given, without the per-item null
        // check of the single-item overload.
        if (actions != null) mActionItems.addAll(actions);
    }

    public void setOnPopupItemListener(OnPopupItemListener listener) {
        mItemListener = listener;
    }

    private void populateActions() {
        // Rows are rebuilt from scratch on each show, so items added between shows appear and no
        // row is doubled.
        mLayoutItems.removeAllViews();
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        for (int i = 0; i < mActionItems.size(); i++) {
            // The captured index is the item's place in mActionItems and is passed back to the
            // listener.
            final int position = i;
            ActionItem item = mActionItems.get(i);
            TextView tv = new TextView(mContext);
            tv.setText(item.mTitle);
            tv.setTextColor(mTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(padding, padding, padding, padding);
            if (item.mDrawable != null) {
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's intrinsic size.
                item.mDrawable.setBounds(0, 0, item.mDrawable.getIntrinsicWidth(), item.mDrawable.getIntrinsicHeight());
                tv.setCompoundDrawables(item.mDrawable, null, null, null);
                // The gap between icon and text is half the row padding, 6dp.
                tv.setCompoundDrawablePadding(padding / 2);
            }
            tv.setOnClickListener(v -> {
                // Every row dismisses the popup, whether or not a listener is set.
                dismiss();
                if (mItemListener != null) mItemListener.onItemClick(item, position);
            });
            mLayoutItems.addView(tv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 在锚点下方显示
     */
    public void show(View anchor) {
        populateActions();
        int[] location = new int[2];
        // Screen coordinates fit showAtLocation with NO_GRAVITY, which places the popup from the
        // top-left of the screen.
        anchor.getLocationOnScreen(location);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int x;
        if (mDirection == DIRECTION_LEFT) {
            // Left: the popup's left edge follows the anchor's but stays at least mMarginScreen
            // from the screen edge; an anchor at x=4 with margin 10 gives x=10.
            x = Math.max(mMarginScreen, location[0]);
        } else if (mDirection == DIRECTION_CENTER) {
            // Centre: an anchor at 100 and 80 wide with a 240px popup gives 100 + (80 - 240) / 2 =
            // 20; no margin limit is applied here.
            x = location[0] + (anchor.getWidth() - getWidth()) / 2;
        } else {
            // Right: right edges are aligned but kept mMarginScreen from the screen's right edge;
            // a 1080px screen, 240px popup, margin 10 and anchor at 900 of width 100 give min(830,
            // 760) = 760.
            x = Math.min(screenWidth - mMarginScreen - getWidth(), location[0] + anchor.getWidth() - getWidth());
        }
        // y is the anchor's bottom, so the popup's top meets it.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + anchor.getHeight());
    }
}
