/*
 * Deprecated settings screen with two rows: one opens the medication settings screen and the other
 * the drug allergy screen. Both rows use the shared double-click listener, which calls
 * setOnDoubleClickListener, and that method picks the screen by the clicked view's id.
 */
package com.tw.sylero.ui.patient;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

/**
 * description 用药设置
 */
@Deprecated
public class HealthySetActivity extends BaseActivity {

    /**
     * Assigned by HealthySetActivity_ViewBinding.
     */
    @BindView(R.id.layout_drug_setting)
    NormalTextImageRightView mLayoutDrugSetting;
    @BindView(R.id.layout_drug_allergic)
    NormalTextImageRightView mLayoutDrugAllergic;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_healthy_set;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both rows share one listener, so every click arrives in setOnDoubleClickListener.
        mLayoutDrugSetting.setOnClickListener(mDoubleClickListener);
        mLayoutDrugAllergic.setOnClickListener(mDoubleClickListener);

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Any other id opens nothing.
        if (id == R.id.layout_drug_setting) {
            launchActivity(MedicalSettingActivity.class);
        } else if (id == R.id.layout_drug_allergic) {
            launchActivity(MedicineAllergicActivity.class);
        }
    }
}
