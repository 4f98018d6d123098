/*
 * Supplies navigation for the inherited herbal medicine list. The usage screen opens read-only,
 * without a save button, carrying the herbs currently in the list. Adding a herb opens the herbal
 * type picker or the medicine search screen in herbal mode.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import com.brabelor.library.model.clinics.medicine.MedicineListParams;
import com.brabelor.library.model.enums.MedicineUseType;
import com.brabelor.library.ui.patient.medicine.BaseHerbalMedicineUsageActivity;
import com.brabelor.library.ui.patient.prescribe2pattient.BaseHerbMedicineListFragment;
import com.brabelor.library.utils.helper.MedicineDataHelper;

public class HerbMedicineListFragment extends BaseHerbMedicineListFragment{
    @Override
    protected void toHerbalUsageActivity() {
        BaseHerbalMedicineUsageActivity.HerbalUsageParams params = new BaseHerbalMedicineUsageActivity.HerbalUsageParams();
        // The package info is refreshed from mDataList before it is handed over, so the usage
        // screen receives the herbs currently in this list.
        mHerbalMedicinePackageInfo.setHerbalMedicineInfo(mDataList);
        params.mHerbalMedicinePackageInfo = mHerbalMedicinePackageInfo;
        params.mButtonRightName = "保存";
        params.mCanEdited = false;
        params.mShowSaveButton = false;
        HerbalMedicineUsageActivity.showActivity(mContext,params);
    }

    @Override
    protected void toAddHerbalMedicineActivity() {
        // With no producer chosen in the shared helper, the type picker opens first, with no
        // package info, instead of the search screen.
        if(MedicineDataHelper.getInstance().mMedicineProducerInfo == null){
            HerbalMedicineTypesActivity.showActivity(mContext,null);
            return;
        }
        MedicineListParams params = new MedicineListParams();
        params.setMedicineUseType(MedicineUseType.All.getType());
        params.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        params.setClassifyIDs("");
        // 1: herbal medicine
        params.setMedicineType(1);
        params.setSearch(true);
        params.setShowBottomBottons(false);
        params.setGetMedicineAllListService(false);
        params.setShowScan(false);
        // Medicine type 1 puts MedicineChoiceActivity in herbal mode, where tapping a row posts
        // the herb as an event and closes the screen; scanning stays off here.
        MedicineChoiceActivity.showActivity(mContext,1,params);
    }
}
