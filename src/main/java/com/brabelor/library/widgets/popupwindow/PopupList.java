/*
 * Builds and shows a horizontal strip of text items in a focusable PopupWindow, centred on a
 * stored raw touch point and sitting just above it, with an optional indicator view stacked under
 * the strip. Callers call init first, because every view it creates and dp2px read the stored
 * context. They then optionally set an indicator and the raw coordinates, and finally call
 * showPopupListWindow. Every show builds a new window and new item views, and each item click
 * dismisses the window before reporting the item index to the listener.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 长按弹出的横向菜单（复制、删除等），显示在按下位置的上方，下方带指示箭头
 */
public class PopupList {

    private Context mContext;
    private View mAnchorView;
    private List<String> mPopupItemList;
    private PopupListListener mPopupListListener;
    private PopupWindow mPopupListWindow;
    private View mIndicatorView;
    /**
     * Raw screen coordinates set by setRawXY. Until that call they stay 0, and the clamping in
     * showPopupListWindow then puts the popup at the top-left corner.
     */
    private float mRawX;
    private float mRawY;

    /**
     * Only stores the references; nothing is built until showPopupListWindow.
     */
    public void init(Context context, View anchorView, List<String> popupItemList, PopupListListener popupListListener) {
        this.mContext = context;
        this.mAnchorView = anchorView;
        this.mPopupItemList = popupItemList;
        this.mPopupListListener = popupListListener;
    }

    public void setIndicatorView(View indicatorView) {
        this.mIndicatorView = indicatorView;
    }

    /**
     * 向下的三角形指示
     */
    public View getDefaultIndicatorView(float widthPixel, float heightPixel, int color) {
        // The path runs from the top-left corner to the top-right corner and then down to the
        // bottom middle, giving a downward triangle. PathShape scales it from the given width and
        // height to the drawable's bounds.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(widthPixel, 0);
        path.lineTo(widthPixel / 2, heightPixel);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, widthPixel, heightPixel));
        drawable.getPaint().setColor(color);
        View view = new View(mContext);
        // Uses LinearLayout params because the view goes into the vertical LinearLayout built in
        // showPopupListWindow. Sizes are truncated to whole pixels.
        view.setLayoutParams(new LinearLayout.LayoutParams((int) widthPixel, (int) heightPixel));
        view.setBackground(drawable);
        return view;
    }

    public void setRawXY(float rawX, float rawY) {
        this.mRawX = rawX;
        this.mRawY = rawY;
    }

    public void showPopupListWindow() {
        // With no context, a null list or an empty list, nothing is shown, so calling this before
        // init does nothing.
        if (mContext == null || mPopupItemList == null || mPopupItemList.isEmpty()) {
            return;
        }
        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout itemsView = new LinearLayout(mContext);
        itemsView.setOrientation(LinearLayout.HORIZONTAL);
        itemsView.setBackgroundColor(Color.DKGRAY);
        for (int i = 0; i < mPopupItemList.size(); i++) {
            final int position = i;
            TextView textView = new TextView(mContext);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(dp2px(12), dp2px(8), dp2px(12), dp2px(8));
            textView.setText(mPopupItemList.get(i));
            textView.setOnClickListener(v -> {
                // mPopupListWindow is assigned further down in the same call, so the field is set
                // before any item can be clicked.
                mPopupListWindow.dismiss();
                if (mPopupListListener != null) {
                    // The second argument is always 0 here; only the item index varies.
                    mPopupListListener.onPopupListClick(mAnchorView, 0, position);
                }
            });
            itemsView.addView(textView);
        }
        contentView.addView(itemsView);
        if (mIndicatorView != null) {
            // A view can have only one parent, so the indicator is first detached from the content
            // view of an earlier show and then added again.
            if (mIndicatorView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mIndicatorView.getParent()).removeView(mIndicatorView);
            }
            contentView.addView(mIndicatorView);
        }
        // Focusable so the window takes input. Together with the background and the
        // outside-touchable flag below, a touch outside the window dismisses it.
        mPopupListWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupListWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupListWindow.setOutsideTouchable(true);
        // Measuring with unspecified specs gives the natural size of the strip plus the indicator
        // before showing, which the position math below needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: a touch at raw (500, 400) with content 300 by 120 pixels gives x = 350 and y =
        // 280, so the content's bottom edge lands on the touch point. Negative results are clamped
        // to 0.
        int x = (int) mRawX - contentView.getMeasuredWidth() / 2;
        int y = (int) mRawY - contentView.getMeasuredHeight();
        mPopupListWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
    }

    /**
     * Converts dp to pixels with the context's display metrics and truncates the result, so at
     * density 2.0 a value of 12 gives 24. It needs init to have run first.
     */
    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public interface PopupListListener {
        /**
         * @param contextView     长按的View
         * @param contextPosition 长按的位置
         * @param position        点击的菜单项
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
