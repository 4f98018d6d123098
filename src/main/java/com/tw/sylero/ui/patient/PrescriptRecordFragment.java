/*
 * Supplies the prescription-record list's row layout and behaviour to the base record fragment.
 * Each row is drawn by a shared helper that receives the base class's item click listener. Opening
 * a record builds a detail request from the record's ID and its purchase ID. The department view
 * hook is left empty, and the info header is hidden.
 */
package com.tw.sylero.ui.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.patient.BasePresciptRecordFragment;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

/**
 * 用药记录
 */
public class PrescriptRecordFragment extends BasePresciptRecordFragment {

    @Override
    protected int getItemViewLayoutID() {
        return R.layout.item_patient_medical_new;
    }

    @Override
    public void initAdapterView(BaseAdapterHelper helper, UserHealthy item) {
        // Row drawing is delegated to the shared helper, which also wires the base class's
        // itemClickListener.
        ViewAdapterHelper.initPrescriptRecordViewNew(mContext, helper, item, false, itemClickListener);
    }

    @Override
    public void launchMedicalDetailActivity(UserHealthy healthy) {
        MedicineDetailReq medicineDetailReq = new MedicineDetailReq();
        medicineDetailReq.setID(healthy.getID());
        // The buy ID falls back to 0 when the record has no drug-store purchase info, e.g. an
        // unpurchased record gives setBuyID(0), so the request always gets a value.
        medicineDetailReq.setBuyID(healthy.getDrugStoreBuyInfo() == null ? 0 : healthy.getDrugStoreBuyInfo().getID());
        MedicalDetailNewActivity.showActivity(mContext, medicineDetailReq);
    }

    @Override
    public void setItemDepartmentView(ImageView layoutIvDepartment, TextView layoutTvDepartment, UserHealthy userHealthy) {

    }

    /**
     * Resolves the friend by ID, locally or from the server, then opens the doctor page with that
     * friend's IM access value.
     */
    private void showDoctorInfoActivity(long friendID) {
        NewFriendHelper.getInstance().getFriendByLocalOrServer(friendID,
                friendMember -> DoctorInfoNewActivity.showActivity(mContext, friendMember.getIMAccess()));
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
        // Hides the base layout's info header and sets the empty-list title for this list.
        rootView.findViewById(R.id.layout_info_view).setVisibility(View.GONE);
        mLayoutNullDataView.setNullDataTitle("暂无药方记录");
    }

    public static PrescriptRecordFragment newInstance(String orderState) {
        return new PrescriptRecordFragment();
    }
}
