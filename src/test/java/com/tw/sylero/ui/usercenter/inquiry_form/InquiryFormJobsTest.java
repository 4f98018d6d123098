/*
 * Robolectric test of sending an inquiry form from a doctor's chat card for a family member added
 * during the flow. openDoctor logs in and goes from the service records to the doctor's page, and
 * openChat opens the chat and waits for a card that was already received. The test fills the form,
 * then adds and picks a new member on the choice screen and sends. It then asks the patient HTTP
 * service directly for the doctor's inquiry forms to get the saved form's ID. A second card
 * carrying that ID opens the preview, which must show the data that was entered.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.tw.sylero.ui.usercenter.family_visits.ChoiceFamilyVisitsActivity;
import com.tw.sylero.ui.usercenter.family_visits.EditFamilyVisitsActivity;
import com.tw.sylero.ui.usercenter.family_visits.FamilyInquiryEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InquiryFormJobsTest {

    /** Mine "服务记录" → the doctor of a record → "发送消息": the chat with doctor 李明. */
    static DoctorInfoNewActivity openDoctor() {
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        clickText(root(main), "服务记录");
        DiagnoseRecordActivity records = next(DiagnoseRecordActivity.class);
        waitFor("the records", () -> shows(records, "电话咨询"));
        clickText(root(records), "电话咨询");
        DoctorInfoNewActivity doctor = next(DoctorInfoNewActivity.class);
        // 发送消息 is there from the start; it works once the doctor (the friend record) has loaded
        waitFor("the doctor's page", () -> shows(doctor, "李明"));
        return doctor;
    }

    /**
     * The card has to be received before this call, because the chat only lists messages that
     * already exist.
     */
    static NewChatActivity openChat(DoctorInfoNewActivity doctor, String card) {
        clickText(root(doctor), "发送消息");
        NewChatActivity chat = next(NewChatActivity.class);
        waitFor("the card", () -> shows(chat, card));
        return chat;
    }

    @Test
    public void sendsAFormForANewFamilyMemberAndPreviewsIt() throws Exception {
        DoctorInfoNewActivity doctor = openDoctor();
        // With sid 0 the card opens the form editor. Later, a card carrying the saved form's ID
        // opens the preview instead.
        receiveCard("d100101", "请填写问诊表", "{\"action\":\"mfii\",\"sid\":0}");
        NewChatActivity chat = openChat(doctor, "请填写问诊表");
        clickText(root(chat), "请填写问诊表");
        FamilyInquiryEditActivity form = next(FamilyInquiryEditActivity.class);

        // the description needs 10 characters
        type(form, R.id.layout_et_msg, "头痛两天");
        click(form, R.id.layout_tv_next);
        assertEquals("病情描述最少10个字", lastToast());
        type(form, R.id.layout_et_msg, "孩子头痛两天，夜里低烧，咳嗽有痰");
        click(form, R.id.layout_tv_next);

        // a member added on the choice screen is chosen for the form
        ChoiceFamilyVisitsActivity choice = next(ChoiceFamilyVisitsActivity.class);
        waitFor("the members", () -> shows(choice, "张三"));
        clickText(root(choice), "添加就诊人");
        EditFamilyVisitsActivity edit = next(EditFamilyVisitsActivity.class);
        waitFor("the relation tags", () -> shows(edit, "子女"));
        clickText(root(edit), "子女");
        type(edit, R.id.layout_et_name_content, "孙小雨");
        type(edit, R.id.layout_et_card_content, "440106201502020066");
        click(edit, R.id.layout_rv_sex_2);
        click(edit, R.id.layout_age);
        click(dialogText("确定"));
        waitFor("the age", () -> ((android.widget.TextView) edit.findViewById(R.id.layout_tv_age_value)).length() > 0);
        type(edit, R.id.layout_et_mobile, "13800138033");
        click(edit, R.id.layout_tv_save);
        // Saving the new member returns to the choice screen, which lists that member.
        waitFor("the new member", () -> shows(choice, "孙小雨"));
        // Sending closes both the choice screen and the form under it.
        click(choice, R.id.layout_tv_send);
        waitFor("the screens close", () -> choice.isFinishing() && form.isFinishing());

        // the server keeps the form; its card arrives in the chat and opens the preview
        UserHealthy[] sent = new UserHealthy[1];
        UserHealthyReq req = new UserHealthyReq();
        req.setPager(new DataPager());
        req.setDoctorUserNumber(100101);
        req.setHealthyTypes(java.util.List.of("问诊"));
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(req,
                new ProgressSubscriber<>(page -> sent[0] = page.getData().get(0), (android.content.Context) null));
        waitFor("the sent form", () -> sent[0] != null);
        assertEquals("孙小雨", sent[0].getInquiry().getName());
        // Leaving the chat, receiving the new card and opening the chat again makes the chat list
        // the new card.
        back(chat);
        receiveCard("d100101", "问诊表：孙小雨", "{\"action\":\"mfii\",\"sid\":" + sent[0].getID() + "}");
        chat = openChat(doctor, "问诊表：孙小雨");
        clickText(root(chat), "问诊表：孙小雨");
        InquiryFormPreviewActivity preview = next(InquiryFormPreviewActivity.class);
        waitFor("the form", () -> shows(preview, "孙小雨"));
        // The preview shows the relation, the description and the mobile number entered for the
        // new member.
        assertTrue(shows(preview, "子女") && shows(preview, "孩子头痛两天，夜里低烧，咳嗽有痰") && shows(preview, "13800138033"));
        Screenshots.save(preview, "inquiry_preview.png");
    }
}
