/*
 * Builds a bottom-anchored action sheet in code: a grey vertical layout inside a Dialog, holding
 * an optional title, one row per added item and a cancel row. builder must be called first,
 * because it creates the layout, title, cancel row and dialog that every setter touches.
 * addSheetItem only collects items; show turns them into rows when it rebuilds the layout. An item
 * click dismisses the dialog and reports the item's 1-based position, and the cancel row dismisses
 * and reports through its own listener.
 */
package com.ag.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.common.ui.AGViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作菜单：标题、若干选项（序号从1开始）、取消按钮
 */
public class AGBottomDialog {

    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mLayoutRoot;
    private TextView mLayoutTvTitle;
    private TextView mLayoutTvCancel;
    /**
     * Item names and colours are parallel lists, kept at equal length by addSheetItem.
     */
    private final List<String> mItemNames = new ArrayList<>();
    private final List<SheetItemColor> mItemColors = new ArrayList<>();
    private OnSheetItemClickListener mItemClickListener;
    private OnSheetCancelClickListener mCancelClickListener;

    public AGBottomDialog(Context context) {
        mContext = context;
    }

    public AGBottomDialog builder() {
        mLayoutRoot = new LinearLayout(mContext);
        mLayoutRoot.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the 1-pixel bottom margins between the white rows, drawing the
        // divider lines.
        mLayoutRoot.setBackgroundColor(Color.parseColor("#EEEEEE"));

        mLayoutTvTitle = createTextView(Color.GRAY, 13);
        // Stays hidden until setTitle receives non-empty text.
        mLayoutTvTitle.setVisibility(View.GONE);
        mLayoutRoot.addView(mLayoutTvTitle);

        mLayoutTvCancel = createTextView(Color.BLACK, 16);
        mLayoutTvCancel.setText("取消");
        mLayoutTvCancel.setOnClickListener(v -> {
            // Dismissal is requested before the callback runs.
            mDialog.dismiss();
            if (mCancelClickListener != null) mCancelClickListener.onClick();
        });

        mDialog = new Dialog(mContext);
        mDialog.setContentView(mLayoutRoot);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        AGViewUtil.setDialogWindow(mDialog.getWindow());
        return this;
    }

    private TextView createTextView(int color, int size) {
        TextView tv = new TextView(mContext);
        // 14dp converted to pixels with the screen density, e.g. 42 px at density 3.
        int padding = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        tv.setTextSize(size);
        tv.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 1-pixel gap that lets the root background show as a divider.
        lp.bottomMargin = 1;
        tv.setLayoutParams(lp);
        return tv;
    }

    public AGBottomDialog setTitle(String title) {
        mLayoutTvTitle.setText(title);
        mLayoutTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AGBottomDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public AGBottomDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 取消按钮文本，为空时用“取消”
     */
    public AGBottomDialog setCancelText(String text) {
        mLayoutTvCancel.setText(TextUtils.isEmpty(text) ? "取消" : text);
        return this;
    }

    public AGBottomDialog addSheetItem(String name, SheetItemColor color) {
        mItemNames.add(name);
        // A null colour falls back to Blue.
        mItemColors.add(color == null ? SheetItemColor.Blue : color);
        return this;
    }

    public AGBottomDialog setOnSheetItemClickListener(OnSheetItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    public AGBottomDialog setOnSheetCancelClickListener(OnSheetCancelClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public AGBottomDialog setDimissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        // Clearing and re-adding every child lets show run more than once without duplicating
        // rows; items added since the last show appear the next time.
        mLayoutRoot.removeAllViews();
        mLayoutRoot.addView(mLayoutTvTitle);
        for (int i = 0; i < mItemNames.size(); i++) {
            // Positions are 1-based: the first added item reports 1.
            final int index = i + 1;
            // The item's SheetItemColor hex string is parsed into a colour int.
            TextView item = createTextView(Color.parseColor(mItemColors.get(i).getName()), 16);
            item.setText(mItemNames.get(i));
            item.setOnClickListener(v -> {
                mDialog.dismiss();
                if (mItemClickListener != null) mItemClickListener.onClick(index);
            });
            mLayoutRoot.addView(item);
        }
        // The cancel row's params were set by createTextView, so the cast holds. The 8dp top
        // margin separates the cancel row from the items.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLayoutTvCancel.getLayoutParams();
        lp.topMargin = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        mLayoutRoot.addView(mLayoutTvCancel);
        mDialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface OnSheetCancelClickListener {
        void onClick();
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
