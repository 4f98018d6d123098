/*
 * Robolectric tests, rendered with native graphics so that screenshots hold real pixels, for the
 * prescription records reached from 我的 and for the follow-up plan. They cover listing and opening
 * prescriptions, buying their medicine once location is granted, selecting and deleting records,
 * saving a prescription image, prescriptions with hidden medicines or still under review, and the
 * follow-up visits. Each test logs in, walks the screens with the shared driver, takes each newly
 * opened screen with next and waits for seeded texts before asserting. openRecords, openNewer and
 * openPlan hold the shared navigation, and row finds a record's list row for its checkbox.
 */
package com.tw.sylero.ui.patient;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Mine "药方记录": the prescription records, one prescription, buying its medicine, its image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrescriptionJobsTest {

    /**
     * Record times shown in the default patient's list: openRecords waits for both, and NEWER is
     * also the text tapped to open that prescription.
     */
    private static final String NEWER = "2024-05-20 10:30:00", OLDER = "2024-05-05 15:20:00";

    /** Mine → 药方记录: the seeded patient's two prescriptions are listed. */
    public static PatientMedicalActivity openRecords(MainActivity main) {
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        // The list loads asynchronously; both records must show before one is tapped.
        waitFor("the prescriptions", () -> shows(records, NEWER) && shows(records, OLDER));
        return records;
    }

    /** The newer, unsubmitted prescription opened from the records. */
    private static MedicalDetailNewActivity openNewer() {
        // Logs in with the driver's default account, the one whose two prescriptions openRecords
        // expects.
        PatientMedicalActivity records = openRecords(loginToMain());
        clickText(root(records), NEWER);
        MedicalDetailNewActivity detail = next(MedicalDetailNewActivity.class);
        // Waits for the diagnosis and the 去购药 button, so the prescription has loaded before any
        // tap.
        waitFor("the prescription", () -> shows(detail, "急性上呼吸道感染") && shows(detail, "去购药"));
        return detail;
    }

    @Test
    public void listsPrescriptionsOpensOneAndBuysItsMedicineAtTheNearestDrugstore() throws Exception {
        MedicalDetailNewActivity detail = openNewer();
        Screenshots.save(detail, "prescription_detail.png");
        assertTrue(shows(detail, "阿莫西林胶囊") && shows(detail, "布洛芬缓释胶囊"));
        // The send button starts buying, which first needs the device location.
        click(detail, R.id.layout_tv_send);
        // the app explains why it needs the location; the user allows it in the system's dialog
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(dialogText("允许"));
        BuyMedicineWebViewActivity shop = next(BuyMedicineWebViewActivity.class);
        // the store nearest to the device's position (越秀) opens its checkout page for this prescription
        assertTrue(Screenshots.texts(root(shop)), shows(shop, "康宁大药房(越秀店)"));
        String url = loadedUrl(shop);
        // The shop's loaded URL must hold the checkout path with an id.
        assertTrue(url, url.contains("DrugStore/Buy.html?id="));
    }

    /** Deletes a record of another patient (孙强), then clears the rest: the seeded patient keeps his. */
    @Test
    public void managesTheRecordsDeletesOneAndClearsTheRest() throws Exception {
        // Another account, whose own two records are managed here.
        MainActivity main = loginToMain("13900000301", "123456");
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        waitFor("his prescriptions", () -> shows(records, "2024-04-10 09:00:00") && shows(records, "2024-04-18 16:00:00"));
        clickText(root(records), "管理");
        // 管理 switches the list to selection mode: the title reads 完成 and the counter 未选择.
        assertTrue(shows(records, "完成") && shows(records, "未选择"));
        click(records, R.id.layout_btn_delete);
        // With nothing ticked, delete only raises this toast.
        assertEquals("请选择要删除的记录", lastToast());

        // The checkbox sits in the record's row, found by climbing from the record's time to the
        // list.
        click(row(records, "2024-04-10 09:00:00").findViewById(R.id.item_checkbox));
        assertTrue(shows(records, "已选择1条"));
        Screenshots.save(records, "prescription_records_manage.png");
        click(records, R.id.layout_btn_delete);
        click(dialogText("是"));
        waitFor("the record deleted", () -> !shows(records, "2024-04-10 09:00:00"));
        // Only the ticked record goes; the other stays listed.
        assertTrue(shows(records, "2024-04-18 16:00:00"));

        // the delete ends the selection; the title's 完成 brings it back
        clickText(root(records), "完成");
        // Clear all, once confirmed, removes every remaining record at once.
        click(records, R.id.layout_tv_clear_all);
        click(dialogText("是"));
        waitFor("the empty state", () -> shows(records, "暂无药方记录"));
        assertFalse(shows(records, "2024-04-18 16:00:00"));
        // the title still reads 完成; with nothing left, managing has nothing to delete
        clickText(root(records), "完成");
        // The app shows this toast text when there is nothing to delete.
        assertEquals("暂无患者随访可删除", lastToast());

        // opened again, the server lists none
        records.finish();
        clickText(root(main), "药方记录");
        PatientMedicalActivity again = next(PatientMedicalActivity.class);
        waitFor("the empty state", () -> shows(again, "暂无药方记录"));
    }

    /** 孙强's prescription lists its medicine and opens its 处方预览. */
    @Test
    public void anotherPatientsPrescriptionShowsItsMedicineAndPreview() {
        MainActivity main = loginToMain("13900000301", "123456");
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        waitFor("his prescriptions", () -> shows(records, "2024-04-18 16:00:00"));
        // Opens the record by tapping its time text.
        clickText(root(records), "2024-04-18 16:00:00");
        MedicalDetailNewActivity detail = next(MedicalDetailNewActivity.class);
        waitFor("the prescription", () -> shows(detail, "咽炎") && shows(detail, "阿莫西林胶囊"));
        clickText(root(detail), "处方预览");
        // The preview opens the image page titled 电子处方.
        assertTrue(shows(next(PrescriptionImageActivity.class), "电子处方"));
    }

    @Test
    public void savesThePrescriptionImageToTheAlbum() throws Exception {
        MedicalDetailNewActivity detail = openNewer();
        clickText(root(detail), "处方预览");
        PrescriptionImageActivity image = next(PrescriptionImageActivity.class);
        assertTrue(shows(image, "电子处方"));
        // The sheet is the first child of the image pager, cast to an ImageView.
        ImageView sheet = (ImageView) ((ViewGroup) image.findViewById(R.id.layout_viewPager)).getChildAt(0);
        // The sheet's bitmap loads asynchronously, so its drawable is polled before the
        // screenshot.
        waitFor("the prescription sheet", () -> sheet.getDrawable() != null);
        Screenshots.save(image, "prescription_image.png");
        // 打印 opens a dialog whose 保存至相册 item asks for storage access.
        clickText(root(image), "打印");
        click(dialogText("保存至相册"));
        // The storage permissions are granted before 允许 is tapped, so the save can go ahead.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(dialogText("允许"));
        waitFor("the saved toast", () -> "已保存到系统相册".equals(lastToast()));
    }

    /** A prescription whose medicines are hidden (钱丽's): its image page matches the nearby drugstores. */
    @Test
    public void aHiddenPrescriptionIsBoughtAtADrugstoreChosenNearby() {
        // An account whose prescriptions include one with hidden medicines and one under review.
        MainActivity main = loginToMain("13900000401", "123456");
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        waitFor("her prescription", () -> shows(records, "2024-05-15 11:00:00"));
        clickText(root(records), "2024-05-15 11:00:00");
        MedicalDetailNewActivity detail = next(MedicalDetailNewActivity.class);
        waitFor("the prescription", () -> shows(detail, "偏头痛") && shows(detail, "建议您选择系统所匹配的附近药房购买"));
        clickText(root(detail), "处方预览");
        PrescriptionImageActivity image = next(PrescriptionImageActivity.class);
        // A hidden prescription's image page shows a notice to use a nearby certified store and
        // offers no 打印.
        assertTrue(shows(image, "为了您的用药安全，请匹配附近通过认证的药店购买") && !shows(image, "打印"));
        clickText(root(image), "匹配附近药店");
        QuickBuyMedicineActivity stores = next(QuickBuyMedicineActivity.class);
        // The store matching needs the location, granted before its dialog is confirmed.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(dialogText("允许"));
        waitFor("the nearby drugstores", () -> shows(stores, "康宁大药房(越秀店)") && shows(stores, "康宁大药房(天河店)"));
        // nearest first
        ListView list = stores.findViewById(R.id.layout_listview);
        // The list is ordered by distance, so the first visible row is the nearest store.
        assertTrue(Screenshots.texts(list.getChildAt(0)).contains("越秀店"));
        // Picks the farther store, showing that any listed store can be chosen, not only the
        // nearest.
        clickText(root(stores), "康宁大药房(天河店)");
        BuyMedicineWebViewActivity shop = next(BuyMedicineWebViewActivity.class);
        assertTrue(shows(shop, "康宁大药房(天河店)"));
    }

    @Test
    public void aPrescriptionUnderReviewOnlyTellsSoAndCloses() {
        MainActivity main = loginToMain("13900000401", "123456");
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        // The record's 审方中 status is shown in the list before it is opened.
        waitFor("the prescription under review", () -> shows(records, "2024-05-18 08:30:00") && shows(records, "审方中"));
        clickText(root(records), "2024-05-18 08:30:00");
        MedicalDetailNewActivity detail = next(MedicalDetailNewActivity.class);
        // The review notice is looked up in the dialog before its button is tapped.
        dialogText("药师正在审核，审核通过之后将通过短信跟公众号通知您。");
        click(dialogText("我知道了"));
        // Confirming the notice closes the detail without showing the prescription.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theFollowUpPlanListsTheVisitAndOpensItsDoctor() {
        // Opens the default account's plan, which holds one visit.
        FurtherPlanActivity plan = openPlan(loginToMain());
        waitFor("the planned visit", () -> shows(plan, "2024年06月05日 09:00") && shows(plan, "复查血压"));
        clickText(root(plan), "复查血压");
        // The visit opens whichever screen starts next, here the doctor's profile.
        Activity doctor = next();
        waitFor("the doctor's profile", () -> shows(doctor, "李明"));
    }

    /** 周敏 has no visit: her 复诊安排 is empty (张三's 复查血压 is his alone, above). */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void theFollowUpPlanOfAPatientWithoutVisitsIsEmpty() throws Exception {
        FurtherPlanActivity plan = openPlan(loginToMain("13800138051", "123456"));
        waitFor("the empty plan", () -> shows(plan, "暂无数据"));
        Screenshots.save(plan, "further_plan_empty.png");
        // The message lists every text on screen, for a failure where the visit still shows.
        assertFalse(Screenshots.texts(root(plan)), shows(plan, "复查血压"));
    }

    /** Mine → 复诊安排. */
    private static FurtherPlanActivity openPlan(MainActivity main) {
        clickText(root(main), "我的");
        clickText(root(main), "复诊安排");
        // Returns the plan without waiting; each caller waits for the content it expects.
        return next(FurtherPlanActivity.class);
    }

    /** The list row that shows the text. */
    private static View row(PatientMedicalActivity records, String text) {
        View v = findText(root(records), text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** A new start date ends the selection: the ticked record, no longer listed, is not counted. */
    @Test
    public void aNewStartDateClearsTheSelection() {
        MainActivity main = loginToMain("13900000301", "123456");
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        waitFor("his prescriptions", () -> shows(records, "2024-04-10 09:00:00"));
        clickText(root(records), "管理");
        click(row(records, "2024-04-10 09:00:00").findViewById(R.id.item_checkbox));
        assertTrue(shows(records, "已选择1条"));
        // The start-time field opens a date picker in a popup window.
        click(records, R.id.layout_tv_start_time);
        // Confirms the picker's preset date, taken from the latest popup, so the list reloads from
        // today on.
        click(shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_btn_ok));
        waitFor("the records from today on", () -> !shows(records, "2024-04-10 09:00:00"));
        // The ticked record is no longer listed, so the counter goes back to 未选择.
        assertTrue(shows(records, "未选择"));
    }
}
