/*
 * Robolectric tests for the service-records screen and the screens it leads to: the tabbed record
 * list, deleting in manage mode, the pull-to-refresh layout of two loaded lists on two screen
 * sizes, paying from a reminder card in chat, and a refused delete from search. openRecords, page,
 * tick and findList are package-private, so other tests in this package can use them. page finds a
 * tab's fragment by its order state, tick clicks a row's checkbox inside that page's list, and
 * findList searches depth-first for the first ListView. Each test starts from a fresh login and
 * goes through MainActivity and Mine to the records before it branches.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.patient.PatientMedicalActivity;
import com.tw.sylero.ui.patient.PrescriptionJobsTest;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagnoseJobsTest {

    /** Mine "服务记录": the 全部 tab lists the seeded records. */
    static DiagnoseRecordActivity openRecords() {
        // Overload for tests that have no need to keep the main screen.
        return openRecords(loginToMain());
    }

    static DiagnoseRecordActivity openRecords(MainActivity main) {
        clickText(root(main), "我的");
        clickText(root(main), "服务记录");
        DiagnoseRecordActivity records = next(DiagnoseRecordActivity.class);
        // The records count as loaded once a phone-consult row shows.
        waitFor("the records", () -> shows(records, "电话咨询"));
        return records;
    }

    /** The page of one tab (all pages stay alive side by side). */
    static View page(DiagnoseRecordActivity records, String state) {
        // Every tab's fragment stays attached, so the page is chosen by the fragment's order
        // state, not by which tab is visible. A state that matches no fragment fails the test.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiagnoseRecordFragment && state.equals(((DiagnoseRecordFragment) f).mOrderState)) return f.getView();
        }
        throw new AssertionError("no page " + state);
    }

    /** In manage mode, ticks the row that shows the text. */
    static void tick(View page, String text) {
        // Only rows that are laid out are children of the ListView, so a row scrolled out of view
        // cannot be ticked. The first row that contains the text is the one ticked.
        ListView list = findList(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                click(row.findViewById(R.id.item_checkbox));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static ListView findList(View v) {
        // Searches depth-first, visiting children in order, and returns the first ListView found.
        // It returns null when the subtree has no ListView.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void listsRecordsAndDeletesAFinishedOneButNotOneToBeDone() throws Exception {
        DiagnoseRecordActivity records = openRecords();
        Screenshots.save(records, "service_records.png");

        // a record still to be done cannot be deleted
        clickText(root(records), "待完成");
        View waiting = page(records, "待完成");
        // The tab click switches the page, but the page's data loads on its own, so the test waits
        // for the row.
        waitFor("the waiting record", () -> findText(waiting, "电话咨询") != null);
        clickText(root(records), "管理");
        tick(waiting, "电话咨询");
        // Deleting a record that is not yet confirmed, after saying yes, is refused with a message
        // dialog, and the row stays.
        click(waiting.findViewById(R.id.layout_btn_delete));
        click(dialogText("是"));
        dialogText("未确认的订单暂时无法删除");
        click(dialogText("确定"));
        // Leaves manage mode before switching tabs; 管理 is clicked again on the next tab.
        clickText(root(records), "完成");

        // a finished one is deleted from its tab and from 全部
        clickText(root(records), "已完成");
        View finished = page(records, "已完成");
        String date = "2024-05-02 10:00:00"; // the seeded finished record
        waitFor("the finished record", () -> findText(finished, date) != null);
        clickText(root(records), "管理");
        tick(finished, date);
        click(finished.findViewById(R.id.layout_btn_delete));
        click(dialogText("是"));
        // Once the only finished record is gone, the tab shows its empty text and a success toast.
        waitFor("the deleted row goes", () -> findText(finished, date) == null);
        assertEquals("删除成功", lastToast());
        assertTrue(shows(records, "您暂无已完成服务记录"));
        clickText(root(records), "全部");
        idle(100); // a frame: the list lays out its rows again
        View all = page(records, "");
        // The deleted record is gone from 全部 as well, while the unfinished phone-consult row
        // remains.
        waitFor("全部 without the deleted record", () -> findText(all, date) == null);
        assertTrue(findText(all, "电话咨询") != null);
    }

    /** 药方记录 and 服务记录, loaded: the pull header (with its 上次更新 line) and the footer lie out of sight. */
    @Test
    public void loadedListsHideTheirRefreshHeaderAndFooter() throws Exception {
        listsHideTheirRefreshHeaderAndFooter("");
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void loadedListsHideTheirRefreshHeaderAndFooterOnAPhone() throws Exception {
        listsHideTheirRefreshHeaderAndFooter("_phone");
    }

    private static void listsHideTheirRefreshHeaderAndFooter(String screen) throws Exception {
        MainActivity main = loginToMain();
        // Reuses the prescription tests' helper on the same main screen. back then returns to
        // Mine, so the service records open in the same session.
        PatientMedicalActivity prescriptions = PrescriptionJobsTest.openRecords(main);
        assertOutOfSight(prescriptions, "2024-05-20 10:30:00", "prescription_records" + screen + ".png");
        back(prescriptions);
        DiagnoseRecordActivity records = openRecords(main);
        assertOutOfSight(records, "电话咨询", "service_records_loaded" + screen + ".png");
    }

    /** The pull view of the row with the text shows its list only: header above it, footer below. */
    private static void assertOutOfSight(Activity screen, String row, String screenshot) throws Exception {
        idle(100); // a frame after the list's data
        // Climbs from the row's text up to the enclosing PullToRefreshBase. The row is expected to
        // lie inside one.
        View v = findText(root(screen), row);
        while (!(v instanceof PullToRefreshBase)) v = (View) v.getParent();
        ViewGroup pull = (ViewGroup) v;
        assertNotNull(findText(pull, "上次更新"));
        // The pull view's children are read as the header at index 0 and the footer at index 2,
        // with the list between them.
        Rect shown = rect(pull), header = rect(pull.getChildAt(0)), footer = rect(pull.getChildAt(2));
        // Out of sight means the header ends at or above the pull view's top edge and the footer
        // starts at or below its bottom edge. For example, with the pull view shown from y=200, a
        // header whose bottom is 200 passes and one whose bottom is 201 fails.
        assertTrue("header " + header + " shows in " + shown, header.bottom <= shown.top);
        assertTrue("footer " + footer + " shows in " + shown, footer.top >= shown.bottom);
        Screenshots.save(screen, screenshot);
    }

    @Test
    public void aPayReminderOpensTheOrderAndItsWeChatPaymentEndsUnpaid() throws Exception {
        DiagnoseRecordActivity records = openRecords();
        clickText(root(records), "电话咨询");
        DoctorInfoNewActivity doctor = next(DoctorInfoNewActivity.class);
        waitFor("the doctor's page", () -> shows(doctor, "李明"));
        // receiveCard injects a card from d100101 whose JSON payload carries order 2901. It
        // arrives before the chat opens, so the chat lists it.
        receiveCard("d100101", "诊金待支付", "{\"action\":\"mcrfp\",\"o\":2901}");
        clickText(root(doctor), "发送消息");
        NewChatActivity chat = next(NewChatActivity.class);
        waitFor("the card", () -> shows(chat, "诊金待支付"));
        clickText(root(chat), "诊金待支付");
        DiagnoseDetailActivity detail = next(DiagnoseDetailActivity.class);
        waitFor("the order", () -> shows(detail, "¥30.00"));
        assertTrue(shows(detail, "内科 | 李明") && shows(detail, "待付款") && shows(detail, "订单编号：2901"));
        Screenshots.save(detail, "diagnose_detail.png");

        clickText(root(detail), "支付费用");
        OnlinePayActivity pay = next(OnlinePayActivity.class);
        assertTrue(shows(pay, "微信支付"));
        // The pay button shows the pay helper's message, starts no activity and leaves the pay
        // screen open.
        clickText(root(pay), "确认支付 ￥30.00");
        // WeChat is not installed: the pay ends unpaid with the pay helper's message, no success page
        waitFor("the pay message", () -> "未安装微信".equals(lastToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    /** A searched record still to be done: its 删除 is refused and the row stays. */
    @Test
    public void aSearchedRecordStillToBeDoneStaysWhenItsDeleteIsRefused() {
        DiagnoseRecordActivity records = openRecords();
        // The second right-hand title button opens the search screen.
        click(records, R.id.layout_title_right_2);
        SearchDiagnoseActivity search = next(SearchDiagnoseActivity.class);
        // The search for 2802 returns a phone-consult record that is still to be done.
        type(search, R.id.layout_et_search, "2802");
        click(search, R.id.layout_tv_search);
        waitFor("the record found", () -> shows(search, "电话咨询"));
        clickText(root(search), "删除");
        // After confirming, the row still shows, because deleting an unfinished record is refused.
        click(dialogText("确定"));
        assertTrue(shows(search, "电话咨询"));
    }
}
