/*
 * Customizes the inherited attachment page: it sets the title, gives both photo prompts the same
 * text, hides the image tips layout and leaves the help navigation empty.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.view.View;

import com.brabelor.library.ui.patient.prescribe2pattient.BaseHandPrescriptionFragment;

/**
 * @Description 手写处方页面
 */
public class HandPrescriptionFragment extends BaseHandPrescriptionFragment{
    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        mTitleString = "上传附件";
        mLayoutImgTips.setVisibility(View.GONE);
        mCount0String = "您可以拍相关照片给医生，让医生更清楚的了解病情。";
        mCount1String = "您可以拍相关照片给医生，让医生更清楚的了解病情。";
    }

    @Override
    protected void toHelpActivity() {
    }
}
