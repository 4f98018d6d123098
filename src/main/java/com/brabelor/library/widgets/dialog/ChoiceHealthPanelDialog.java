/*
 * Shows a bottom sheet, half the screen tall, with two linked lists. Picking a row in the left
 * list fills the right list with that row's children, and the tick in the title bar reports the
 * pair to an OnPanelItemClickListener. The chosen indexes live in leftPosition and rightPosition,
 * and both adapters read them while binding rows so they can colour the chosen one.
 * setCheckPosition must be called before the dialog is first shown, because initDialog reads it
 * only once to preselect the left row and load its children. setTitleName only takes effect after
 * creation, once the title view exists.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:病理面板筛选选择器
 */

public class ChoiceHealthPanelDialog extends Dialog {

    private Context mContext;
    private List<ColumnChildInfo> mDatas;
    private QuickAdapter<ColumnChildInfo> mAdapterLeft;
    private QuickAdapter<ColumnChildInfo> mAdapterRight;
    /**
     * Index of the chosen left row, or -1 for none; it is set by setCheckPosition or by a left
     * click, and read when rows are bound.
     */
    private int leftPosition = -1;
    /**
     * Index of the chosen right row, or -1 for none; it is reset to -1 whenever the user picks a
     * different left row.
     */
    private int rightPosition = -1;
    private NormalTitleView layout_title_view;
    private ListView layout_listview_left;
    private ListView layout_listview_right;
    private OnPanelItemClickListener onPanelItemClickListener;

    public ChoiceHealthPanelDialog(Context context, List<ColumnChildInfo> datas) {
        super(context, R.style.DialogBottomStyle);
        mContext = context;
        mDatas = datas;
    }

    public void setOnPanelItemClickListener(OnPanelItemClickListener onPanelItemClickListener) {
        this.onPanelItemClickListener = onPanelItemClickListener;
    }

    public void setCheckPosition(int leftPosition, int rightPosition) {
        this.leftPosition = leftPosition;
        this.rightPosition = rightPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_health_panel);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is half the screen, so a screen 1920 px tall gives 960 px; the width fills
        // the screen.
        attributes.height = ScreenUtils.getScreenHeight(mContext) / 2;
        this.getWindow().setAttributes(attributes);
        this.setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        layout_title_view = findViewById(R.id.layout_title_view);
        layout_listview_left = findViewById(R.id.layout_listview_left);
        layout_listview_right = findViewById(R.id.layout_listview_right);
        layout_title_view.setRightImage(R.mipmap.list_ticked);
        layout_title_view.setLeftImageClick(v -> {
            dismiss();
        });
        // Confirm handler. With no listener it only closes the dialog; with a listener it reports
        // the selection and does not dismiss here.
        layout_title_view.setRightImageClick(v -> {
            if (onPanelItemClickListener == null) {
                dismiss();
                return;
            }
            // When nothing is chosen, the listener receives a null item with both indexes at -1.
            if (leftPosition == -1 && rightPosition == -1) {
                if (onPanelItemClickListener != null)
                    onPanelItemClickListener.onItemClick(null, leftPosition, rightPosition);
                return;
            }
            // A parent that has children but no chosen child is reported as a null item with only
            // the left index. A parent with no children falls through and is reported as a parent
            // alone.
            if (leftPosition >= 0 && rightPosition == -1 && mAdapterRight.getCount() > 0) {
                if (onPanelItemClickListener != null)
                    onPanelItemClickListener.onItemClick(null, leftPosition, rightPosition);
                return;
            }
            // Builds a new item that carries only the id and name of the chosen left row, so the
            // source row's children are not passed along.
            ColumnChildInfo columnInfo = new ColumnChildInfo();
            columnInfo.setColumnID(mAdapterLeft.getItem(leftPosition).getColumnID());
            columnInfo.setColumnName(mAdapterLeft.getItem(leftPosition).getColumnName());
            // When a child is chosen, it is attached as the only entry of the children list; for
            // example, left 2 and right 0 give parent 2 with one child.
            if (rightPosition >= 0) {
                List<ColumnChildInfo> childList = new ArrayList<>();
                ColumnChildInfo columnInfo1 = new ColumnChildInfo();
                columnInfo1.setColumnID(mAdapterRight.getItem(rightPosition).getColumnID());
                columnInfo1.setColumnName(mAdapterRight.getItem(rightPosition).getColumnName());
                childList.add(columnInfo1);
                columnInfo.setChildren(childList);
            }
            onPanelItemClickListener.onItemClick(columnInfo, leftPosition, rightPosition);
        });
        // The listeners are set before the adapters exist, but they only reach mAdapterRight when
        // a row is clicked, after initDialog has finished.
        initListEvents();
        mAdapterLeft = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_drug_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo columnInfo) {
                helper.setText(R.id.item_tv_name, columnInfo.getColumnName());
                // The chosen left row gets a white background and theme-coloured text; the other
                // rows stay grey.
                if (leftPosition == helper.getPosition()) {
                    helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.item_tv_name, mContext.getResources().getColor(R.color.color_main_theme));
                } else {
                    helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.color_bg_thin_gray));
                    helper.setTextColor(R.id.item_tv_name, mContext.getResources().getColor(R.color.color_font_dark_gray));
                }
            }
        };
        mAdapterLeft.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View itemView) {
                AutoUtils.auto(itemView);
            }
        });
        mAdapterLeft.addAll(mDatas);
        layout_listview_left.setAdapter(mAdapterLeft);
        mAdapterRight = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_drug_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo columnInfo) {
                helper.setText(R.id.item_tv_name, columnInfo.getColumnName());
                // Right rows mark the choice by text colour only.
                if (rightPosition == helper.getPosition()) {
                    helper.setTextColor(R.id.item_tv_name, mContext.getResources().getColor(R.color.color_main_theme));
                } else {
                    helper.setTextColor(R.id.item_tv_name, mContext.getResources().getColor(R.color.color_font_dark_gray));
                }
            }
        };
        mAdapterRight.setiAutoView(ViewAdapterHelper.getIAutoView());
        layout_listview_right.setAdapter(mAdapterRight);
        // Restores a preselection made by setCheckPosition. Unlike a user click, this keeps
        // rightPosition, so the preset child stays highlighted.
        if (leftPosition >= 0) onLeftClick(leftPosition);
    }

    private void initListEvents() {
        layout_listview_left.setOnItemClickListener((parent, view, position, id) -> {
            // Clicking the parent that is already chosen does nothing, so the chosen child is
            // kept.
            if (leftPosition == position) return;
            rightPosition = -1;
            onLeftClick(position);
        });
        layout_listview_right.setOnItemClickListener((parent, view, position, id) -> {
            // Repeated taps on the chosen child are ignored; otherwise the new index is stored and
            // the rows are rebound to move the highlight.
            if (rightPosition == position) return;
            rightPosition = position;
            mAdapterRight.notifyDataSetChanged();
        });
    }

    /**
     * Marks the left row, redraws the left list, and replaces the right list with that row's
     * children; a null or empty children list leaves the right list empty.
     */
    private void onLeftClick(int position) {
        List<ColumnChildInfo> columnChildInfos = mAdapterLeft.getItem(position).getChildren();
        leftPosition = position;
        mAdapterLeft.notifyDataSetChanged();
        mAdapterRight.clear();
        if (columnChildInfos != null && columnChildInfos.size() > 0) {
            mAdapterRight.addAll(columnChildInfos);
        }
    }

    public void setTitleName(String titleName) {
        if (!TextUtils.isEmpty(titleName)) {
            // The title view is null until onCreate runs, so calls made before the dialog is shown
            // are ignored.
            if (layout_title_view != null) {
                layout_title_view.setTitleName(titleName);
            }
        }
    }

    public interface OnPanelItemClickListener {
        void onItemClick(ColumnChildInfo columnInfo, int leftPosition, int rightPosition);
    }

}
