/*
 * Builds a popup with a horizontal row of action labels, one per entry in mActionItems, which
 * starts with like and comment. The list order decides each label's child index and the position
 * given to the listener. Callers can change a title through getmActionItems and then call update,
 * which rewrites every label from the list by index. showPopupWindow is a toggle: calling it while
 * the popup is showing closes it. Otherwise it measures the row and places it so its right edge
 * meets the anchor's left edge, level with the anchor's top.
 */
package com.brabelor.library.ui.found.newshare.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.ui.found.newshare.bean.ActionItem;

import java.util.ArrayList;

/**
 * 分享的操作弹窗：赞（或取消）、评论，显示在按钮左侧
 */
public class SnsPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    /**
     * Holds one entry per label, in child order. update and the click handlers both rely on these
     * indices matching.
     */
    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private final LinearLayout mContentView;
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        mActionItems.add(new ActionItem("赞"));
        mActionItems.add(new ActionItem("评论"));
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.HORIZONTAL);
        mContentView.setBackgroundColor(context.getResources().getColor(R.color.color_font_dark_gray));
        for (int i = 0; i < mActionItems.size(); i++) {
            final int position = i;
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            // setPadding values are in pixels, not dp.
            textView.setPadding(30, 16, 30, 16);
            textView.setOnClickListener(v -> {
                // The popup closes before the listener runs.
                dismiss();
                if (mItemClickListener != null) {
                    // The item is looked up at click time, so a title changed through
                    // getmActionItems reaches the listener.
                    mItemClickListener.onItemClick(mActionItems.get(position), position);
                }
            });
            mContentView.addView(textView);
        }
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside close the popup. The
        // ColorDrawable(0) gives the window a transparent background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // This call is what first fills in the label texts; without it the labels start blank.
        update();
    }

    /**
     * Returns the live list rather than a copy; call update after changing it.
     */
    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 按当前各项标题刷新
     */
    @Override
    public void update() {
        // The cast to TextView and the index lookup assume there is exactly one label per item, as
        // the constructor builds them.
        for (int i = 0; i < mActionItems.size(); i++) {
            ((TextView) mContentView.getChildAt(i)).setText(mActionItems.get(i).mTitle);
        }
        super.update();
    }

    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The row is measured before showing so its width is known for placement.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: an anchor at screen x = 600 and a row 250 px wide place the popup at x = 350.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - mContentView.getMeasuredWidth(), location[1]);
    }
}
