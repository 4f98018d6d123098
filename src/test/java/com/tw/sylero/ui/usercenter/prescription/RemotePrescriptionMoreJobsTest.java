package com.tw.sylero.ui.usercenter.prescription;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.rxjava.ServiceConfig;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.prescription.medicine.Prescribe2PatientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Remote prescription as the pharmacy clerk: video inquiry, video records, revoking a request, its attachments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemotePrescriptionMoreJobsTest {

    /**
     * 视频问诊 for a registered patient: the doctor on duty is called and the clerk waits in his
     * queue; the hub later offers to continue the unfinished inquiry, where the clerk cancels it.
     */
    @Test
    public void videoInquiryWaitsForTheDoctorAndIsContinuedFromTheHubThenCancelled() throws Exception {
        MainActivity main = loginToMain("13900000401", "123456");
        RemotePrescriptionActivity hub = openHub(main);
        clickText(root(hub), "视频问诊");
        PatientInfoInputActivity input = next(PatientInfoInputActivity.class);
        assertTrue(shows(input, "选择医生"));
        pickRegisteredPatient(input);
        assertTrue(shows(input, "张三") && shows(input, "13800138000"));
        click(input, R.id.layout_next_step);

        RtcVisitVideoActivity call = callDoctor(next(ChoiceVisitDoctorActivity.class));
        assertTrue(shows(call, "李明") && shows(call, "当前排队人数：0人"));
        Screenshots.save(call, "video_inquiry_waiting.png");

        // back at the hub later: the unfinished inquiry is offered again
        RemotePrescriptionActivity again = openHub(main);
        assertNotNull(dialogText("当前仍有未完成的问诊，是否继续？"));
        assertNotNull(dialogText("姓名：张三\n手机号码：13800138000\n接诊医生：李明"));
        click(dialogText("继续问诊"));
        RtcVisitVideoActivity resumed = next(RtcVisitVideoActivity.class);
        click(resumed, R.id.layout_tv_cancel);
        waitFor("the inquiry cancelled", resumed::isFinishing);

        // it is no longer unfinished: it shows among the cancelled video inquiries
        clickText(root(again), "视频记录");
        PrescriptionOrderActivity orders = next(PrescriptionOrderActivity.class);
        clickText(root(orders), "已取消");
        waitFor("the cancelled inquiry, none left pending", () -> shows(orders, "您暂无待完成订单记录")
                && !shows(orders, "您暂无已取消订单记录"));
    }

    /** 视频记录: the finished inquiry is listed under 已完成 and opens its prescription. */
    @Test
    public void videoRecordsListTheFinishedInquiryAndOpenItsPrescription() {
        RemotePrescriptionActivity hub = openHub(loginToMain("13900000401", "123456"));
        clickText(root(hub), "视频记录");
        PrescriptionOrderActivity orders = next(PrescriptionOrderActivity.class);
        assertTrue(shows(orders, "订单记录"));
        clickText(root(orders), "已完成");
        waitFor("the finished inquiry", () -> shows(orders, "张三") && shows(orders, "05-06 09:50"));
        clickText(root(orders), "05-06 09:50");
        PrescriptionDetailActivity detail = next(PrescriptionDetailActivity.class);
        waitFor("the prescription", () -> shows(detail, "处方详情"));
    }

    /** 处方记录: a pending request is revoked, moves to 已取消, and is prescribed again with its medicine. */
    @Test
    public void revokesAPendingRequestAndPrescribesItAgain() {
        RemotePrescriptionActivity hub = openHub(loginToMain("13900000401", "123456"));
        clickText(root(hub), "处方记录");
        PrescriptionRecordActivity records = next(PrescriptionRecordActivity.class);
        waitFor("the pending request", () -> shows(records, "张三"));
        clickText(root(records), "撤回开处方");
        click(dialogText("确定撤回"));
        waitFor("the request gone from the pending ones", () -> !shows(records, "撤回开处方"));
        clickText(root(records), "已取消");
        waitFor("the request moved to the cancelled ones", () -> !shows(records, "撤回开处方") && shows(records, "重新开处方"));
        clickText(root(records), "重新开处方");
        Prescribe2PatientActivity rx = next(Prescribe2PatientActivity.class);
        waitFor("its medicine on the new prescription", () -> shows(rx, "硝苯地平控释片"));
    }

    /** A prescribed request's detail: its prescription's picture, and 更多 → 查看附件 the photos sent with it, all from the server. */
    @Test
    public void opensTheAttachmentsOfAPrescribedRequest() throws Exception {
        RemotePrescriptionActivity hub = openHub(loginToMain("13900000401", "123456"));
        clickText(root(hub), "处方记录");
        PrescriptionRecordActivity records = next(PrescriptionRecordActivity.class);
        clickText(root(records), "已完成");
        waitFor("the prescribed request", () -> shows(records, "孙丽") && shows(records, "已开方"));
        clickText(root(records), "孙丽");
        PrescriptionDetail2Activity detail = next(PrescriptionDetail2Activity.class);
        assertTrue(shows(detail, "处方详情"));
        // the prescription's picture and the attachments, from the server
        OrderInfo order = detail.getIntent().getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertEquals(ServiceConfig.Base_Url + "files/rx_2602.png", order.getPrescription().getPrescriptionImg().get(0));
        served(order.getPrescription().getPrescriptionImg().get(0), "image/png");
        for (String image : order.getImageAppendixs()) served(image, "image/png");
        ViewPager pager = detail.findViewById(R.id.layout_viewPager);
        waitFor("the picture", () -> pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        clickText(root(detail), "更多");
        clickText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "查看附件");
        CheckAttachActivity attach = next(CheckAttachActivity.class);
        assertTrue(shows(attach, "图片（2）"));
        whole(root(attach), "查看附件");
        assertEquals(2, ((android.widget.GridView) attach.findViewById(R.id.layout_grid_pic)).getAdapter().getCount());
    }

    /**
     * 远程审方 by an online pharmacy order, on a phone: the three sources shown apart, each its own
     * picture and word; the order's number (a wrong one is refused) shows its prescription, then a doctor is called.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void remoteReviewOfAnOnlinePharmacyOrderCallsADoctor() throws Exception {
        RemotePrescriptionActivity hub = openHub(loginToMain("13900000401", "123456"));
        clickText(root(hub), "远程审方");
        PatientInfoInputActivity input = next(PatientInfoInputActivity.class);
        pickRegisteredPatient(input);
        click(input, R.id.layout_next_step);
        UploadPrescriptionActivity upload = next(UploadPrescriptionActivity.class);
        whole(root(upload), "上传处方");
        ImageView[] sources = {upload.findViewById(R.id.layout_img_online_order), upload.findViewById(R.id.layout_img_camera), upload.findViewById(R.id.layout_img_album)};
        String[] words = {"网上订单", "拍照", "相册"};
        for (int i = 0; i < 3; i++) {
            assertWhole(sources[i]);
            android.graphics.Rect word = rect(whole(root(upload), words[i])), picture = rect(sources[i]);
            assertTrue(words[i] + " under its picture", word.top >= picture.bottom && picture.left <= word.centerX() && word.centerX() <= picture.right);
            for (int j = 0; j < i; j++) {
                assertApart(sources[j], sources[i]);
                assertNotEquals(((GradientDrawable) sources[j].getDrawable()).getColor().getDefaultColor(), ((GradientDrawable) sources[i].getDrawable()).getColor().getDefaultColor());
            }
        }
        Screenshots.save(upload, "upload_prescription_sources.png");
        click(upload, R.id.layout_img_online_order);
        UploadOrderTextActivity order = next(UploadOrderTextActivity.class);
        whole(root(order), "输入订单编号");
        click(order, R.id.layout_btn_next);
        assertEquals("请输入订单编号", lastToast());
        type(order, R.id.layout_et_content, "YD000");
        click(order, R.id.layout_btn_next);
        waitFor("the wrong number refused", () -> "订单编号有误".equals(lastToast()));
        type(order, R.id.layout_et_content, "YD202405090001");
        click(order, R.id.layout_btn_next);

        PrescriptionOrderDetailNewActivity detail = next(PrescriptionOrderDetailNewActivity.class);
        waitFor("the order's prescription", () -> shows(detail, "订单详情") && shows(detail, "慢性胃炎") && shows(detail, "阿莫西林胶囊"));
        click(detail, R.id.layout_tv_send);
        RtcVisitVideoActivity call = callDoctor(next(ChoiceVisitDoctorActivity.class));
        assertTrue(shows(call, "正在等待医生接诊"));
    }

    /** The search icon lists the registered patients; the one picked fills the form. */
    private static void pickRegisteredPatient(PatientInfoInputActivity input) {
        click(input, R.id.layout_title_right);
        ChoiceVisitPatientActivity patients = next(ChoiceVisitPatientActivity.class);
        waitFor("the registered patients", () -> shows(patients, "440106199003120011"));
        clickText(root(patients), "440106199003120011");
        returnResult(patients, input);
    }

    /** Picks the doctor on duty, confirms on his page, and the call screen opens. */
    private static RtcVisitVideoActivity callDoctor(ChoiceVisitDoctorActivity doctors) {
        waitFor("the doctors on duty", () -> shows(doctors, "李明") && shows(doctors, "离线"));
        clickText(root(doctors), "李明");
        VisitDoctorInfoActivity info = next(VisitDoctorInfoActivity.class);
        assertTrue(info.findViewById(R.id.layout_btn_add).isEnabled());
        click(info, R.id.layout_btn_add);
        returnResult(info, doctors);
        return next(RtcVisitVideoActivity.class);
    }

    /** Mine → 远程处方, with the tiles the clerk's services allow. */
    private static RemotePrescriptionActivity openHub(MainActivity main) {
        clickText(root(main), "我的");
        waitFor("the remote prescription entry", () -> shows(main, "远程处方"));
        clickText(root(main), "远程处方");
        RemotePrescriptionActivity hub = next(RemotePrescriptionActivity.class);
        waitFor("the tiles", () -> shows(hub, "视频问诊") && shows(hub, "视频记录"));
        return hub;
    }
}
