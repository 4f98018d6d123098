/*
 * Shows a failure screen built on the empty-data view, whose single manual-entry button closes the
 * page. It takes no launch parameters and loads no data.
 */
package com.brabelor.library.ui.usercenter;

import android.os.Bundle;

import butterknife.BindView;

import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;

/**
    * description: 识别失败
    */

public class RecognizeFailedActivity extends BaseActivity {

    @BindView(R2.id.layout_nullDataView)
    NormalNullDataView mLayoutNullDataView;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_recognize_failed;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The view is switched to its empty-data state before the title and button are configured.
        mLayoutNullDataView.showNullDataView();
        mLayoutNullDataView.setNullDataTitle(15);
        // The button only closes this screen and sets no result for the caller.
        mLayoutNullDataView.setNullDataButton("手动输入",v->{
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
