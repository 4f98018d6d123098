/*
 * Robolectric tests for screens reached from Mine, the doctor's page and the messages tab: a
 * member's lab reports, a doctor's treatment notes, recommendation cards, and an inquiry form
 * opened by scanning a doctor's code. Each test starts from a fresh loginToMain and moves between
 * screens with next, waiting on shown text before it asserts. treatmentNotes, clickEditOf,
 * scanDoctorCode and input are shared steps. scanDoctorCode feeds a generated code picture through
 * the photo picker's result and needs the camera prompt only on the first scan. input fills a row
 * through its separate text screen and returns the result to the form.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelor.library.ui.patient.InputContentActivity;

import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionReportDetailNewActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionReportListActivity;
import com.tw.sylero.ui.usercenter.CardListActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.tw.sylero.ui.usercenter.family_visits.FamilyVisitsActivity;
import com.tw.sylero.utils.config.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URLEncoder;

/** Lab reports of a member, treatment records, recommendation cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyMoreJobsTest {

    /** Mine "检验报告" → pick a member → her hospital reports → a report's detail; a member without reports gets the empty state. */
    @Test
    public void aMembersLabReportsAndTheirDetail() {
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        clickText(root(main), "检验报告");
        // Here the family-visitor screen is reused as a member picker.
        FamilyVisitsActivity members = next(FamilyVisitsActivity.class);
        waitFor("the members", () -> shows(members, "李秀英"));
        clickText(root(members), "李秀英");
        InspectionReportListActivity reports = next(InspectionReportListActivity.class);
        waitFor("her report", () -> shows(reports, "・血糖"));
        assertTrue(shows(reports, "已出报告"));
        clickText(root(reports), "・血糖");
        InspectionReportDetailNewActivity detail = next(InspectionReportDetailNewActivity.class);
        waitFor("the detail", () -> shows(detail, "空腹血糖"));
        // The detail header joins the name and the sex with two spaces.
        assertTrue(shows(detail, "样本1项异常") && shows(detail, "7.8↑") && shows(detail, "共1个项目") && shows(detail, "李秀英  女"));

        // Two backs return to the member list, which is still open, so a member without reports
        // can be picked.
        back(detail);
        back(reports);
        clickText(root(members), "张三");
        InspectionReportListActivity none = next(InspectionReportListActivity.class);
        waitFor("the empty state", () -> shows(none, "当前就诊人暂无检验报告"));
        assertFalse(shows(none, "・血糖"));
    }

    /** 我的 → 服务记录 → a doctor → 诊疗记录 → 图文. */
    public static InquiryRecordTabActivity treatmentNotes() {
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        clickText(root(main), "服务记录");
        DiagnoseRecordActivity service = next(DiagnoseRecordActivity.class);
        waitFor("the service records", () -> shows(service, "电话咨询"));
        clickText(root(service), "电话咨询");
        DoctorInfoNewActivity doctor = next(DoctorInfoNewActivity.class);
        waitFor("the doctor's page", () -> shows(doctor, "发送消息"));
        // layout_record_all on the doctor's page opens the full treatment records.
        click(doctor, R.id.layout_record_all);
        InquiryRecordTabActivity records = next(InquiryRecordTabActivity.class);
        clickText(root(records), "图文");
        return records;
    }

    /** Doctor profile "诊疗记录": the 图文 tab lists the notes; one is edited (back asks to save), another deleted. */
    @Test
    public void treatmentNotesAreEditedAndDeleted() {
        InquiryRecordTabActivity records = treatmentNotes();
        waitFor("the notes", () -> shows(records, "低盐饮食，每日测量血压") && shows(records, "复诊前空腹抽血"));

        clickEditOf(records, "低盐饮食，每日测量血压");
        EditInquiryImageTextActivity edit = next(EditInquiryImageTextActivity.class);
        type(edit, R.id.layout_et_content, "低盐饮食，每日早晚测量血压");
        // Back with unsaved text asks whether to save. Answering 是 saves the change and closes the
        // edit screen.
        back(edit);
        click(dialogText("是"));
        waitFor("the edit is saved", edit::isFinishing);
        waitFor("the changed note", () -> shows(records, "低盐饮食，每日早晚测量血压"));

        clickEditOf(records, "复诊前空腹抽血");
        EditInquiryImageTextActivity del = next(EditInquiryImageTextActivity.class);
        // Deleting also asks for confirmation. After 是 the edit screen closes and the list drops
        // the note.
        click(del, R.id.layout_btn_delete);
        click(dialogText("是"));
        waitFor("the note is deleted", del::isFinishing);
        waitFor("the list without it", () -> !shows(records, "复诊前空腹抽血"));
        assertTrue(shows(records, "低盐饮食，每日早晚测量血压"));
    }

    private static void clickEditOf(Activity records, String remark) {
        // Climbs from the note's text through its parents until one holds the edit icon, which is
        // that note's row. The text must sit inside such a row.
        android.view.View row = findText(root(records), remark);
        while (row.findViewById(R.id.item_img_edit) == null) row = (android.view.View) row.getParent();
        click(row.findViewById(R.id.item_img_edit));
    }

    /** 消息 "+" → 医生推荐: the cards; one is deleted after confirming; tapping another opens that doctor. */
    @Test
    public void recommendationCardsAreDeletedAndOpenTheDoctor() {
        // The mall flag is turned off before login, so the main screen is built without the mall.
        MyApplication.getMyApplication().setShowMallModule(false);
        MainActivity main = loginToMain();
        clickText(root(main), "消息");
        click(main, R.id.layout_more);
        // The "+" opens a popup window, not an activity, so the menu entry is looked up in the
        // latest popup's content view.
        clickText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "医生推荐");
        CardListActivity cards = next(CardListActivity.class);
        waitFor("the cards", () -> shows(cards, "王芳 | 副主任医师") && shows(cards, "陈刚 | 主治医师"));
        assertTrue(shows(cards, "李明 推荐"));

        // Same climb as in clickEditOf: from the card's text up to the row that holds its close
        // icon.
        android.view.View row = findText(root(cards), "陈刚 | 主治医师");
        while (row.findViewById(R.id.item_img_close) == null) row = (android.view.View) row.getParent();
        click(row.findViewById(R.id.item_img_close));
        click(dialogText("确定删除"));
        waitFor("the card is gone", () -> !shows(cards, "陈刚 | 主治医师"));

        clickText(root(cards), "王芳 | 副主任医师");
        // The card may open either the doctor's profile or the chat, so the test accepts both
        // screens and either of two name texts.
        Activity opened = next();
        assertTrue(opened.getClass().getSimpleName(), opened instanceof DoctorInfoNewActivity || opened instanceof NewChatActivity);
        waitFor("the doctor", () -> shows(opened, "王芳") || shows(opened, "王医生"));
    }

    /**
     * Mine scan of a doctor's code "发送问诊表" → the inquiry form: a too short name gives the code's
     * message; a filled form is registered, and scanning again shows it as the latest form.
     */
    @Test
    public void aFormFilledFromTheDoctorsCodeIsRegistered() throws Exception {
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        EditInquiryFormActivity form = scanDoctorCode(main, true);
        // A one-character name is below the 2-15 range, so the form is refused before any other
        // check.
        type(form, R.id.layout_et_name, "孙");
        click(form, R.id.layout_btn_send);
        assertEquals("姓名长度需在2-15个字符之间", lastToast());

        type(form, R.id.layout_et_name, "孙丽");
        click(form, R.id.layout_rv_sex_2);
        click(form, R.id.layout_img_age);
        click(dialogText("确定"));
        // Waits until the age has been filled in from the picked date before sending.
        waitFor("the age", () -> ((TextView) form.findViewById(R.id.layout_tv_age_value)).length() > 0);
        click(form, R.id.layout_btn_send);
        // With name, sex and age valid, the next refusal is the empty allergy history.
        assertEquals("请填写过敏史", lastToast());
        // Allergy and description are each entered on their own text screen through input, then
        // shown on the form.
        input(form, R.id.layout_allergic, "青霉素");
        input(form, R.id.layout_msg, "咳嗽三天，夜间加重");
        assertTrue(shows(form, "青霉素") && shows(form, "咳嗽三天，夜间加重"));
        click(form, R.id.layout_btn_send);
        waitFor("the form is sent", form::isFinishing);

        // Scanning the same code a second time opens the form already filled with the sent data.
        EditInquiryFormActivity again = scanDoctorCode(main, false);
        waitFor("the sent form", () -> "孙丽".equals(((EditText) again.findViewById(R.id.layout_et_name)).getText().toString()));
        assertTrue(shows(again, "青霉素") && shows(again, "咳嗽三天，夜间加重"));
    }

    /** The Mine tab's scan icon; the user picks a photo of doctor 李明's inquiry code. */
    private static EditInquiryFormActivity scanDoctorCode(MainActivity main, boolean firstTime) throws Exception {
        click(main.findViewById(R.id.layout_img_scan));
        // Only the first scan shows the camera explanation. The permission is granted on the
        // shadow application before 允许 is tapped, so the app finds it granted.
        if (firstTime) {
            // the app explains the camera first
            shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
            click(dialogText("允许"));
        }
        QRScanActivity scan = next(QRScanActivity.class);
        // qrCode writes a picture that encodes a link whose Action parameter is the URL-encoded
        // form command, with the source set to doctor 100101.
        File photo = qrCode("http://127.0.0.1/app?Action=" + URLEncoder.encode("发送问诊表", "UTF-8") + "&SourceType=Doctor&SourceData=100101");
        click(scan, R.id.layout_img_photo);
        // The photo button starts a picker for a result. The test answers that intent with the
        // photo file's URI, as if the user had picked it.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the album's pick is no screen of the app
        while (shadowOf((Application) app()).peekNextStartedActivity() != null
                && shadowOf((Application) app()).peekNextStartedActivity().getComponent() == null) {
            shadowOf((Application) app()).getNextStartedActivity();
        }
        EditInquiryFormActivity form = next(EditInquiryFormActivity.class);
        // Half a second lets the form finish loading before the caller types into it.
        idle(500);
        return form;
    }

    /** A row that opens InputContentActivity: types the text and saves it on back. */
    private static void input(Activity form, int row, String text) {
        // The row opens a text screen. Back with new text asks to save; answering 是 finishes the
        // screen, and returnResult carries the text back to the form.
        click(form, row);
        InputContentActivity input = next(InputContentActivity.class);
        type(input, R.id.layout_et_content, text);
        back(input);
        click(dialogText("是"));
        waitFor("the text saved", input::isFinishing);
        returnResult(input, form);
    }
}
