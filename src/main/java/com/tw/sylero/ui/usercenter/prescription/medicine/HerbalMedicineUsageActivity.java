/*
 * Opens the inherited herbal usage screen for a result with request code 1, passing the usage
 * params under "Key_Object" in the "Key_Bundle" bundle. Adding saves the data, announces the save
 * over EventBus and closes the screen, and the back-from-edit hook does nothing.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.app.Activity;
import android.os.Bundle;

import com.ag.common.other.AGActivity;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.ui.patient.medicine.BaseHerbalMedicineUsageActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 中药服药方法
 */
public class HerbalMedicineUsageActivity extends BaseHerbalMedicineUsageActivity{
    public static void showActivity(Activity activity, HerbalUsageParams params){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",params);
        AGActivity.showActivityForResult(activity, HerbalMedicineUsageActivity.class, 1,"Key_Bundle",bundle);
    }

    @Override
    protected void add() {
        // The data is saved to memory before the save event is posted, and the screen closes only
        // after both steps.
        saveData2Memory();
        EventBus.getDefault().post(new MedicineTempleteEvent.HerbalMedicineSaveEvent());
        finishActivity();
    }

    @Override
    protected void editBack() {
    }
}
