package com.tw.sylero.ui.patient;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Mine "药方记录": the prescription records, one prescription, buying its medicine, its image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrescriptionJobsTest {

    private static final String NEWER = "2024-05-20 10:30:00", OLDER = "2024-05-05 15:20:00";

    /** Mine → 药方记录: the seeded patient's two prescriptions are listed. */
    private static PatientMedicalActivity openRecords(MainActivity main) {
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        waitFor("the prescriptions", () -> shows(records, NEWER) && shows(records, OLDER));
        return records;
    }

    /** The newer, unsubmitted prescription opened from the records. */
    private static MedicalDetailNewActivity openNewer() {
        PatientMedicalActivity records = openRecords(loginToMain());
        clickText(root(records), NEWER);
        MedicalDetailNewActivity detail = next(MedicalDetailNewActivity.class);
        waitFor("the prescription", () -> shows(detail, "急性上呼吸道感染") && shows(detail, "去购药"));
        return detail;
    }

    @Test
    public void listsPrescriptionsOpensOneAndBuysItsMedicineAtTheNearestDrugstore() throws Exception {
        MedicalDetailNewActivity detail = openNewer();
        Screenshots.save(detail, "prescription_detail.png");
        assertTrue(shows(detail, "阿莫西林胶囊") && shows(detail, "布洛芬缓释胶囊"));
        click(detail, R.id.layout_tv_send);
        // the app explains why it needs the location; the user allows it in the system's dialog
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(dialogText("允许"));
        BuyMedicineWebViewActivity shop = next(BuyMedicineWebViewActivity.class);
        // the store nearest to the device's position (越秀) opens its checkout page for this prescription
        assertTrue(Screenshots.texts(root(shop)), shows(shop, "康宁大药房(越秀店)"));
        String url = shadowOf(webView(root(shop))).getLastLoadedUrl();
        assertTrue(url, url.contains("DrugStore/Buy.html?id="));
    }

    /** Deletes a record of another patient (孙强), then clears the rest: the seeded patient keeps his. */
    @Test
    public void managesTheRecordsDeletesOneAndClearsTheRest() throws Exception {
        MainActivity main = loginToMain("13900000301", "123456");
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        waitFor("his prescriptions", () -> shows(records, "2024-04-10 09:00:00") && shows(records, "2024-04-18 16:00:00"));
        clickText(root(records), "管理");
        assertTrue(shows(records, "完成") && shows(records, "未选择"));
        click(records, R.id.layout_btn_delete);
        assertEquals("请选择要删除的记录", lastToast());

        click(row(records, "2024-04-10 09:00:00").findViewById(R.id.item_checkbox));
        assertTrue(shows(records, "已选择1条"));
        Screenshots.save(records, "prescription_records_manage.png");
        click(records, R.id.layout_btn_delete);
        click(dialogText("是"));
        waitFor("the record deleted", () -> !shows(records, "2024-04-10 09:00:00"));
        assertTrue(shows(records, "2024-04-18 16:00:00"));

        // the delete ends the selection; the title's 完成 brings it back
        clickText(root(records), "完成");
        click(records, R.id.layout_tv_clear_all);
        click(dialogText("是"));
        waitFor("the empty state", () -> shows(records, "暂无药方记录"));
        assertFalse(shows(records, "2024-04-18 16:00:00"));
        // the title still reads 完成; with nothing left, managing has nothing to delete
        clickText(root(records), "完成");
        assertEquals("暂无患者随访可删除", lastToast());

        // opened again, the server lists none
        records.finish();
        clickText(root(main), "药方记录");
        PatientMedicalActivity again = next(PatientMedicalActivity.class);
        waitFor("the empty state", () -> shows(again, "暂无药方记录"));
    }

    @Test
    public void savesThePrescriptionImageToTheAlbum() throws Exception {
        MedicalDetailNewActivity detail = openNewer();
        clickText(root(detail), "处方预览");
        PrescriptionImageActivity image = next(PrescriptionImageActivity.class);
        assertTrue(shows(image, "电子处方"));
        Screenshots.save(image, "prescription_image.png");
        clickText(root(image), "打印");
        click(dialogText("保存至相册"));
        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(dialogText("允许"));
        waitFor("the saved toast", () -> "已保存到系统相册".equals(lastToast()));
    }

    /** The list row that shows the text. */
    private static View row(PatientMedicalActivity records, String text) {
        View v = findText(root(records), text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
