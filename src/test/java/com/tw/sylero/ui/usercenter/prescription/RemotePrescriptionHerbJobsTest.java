/*
 * Robolectric tests that drive the remote prescription screens through the AppDriver helpers:
 * herbs added to a prescription, as decoction pieces or as one producer's granules, and a medicine
 * search that finds nothing. Each test starts with openPrescription, which signs in and walks from
 * the main screen through the hub and the patient form to the prescription's herb tab. It keeps
 * the hub in the static sHub, so a test can open the records after the prescription screen has
 * finished. pickHerb must be given the search screen that opens once a dosage form is chosen, and
 * it returns only after that screen is finishing.
 */
package com.tw.sylero.ui.usercenter.prescription;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.EditText;

import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.HerbalMedicineTypesActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.HerbalMedicineUsageActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.MedicineChoiceActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.Prescribe2PatientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** 远程开方 with herbs: the dosage form, the herbs and their usage; the medicine search finding nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemotePrescriptionHerbJobsTest {

    /** The helper is a process-wide singleton: each test starts as a freshly started app would. */
    @Before
    public void freshProcess() {
        // Runs before every test, ahead of openPrescription, so the producer, the order's
        // medicines and the herb package are all set back before any prescription screen reads
        // this shared helper.
        MedicineDataHelper.getInstance().setMedicineProducerInfo(null);
        MedicineDataHelper.getInstance().clearOrderMedicines(null);
        MedicineDataHelper.getInstance().setHerbalMedicinePackageInfo(null);
    }

    /** Decoction pieces: a herb is searched, dosed and its usage saved; the doctor gets it with the request. */
    @Test
    public void clerkPrescribesDecoctionHerbsAndTheDoctorGetsThem() throws Exception {
        Prescribe2PatientActivity rx = openPrescription("13800138013", "钱七");
        assertTrue(shows(rx, "暂无草药，请添加"));
        // Opening the usage with no herb yet is refused with a toast rather than a new screen.
        click(rx, R.id.layout_tv_usage);
        assertEquals("请先添加草药", lastToast());
        clickText(root(rx), "添加草药");

        // no dosage form yet: it is chosen first, then the herb search opens
        HerbalMedicineTypesActivity types = next(HerbalMedicineTypesActivity.class);
        whole(root(types), "草药类型");
        assertApart(whole(root(types), "饮片"), whole(root(types), "中药饮片"));
        // 下一步 stays disabled until a dosage form is chosen, so the click on layout_tv_next only
        // counts after layout_choice_1.
        assertFalse(types.findViewById(R.id.layout_tv_next).isEnabled());
        click(types, R.id.layout_choice_1);
        click(types, R.id.layout_tv_next);
        pickHerb(next(MedicineChoiceActivity.class), false);
        // The 草药(1) tab count shows that exactly one herb was added, not just that 黄芪 appears
        // somewhere.
        waitFor("the herb on the prescription", () -> shows(rx, "黄芪") && shows(rx, "饮片") && shows(rx, "草药(1)"));

        click(rx, R.id.layout_tv_send);
        // Sending checks every herb for a dose and names the first one missing, here 黄芪.
        assertEquals("请填写黄芪的用量", lastToast());
        clickText(root(rx), "请填写用量");
        Dialog dose = ShadowDialog.getLatestDialog();
        ((EditText) dose.findViewById(R.id.layout_et_group)).setText("12");
        click(dose.findViewById(R.id.layout_tv_ok));
        assertTrue(shows(rx, "12g"));

        click(rx, R.id.layout_tv_usage);
        HerbalMedicineUsageActivity usage = next(HerbalMedicineUsageActivity.class);
        waitFor("the herbs of the package", () -> shows(usage, "包含1种药材") && shows(usage, "黄芪"));
        Screenshots.save(usage, "herbal_usage.png");
        // one dose more than the five preset
        click(usage.findViewById(R.id.layout_count).findViewById(R.id.layout_tv_scv_add));
        clickText(root(usage), "保存");
        // The count preset to 5 plus the one click on layout_tv_scv_add gives 共6剂.
        waitFor("the usage on the prescription", () -> shows(rx, "用法用量：共6剂"));
        click(rx, R.id.layout_tv_send);

        ChoicePrescribtionDoctorActivity doctors = next(ChoicePrescribtionDoctorActivity.class);
        waitFor("the doctors on duty", () -> shows(doctors, "李明"));
        clickText(root(doctors), "李明");
        VisitDoctorInfoActivity info = next(VisitDoctorInfoActivity.class);
        click(info, R.id.layout_btn_add);
        // The doctor page's result is handed back to the doctor list by hand, and that result is
        // what commits the request.
        returnResult(info, doctors);
        waitFor("the request committed", () -> "提交成功".equals(lastToast()));

        // the request in the records holds the herb with its dose and the number of doses
        assertTrue(rx.isFinishing());
        // The prescription screen has finished by now, so the records are opened from the hub that
        // openPrescription kept in sHub.
        clickText(root(sHub), "处方记录");
        PrescriptionRecordActivity records = next(PrescriptionRecordActivity.class);
        waitFor("the request among the pending ones", () -> shows(records, "钱七"));
        clickText(root(records), "钱七");
        PrescriptionDetail2Activity detail = next(PrescriptionDetail2Activity.class);
        // The detail screen receives the committed order as a parcel under Key_Object inside the
        // Key_Bundle extra, so the request's content is checked there and not through the views.
        OrderInfo order = detail.getIntent().getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        HerbalMedicinePackageInfo herbs = order.getPrescription().getNewHerbalMedicine();
        assertEquals(6, herbs.getDrugsNumber());
        HerbalMedicineInfo herb = herbs.getHerbalMedicineInfo().get(0);
        // The 12 typed in the dialog reads back as 12.0, so the order holds the dose as a decimal
        // number.
        assertEquals("黄芪 12.0", herb.getName() + " " + herb.getDosageNumber());
    }

    /** Granules of a producer: the producer picked is shown on the herb tab; a herb deleted leaves the empty tab. */
    @Test
    public void granulesOfAProducerAndDeletingAHerb() {
        Prescribe2PatientActivity rx = openPrescription("13800138014", "孙八");
        clickText(root(rx), "添加草药");
        HerbalMedicineTypesActivity types = next(HerbalMedicineTypesActivity.class);
        AdapterView<?> producers = types.findViewById(R.id.layout_listView);
        // The producers must be loaded before 颗粒 is chosen, or 同仁堂 has no row to click.
        waitFor("the producers loaded", () -> producers.getAdapter().getCount() > 0);
        click(types, R.id.layout_choice_2);
        waitFor("the producers listed", () -> shows(types, "同仁堂"));
        clickText(root(types), "同仁堂");
        click(types, R.id.layout_tv_next);
        pickHerb(next(MedicineChoiceActivity.class), true);
        // For granules the tab shows the dosage form with the chosen producer in brackets.
        waitFor("the granule on the prescription", () -> shows(rx, "颗粒 [同仁堂]") && shows(rx, "黄芪"));

        clickText(root(rx), "删除");
        click(dialogText("确定删除"));
        // Deleting the only herb brings back the empty hint, and the tab count returns to 0.
        waitFor("the empty herb tab", () -> shows(rx, "暂无草药，请添加") && shows(rx, "草药(0)"));
    }

    /** A medicine search that finds nothing says so and offers to close the search. */
    @Test
    public void aMedicineSearchWithNoResultOffersToClose() {
        Prescribe2PatientActivity rx = openPrescription("13800138015", "周九");
        clickText(root(rx), "添加药品");
        MedicineChoiceActivity choice = next(MedicineChoiceActivity.class);
        type(choice, R.id.layout_et_search, "板蓝根颗粒");
        click(choice, R.id.layout_tv_search);
        waitFor("the empty result", () -> shows(choice, "搜索不到相关药品，请重新搜索"));
        clickText(root(choice), "关闭");
        // 关闭 on the empty result finishes the search screen instead of clearing the field.
        assertTrue(choice.isFinishing());
    }

    // ---------------------------------------------------------------- steps

    private static RemotePrescriptionActivity sHub;

    /** Mine → 远程处方 → 远程开方 for a walk-in patient, on the herb tab of the prescription. */
    private static Prescribe2PatientActivity openPrescription(String mobile, String name) {
        // Every test signs in as the same clerk, and each one passes a different patient mobile.
        MainActivity main = loginToMain("13900000401", "123456");
        clickText(root(main), "我的");
        waitFor("the remote prescription entry", () -> shows(main, "远程处方"));
        clickText(root(main), "远程处方");
        // Stored for the test itself, which reaches the 处方记录 tile through sHub.
        sHub = next(RemotePrescriptionActivity.class);
        waitFor("the tiles", () -> shows(sHub, "远程开方") && shows(sHub, "处方记录"));
        clickText(root(sHub), "远程开方");
        PatientInfoInputActivity input = next(PatientInfoInputActivity.class);
        edit(input, R.id.layout_tirv_mobile, mobile);
        edit(input, R.id.layout_tirv_truename, name);
        click(input, R.id.layout_tirv_sex);
        click(dialogText("男"));
        // The sex is picked in a list dialog and confirmed with its 确定 button, not typed like the
        // other rows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok));
        edit(input, R.id.layout_tirv_age, "40");
        click(input, R.id.layout_next_step);
        Prescribe2PatientActivity rx = next(Prescribe2PatientActivity.class);
        // The prescription opens on another tab, so the herb tab is selected here.
        clickText(root(rx), "草药(0)");
        return rx;
    }

    /** A row of the patient form, typed into its input dialog. */
    private static void edit(Activity screen, int row, String value) {
        click(screen, row);
        // The dialog is looked up only after the row click, since each row opens its own input
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.layout_et_group)).setText(value);
        click(dialog.findViewById(R.id.layout_tv_ok));
    }

    /** 黄芪 searched for; its row (or its 开药 button) puts it on the prescription. */
    private static void pickHerb(MedicineChoiceActivity choice, boolean byButton) {
        type(choice, R.id.layout_et_search, "黄芪");
        click(choice, R.id.layout_tv_search);
        waitFor("the herb found", () -> shows(choice, "黄芪[黄芪]"));
        // The herb search must not list the pharmacy's capsules, which the medicine search finds.
        assertFalse(shows(choice, "阿莫西林胶囊"));
        // byButton chooses between the row itself and its 开药 button, and both must add the herb.
        if (byButton) clickText(root(choice), "+ 开药");
        else clickText(root(choice), "黄芪[黄芪]");
        // Adding a herb closes the search, so control returns to the prescription screen.
        assertTrue(choice.isFinishing());
    }
}
