/*
 * Shows a bottom-anchored list of ColumnChildInfo entries, ticks the one whose column ID matches
 * the current selection, and reports a choice through IBottomListResult. The adapter is created in
 * initPageView, so addData and setCheckItem need that method to have run first. Tapping a
 * different row, or the title's right image, ends in returnData. returnData delivers the selection
 * if there is one and a callback is set, then closes the dialog.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

public class BottomListDialog extends BaseDialog {
    private Context mContext;
    @BindView(R2.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R2.id.layout_title_view)
    NormalTitleView mLayoutTitleView;

    /**
     * Compared by column ID, not by reference, both when drawing the tick and when a row is
     * tapped; null means nothing is selected.
     */
    private ColumnChildInfo mColumnChildInfo;   //选择的数据模型
    private QuickAdapter<ColumnChildInfo> mAdapter;

    private IBottomListResult iListResult;      //选择结果的回调

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_bottom_list;
    }

    public BottomListDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
    }

    @Override
    protected void initPageView() {
        Window mWindow = this.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);

        mAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_column_checked) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                // Rows are recycled, so the tick is hidden first and shown only for the matching
                // row; otherwise a reused row could keep an old tick.
                helper.setVisible(R.id.item_img_ok, false);
                if (mColumnChildInfo != null && mColumnChildInfo.getColumnID() == item.getColumnID()) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);

        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            ColumnChildInfo item = mAdapter.getItem(position);
            // Tapping the row that is already selected does nothing: no callback is made and the
            // dialog stays open.
            if (mColumnChildInfo != null && mColumnChildInfo.getColumnID() == item.getColumnID()) {
                return;
            }
            mColumnChildInfo = item;
            mAdapter.notifyDataSetChanged();
            returnData();
        });

        // The right image closes the dialog even with no selection; the callback fires only if a
        // row is set.
        mLayoutTitleView.setRightImage(R.mipmap.list_ticked_gray, v -> returnData());
    }

    //返回选择的数据模型
    private void returnData() {
        if (mColumnChildInfo != null && iListResult != null) {
            iListResult.onResult(mColumnChildInfo);
        }
        dismiss();
    }

    public void addData(List<ColumnChildInfo> data) {
        // Null or empty input is ignored and the current rows stay; otherwise rows are appended,
        // not replaced.
        if (data == null || data.size() == 0) {
            return;
        }
        mAdapter.addAll(data);
    }

    //设置选中的数据模型
    public void setCheckItem(ColumnChildInfo info) {
        this.mColumnChildInfo = info;
        mAdapter.notifyDataSetChanged();
    }

    //设置标题
    public void setDialogTitle(String title) {
        // Guarded because the title view is null until binding has run.
        if (mLayoutTitleView != null) {
            mLayoutTitleView.setTitleName(title);
        }
    }

    public void setiListResult(IBottomListResult iListResult) {
        this.iListResult = iListResult;
    }

    public interface IBottomListResult {
        void onResult(ColumnChildInfo info);
    }
}
