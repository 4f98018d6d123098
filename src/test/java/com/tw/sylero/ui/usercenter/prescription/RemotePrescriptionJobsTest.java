package com.tw.sylero.ui.usercenter.prescription;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ag.common.date.DateUtil;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.modules.album.AlbumActivity;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.patient.MedicineUsageActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.MedicineChoiceActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.Prescribe2PatientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Remote prescription as the pharmacy clerk: a doctor asked to prescribe, a pharmacist asked to review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemotePrescriptionJobsTest {

    @Test
    public void clerkAsksADoctorToPrescribeTwoMedicinesAndFindsTheRequestInTheRecords() throws Exception {
        RemotePrescriptionActivity hub = openHub();
        clickText(root(hub), "远程开方");
        PatientInfoInputActivity input = next(PatientInfoInputActivity.class);
        edit(input, R.id.layout_tirv_mobile, "13800138011");
        click(input, R.id.layout_next_step);
        assertEquals("请输入患者姓名", lastToast());
        fillPatient(input, "王五");

        Prescribe2PatientActivity rx = next(Prescribe2PatientActivity.class);
        click(rx, R.id.layout_tv_send);
        assertEquals("请添加药品或上传附件", lastToast());
        clickText(root(rx), "添加药品");
        MedicineChoiceActivity choice = next(MedicineChoiceActivity.class);
        pickWithUsage(choice, "阿莫西林", "阿莫西林胶囊", "tid\n(每日3次)");
        pickWithUsage(choice, "布洛芬", "布洛芬缓释胶囊", "bid\n(每日2次)");
        choice.onBackPressed();
        waitFor("both medicines on the prescription", () -> shows(rx, "阿莫西林胶囊") && shows(rx, "布洛芬缓释胶囊"));
        // each row shows its name and spec line whole
        for (String line : List.of("阿莫西林胶囊", "规格：0.25g*24粒", "布洛芬缓释胶囊", "规格：0.3g*20粒")) {
            whole(root(rx), line);
        }
        Screenshots.save(rx, "remote_prescribe.png");
        click(rx, R.id.layout_tv_send);

        ChoicePrescribtionDoctorActivity doctors = next(ChoicePrescribtionDoctorActivity.class);
        commitTo(doctors, "李明");
        assertTrue(rx.isFinishing());

        clickText(root(hub), "处方记录");
        PrescriptionRecordActivity records = next(PrescriptionRecordActivity.class);
        waitFor("the request among the pending ones", () -> shows(records, "王五") && shows(records, "撤回开处方"));
        clickText(root(records), "王五");
        PrescriptionDetail2Activity detail = next(PrescriptionDetail2Activity.class);
        assertTrue(shows(detail, "处方详情"));
        // the doctor got both medicines with the usage chosen for each
        OrderInfo order = detail.getIntent().getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        List<String> asked = new ArrayList<>();
        for (MedicineInfo m : order.getPrescription().getMedicine()) asked.add(m.getName() + " " + m.getFrequency());
        assertEquals(List.of("阿莫西林胶囊 每日3次", "布洛芬缓释胶囊 每日2次"), asked);
        assertEquals("李明", order.getPrescription().getDoctorName());
        // one page: the prescription sheet the doctor is asked to sign
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.layout_viewPager)).getAdapter().getCount());
    }

    @Test
    public void clerkSendsTwoPrescriptionPhotosForPharmacistReviewAndFindsThemInTheRecords() throws Exception {
        RemotePrescriptionActivity hub = openHub();
        UploadHandPrescriptionActivity upload = pharmacistReview(hub, "13800138012", "赵六");
        // a titled bar, and the photos' header right beside its icon
        whole(root(upload), "上传处方");
        ImageView icon = upload.findViewById(R.id.item_img_icon_hand);
        TextView header = whole(root(upload), "处方照片");
        assertApart(icon, header);
        assertTrue(icon.getDrawable() != null && header.getLeft() == icon.getRight());
        click(upload, R.id.layout_tv_save);
        assertEquals("请上传处方图片", lastToast());
        GridView grid = pickTwoPhotos(upload);
        // drawn in the grid as the green photos picked, not as loading tiles
        waitOn(upload, "the photos drawn", () -> drawsPhoto(grid, 0) && drawsPhoto(grid, 1));
        Screenshots.save(upload, "upload_hand_prescription.png");
        click(upload, R.id.layout_tv_save);

        ChoicePrescribtionDoctorActivity doctors = next(ChoicePrescribtionDoctorActivity.class);
        assertTrue(shows(doctors, "选择审方药师"));
        commitTo(doctors, "李明");
        assertTrue(upload.isFinishing());

        clickText(root(hub), "审方记录");
        PrescriptionRecordActivity records = next(PrescriptionRecordActivity.class);
        assertTrue(shows(records, "药师审方记录"));
        waitFor("the review request among the pending ones", () -> shows(records, "赵六") && shows(records, "撤回审处方"));
        clickText(root(records), "赵六");
        PrescriptionDetail2Activity detail = next(PrescriptionDetail2Activity.class);
        // the two photos are the prescription under review, still waiting for the pharmacist
        assertTrue(shows(detail, "处方详情（1/2）") && shows(detail, "待处理：\n等待药师审核处方"));
        OrderInfo order = detail.getIntent().getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertEquals(2, order.getImageAppendixs().size());
    }

    @Test
    public void registeredPatientsShowTheirLastRegistration() throws Exception {
        patientPicker("default", 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void registeredPatientsShowTheirLastRegistrationOnAPhone() throws Exception {
        patientPicker("phone", 3);
    }

    /**
     * The patient form's search icon lists the registered patients, each with when it was last
     * registered, in all the room below the bar; a search that finds none says so in that room.
     */
    private static void patientPicker(String screen, int room) throws Exception {
        clickText(root(openHub()), "药师审方");
        PatientInfoInputActivity input = next(PatientInfoInputActivity.class);
        back(submitPatient(input, "13800138013", "周七")); // registered, back on the form
        click(input, R.id.layout_title_right);
        ChoiceVisitPatientActivity patients = next(ChoiceVisitPatientActivity.class);
        waitFor("the registered patients", () -> shows(patients, "张三") && shows(patients, "孙丽") && shows(patients, "周七"));
        whole(root(patients), "选择患者");
        // the list runs to the bottom of the screen: the three rows show, whole (to their 上次登记) as many as it has room for
        View list = patients.findViewById(R.id.layout_listview);
        assertEquals(root(patients).getHeight(), rect(list).bottom);
        List<String> names = List.of("周七", "孙丽", "张三");
        for (String name : names.subList(0, room)) assertWhole(lastRegistration(list, name));
        whole(list, names.get(2));
        // 张三's latest order at the pharmacy: the prescribing request of 2024-05-07
        assertNotNull(findText(list, "上次登记：2024-05-07 11:00:00"));
        assertRegisteredNow(list, "周七");
        Screenshots.save(patients, "choice_visit_patient_" + screen + ".png");
        searchesAndCancels(patients, screen);

        click(patients, R.id.layout_title_right);
        type(patients, R.id.layout_et_content, "无此人");
        click(patients, R.id.layout_tv_cancel);
        waitOn(patients, "no patient found", () -> shows(patients, "暂无相关记录"));
        // said at the top of the list's room, just under the search bar
        View none = patients.findViewById(R.id.layout_img_no_data);
        assertEquals(rect(patients.findViewById(R.id.layout_search)).bottom, rect(none).top);
        whole(root(patients), "暂无相关记录");
        Screenshots.save(patients, "choice_visit_patient_none_" + screen + ".png");
    }

    /** The bar's search icon opens the search: a name typed, its × clears it, 取消 closes it; field, × and button apart. */
    private static void searchesAndCancels(ChoiceVisitPatientActivity patients, String screen) throws Exception {
        click(patients, R.id.layout_title_right);
        type(patients, R.id.layout_et_content, "张三");
        View field = patients.findViewById(R.id.layout_et_content), del = patients.findViewById(R.id.layout_img_del);
        assertWhole(del);
        assertApart(field, del);
        assertApart(del, whole(root(patients), "搜索"));
        Screenshots.save(patients, "choice_visit_patient_search_" + screen + ".png");
        click(del);
        assertEquals("", ((EditText) field).getText().toString());
        clickText(root(patients), "取消");
        assertFalse(field.isShown());
        whole(root(patients), "选择患者");
    }

    // ---------------------------------------------------------------- steps

    /** The patient's row in the picker reads 上次登记 at the app's current date and hour (or the hour before, if one just began). */
    private static void assertRegisteredNow(View list, String name) {
        String shown = lastRegistration(list, name).getText().toString();
        long now = DateUtil.getChinaTimeMillis();
        String hour = DateUtil.getStringDateFormat(now, "yyyy-MM-dd HH"), before = DateUtil.getStringDateFormat(now - 600_000, "yyyy-MM-dd HH");
        assertTrue(shown + " is not 上次登记：" + hour, shown.startsWith("上次登记：" + hour) || shown.startsWith("上次登记：" + before));
    }

    /** The 上次登记 line of the patient's row in the picker's list. */
    private static TextView lastRegistration(View list, String name) {
        return ((View) whole(list, name).getParent()).findViewById(R.id.item_tv_date);
    }

    /** The hub's 药师审方 for the patient of that phone and name: the photo screen. */
    static UploadHandPrescriptionActivity pharmacistReview(RemotePrescriptionActivity hub, String mobile, String name) throws Exception {
        clickText(root(hub), "药师审方");
        return submitPatient(next(PatientInfoInputActivity.class), mobile, name);
    }

    /** The patient of that phone and name registered by the form's 下一步: the photo screen. */
    private static UploadHandPrescriptionActivity submitPatient(PatientInfoInputActivity input, String mobile, String name) {
        edit(input, R.id.layout_tirv_mobile, mobile);
        fillPatient(input, name);
        return next(UploadHandPrescriptionActivity.class);
    }

    /** The add tile opens the album, which hands back the two photos picked; they are uploaded into the grid. */
    static GridView pickTwoPhotos(UploadHandPrescriptionActivity upload) throws Exception {
        GridView grid = upload.findViewById(R.id.layout_gridView);
        click(grid.getChildAt(0));
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        shadowOf((android.app.Application) app()).getNextStartedActivity(); // the album, answered here
        Intent picked = new Intent().putStringArrayListExtra("Album_Key", new ArrayList<>(List.of(photo("rx1.png"), photo("rx2.png"))));
        shadowOf(upload).receiveResult(album, 116, picked);
        waitOn(upload, "the two uploaded photos", () -> grid.getChildCount() == 3);
        return grid;
    }

    /** The clerk signs in and opens Mine → 远程处方. */
    static RemotePrescriptionActivity openHub() {
        MainActivity main = loginToMain("13900000401", "123456");
        clickText(root(main), "我的");
        waitFor("the remote prescription entry", () -> shows(main, "远程处方"));
        clickText(root(main), "远程处方");
        RemotePrescriptionActivity hub = next(RemotePrescriptionActivity.class);
        waitFor("the tiles the clerk's services allow", () -> shows(hub, "远程开方") && shows(hub, "药师审方") && shows(hub, "处方记录"));
        return hub;
    }

    static void fillPatient(PatientInfoInputActivity input, String name) {
        edit(input, R.id.layout_tirv_truename, name);
        choose(input, R.id.layout_tirv_sex, "男");
        edit(input, R.id.layout_tirv_age, "40");
        click(input, R.id.layout_next_step);
    }

    /** A row of the patient form, typed into its input dialog. */
    static void edit(Activity screen, int row, String value) {
        click(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.layout_et_group)).setText(value);
        click(dialog.findViewById(R.id.layout_tv_ok));
    }

    private static void choose(Activity screen, int row, String value) {
        click(screen, row);
        click(dialogText(value));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok));
    }

    /** A medicine searched for by name; its row opens its usage, where a frequency is chosen and saved onto the prescription. */
    private static void pickWithUsage(MedicineChoiceActivity choice, String search, String name, String frequency) {
        type(choice, R.id.layout_et_search, search);
        click(choice, R.id.layout_tv_search);
        waitFor("the drugstore's " + name, () -> shows(choice, name));
        clickText(root(choice), name);
        MedicineUsageActivity usage = next(MedicineUsageActivity.class);
        click(usage, R.id.layout_frequency);
        click(dialogText(frequency));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok));
        click(usage, R.id.layout_tv_ok);
    }

    /** Picks the doctor, confirms on the doctor's page and waits for the commit. */
    private static void commitTo(ChoicePrescribtionDoctorActivity doctors, String doctor) {
        waitFor("the doctors on duty", () -> shows(doctors, doctor));
        clickText(root(doctors), doctor);
        VisitDoctorInfoActivity info = next(VisitDoctorInfoActivity.class);
        click(info, R.id.layout_btn_add);
        returnResult(info, doctors);
        waitFor("the request committed", () -> "提交成功".equals(lastToast()));
        assertTrue(doctors.isFinishing());
    }

    /** The grid's tile at i holds a photo from photo(): its image's middle pixel is green. */
    static boolean drawsPhoto(GridView grid, int i) {
        ImageView image = grid.getChildAt(i).findViewById(R.id.item_img);
        if (!(image.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.green(pixel) > 100 && Color.red(pixel) < 80 && Color.blue(pixel) < 80;
    }

    /** A photo as the album gives it: a file path. */
    static String photo(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(46, 125, 50)); // green, as drawsPhoto looks for
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
