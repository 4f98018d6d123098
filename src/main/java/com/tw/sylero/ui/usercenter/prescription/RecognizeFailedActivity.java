/*
 * Shows a recognition-failure screen through the empty-data view, with a "手动输入" button that only
 * closes this screen and returns to whatever opened it.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.os.Bundle;

import butterknife.BindView;

import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 识别失败界面
 */

public class RecognizeFailedActivity extends BaseActivity {

    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_recognize_failed;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The empty-data view is made visible first, and its title and button are filled in after
        // that.
        mLayoutNullDataView.showNullDataView();
        mLayoutNullDataView.setNullDataTitle(15);
        mLayoutNullDataView.setNullDataButton("手动输入", v -> {
            finishActivity();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

    }
}
