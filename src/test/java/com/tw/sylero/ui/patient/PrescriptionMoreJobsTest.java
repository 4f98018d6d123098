/*
 * Robolectric UI tests that drive the app through the AppDriver helpers and check how a
 * prescription's detail screen reacts to that record's state. openRecords and open form a chain:
 * each prescription test logs in as the seeded patient account, goes to Mine, waits until all
 * three seeded dates are listed, then opens one record by its date. payPrompts counts the fee
 * dialogs that are still showing, by object identity, so the rotation test catches a second copy
 * of the prompt. The last test turns the mall module off on the shared application before logging
 * in. It then adds a label on the help screen, deletes it, and opens the screen again to check
 * what the server kept.
 */
package com.tw.sylero.ui.patient;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.utils.config.BaseApplication;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.EditSupplyInquiryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The other prescription jobs of Mine "药方记录" (the seeded patient 周敏's records): a fee to
 * pay first, the patient's details asked for, the delivery of a bought prescription; and Mine
 * "互助圈子" without the mall.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrescriptionMoreJobsTest {

    /**
     * Dates of the three seeded prescriptions. Each date is both the row text that gets clicked on
     * the list and the record whose state the detail test checks: submitted, fee unpaid, or
     * patient details missing.
     */
    private static final String SUBMITTED = "2024-06-03 09:10:00", TO_PAY = "2024-06-10 14:00:00", TO_SUPPLY = "2024-06-20 16:30:00";

    private static PatientMedicalActivity openRecords() {
        MainActivity main = loginToMain("13800138051", "123456");
        clickText(root(main), "我的");
        clickText(root(main), "药方记录");
        PatientMedicalActivity records = next(PatientMedicalActivity.class);
        // Waiting for all three dates, not just one, means the list has fully loaded, so a later
        // click on any of them finds its row.
        waitFor("her prescriptions", () -> shows(records, SUBMITTED) && shows(records, TO_PAY) && shows(records, TO_SUPPLY));
        return records;
    }

    private static MedicalDetailNewActivity open(String date) {
        PatientMedicalActivity records = openRecords();
        clickText(root(records), date);
        // next picks up the activity that the row click started, which is the detail screen on top
        // of the records list.
        return next(MedicalDetailNewActivity.class);
    }

    @Test
    public void aPrescriptionWithAFeeToPayAsksToPayFirst() {
        MedicalDetailNewActivity detail = open(TO_PAY);
        // Called only to find the prompt with this exact amount; its return value is unused.
        dialogText("当前药方需支付诊单费用20.00元，支付后可查看用药指导信息。");
        click(dialogText("去支付"));
        OnlinePayActivity pay = next(OnlinePayActivity.class);
        assertTrue(shows(pay, "确认支付 ￥20.00"));
        // Going to the pay screen leaves the detail screen alive. Cancelling the prompt, in the
        // next test, finishes it instead.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theFeeToPayIsAskedOnceMoreAfterTurningTheDevice() {
        // rotate recreates the detail activity and hands back the new instance; the prompt has to
        // appear on that new instance.
        MedicalDetailNewActivity detail = rotate(open(TO_PAY));
        waitFor("the pay prompt", () -> payPrompts() > 0);
        // The half-second idle gives any second prompt time to appear before counting, so the test
        // demands exactly one prompt and not just one or more.
        idle(500);
        assertEquals(1, payPrompts());
        // Cancelling the only prompt dismisses it and also finishes the detail screen, so an
        // unpaid prescription is never left open.
        click(dialogText("取消"));
        assertEquals(0, payPrompts());
        assertTrue(detail.isFinishing());
    }

    private static int payPrompts() {
        // An identity-based set counts each Dialog object once, whatever its equals method does,
        // so the count is the number of distinct dialog objects.
        java.util.Set<Dialog> prompts = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // isShowing drops dialogs that were shown and later dismissed. Only dialogs carrying
            // the exact fee message are counted.
            if (d.isShowing() && findText(d.getWindow().getDecorView(), "当前药方需支付诊单费用20.00元，支付后可查看用药指导信息。") != null) prompts.add(d);
        }
        return prompts.size();
    }

    @Test
    public void aPrescriptionNeedingThePatientsDetailsShowsOnceTheyAreSent() {
        MedicalDetailNewActivity detail = open(TO_SUPPLY);
        // No click is needed here: opening this prescription starts the details form by itself, on
        // top of the detail screen.
        EditSupplyInquiryActivity form = next(EditSupplyInquiryActivity.class);
        click(form, R.id.layout_btn_send);
        // An empty form is refused on the name-length rule first. Once a valid name and sex are
        // given, the next refusal is the missing birth date, which shows the order of the form's
        // checks.
        assertEquals("姓名长度需在2-15个字符之间", lastToast());
        type(form, R.id.layout_et_name, "周敏");
        click(form, R.id.layout_rv_sex_2);
        click(form, R.id.layout_btn_send);
        assertEquals("请选择出生日期", lastToast());
        click(form, R.id.layout_age);
        // Confirming the date picker with its default date is enough to fill in the birth date.
        click(dialogText("确定"));
        click(form, R.id.layout_btn_send);
        waitFor("the form sent", form::isFinishing);
        // returnResult delivers the finished form's result to the detail screen, which then
        // reloads the prescription.
        returnResult(form, detail);
        // reloaded, the prescription no longer asks for them
        waitFor("the prescription", () -> shows(detail, "过敏性鼻炎") && shows(detail, "去购药"));
        // After the result, no further activity was started, so the details form does not open a
        // second time for this prescription.
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void aSubmittedPrescriptionShowsItsDelivery() throws Exception {
        MedicalDetailNewActivity detail = open(SUBMITTED);
        // with the doctor's handwritten sheet above the medicines
        waitFor("the prescription", () -> shows(detail, "慢性胃炎") && shows(detail, "手写处方图片（1）") && shows(detail, "查看配送情况"));
        // The delivery link opens a web screen whose URL, under the service base URL, carries the
        // buy's id 2091.
        clickText(root(detail), "查看配送情况");
        BuyMedicineWebViewActivity shop = next(BuyMedicineWebViewActivity.class);
        Screenshots.save(shop, "drugstore_buy.png");
        assertTrue(shows(shop, "康宁大药房(天河店)"));
        assertEquals(ServiceConfig.Base_Url + "DrugStore/Buy.html?id=2091", loadedUrl(shop));
        // the stand-in's page of the buy: its drugstore, its medicine and its state
        String page = pageOf(shop);
        // The page source is passed as the assertion message, so a failed check prints what was
        // actually loaded.
        assertTrue(page, page.contains("<title>药店购药</title>") && page.contains("康宁大药房(天河店)")
                && page.contains("布洛芬缓释胶囊 0.3g*20粒") && page.contains("订单状态：已提交"));
    }

    /** Without the mall, Mine 互助圈子: a disease label is added, then deleted. */
    @Test
    public void mutualHelpLabelsAreAddedAndDeleted() throws Exception {
        // The flag is set before loginToMain, so the main screen is built with the mall module
        // off.
        BaseApplication.getInstance().setShowMallModule(false);
        MainActivity main = loginToMain("13800138051", "123456");
        clickText(root(main), "我的");
        clickText(root(main), "互助圈子");
        WithHelpActivity help = next(WithHelpActivity.class);
        waitFor("no labels yet", () -> shows(help, "暂无相关疾病"));
        clickText(root(help), "添加");
        ((EditText) dialogText("添加疾病").getRootView().findViewById(R.id.layout_et_group)).setText("糖尿病");
        click(dialogText("确定"));
        waitFor("the label", () -> shows(help, "糖尿病") && !shows(help, "暂无相关疾病"));
        Screenshots.save(help, "with_help.png");

        // With a single label on screen, the first item_img_del under the window root is that
        // label's delete icon.
        click(findText(root(help), "糖尿病").getRootView().findViewById(R.id.item_img_del));
        click(dialogText("确认删除"));
        waitFor("the label deleted", () -> !shows(help, "糖尿病") && shows(help, "暂无相关疾病"));
        // the server keeps none: opened again, still none
        help.finish();
        clickText(root(main), "互助圈子");
        WithHelpActivity again = next(WithHelpActivity.class);
        waitFor("no labels", () -> shows(again, "暂无相关疾病"));
    }
}
