/*
 * Titled "远程处方", this screen uses the shared single-fragment layout and shows one
 * RemotePrescriptionFragment, added when process runs.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.os.Bundle;
import android.view.View;

import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

/**
 * 远程处方界面
 */

public class RemotePrescriptionActivity extends BaseActivity {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_fragment;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("远程处方");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // A new fragment instance is created on every call to process.
        mFragmentHelper.showFragment(new RemotePrescriptionFragment());
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
    }
}
