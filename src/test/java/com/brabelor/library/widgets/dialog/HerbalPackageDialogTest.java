/*
 * Builds a package of two herbs, one with a fractional dose, shows HerbalPackageDialog for it, and
 * reads the text the dialog puts in its count message view.
 */
package com.brabelor.library.widgets.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabelor.library.R;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The herbal package dialog lists each herb with its dose as prescribed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HerbalPackageDialogTest {

    /**
     * Every herb uses the unit g, so the expected text ends each dose with g.
     */
    private static HerbalMedicineInfo herb(String name, double dose) {
        HerbalMedicineInfo info = new HerbalMedicineInfo();
        info.setName(name);
        info.setDosageNumber(dose);
        info.setUnit("g");
        info.setMedicineForm("饮片");
        return info;
    }

    @Test
    public void aFractionalDoseIsShownUntruncated() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.tw.sylero.R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        HerbalMedicinePackageInfo pack = new HerbalMedicinePackageInfo();
        // 1.5 must keep its fraction, and 10 must print without a trailing ".0".
        pack.setHerbalMedicineInfo(Arrays.asList(herb("黄芪", 1.5), herb("甘草", 10)));
        HerbalPackageDialog dialog = new HerbalPackageDialog(activity, pack);
        dialog.show();
        // Each herb appears as name, space, dose and unit, in list order, joined with 、.
        assertEquals("黄芪 1.5g、甘草 10g", ((TextView) dialog.findViewById(R.id.layout_tv_count_msg)).getText().toString());
    }
}
