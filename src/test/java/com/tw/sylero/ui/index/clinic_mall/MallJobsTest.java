/*
 * Drives the app under Robolectric through the clinic mall's user journeys, and every test starts
 * from mallHome, which logs in and waits until the seeded medicines appear on the home tab. The
 * helpers page, row and price find a tab's fragment view by class, climb from a text to its
 * RecyclerView item, and read that item's price label, so each assertion ties a price or button to
 * the right medicine. Screens opened by a click are picked up with next. Results come back through
 * returnResult, or by feeding the finished scan's result into MainActivity directly. Layout checks
 * compare the on-screen rectangles of views, and screenshots are saved along the way.
 */
package com.tw.sylero.ui.index.clinic_mall;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.index.ChoiceMallDoctorDepartmentActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectDetailActivity;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSummaryNewActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.index.mine.MineNewFragment;
import com.tw.sylero.ui.patient.BuyMedicineWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URLEncoder;

/**
 * Jobs of the clinic mall (首页 tab): browse, search, detail, demand list and order, my mall orders,
 * clinic switch, category/special/doctor lists, pharmacist and lab-test entries, scan.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallJobsTest {

    /**
     * Logs in, then polls until two seeded medicine names show, so callers can look up home rows
     * knowing the list has loaded.
     */
    private MainActivity mallHome() {
        MainActivity main = loginToMain();
        idle(600); // the home starts its pull-to-refresh after 500 ms
        waitFor("the mall's medicines", () -> shows(main, "阿莫西林胶囊") && shows(main, "布洛芬缓释胶囊"));
        return main;
    }

    /** The view of the main screen's tab page of this class (the tabs all stay in the activity). */
    private static View page(MainActivity main, Class<? extends Fragment> cls) {
        // Looks through every fragment the manager holds, not only the visible one, and returns
        // the first instance of the class; if none is attached the test fails with an
        // AssertionError rather than getting a null view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View row(View root, String text) {
        // Climbs the parents from the text's view until the parent is a RecyclerView, so ids such
        // as item_img_add or item_tv_price are then looked up inside that one medicine's item; a
        // text that is missing or outside any RecyclerView ends in an exception instead.
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Returns the label exactly as shown, for example ¥12.50, so tests compare formatted strings
     * rather than numbers.
     */
    private static String price(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.item_tv_price)).getText().toString();
    }

    /**
     * Fires the keyboard's search action straight on the EditText, so the activity's editor-action
     * handling runs as if the user had pressed search.
     */
    private static void search(MallMedicineSearchActivity search, String word) {
        idle(1000); // a user reads the last result first (the list's refresh header settles meanwhile)
        EditText edit = search.findViewById(R.id.layout_et_search);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000); // the list refreshes a moment later
    }

    /**
     * Checks the clinic name and per-row prices, then a search with no hits and one with a hit,
     * the one-line search bar, the suggestion overlay, and finally that the spot of a vanished
     * result row opens nothing.
     */
    @Test
    public void mallHomeShowsTheMedicinesWithPricesAndSearchFindsOrShowsTheEmptyState() throws Exception {
        MainActivity main = mallHome();
        Screenshots.save(main, "mall_home.png");
        assertTrue(shows(main, "康宁大药房(天河店)"));
        assertEquals("¥12.50", price(row(root(main), "阿莫西林胶囊")));
        assertEquals("¥18.80", price(row(root(main), "布洛芬缓释胶囊")));

        // The search bar of the home fragment opens MallMedicineSearchActivity; its hot words,
        // such as 维生素C, mark that it has loaded.
        click(page(main, ClinicMallNewFragment.class).findViewById(R.id.layout_search));
        MallMedicineSearchActivity search = next(MallMedicineSearchActivity.class);
        waitFor("the hot words", () -> shows(search, "维生素C"));
        search(search, "青霉素");
        waitFor("the empty state", () -> shows(search, "暂无搜索结果"));
        search(search, "布洛芬");
        // the typed text also suggests the name, above the list, until the list arrives
        waitFor("the found medicine", () -> findText(search.findViewById(R.id.recyclerView), "布洛芬缓释胶囊") != null);
        // the typed text in one row with the search icon and the clear button, the field between them
        View icon = search.findViewById(R.id.layout_img_search), edit = search.findViewById(R.id.layout_et_search);
        View clear = search.findViewById(R.id.layout_img_search_close);
        assertWhole(edit);
        assertWhole(clear);
        // The field's left edge may not come before the icon's right edge, nor its right edge
        // after the clear button's left edge, and the icon's vertical centre must fall inside the
        // field's height, which puts all three on one line.
        assertTrue("the field between the icon and the clear button", rect(icon).right <= rect(edit).left && rect(edit).right <= rect(clear).left
                && rect(edit).top < rect(icon).centerY() && rect(icon).centerY() < rect(edit).bottom);
        Screenshots.save(search, "mall_search.png");
        assertEquals("¥18.80", price(row(root(search), "布洛芬缓释胶囊")));

        // typing again suggests names over the results, on a background of their own
        ((EditText) edit).setText("胶囊");
        // Setting text without the search action only fills the keyword list, so the earlier 布洛芬
        // results stay in the RecyclerView underneath it.
        View suggestions = search.findViewById(R.id.layout_listView_keyword);
        waitFor("the suggested names", () -> findText(suggestions, "阿莫西林胶囊") != null);
        assertWhole(findText(suggestions, "阿莫西林胶囊"));
        View results = row(search.findViewById(R.id.recyclerView), "布洛芬缓释胶囊");
        // The suggestions must overlap the result row, and the root's opaque background keeps the
        // results from showing through them.
        assertTrue("the suggestions over the results", android.graphics.Rect.intersects(rect(suggestions), rect(results)));
        assertEquals(android.graphics.PixelFormat.OPAQUE, search.findViewById(R.id.layout_view_root).getBackground().getOpacity());
        Screenshots.save(search, "mall_search_suggestions.png");

        // a search that finds none after one that found: a tap where the row was opens nothing
        idle(1000); // the refresh header closes
        // Records where the found row sat on screen before the empty search replaces the list.
        android.graphics.Rect found = rect(findText(search.findViewById(R.id.recyclerView), "布洛芬缓释胶囊"));
        search(search, "青霉素");
        waitFor("the empty state", () -> shows(search, "暂无搜索结果"));
        Screenshots.save(search, "mall_search_empty.png");
        tap(search, found);
        // Tapping the recorded rectangle must start nothing, so no started activity may be waiting
        // in the shadow application's queue.
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void typedTextShowsTheMatchingNamesOfTheStoredNameList() {
        MainActivity main = mallHome();
        click(page(main, ClinicMallNewFragment.class).findViewById(R.id.layout_search));
        MallMedicineSearchActivity search = next(MallMedicineSearchActivity.class);
        waitFor("the hot words", () -> shows(search, "维生素C"));
        ((EditText) search.findViewById(R.id.layout_et_search)).setText("胶囊");
        waitFor("the suggested names", () -> shows(search, "阿莫西林胶囊") && shows(search, "布洛芬缓释胶囊"));
        assertTrue(!shows(search, "硝苯地平控释片"));
    }

    @Test
    public void addsTwoMedicinesChangesAQuantityAndSubmitsTheOrderTotalledByTheServer() throws Exception {
        // One of each medicine is added from the home rows, then the 0.3g*20粒 line is raised to
        // two; the same total of 50.10 must appear in the cart, on the server's order page and in
        // the unpaid orders.
        MainActivity main = mallHome();
        View home = page(main, ClinicMallNewFragment.class);
        click(row(home, "阿莫西林胶囊").findViewById(R.id.item_img_add));
        click(row(home, "布洛芬缓释胶囊").findViewById(R.id.item_img_add));

        clickText(root(main), "需求清单");
        View cart = page(main, ClinicCartFragment.class);
        // Cart lines are found by their spec text, because row climbs from a text the line
        // contains.
        waitFor("the two lines", () -> findText(cart, "规格:0.25g*24粒") != null && findText(cart, "规格:0.3g*20粒") != null);
        click(row(cart, "规格:0.3g*20粒").findViewById(R.id.item_img_add));
        idle(3100); // the demand list goes to the server 3 s after the last change
        // 全选 checks every line, so the total covers both medicines.
        clickText(cart, "全选");
        Screenshots.save(main, "mall_cart.png");
        // 12.50 + 2 × 18.80
        assertTrue(Screenshots.texts(cart), findText(cart, "合计 ¥50.10") != null);

        click(cart.findViewById(R.id.layout_tv_submit));
        // the app explains why it needs the location; the user allows it in the system's dialog
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(dialogText("允许"));
        // pageOf reads the opened web view's page; it must show the total, a medicine name and the
        // quantity x2.
        String page = pageOf(next(BuyMedicineWebViewActivity.class));
        assertTrue(page, page.contains("合计：¥50.10") && page.contains("阿莫西林胶囊") && page.contains("x2"));

        // the order is among my unpaid mall orders (我的 → 待付款)
        clickText(root(main), "我的");
        clickText(page(main, MineNewFragment.class), "待付款");
        // 待付款 on the 我的 tab opens a WebViewActivity whose page must list the order as 待支付 with its
        // total.
        String orders = pageOf(next(WebViewActivity.class));
        assertTrue(orders, orders.contains("待支付 · ¥50.10"));
    }

    @Test
    public void medicineDetailShowsTheManualAndBuyNowOrdersOneItem() throws Exception {
        // Opens the detail from a row, waits for a line of the manual, then buys at once; the
        // order page must hold a single item at ¥18.80.
        MainActivity main = mallHome();
        click(row(page(main, ClinicMallNewFragment.class), "布洛芬缓释胶囊"));
        MallMedicineDetailActivity detail = next(MallMedicineDetailActivity.class);
        waitFor("the manual", () -> shows(detail, "缓解轻至中度疼痛"));
        whole(root(detail), "药品详情");
        click(detail, R.id.layout_tv_buy);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(dialogText("允许"));
        String page = pageOf(next(BuyMedicineWebViewActivity.class));
        assertTrue(page, page.contains("合计：¥18.80") && page.contains("x1"));
    }

    @Test
    public void detailAddsToTheDemandListWhoseEditModeDeletesTheLine() {
        // Adding from the detail page raises its cart badge to 1. In the cart's edit mode,
        // checking the line, pressing 删除 and confirming leaves only the empty-list message.
        MainActivity main = mallHome();
        click(row(page(main, ClinicMallNewFragment.class), "复方甘草片"));
        MallMedicineDetailActivity detail = next(MallMedicineDetailActivity.class);
        click(detail, R.id.layout_tv_add_cart);
        idle(1000);
        assertEquals("1", ((android.widget.TextView) detail.findViewById(R.id.layout_tv_cart_count)).getText().toString());
        click(detail, R.id.layout_menu_cart);
        MallCartActivity cart = next(MallCartActivity.class);
        waitFor("the line", () -> shows(cart, "规格:100片"));
        clickText(root(cart), "编辑");
        click(row(root(cart), "规格:100片").findViewById(R.id.item_checkbox));
        clickText(root(cart), "删除");
        click(dialogText("确定"));
        assertTrue(shows(cart, "亲，这里空空的耶，快去挑选吧~") && !shows(cart, "规格:100片"));
        idle(3100); // and so the demand list on the server
    }

    @Test
    public void categoryGridSpecialsAndDoctorsOpenTheirLists() {
        // Three home entries each open their own list: a category item, 更多 for the special, and
        // 问医生 for the doctors online. Each list gets 600 ms of idle time, as mallHome does, before
        // it is polled.
        MainActivity main = mallHome();
        View home = page(main, ClinicMallNewFragment.class);
        clickText(home, "抗感染");
        MallMedicineAllTypeActivity type = next(MallMedicineAllTypeActivity.class);
        idle(600);
        waitFor("the category's medicines", () -> shows(type, "阿莫西林胶囊") && shows(type, "维生素C片"));
        // Each list is checked for what it leaves out as well as what it holds: the category drops
        // 布洛芬缓释胶囊 and the special drops 复方甘草片.
        assertTrue(!shows(type, "布洛芬缓释胶囊"));

        clickText(home, "更多");
        MallMedicineSpecialsActivity special = next(MallMedicineSpecialsActivity.class);
        idle(600);
        waitFor("the special's medicines", () -> shows(special, "阿莫西林胶囊") && shows(special, "布洛芬缓释胶囊"));
        assertTrue(!shows(special, "复方甘草片"));

        clickText(home, "问医生");
        DoctorClinicOnlineActivity doctors = next(DoctorClinicOnlineActivity.class);
        idle(600);
        waitFor("the clinic's doctors online", () -> shows(doctors, "李明") && shows(doctors, "王芳"));
        whole(root(doctors), "问医生");
    }

    /** 科室 on 问医生: the department, then 不限 of its sub-departments. */
    private static void pickDepartment(DoctorClinicOnlineActivity doctors, String department) {
        click(doctors, R.id.layout_department);
        ChoiceMallDoctorDepartmentActivity choice = next(ChoiceMallDoctorDepartmentActivity.class);
        waitFor("the departments", () -> shows(choice, department));
        clickText(root(choice), department);
        waitFor("its sub-departments", () -> shows(choice, "不限"));
        clickText(root(choice), "不限");
        // returnResult passes the choice activity's result on to the doctor list, and the filter
        // checks after this helper depend on that result.
        returnResult(choice, doctors);
    }

    @Test
    public void aPickedDepartmentFiltersTheOnlineDoctors() {
        // 儿科 keeps 王芳, drops 李明 and shows its name in the department label. 中医科 has no doctors, so
        // the empty state appears and the spot where 王芳 was opens nothing.
        MainActivity main = mallHome();
        clickText(page(main, ClinicMallNewFragment.class), "问医生");
        DoctorClinicOnlineActivity doctors = next(DoctorClinicOnlineActivity.class);
        idle(600);
        waitFor("the clinic's doctors online", () -> shows(doctors, "李明") && shows(doctors, "王芳"));
        pickDepartment(doctors, "儿科");
        waitFor("the department's doctors", () -> shows(doctors, "王芳") && !shows(doctors, "李明"));
        assertEquals("儿科", ((android.widget.TextView) doctors.findViewById(R.id.layout_tv_department)).getText().toString());

        // a department without doctors: a tap where a doctor was opens nothing
        android.graphics.Rect found = rect(findText(root(doctors), "王芳"));
        pickDepartment(doctors, "中医科");
        waitFor("the empty state", () -> shows(doctors, "暂无搜索结果"));
        tap(doctors, found);
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void switchingTheClinicReloadsTheHome() {
        // In 越秀店 the home has no 阿莫西林胶囊 and 布洛芬缓释胶囊 costs ¥19.50 instead of ¥18.80; switching back
        // restores both.
        MainActivity main = mallHome();
        View home = page(main, ClinicMallNewFragment.class);
        switchTo(main, "康宁大药房(越秀店)");
        // The home view captured before the switch is the one polled, so the fragment must refresh
        // its own views rather than be replaced.
        waitFor("the other clinic's home", () -> findText(home, "康宁大药房(越秀店)") != null && findText(home, "阿莫西林胶囊") == null);
        assertEquals("¥19.50", price(row(home, "布洛芬缓释胶囊")));
        switchTo(main, "康宁大药房(天河店)");
        waitFor("the first clinic's home again", () -> findText(home, "康宁大药房(天河店)") != null && findText(home, "阿莫西林胶囊") != null);
        assertEquals("¥18.80", price(row(home, "布洛芬缓释胶囊")));
    }

    @Test
    public void theSwitchIconSitsBesideTheClinicNameExpandedAndScrolled() throws Exception {
        switchIconBesideTheName("mall_header");
    }

    /**
     * Runs the same header check on a 360 × 720 dp xhdpi phone configuration.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void theSwitchIconSitsBesideTheClinicNameOnAPhone() throws Exception {
        switchIconBesideTheName("mall_header_phone");
    }

    /** 切换's icon right of the clinic's name, over none of it: the header as it opens, then collapsed by scrolling the list up. */
    private void switchIconBesideTheName(String shot) throws Exception {
        MainActivity main = mallHome();
        idle(1000); // the refresh header closes
        View home = page(main, ClinicMallNewFragment.class);
        View icon = home.findViewById(R.id.layout_img_cut);
        assertBeside(whole(home, "康宁大药房(天河店)"), icon);
        // The icon must sit right of the name and 切换 right of the icon, each within 12dp of its
        // neighbour and on the name's line.
        assertBeside(icon, whole(home, "切换"));
        Screenshots.save(main, shot + ".png");

        // the finger drags the page up by half its height: the header's name gets smaller, 切换 goes, the search icon comes
        android.graphics.Rect page = rect(home.findViewById(R.id.refreshLayout));
        long down = android.os.SystemClock.uptimeMillis();
        // Eleven events share one down time and are 20 ms apart. At i=0 the DOWN is at 75% of the
        // page's height, i=1 to 9 are MOVEs, and i=10 is the UP at 0.75 − 10/20 = 25%, a drag of
        // half the height. Because the update step increments i before choosing the action, i=10
        // gets ACTION_UP.
        for (int i = 0, action = android.view.MotionEvent.ACTION_DOWN; i <= 10; i++, action = i < 10 ? android.view.MotionEvent.ACTION_MOVE : android.view.MotionEvent.ACTION_UP) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(down, down + 20 * i, action, page.exactCenterX(), page.top + page.height() * (0.75f - i / 20f), 0);
            root(main).dispatchTouchEvent(e);
            e.recycle();
            // Advances the clock by the same 20 ms as the events' time offsets, so the scroller
            // sees a real drag speed.
            idle(20);
        }
        idle(1000);
        // Collapsed means the search icon is shown and 切换 can no longer be found; the smaller name
        // must still sit beside the switch icon.
        waitFor("the collapsed header", () -> home.findViewById(R.id.layout_img_search).isShown() && findText(home, "切换") == null);
        assertBeside(whole(home, "康宁大药房(天河店)"), icon);
        Screenshots.save(main, shot + "_scrolled.png");
    }

    /** The right view shown whole just right of the left one (at most 12dp between), over none of it, on its line. */
    private static void assertBeside(View left, View right) {
        assertWhole(right);
        assertApart(left, right);
        android.graphics.Rect l = rect(left), r = rect(right);
        // The 12dp limit is turned into pixels with the display density, for example 12 × 2.0 = 24
        // px at xhdpi. The right view's vertical centre must also fall inside the left view's
        // height.
        assertTrue(l + " then " + r, l.right <= r.left && r.left - l.right <= 12 * left.getResources().getDisplayMetrics().density
                && l.top < r.centerY() && r.centerY() < l.bottom);
    }

    private static void switchTo(MainActivity main, String clinic) {
        // Opens the clinic list from 切换, expects both seeded clinics, picks one by name and waits
        // for the list to finish; the final idle(600) covers the home's delayed refresh.
        clickText(page(main, ClinicMallNewFragment.class), "切换");
        ClinicInstitutionsActivity clinics = next(ClinicInstitutionsActivity.class);
        waitFor("the clinics", () -> shows(clinics, "共 2 家诊所"));
        whole(root(clinics), "选择诊所");
        clickText(root(clinics), clinic);
        waitFor("the list to close", clinics::isFinishing);
        idle(600);
    }

    @Test
    public void aScannedCodeWithTheSearchActionOpensTheSearch() throws Exception {
        // A photo whose code is not recognized leaves the scan open with a toast. A code holding a
        // URL with Action 去搜索, SourceType Mall and SourceData 布洛芬, each value URL-encoded as
        // UTF-8, finishes the scan, and its result opens the search for 布洛芬.
        MainActivity main = mallHome();
        click(page(main, ClinicMallNewFragment.class).findViewById(R.id.layout_img_scan));
        // The camera permission is granted before 允许 so the scan screen can open.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
        click(dialogText("允许"));
        QRScanActivity scan = next(QRScanActivity.class);

        // the user picks a photo of the code from the album
        File photo = qrCode("http://127.0.0.1/app?Action=" + URLEncoder.encode("去搜索", "UTF-8")
                + "&SourceType=Mall&SourceData=" + URLEncoder.encode("布洛芬", "UTF-8"));
        pickPhoto(scan, qrCode("hello"));
        waitFor("the server's answer", () -> "无法识别的二维码".equals(lastToast()));
        assertTrue(!scan.isFinishing());
        pickPhoto(scan, photo);
        waitFor("the scan to finish", scan::isFinishing);
        // The finished scan's result code and data are delivered to main by hand, matched by the
        // scan's own intent; the search that opens next depends on this delivery.
        shadowOf(main).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        MallMedicineSearchActivity search = next(MallMedicineSearchActivity.class);
        idle(1000);
        waitFor("the searched medicine", () -> shows(search, "布洛芬缓释胶囊"));
    }

    /** A question that fills its bubble: its status still shows whole beside it. */
    private static final String LONG_QUESTION = "布洛芬缓释胶囊饭前吃还是饭后吃？一天吃几次，每次几粒，能和阿莫西林胶囊一起吃吗？";

    /** Sends the question to the pharmacist from the mall's 问药师: her chat, the question shown sent, its status whole beside it. */
    private static NewChatActivity askThePharmacist(View home, String question) {
        clickText(home, "问药师");
        NewChatActivity chat = next(NewChatActivity.class);
        // The pharmacist may be shown as 赵药师 or 赵敏, so either counts; the top person bar must also
        // be visible before the chat counts as ready.
        waitOn(chat, "the pharmacist's chat and its service state", () -> (shows(chat, "赵药师") || shows(chat, "赵敏"))
                && chat.findViewById(R.id.layout_person_top).getVisibility() == View.VISIBLE);
        // a pharmacist sells no packages: her chat is open, the question is sent
        assertTrue(!shows(chat, "开通图文咨询后可发送消息，点击开通"));
        type(chat, R.id.et_sendmessage, question);
        click(chat, R.id.btn_send);
        waitOn(chat, "the sent question", () -> shows(chat, question) && shows(chat, "已发送"));
        ViewGroup list = chat.findViewById(R.id.layout_message_list);
        // The last child of the message list is taken as the newest row, the question just sent.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals(question, ((TextView) row.findViewById(R.id.item_tv_content)).getText().toString());
        TextView status = row.findViewById(R.id.msg_status);
        assertEquals("已发送", status.getText().toString());
        assertWhole(status);
        // Even when the long question fills the bubble, the status may not overlap it.
        assertApart(status, row.findViewById(R.id.bubble));
        return chat;
    }

    @Test
    public void aQuestionToThePharmacistIsSentAndTheLabTestEntryOpens() throws Exception {
        // After the chat, home is used again, since the tab's view stays in the activity. The chat
        // title's right action leads to her summary, and the home's 血常规 entry opens the lab-test
        // detail.
        MainActivity main = mallHome();
        View home = page(main, ClinicMallNewFragment.class);
        NewChatActivity chat = askThePharmacist(home, LONG_QUESTION);
        Screenshots.save(chat, "mall_pharmacist_chat.png");
        // her role 药师 leads from the chat's title to her summary page
        click(chat, R.id.layout_title_right);
        DoctorSummaryNewActivity summary = next(DoctorSummaryNewActivity.class);
        waitFor("her page", () -> shows(summary, "赵敏") || shows(summary, "赵药师"));

        clickText(home, "血常规");
        InspectionProjectDetailActivity project = next(InspectionProjectDetailActivity.class);
        waitFor("the lab test", () -> shows(project, "血常规"));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aLongQuestionShowsItsStatusWholeOnAPhone() throws Exception {
        Screenshots.save(askThePharmacist(page(mallHome(), ClinicMallNewFragment.class), LONG_QUESTION), "mall_pharmacist_long_question_phone.png");
    }

    private static void pickPhoto(QRScanActivity scan, File photo) {
        // Clicks the album button, checks that an ACTION_PICK intent was started for a result, and
        // answers it with RESULT_OK and a file Uri of the photo.
        click(scan, R.id.layout_img_photo);
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(0);
    }
}
