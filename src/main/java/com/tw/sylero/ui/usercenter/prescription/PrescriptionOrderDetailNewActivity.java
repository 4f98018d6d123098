/*
 * Newer order detail screen fed by the same two bundle parcelables. It registers for EventBus,
 * hides the prescribe preview, sets up the recycler view, and fills the doctor header from a
 * friend lookup by the doctor's user number. Its send button, relabelled "下一步" (next), opens
 * ChoiceVisitDoctorActivity with the prescription request.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.tw.sylero.R;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.patient.BaseMedicalDetailNewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

public class PrescriptionOrderDetailNewActivity extends BaseMedicalDetailNewActivity {

    public static void showActivity(Activity context, UserHealthy mUserHealthy, CommitPrescriptionReq prescriptionReq) {
        Bundle b = new Bundle();
        b.putParcelable("Key_Object", mUserHealthy);
        b.putParcelable("Key_1", prescriptionReq);
        AGActivity.showActivityForResult(context, PrescriptionOrderDetailNewActivity.class, 1, "Key_Bundle", b);
    }

    @Override
    protected void initPageView() {
        mUserHealthy = (UserHealthy) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mPrescriptionReq = (CommitPrescriptionReq) BundleHelper.getBundleParcelable(getIntent(), "Key_1", getClass());
        // Same check as the older screen: a missing UserHealthy or a non-positive order ID throws
        // before any view setup.
        if (mUserHealthy == null || mUserHealthy.getOrderID() <= 0)
            throw new NullPointerException(getString(R.string.str_param_error));

        registerEventBus();

        mNormalTitleView.setTitleName("订单详情");
        mLayoutTvPrescribePreview.setVisibility(View.GONE);
        initRecyclerView();

    }

    @Override
    public void setDepartmentView() {
        if (mUserHealthy.getDoctor() != null) {
            // Avatar and display name come from the looked-up member, while title and scope still
            // come from the order's doctor record.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mUserHealthy.getDoctor().getUserNumber(), member -> {
                ImageHelper.setHeadImage(member.getHeadPortrait(), mLayoutImgHead);
                mLayoutTvDoctorName.setText(AppHelper.getShowName(member));
                mLayoutTvDoctorDepartment.setText(
                        String.format("%s | %s",
                                StringUtils.SafeString(mUserHealthy.getDoctor().getProfessionalTitles()),
                                StringUtils.SafeString(mUserHealthy.getDoctor().getLicensedScope())));
            });
        }
    }

    @Override
    public void setButtonView() {
        // Routed through mDoubleClickListener so a tap reaches setOnDoubleClickListener, which
        // matches layout_tv_send by ID.
        mLayoutTvSend.setOnClickListener(mDoubleClickListener);
        mLayoutTvSend.setText("下一步");
    }

    @Override
    protected void initData() {
        setDataView(mUserHealthy);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_tv_send) {
            ChoiceVisitDoctorActivity.showActivity(mContext, mPrescriptionReq);
        }
    }

    /**
     * Not validated when read from the bundle; it is forwarded unchanged to
     * ChoiceVisitDoctorActivity.
     */
    private CommitPrescriptionReq mPrescriptionReq;
}
