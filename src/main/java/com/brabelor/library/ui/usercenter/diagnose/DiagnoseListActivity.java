/*
 * Shows an editable list of diagnoses passed in by the caller and hands the edited list back as
 * the activity result. showActivity packs a ChoiceDiagnoseParams into the launch bundle.
 * initPageView unpacks it and fills a QuickAdapter whose rows each carry a delete button. submit
 * copies whatever rows remain into the result intent. Deleting a row sets the inherited hasUpdate
 * flag, which onBackListener reads to decide between finishing at once and asking whether to save.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;

public class DiagnoseListActivity extends BaseActivity {

    @BindView(R.id.layout_listView)
    ListView mLayoutListView;
    @BindView(R.id.layout_tv_ok)
    RoundTextView mLayoutTvOk;
    @BindView(R.id.layout_bottom_view)
    RelativeLayout mLayoutBottomView;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    /**
     * Row source for the list; whatever it holds when submit runs is what the caller receives.
     */
    QuickAdapter<ColumnChildInfo> mAdapter;
    ChoiceDiagnosesActivity.ChoiceDiagnoseParams mChoiceDiagnoseParams;

    /**
     * The params go in under "Key_Object", the same key initPageView reads back, so the two places
     * must change together.
     */
    public static void showActivity(Activity mContext, int requestCode, ChoiceDiagnosesActivity.ChoiceDiagnoseParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(mContext, DiagnoseListActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_diagnose_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mChoiceDiagnoseParams = (ChoiceDiagnosesActivity.ChoiceDiagnoseParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Missing params stop page setup with an exception whose message is the parameter-error
        // string, so the page never shows without data.
        if (mChoiceDiagnoseParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        mAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_diagnose_edit) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                // Removing the row's item also marks the page as changed, and when the last row
                // goes the empty-data view is shown; for example, with two rows, two deletes bring
                // the count to 0 and show it.
                helper.setOnClickListener(R.id.item_img_del, view -> {
                    hasUpdate = true;
                    mAdapter.remove(item);
                    if (mAdapter.getCount() == 0) {
                        mLayoutNullDataView.showNullDataView();
                    }
                });
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutNullDataView.setNullDataTitle("暂无诊断列表");
        // A null mData simply leaves the list with no rows.
        if (mChoiceDiagnoseParams.mData != null) {
            mAdapter.addAll(mChoiceDiagnoseParams.mData);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvOk.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the OK view triggers submit; the base handling has already run for every view
        // before this check.
        if (v.getId() == R.id.layout_tv_ok) {
            submit();
        }
    }

    /**
     * The result is a new list, so later changes to the adapter do not touch it. When every row
     * was deleted, an empty list is still returned with result code 118 rather than no extra.
     */
    private void submit() {
        ArrayList<ColumnChildInfo> mDiagnoseList = new ArrayList<>();
        if (mAdapter.getCount() > 0) {
            mDiagnoseList.addAll(mAdapter.getData());
        }
        Intent intent = new Intent();
        intent.putExtra("Key_Object", mDiagnoseList);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // An unchanged page closes without setting a result here. After a deletion, the dialog's
        // save button submits the edited list and the other button closes without saving.
        if (!hasUpdate) {
            finishActivity();
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(mContext, "当前页面诊断信息有变动，是否进行保存？", "",
                "保存", "不保存", getResources().getColor(R.color.color_font_dark_gray),
                new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onCancelClick() {
                        finishActivity();
                    }

                    @Override
                    public void onOKClick() {
                        submit();
                    }
                });
    }
}
