/*
 * Shows a dialog for entering a whole number of days, with 1, 3, 5 and 7 offered as quick picks.
 * initPageView builds the grid. Tapping a pick only fills the text field. The OK button parses
 * that field, rejects values of zero or less, and reports the number through OnChoiceDayListener
 * before dismissing. The unit text in mUnit is shared by the unit label and the grid rows.
 */
package com.brabelor.library.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.utils.config.BaseApplication;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChoiceDayDialog extends BaseDialog {

    @BindView(R2.id.layout_tv_title)
    TextView mLayoutTvTitle;
    @BindView(R2.id.layout_gridView)
    GridView mLayoutGridView;
    @BindView(R2.id.layout_et_count)
    EditText mLayoutEtCount;
    @BindView(R2.id.layout_count)
    LinearLayout mLayoutCount;
    @BindView(R2.id.layout_tv_line)
    View mLayoutTvLine;
    @BindView(R2.id.layout_tv_cancel)
    TextView mLayoutTvCancel;
    @BindView(R2.id.layout_bottom_line)
    TextView mLayoutBottomLine;
    @BindView(R2.id.layout_tv_ok)
    TextView mLayoutTvOk;
    @BindView(R2.id.layout_buttons)
    AutoRelativeLayout mLayoutButtons;
    @BindView(R2.id.dialog_layout_root)
    AutoRelativeLayout mDialogLayoutRoot;
    @BindView(R2.id.layout_tv_unit)
    TextView mLayoutTvUnit;
    private QuickAdapter<Integer> mAdapter;
    private OnChoiceDayListener mOnChoiceDayListener;
    /**
     * Unit suffix. The unit label copies it once in initView, while grid rows read it each time
     * they are bound, so setUnit must come before initView for the two to match.
     */
    private String mUnit = "天";

    public ChoiceDayDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.dialog_choice_day;
    }

    @Override
    protected void initPageView() {
        initView();
    }

    private void initView() {
        mLayoutTvUnit.setText(mUnit);
        mAdapter = new QuickAdapter<Integer>(mContext, R.layout.item_choice_day) {
            @Override
            protected void convert(BaseAdapterHelper helper, Integer day) {
                // Day 3 with unit "天" becomes "3天".
                helper.setText(R.id.item_textView, String.format(Locale.CHINA, "%d%s", day, mUnit));
            }
        };
        mLayoutGridView.setAdapter(mAdapter);
        // A pick writes the number into the field instead of submitting, so the user can still
        // edit it before pressing OK.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            int SheetDay = mAdapter.getItem(position);
            mLayoutEtCount.setText(String.format(Locale.CHINA, "%d", SheetDay));
        });
        mLayoutTvCancel.setOnClickListener(v -> dismiss());
        mLayoutTvOk.setOnClickListener(v -> submit());
        List<Integer> dayList = new ArrayList<>();
        dayList.add(1);
        dayList.add(3);
        dayList.add(5);
        dayList.add(7);
        mAdapter.addAll(dayList);

    }

    /**
     * A count of zero or less focuses the field, shows a toast and returns, so the dialog stays
     * open and the listener is not called. A valid count is reported first, and then the dialog
     * closes.
     */
    private void submit() {
        String strCount = mLayoutEtCount.getText().toString().trim();
        int count = StringUtils.SafeInt(strCount, 0);
        if (count <= 0) {
            mLayoutEtCount.requestFocus();
            BaseApplication.getInstance().toast("请输入");
            return;
        }
        if (mOnChoiceDayListener != null) {
            mOnChoiceDayListener.onResult(count);
        }
        dismiss();
    }

    /**
     * 设置对话框标题
     *
     * @param title title
     */
    public void setDialogTitle(String title) {
        // The null check skips the call when the views are not yet bound.
        if (mLayoutTvTitle != null) {
            mLayoutTvTitle.setText(title);
        }
    }

    /**
     * 设置对话框初始内容
     *
     * @param content content
     */
    public void setDialogContent(String content) {
        // Empty content is ignored. Every "天" is stripped, so "7天" puts "7" in the field.
        if (mLayoutEtCount != null && !TextUtils.isEmpty(content)) {
            mLayoutEtCount.setText(content.replace("天", ""));
        }
    }

    public void setOnChoiceDayListener(OnChoiceDayListener onChoiceDayListener) {
        mOnChoiceDayListener = onChoiceDayListener;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public interface OnChoiceDayListener {
        /***
         * 结果
         * @param day
         */
        void onResult(int day);
    }

}
