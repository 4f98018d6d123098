/*
 * Launches the inherited herbal type picker for a result with request code 1. The package info,
 * which may be null, goes as a parcelable under "Key_Object" inside the "Key_Bundle" bundle, and
 * submitting returns the choice through backData.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.app.Activity;
import android.os.Bundle;

import com.ag.common.other.AGActivity;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.ui.patient.medicine.BaseHerbalMedicineTypesActivity;

public class HerbalMedicineTypesActivity extends BaseHerbalMedicineTypesActivity{
    public static void showActivity(Activity activity, HerbalMedicinePackageInfo herbalMedicinePackageInfo){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",herbalMedicinePackageInfo);
        AGActivity.showActivityForResult(activity, HerbalMedicineTypesActivity.class, 1,"Key_Bundle",bundle);
    }

    @Override
    protected void submit() {
        backData();
    }
}
