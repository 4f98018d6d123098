/*
 * Supplies navigation for the inherited patent medicine list. Adding opens the medicine search
 * screen in western mode with scanning on. Showing a medicine opens the usage screen with that
 * medicine and its save type.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import com.tw.sylero.ui.patient.MedicineUsageActivity;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineListParams;
import com.brabelor.library.model.enums.MedicineUseType;
import com.brabelor.library.ui.patient.medicine.BaseMedicineUsageActivity;
import com.brabelor.library.ui.patient.prescribe2pattient.BasePatentMedicineListFragment;
import com.brabelor.library.utils.helper.MedicineDataHelper;

public class PatentMedicineListFragment extends BasePatentMedicineListFragment{
    @Override
    protected void toAddMedicineActivity() {
        MedicineListParams params = new MedicineListParams();
        params.setMedicineUseType(MedicineUseType.All.getType());
        params.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        params.setClassifyIDs("");
        // 0: western medicine
        params.setMedicineType(0);
        params.setSearch(true);
        params.setShowBottomBottons(false);
        params.setGetMedicineAllListService(false);
        params.setShowScan(true);
        MedicineChoiceActivity.showActivity(mContext,1,params);
    }

    @Override
    protected void showMedicineUsageActivity(MedicineData medicineData, MedicineDataHelper.MedicineSaveType medicineSaveType) {
        BaseMedicineUsageActivity.MedicineUsageParams mMedicineUsageParams = new BaseMedicineUsageActivity.MedicineUsageParams(medicineData,medicineSaveType);
        MedicineUsageActivity.showActivity(mContext,mMedicineUsageParams);
    }
}
