/*
 * Drives the lab-test screens with Robolectric for two roles: a patient who books projects, views
 * the pay page, corrects and cancels the order, and a salesman account that enters orders from a
 * doctor or an appointment and reads what doctors still owe. The tests share small helpers. await
 * polls like waitFor but lets time pass between checks for animated lists, clickItem taps
 * menu-grid entries by their MineMenuRes title, addProject adds a project and waits for the cart
 * count, and visible finds a view only along a fully visible path. assertReadable checks the
 * contrast of a screen's 搜索 button against the nearest coloured background.
 */
package com.tw.sylero.ui.inspection_report;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelor.library.model.usercenter.MineMenuRes;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.ui.inspection_report.InspectionPayOnlineActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectListActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectSearchActivity;
import com.brabelor.library.ui.inspection_report.YssPayWebViewActivity;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionOrderSubmitActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionProjectListGridActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionReportDetailUserActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionReportUserTabActivity;
import com.tw.sylero.ui.inspection_report.user.UpdateInspectionUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;

/** Lab tests: the patient books, tracks and cancels; the salesman enters an order and collects. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InspectionJobsTest {

    @Test
    public void patientBooksTwoProjectsSeesTheOrderWaitingAndCancelsIt() throws Exception {
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        AdapterView<?> inspection = main.findViewById(R.id.layout_gridView_inspection);
        // The grid is tapped only once it is shown and holds both entries; clickItem needs the
        // adapter filled.
        waitFor("the lab-test entries", () -> inspection.isShown() && inspection.getCount() == 2);
        clickItem(inspection, "预约检验");

        InspectionProjectListGridActivity grid = next(InspectionProjectListGridActivity.class);
        RecyclerView projects = grid.findViewById(R.id.recyclerView);
        await("the projects", () -> shows(grid, "血常规") && shows(grid, "肝功能八项"));
        // The cart count accumulates: after the first project it reads 共1项, after the second 共2项,
        // so each add is confirmed before the next.
        addProject(grid, projects, "血常规", "共1项");
        addProject(grid, projects, "肝功能八项", "共2项");
        Screenshots.save(grid, "inspection_projects.png");
        click(grid, R.id.layout_tv_next);

        InspectionOrderSubmitActivity submit = next(InspectionOrderSubmitActivity.class);
        assertTrue(shows(submit, "共2个项目") && shows(submit, "126.00"));
        // the tested person's details are required, in the screen's order
        click(submit, R.id.layout_tv_submit);
        assertEquals("请输入受检人姓名", lastToast());
        type(submit, R.id.layout_et_name, "李四");
        click(submit, R.id.layout_tv_submit);
        assertEquals("请选择性别", lastToast());
        click(submit, R.id.layout_sex_woman);
        type(submit, R.id.layout_et_age, "30");
        // A seven-digit number passes the empty check but fails the number format, so the third
        // toast is the format error.
        type(submit, R.id.layout_et_mobile, "1380013");
        click(submit, R.id.layout_tv_submit);
        assertEquals("请输入正确的手机号码", lastToast());
        type(submit, R.id.layout_et_mobile, "13800138005");
        click(submit, R.id.layout_tv_submit);

        InspectionPayOnlineActivity pay = next(InspectionPayOnlineActivity.class);
        await("the order to pay", () -> shows(pay, "血常规,肝功能八项") && shows(pay, "李四"));
        // 付款 opens the stand-in's pay page of the order; the payment never completes here
        click(pay, R.id.layout_tv_pay);
        YssPayWebViewActivity web = next(YssPayWebViewActivity.class);
        // Only the prefix is fixed; the query string is generated for the order.
        assertTrue(loadedUrl(web).startsWith(ServiceConfig.Base_Url + "Pays/Order.html?"));
        String page = pageOf(web);
        assertTrue(page, page.contains("<title>检验订单支付</title>") && page.contains("血常规") && page.contains("肝功能八项")
                && page.contains("¥126.00") && page.contains("未支付"));
        Screenshots.save(web, "inspection_pay_page.png");
        // coming back, the order is asked for again: still unpaid, so the pay screen stays open
        back(web);
        // The dialog shown on return is captured at once; its closing marks the end of the
        // pay-state query.
        Dialog checking = ShadowDialog.getLatestDialog();
        await("the pay state checked", () -> !checking.isShowing());
        assertFalse(pay.isFinishing());
        // backing out unpaid leads to the reports, where the order waits to be sent for testing
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        InspectionReportUserTabActivity reports = next(InspectionReportUserTabActivity.class);
        clickText(root(reports), "待送检");
        await("the waiting order", () -> shows(reports, "126.00") && findText(root(reports), "肝功能八项") != null);
        Screenshots.save(reports, "inspection_reports.png");

        // the booked person's age, in years
        clickText(root(reports), "肝功能八项");
        InspectionReportDetailUserActivity booked = next(InspectionReportDetailUserActivity.class);
        // The detail shows the age typed at booking, 30, as (30岁).
        await("the booked person", () -> shows(booked, "李四 女") && shows(booked, "(30岁)"));
        booked.finish();

        // correct the tested person, then read the order's detail
        clickText(root(reports), "修改信息");
        UpdateInspectionUserInfoActivity update = next(UpdateInspectionUserInfoActivity.class);
        // The edit form opens pre-filled with the booked name before it is replaced.
        assertEquals("李四", ((EditText) update.findViewById(R.id.layout_et_name)).getText().toString());
        type(update, R.id.layout_et_name, "李小四");
        click(update, R.id.layout_tv_submit);
        await("the correction saved", () -> update.isFinishing());
        clickText(root(reports), "肝功能八项");
        InspectionReportDetailUserActivity detail = next(InspectionReportDetailUserActivity.class);
        await("the order's detail", () -> shows(detail, "李小四 女") && shows(detail, "(30岁)") && shows(detail, "共2个项目"));
        detail.finish();

        // visible returns the first view with this id that is reachable through visible parents
        // only, so a row hidden on another tab is skipped.
        View more = visible(root(reports), R.id.item_img_more);
        click(more);
        PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.layout_tv_cancel_test));
        assertNotNull(dialogText("确定取消检验单吗？"));
        click(dialogText("确定"));
        // The empty-state text appears only when the 待送检 list has no order left.
        await("the order to leave 待送检", () -> shows(reports, "暂无相关数据"));
        clickText(root(reports), "已取消");
        await("the cancelled order", () -> visible(root(reports), R.id.item_img_abandon) != null);
    }

    @Test
    public void salesmanEntersAnOrderFindsItAndSeesTheUnpaidTotal() throws Exception {
        MainActivity main = loginToMain("13900000301", "123456");
        clickText(root(main), "我的");
        waitFor("the salesman entry", () -> shows(main, "业务员系统"));
        clickText(root(main), "业务员系统");

        InspectionMainActivity work = next(InspectionMainActivity.class);
        waitFor("the workbench", () -> shows(work, "录单") && shows(work, "孙强"));
        Screenshots.save(work, "inspection_workbench.png");
        clickItem(work.findViewById(R.id.layout_gridView), "录单");

        SearchClinicInspectionActivity doctors = next(SearchClinicInspectionActivity.class);
        await("the doctors", () -> shows(doctors, "李明"));
        // a name no doctor has: the empty view covers the rows listed before, and a tap where a
        // doctor was opens nothing
        idle(1000); // the refresh header closes
        // The doctor's on-screen rectangle is recorded before the search, so the same spot can be
        // tapped once the empty view is shown.
        android.graphics.Rect found = rect(findText(doctors.findViewById(R.id.recyclerView), "李明"));
        type(doctors, R.id.layout_et_search, "张无忌");
        click(doctors, R.id.layout_tv_search);
        await("the empty result", () -> shows(doctors, "暂无相关数据"));
        View empty = doctors.findViewById(R.id.layout_null_data_view);
        View rows = doctors.findViewById(R.id.recyclerView);
        int[] e = new int[2], r = new int[2];
        empty.getLocationInWindow(e);
        rows.getLocationInWindow(r);
        // The empty view's top is at or above the list's top, its bottom at or below the list's
        // bottom, and it is at least as wide, so it covers the rows.
        assertTrue(e[1] <= r[1] && e[1] + empty.getHeight() >= r[1] + rows.getHeight() && empty.getWidth() >= rows.getWidth());
        // An opaque background means the rows beneath cannot show through the empty view.
        assertEquals(PixelFormat.OPAQUE, empty.getBackground().getOpacity());
        // the empty view's own picture, which the screen asks for
        android.widget.ImageView picture = empty.findViewById(R.id.layout_img_null_new);
        assertWhole(picture);
        assertNotNull(picture.getDrawable());
        Screenshots.save(doctors, "inspection_doctor_search_empty.png");
        tap(doctors, found);
        // Tapping where the doctor's row used to be must start no activity, which shows the empty
        // view takes the touch.
        assertNull(shadowOf((android.app.Application) app()).getNextStartedActivity());
        type(doctors, R.id.layout_et_search, "李明");
        click(doctors, R.id.layout_tv_search);
        await("the doctor found", () -> !shows(doctors, "暂无相关数据") && findText(rows, "李明") != null);
        click(findText(rows, "李明"));

        InspectionProjectListActivity list = next(InspectionProjectListActivity.class);
        RecyclerView projects = list.findViewById(R.id.recyclerView);
        await("the projects", () -> shows(list, "血常规") && shows(list, "糖化血红蛋白"));
        addProject(list, projects, "血常规", "共1项");
        addProject(list, projects, "糖化血红蛋白", "共2项");
        click(list, R.id.layout_tv_next);

        AddInspectionOrderActivity add = next(AddInspectionOrderActivity.class);
        // the two projects share one tube, which needs its barcode
        await("the tube", () -> shows(add, "紫头管"));
        type(add, R.id.layout_et_name, "周七");
        click(add, R.id.layout_sex_man);
        type(add, R.id.layout_et_age, "45");
        type(add, R.id.layout_et_mobile, "13800138006");
        click(add, R.id.layout_tv_submit);
        // Without a barcode the form is refused, even though every patient field is filled.
        assertEquals("请录入条形码后提交", lastToast());
        click(add, R.id.item_tv_code);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.layout_et_group)).setText("TM20240001");
        click(edit.findViewById(R.id.layout_tv_ok));
        assertTrue(shows(add, "TM20240001"));
        click(add, R.id.layout_tv_submit);

        assertNotNull(dialogText("订单录入成功"));
        click(dialogText("查看订单"));
        InspectionOrderListActivity orders = next(InspectionOrderListActivity.class);
        await("the new order", () -> shows(orders, "周七"));
        Screenshots.save(orders, "inspection_orders.png");
        clickText(root(orders), "订单详情");
        InspectionOrderDetailActivity detail = next(InspectionOrderDetailActivity.class);
        await("the order's barcode", () -> shows(detail, "TM20240001") && shows(detail, "周七 男") && shows(detail, "45岁"));
        // the tube as its catalogue gives it: storage and the lab it goes to
        assertTrue(shows(detail, "紫头管 全血2ml 常温") && shows(detail, "送检机构：金域检验") && !shows(detail, "null"));
        detail.finish();
        orders.finish();

        // 收款: the doctors owe the projects' settlement prices: 李明 25.00 + 60.00, 王芳 80.00 (seeded)
        clickItem(work.findViewById(R.id.layout_gridView), "收款");
        InspectionReceiveOrderTabActivity receive = next(InspectionReceiveOrderTabActivity.class);
        // The total 165.00 is 25.00 + 60.00 + 80.00, and 85.00 is the first doctor's 25.00 +
        // 60.00.
        await("the unpaid total", () -> shows(receive, "还有2位医生待收款，共有2个订单") && shows(receive, "165.00") && shows(receive, "85.00"));
        await("the doctor who owes it", () -> shows(receive, "李明（100101）"));
        Screenshots.save(receive, "inspection_receive.png");
    }

    @Test
    public void salesmanSeesAnOrdersTubeWithItsStorageAndLab() throws Exception {
        // Opens the workbench through the shared helper in InspectionMoreJobsTest instead of the
        // login steps repeated in the other salesman tests.
        InspectionMainActivity work = InspectionMoreJobsTest.openWorkbench();
        clickItem(work.findViewById(R.id.layout_gridView), "检验订单");
        InspectionOrderListActivity orders = next(InspectionOrderListActivity.class);
        await("何军's order", () -> shows(orders, "何军"));
        // row climbs from the name to its list row, so the 订单详情 link tapped is the one in that
        // customer's row.
        clickText(InspectionMoreJobsTest.row(findText(root(orders), "何军")), "订单详情");
        InspectionOrderDetailActivity detail = next(InspectionOrderDetailActivity.class);
        await("the order's tube", () -> shows(detail, "TM20230908"));
        assertTrue(shows(detail, "黄头管 血清5ml 冷藏") && shows(detail, "送检机构：金域检验") && !shows(detail, "null"));
        // Scrolls the detail until the barcode section's top reaches the top of the scroll view,
        // so the screenshot shows the tube.
        detail.findViewById(R.id.layout_scrollView).scrollTo(0, detail.findViewById(R.id.layout_code_view).getTop());
        Screenshots.save(detail, "inspection_order_detail.png");
    }

    @Test
    public void salesmanConfirmsADoctorsAppointmentThenEntersItWithOneKey() throws Exception {
        MainActivity main = loginToMain("13900000301", "123456");
        clickText(root(main), "我的");
        waitFor("the salesman entry", () -> shows(main, "业务员系统"));
        clickText(root(main), "业务员系统");
        InspectionMainActivity work = next(InspectionMainActivity.class);
        await("the appointments to confirm", () -> shows(work, "个预约订单未录单"));
        clickItem(work.findViewById(R.id.layout_gridView), "预约录单");

        InspectionSubscribeOrderListActivity appointments = next(InspectionSubscribeOrderListActivity.class);
        await("the appointments", () -> shows(appointments, "刘洋"));
        // The detail button is looked up inside the row of the matching customer, not the first
        // row on screen.
        click(InspectionMoreJobsTest.row(findText(root(appointments), "刘洋")).findViewById(R.id.item_subscribe_detail));
        InspectionSubscribeOrderDetailActivity detail = next(InspectionSubscribeOrderDetailActivity.class);
        await("the appointment", () -> shows(detail, "确认预约") && shows(detail, "李明"));
        clickText(root(detail), "确认预约");
        // The one-key entry appears only after the appointment is confirmed.
        await("the confirmed appointment", () -> shows(detail, "一键录单"));
        clickText(root(detail), "一键录单");

        // the order form comes filled from the appointment: patient, project and its tube
        AddInspectionOrderActivity add = next(AddInspectionOrderActivity.class);
        await("the filled form", () -> shows(add, "紫头管") && shows(add, "血常规"));
        assertEquals("刘洋", ((EditText) add.findViewById(R.id.layout_et_name)).getText().toString());
        assertEquals("13800138002", ((EditText) add.findViewById(R.id.layout_et_mobile)).getText().toString());
    }

    @Test
    public void salesmanSearchesReadablyAndReadsWholeProjectNames() throws Exception {
        // The label only names the screenshots; the checks are the same as in the phone-sized test
        // below.
        searchesAndNames("default");
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void salesmanSearchesReadablyAndReadsWholeProjectNamesOnAPhone() throws Exception {
        searchesAndNames("phone");
    }

    /**
     * 录单 → 王芳: the doctor search's, the project list's and the project search's 搜索 buttons are
     * readable, the list's field shows its hint on one line, and 糖化血红蛋白 shows whole beside its add icon.
     */
    private static void searchesAndNames(String screen) throws Exception {
        InspectionMainActivity work = InspectionMoreJobsTest.openWorkbench();
        clickItem(work.findViewById(R.id.layout_gridView), "录单");
        SearchClinicInspectionActivity doctors = next(SearchClinicInspectionActivity.class);
        await("the doctors", () -> shows(doctors, "王芳"));
        // Waits a second so the list's refresh header has closed before the button is measured and
        // captured.
        idle(1000); // the refresh header closes
        assertReadable(doctors);
        Screenshots.save(doctors, "inspection_doctor_search_" + screen + ".png");
        click(findText(doctors.findViewById(R.id.recyclerView), "王芳"));

        InspectionProjectListActivity list = next(InspectionProjectListActivity.class);
        await("the projects", () -> shows(list, "糖化血红蛋白"));
        assertReadable(list);
        TextView field = list.findViewById(R.id.layout_et_search);
        // The field must be empty so the hint, not typed text, is what is being measured.
        assertEquals("", field.getText().toString());
        assertEquals("输入您想搜索的检验项目", String.valueOf(field.getHint()));
        // the hint on one line: the field no taller than 搜索 (same padding and text size)
        assertTrue(field.getHeight() <= list.findViewById(R.id.layout_tv_search).getHeight());
        // The project name must be shown in full and take at most two lines.
        assertTrue(whole(list.findViewById(R.id.recyclerView), "糖化血红蛋白").getLineCount() <= 2);
        Screenshots.save(list, "inspection_project_list_" + screen + ".png");
        // Tapping the field opens the separate project search screen rather than accepting input
        // here.
        click(field);

        InspectionProjectSearchActivity search = next(InspectionProjectSearchActivity.class);
        assertReadable(search);
        Screenshots.save(search, "inspection_project_search_" + screen + ".png");
    }

    /** The screen's 搜索 is drawn in a colour that stands out from what is behind it (contrast 2.5 or more). */
    private static void assertReadable(Activity activity) {
        TextView button = activity.findViewById(R.id.layout_tv_search);
        // Fails if 搜索 is cut off, before its colours are compared.
        whole(button, "搜索");
        // The fallback is white when no ancestor up to the root has a coloured background.
        int text = button.getCurrentTextColor(), behind = Color.WHITE; // the window
        // Walks from the button up through its parents and stops at the first background with
        // non-zero alpha.
        for (View v = button; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable bg = v.getBackground();
            // Only a ColorDrawable's colour or a GradientDrawable's default fill colour counts;
            // any other drawable, or a gradient without a colour list, is treated as transparent
            // and skipped.
            int color = bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor()
                    : bg instanceof GradientDrawable && ((GradientDrawable) bg).getColor() != null
                    ? ((GradientDrawable) bg).getColor().getDefaultColor() : Color.TRANSPARENT;
            if (Color.alpha(color) != 0) {
                behind = color;
                break;
            }
        }
        // Adding 0.05 to each luminance and dividing the larger by the smaller gives the ratio:
        // black on white is 1.05 / 0.05 = 21, and the same colour on itself is 1.
        double a = Color.luminance(text) + 0.05, b = Color.luminance(behind) + 0.05;
        // The mask drops the alpha byte so each colour prints as six hex digits in the message.
        assertTrue(String.format("搜索 #%06X on #%06X", text & 0xFFFFFF, behind & 0xFFFFFF), Math.max(a, b) / Math.min(a, b) >= 2.5);
    }

    /** Taps a project's add button and waits for the cart animation to count it. */
    private static void addProject(Activity activity, RecyclerView projects, String name, String count) {
        View row = findText(projects, name);
        while (row.getParent() != projects) row = (View) row.getParent();
        click(row.findViewById(R.id.item_img_add));
        // The count text is the signal that the add has been counted; the next action waits for
        // it.
        await(count, () -> shows(activity, count));
    }

    /** Taps the entry of a menu grid whose item has this title (the inspection grid shows only images). */
    static void clickItem(AdapterView<?> grid, String title) {
        // Matches on the adapter's MineMenuRes titles because the grid items may show images only.
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof MineMenuRes && ((MineMenuRes) item).title.equals(title)) {
                // Lets more than a second pass before the click.
                idle(1100);
                // The child index is the adapter position minus the first visible position: item 5
                // with position 3 first on screen is child 2.
                grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, grid.getItemIdAtPosition(i));
                idle(0);
                return;
            }
        }
        // Reached only when no item's title matches, naming the missing entry.
        fail("no entry " + title);
    }

    /** Waits while time passes (list screens load after their refresh animation). */
    static void await(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each poll first advances 50 ms, so animations and delayed loads move on between
            // checks.
            idle(50);
            return condition.getAsBoolean();
        });
    }

    static View visible(View root, int id) {
        // A view that is not VISIBLE ends the search of its whole subtree, so matches under hidden
        // parents are never returned.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Depth-first: the first matching child in layout order wins.
                View found = visible(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
