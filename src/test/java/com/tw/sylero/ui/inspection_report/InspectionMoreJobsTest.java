/*
 * Robolectric UI tests that drive the lab (inspection) screens through the real activities against
 * seeded server data, using the shared driver helpers for login, clicks, waits and text lookups.
 * Each test logs in, taps a text, id or grid item, takes the screen opened by that tap with next,
 * waits until the expected texts show, and asserts on them. The helpers at the bottom find things
 * the driver does not: openWorkbench opens the salesman workbench, row and find climb or search
 * the view tree, page picks one ViewPager page, and reportDot reads the Mine grid's red dot.
 */
package com.tw.sylero.ui.inspection_report;

import static com.tw.sylero.AppDriver.*;
import static com.tw.sylero.ui.inspection_report.InspectionJobsTest.await;
import static com.tw.sylero.ui.inspection_report.InspectionJobsTest.clickItem;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brabelor.library.model.usercenter.MineMenuRes;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.ui.inspection_report.InspectionPayOnlineActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectDetailActivity;
import com.brabelor.library.ui.inspection_report.YssPayWebViewActivity;
import com.google.android.material.tabs.TabLayout;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionOrderSubmitActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionProjectListGridActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionReportDetailUserActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionReportUserTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.ImagePreviewActivity;

/**
 * Lab tests: the mall's lab strip, a finished report for the patient, and
 * the salesman's reminders, payments, reports and appointments (seeded in seed.json: 林芳 13800138041's
 * finished booking; 孙强's paid order for 郑华 and unpaid one for 何军 at 王芳; 黄磊's appointment).
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionMoreJobsTest {

    @Test
    public void mallLabStripOpensAProjectItsListAndTheGrid() {
        MainActivity main = loginToMain();
        InspectionProjectDetailActivity detail = liverProject(main);
        // The project has loaded once its add button, labelled 加入清单, shows.
        await("the project", () -> shows(detail, "加入清单"));
        // an empty list does not open
        click(detail, R.id.layout_count_view);
        // With nothing added, tapping the count bar only raises this toast and opens no list
        // dialog.
        assertEquals("请选择检验项目", lastToast());
        click(detail, R.id.layout_tv_add);
        // One add flips the button to 移出清单 and sets the bar's count to 共1项.
        assertTrue(shows(detail, "移出清单") && shows(detail, "共1项"));
        click(detail, R.id.layout_count_view);
        // The list opens as a dialog, so it is read from the latest dialog right after the tap
        // that opened it.
        Dialog list = ShadowDialog.getLatestDialog();
        assertNotNull(findText(list.getWindow().getDecorView(), "肝功能八项"));
        click(list.findViewById(R.id.layout_tv_next));

        InspectionOrderSubmitActivity submit = next(InspectionOrderSubmitActivity.class);
        // The submit page carries the one listed project and its price of 96.00.
        assertTrue(shows(submit, "共1个项目") && shows(submit, "96.00"));
        // Both screens are closed so that the home's strip picture can be tapped again.
        back(submit);
        back(detail);

        // the strip's picture opens the grid, which keeps the listed project
        click(main, R.id.layout_img_project_test);
        InspectionProjectListGridActivity grid = next(InspectionProjectListGridActivity.class);
        // The grid also shows other projects, such as 血常规, while its count still reads 共1项.
        await("the projects", () -> shows(grid, "血常规") && shows(grid, "共1项"));
    }

    @Test
    public void scrollingToAProjectSectionMarksItsOwnTab() {
        InspectionProjectDetailActivity detail = liverProject(loginToMain());
        await("the project", () -> shows(detail, "注意事项"));
        TabLayout tabs = detail.findViewById(R.id.tabs);
        NestedScrollView scroll = detail.findViewById(R.id.layout_scrollView);
        ViewGroup content = detail.findViewById(R.id.layout_project_content_view);
        idle(100); // laid out
        // the first section, 项目介绍, at the top: the banner has scrolled away
        scroll.scrollTo(0, ((View) content.getParent()).getTop() + content.getTop());
        // Runs the pending main-looper work so that the scroll change can update the tabs before
        // they are checked.
        idle(0);
        assertTrue(tabs.getTabAt(0).view.isSelected());
        assertFalse(tabs.getTabAt(1).view.isSelected());
    }

    /** Opens 肝功能八项 from the home's lab strip, once its introduction shows. */
    private static InspectionProjectDetailActivity liverProject(MainActivity main) {
        idle(600); // the home starts its pull-to-refresh after 500 ms
        RecyclerView strip = main.findViewById(R.id.layout_recyclerView_inspection);
        // The strip is filled asynchronously, so its row is polled until the project's name is
        // bound.
        waitFor("the lab strip", () -> findText(strip, "肝功能八项") != null);
        click(findText(strip, "肝功能八项"));
        InspectionProjectDetailActivity detail = next(InspectionProjectDetailActivity.class);
        // Waits for a line of the project's introduction, not just its name, so the detail has
        // finished loading.
        await("the project", () -> shows(detail, "检测肝脏功能相关指标"));
        return detail;
    }

    @Test
    public void patientReadsAFinishedReportAndItsDotClears() throws Exception {
        // Logs in as the patient whose booking has a finished, unread report.
        MainActivity main = loginToMain("13800138041", "123456");
        clickText(root(main), "我的");
        AdapterView<?> inspection = main.findViewById(R.id.layout_gridView_inspection);
        // The unread count arrives asynchronously; the wait needs the grid shown, its two entries
        // bound and the dot visible, in that order.
        waitFor("the unread report's dot", () -> inspection.isShown() && inspection.getCount() == 2 && reportDot(inspection));
        clickItem(inspection, "检验报告");

        InspectionReportUserTabActivity reports = next(InspectionReportUserTabActivity.class);
        clickText(root(reports), "已完成");
        await("the finished order", () -> shows(reports, "血常规") && findText(root(reports), "30.00") != null);
        // Each tab's page keeps its rows, so the report button is taken from the visible row only.
        click(InspectionJobsTest.visible(root(reports), R.id.item_tv_button_report));

        InspectionReportDetailUserActivity detail = next(InspectionReportDetailUserActivity.class);
        // The report is loaded once its sample number, its count of abnormal items and the flagged
        // value with its arrow show.
        await("the report", () -> shows(detail, "样本S18911") && shows(detail, "1项异常") && shows(detail, "11.2↑"));
        assertTrue(shows(detail, "林芳 女") && shows(detail, "2024-05-06 09:05:00"));
        // the original report's images
        click(detail, R.id.layout_report_pdf);
        // The preview is closed at once; its image list stays readable from the ImagePreview
        // instance afterwards.
        next(ImagePreviewActivity.class).finish();
        String image = ImagePreview.getInstance().getImageList().get(0);
        // The report image's address is the service base URL followed by the file's path.
        assertEquals(ServiceConfig.Base_Url + "files/report_1891.png", image);
        served(image, "image/png");
        detail.finish();

        // leaving the reports refreshes the count: the report has been read
        back(reports);
        // The dot is polled until hidden, since the count refresh runs asynchronously after the
        // screen returns.
        waitFor("the dot to clear", () -> !reportDot(inspection));
    }

    @Test
    public void salesmanRemindsADoctorAndOpensTheCollectedOrders() {
        InspectionMainActivity work = openWorkbench();
        clickItem(work.findViewById(R.id.layout_gridView), "收款");
        InspectionReceiveOrderTabActivity receive = next(InspectionReceiveOrderTabActivity.class);
        // Page 0 holds the unpaid orders; page 1, read later, holds the collected ones.
        View unpaid = page(receive, 0);
        await("王芳's unpaid orders", () -> findText(unpaid, "王芳（100102）") != null);
        whole(root(receive), "收款");
        // The pay button is taken from the doctor's own row, so other rows' buttons are not
        // tapped.
        click(row(findText(unpaid, "王芳（100102）")).findViewById(R.id.item_tv_pay));
        // For an unpaid order, the button sends a reminder to the doctor; it does not take a
        // payment.
        waitFor("the reminder", () -> "已提醒医生付款".equals(lastToast()));

        clickText(root(receive), "已收");
        View paid = page(receive, 1);
        // The collected tab sums up the requests (1 doctor, 1 order) above its rows.
        await("the collected orders", () -> findText(paid, "已向1位医生发起收款，共有1个订单") != null
                && findText(paid, "王芳（100102）") != null);
        // Tapping the row's content, not its button, opens that doctor's paid orders.
        click(row(findText(paid, "王芳（100102）")).findViewById(R.id.item_content));
        InspectionOrderReceiveListActivity orders = next(InspectionOrderReceiveListActivity.class);
        await("王芳's paid order", () -> shows(orders, "订单1") && shows(orders, "郑华"));
    }

    @Test
    public void salesmanPaysAnOrderAndOpensAPaidOne() {
        InspectionMainActivity work = openWorkbench();
        clickItem(work.findViewById(R.id.layout_gridView), "支付");
        InspectionPayOrderTabActivity pay = next(InspectionPayOrderTabActivity.class);
        View unpaid = page(pay, 0);
        await("the order to pay", () -> findText(unpaid, "王芳") != null);
        whole(root(pay), "支付");
        click(row(findText(unpaid, "王芳")).findViewById(R.id.item_tv_pay));

        // the salesman pays the doctor's share on the pay page; the payment never completes here
        InspectionPayOnlineActivity online = next(InspectionPayOnlineActivity.class);
        await("the order", () -> shows(online, "何军") && shows(online, "肝功能八项"));
        click(online, R.id.layout_tv_pay);
        // The payment web page is closed straight away, so nothing is paid and the pay tabs come
        // back to the front.
        next(YssPayWebViewActivity.class).finish();
        online.finish();

        clickText(root(pay), "已支付");
        View paid = page(pay, 1);
        // Paid rows show how the doctor paid, which is used here to pick such a row.
        await("the paid orders", () -> findText(paid, "医生支付:微信") != null);
        click(row(findText(paid, "医生支付:微信")).findViewById(R.id.item_content));
        InspectionOrderDetailPaySuccessActivity detail = next(InspectionOrderDetailPaySuccessActivity.class);
        await("the paid order", () -> shows(detail, "订单数1") && shows(detail, "郑华") && shows(detail, "80.00"));
        click(detail, R.id.layout_money_pay);
        // The payment info opens as a popup window, taken as the latest one the application has
        // shown.
        PopupWindow info = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        // The popup names the clinic and the salesman behind the payment.
        assertNotNull(findText(info.getContentView(), "越秀社区诊所"));
        assertNotNull(findText(info.getContentView(), "孙强"));
    }

    @Test
    public void salesmanReadsAFinishedReport() {
        InspectionMainActivity work = openWorkbench();
        clickItem(work.findViewById(R.id.layout_gridView), "检验订单");
        InspectionOrderListActivity orders = next(InspectionOrderListActivity.class);
        await("the finished order", () -> shows(orders, "郑华") && shows(orders, "全部报告已出"));
        // Each order row has separate report and order-detail buttons; the report one is tapped
        // first.
        click(row(findText(root(orders), "郑华")).findViewById(R.id.item_tv_report_detail));

        InspectionReportDetailActivity report = next(InspectionReportDetailActivity.class);
        await("the report", () -> shows(report, "样本S18921") && shows(report, "无异常项") && shows(report, "谷丙转氨酶"));
        assertTrue(shows(report, "郑华 男") && shows(report, "王芳") && shows(report, "JY1892"));
        // Closing the report brings the order list back, so the same row can be used for the order
        // detail.
        report.finish();

        // the order's detail: each project with its test time and price
        click(row(findText(root(orders), "郑华")).findViewById(R.id.item_tv_order_detail));
        InspectionOrderDetailActivity detail = next(InspectionOrderDetailActivity.class);
        // The detail joins each project's test time and price in one text, here 2天 ¥96.00.
        await("the order's project", () -> shows(detail, "肝功能八项") && shows(detail, "2天 ¥96.00"));
    }

    @Test
    public void salesmanSeesNoAppointmentsTodayAndDeletesOne() {
        InspectionMainActivity work = openWorkbench();
        // today's appointments: the seeded ones are older
        clickItem(work.findViewById(R.id.layout_gridView_day), "预约");
        InspectionSubscribeOrderTabActivity today = next(InspectionSubscribeOrderTabActivity.class);
        // Today's tab shows the empty-state text, since no seeded appointment falls on today.
        await("the empty list", () -> findText(page(today, 0), "暂无相关数据") != null);
        today.finish();

        clickItem(work.findViewById(R.id.layout_gridView), "预约录单");
        InspectionSubscribeOrderListActivity appointments = next(InspectionSubscribeOrderListActivity.class);
        // a confirmed appointment (黄磊, seeded, the oldest: scrolled to) can be deleted
        await("the appointments", () -> shows(appointments, "陈静"));
        // row climbs until its parent is a RecyclerView, so that parent is the appointment list
        // itself.
        RecyclerView rows = (RecyclerView) row(findText(root(appointments), "陈静")).getParent();
        // The oldest appointment is last, at index item count minus 1; with 12 rows that is
        // position 11.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        await("黄磊's appointment", () -> shows(appointments, "黄磊"));
        click(row(findText(root(appointments), "黄磊")).findViewById(R.id.item_subscribe_detail));
        InspectionSubscribeOrderDetailActivity detail = next(InspectionSubscribeOrderDetailActivity.class);
        await("the appointment", () -> shows(detail, "黄磊") && shows(detail, "一键录单"));
        click(detail, R.id.item_subscribe_del);
        // Deleting closes the detail and refreshes the list, so both are awaited together; the
        // other appointment must remain.
        await("the appointment deleted", () -> detail.isFinishing() && !shows(appointments, "黄磊"));
        assertTrue(shows(appointments, "陈静"));
    }

    /**
     * Logs in as the salesman account, opens 我的, waits for the 业务员系统 entry that only this account
     * shows, and returns the workbench once its 录单 item shows.
     */
    static InspectionMainActivity openWorkbench() {
        MainActivity main = loginToMain("13900000301", "123456");
        clickText(root(main), "我的");
        waitFor("the salesman entry", () -> shows(main, "业务员系统"));
        clickText(root(main), "业务员系统");
        InspectionMainActivity work = next(InspectionMainActivity.class);
        waitFor("the workbench", () -> shows(work, "录单"));
        return work;
    }

    /** Whether the Mine grid's 检验报告 entry shows its red dot. */
    private static boolean reportDot(AdapterView<?> grid) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (((MineMenuRes) grid.getAdapter().getItem(i)).title.equals("检验报告")) {
                // The grid holds views only for visible items, so the child index is the adapter
                // position minus the first visible position; position 3 with first visible 1 gives
                // child 2, and an item that is off screen reads as no dot.
                View item = grid.getChildAt(i - grid.getFirstVisiblePosition());
                return item != null && item.findViewById(R.id.item_red_dot).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /** The view of a tab's page (pages are kept alive side by side, so texts are looked up per page). */
    private static View page(Activity tabs, int index) {
        // Takes the first ViewPager met in a depth-first search of the screen.
        ViewPager pager = find(root(tabs), ViewPager.class);
        // Reads the fragment the adapter returns for that index; its view is null until the
        // fragment has been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The list row that holds this view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The view passed in must lie inside a RecyclerView; the loop stops at the view whose
        // direct parent is the list, which is the row.
        return view;
    }

    /**
     * Depth-first search in child order: the root itself if it matches, else the first match in
     * its subtree, else null.
     */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
