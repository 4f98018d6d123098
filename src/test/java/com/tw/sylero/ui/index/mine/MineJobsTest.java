/*
 * Drives the Mine tab of the logged-in default user under Robolectric and checks that profile
 * edits, quick replies, feedback, system messages, the QR code and log out reach the server or the
 * expected screen. Each test starts from mineTab, which logs in and waits for the account line.
 * The private helpers find views inside shown dialogs, type into and confirm edit dialogs, set the
 * date wheels and drag list rows with raw touch events. The profile test puts the seeded nickname
 * and birth date back at its end, since other tests wait for the seeded nickname.
 */
package com.tw.sylero.ui.index.mine;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ag.controls.wheelview.DateTimeWheelView;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.ui.usercenter.reg_login.NewLoginActivity;
import com.brabelor.library.ui.usercenter.setting.FeedbackActivity;
import com.brabelor.library.ui.usercenter.setting.QuickReplyActivity;
import com.brabelor.library.ui.usercenter.userinfo.SystemMessageActivity;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.StartActivity;
import com.tw.sylero.ui.usercenter.setting.SettingActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;
import java.util.List;

/** Jobs of the Mine tab: profile, quick replies, feedback, system messages, log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest {

    private MainActivity mineTab() {
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        // The account line only shows once the user's data has loaded, so it marks the tab as
        // ready.
        waitFor("the Mine tab", () -> shows(main, "账号：100001"));
        return main;
    }

    private SettingActivity settings(MainActivity main) {
        click(main, R.id.layout_img_setting);
        return next(SettingActivity.class);
    }

    /** The shown dialog's view with this id. */
    private static <T extends View> T inDialog(int id) {
        View[] found = new View[1];
        // The wait's message names the view id's resource entry, so a timeout says which view
        // never appeared.
        waitFor("a dialog with " + app().getResources().getResourceEntryName(id), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The assignment inside the condition stores the match; the first showing dialog
                // that holds the id wins.
                if (d.isShowing() && (found[0] = d.findViewById(id)) != null) return true;
            }
            return false;
        });
        // The cast is unchecked, so a wrong type parameter only fails where the caller uses the
        // view.
        @SuppressWarnings("unchecked") T view = (T) found[0];
        return view;
    }

    /** Types into an EditDialog and confirms it. */
    private static void editDialog(String text) {
        EditText edit = inDialog(R.id.layout_et_group);
        edit.setText(text);
        click(inDialog(R.id.layout_tv_ok));
    }

    /** Turns the date wheels of the birth-date dialog to the day and confirms it. */
    private static void pickDate(LocalDate day) {
        DateTimeWheelView wheel = inDialog(R.id.layout_wheelview);
        // Month values from LocalDate run from 1 to 12 and are passed as they stand; the two
        // trailing zeros are passed as given.
        wheel.initWheelView(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 0, 0);
        click(inDialog(R.id.layout_tv_ok));
    }

    private static String rowValue(Activity activity, int rowId) {
        // The row is a custom view whose right-hand value text is what the profile shows.
        return ((com.ag.controls.normalview.NormalTextImageRightView) activity.findViewById(rowId)).getRightValue();
    }

    @Test
    public void profileNicknameAndBirthDateAreSavedAndTheAgeComesBack() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.layout_account);
        UserInfoActivity info = next(UserInfoActivity.class);
        // The age row counts as loaded once it ends with 岁.
        waitFor("the profile", () -> "张三".equals(rowValue(info, R.id.layout_nick)) && rowValue(info, R.id.layout_age).endsWith("岁"));

        click(info, R.id.layout_nick);
        editDialog("小张");
        waitFor("the new nickname", () -> "小张".equals(rowValue(info, R.id.layout_nick)));

        // a birth date after today: the server refuses it and the age stays
        String age = rowValue(info, R.id.layout_age);
        click(info, R.id.layout_age);
        // One year after today is always in the future, so the server's refusal is certain
        // whatever day the test runs.
        pickDate(LocalDate.now().plusYears(1));
        waitFor("the refusal", () -> "出生日期不能晚于今天".equals(lastToast()));
        assertEquals(age, rowValue(info, R.id.layout_age));

        LocalDate born = LocalDate.of(2000, 1, 15);
        click(info, R.id.layout_age);
        pickDate(born);
        // Period counts only whole years, so the expected age goes up on 15 January each year
        // rather than at the start of the year.
        String expected = Period.between(born, LocalDate.now()).getYears() + "岁";
        waitFor("the age from the server", () -> expected.equals(rowValue(info, R.id.layout_age)));
        Screenshots.save(info, "mine_user_info.png");

        // reopened from the Mine tab, the profile comes from the server with both changes
        click(info, R.id.layout_title_back);
        click(main, R.id.layout_account);
        UserInfoActivity again = next(UserInfoActivity.class);
        waitFor("the saved profile", () -> "小张".equals(rowValue(again, R.id.layout_nick)) && expected.equals(rowValue(again, R.id.layout_age)));

        // the seeded profile again for the other tests
        click(again, R.id.layout_nick);
        editDialog("张三");
        waitFor("the old nickname", () -> "张三".equals(rowValue(again, R.id.layout_nick)));
        click(again, R.id.layout_age);
        pickDate(LocalDate.of(1990, 3, 12));
        String seeded = Period.between(LocalDate.of(1990, 3, 12), LocalDate.now()).getYears() + "岁";
        waitFor("the seeded age", () -> seeded.equals(rowValue(again, R.id.layout_age)));
    }

    @Test
    public void theAreaPickerKeepsThePickedProvinceWhenResetIsTurnedOff() {
        MainActivity main = mineTab();
        click(main, R.id.layout_account);
        UserInfoActivity info = next(UserInfoActivity.class);
        waitFor("the profile", () -> "张三".equals(rowValue(info, R.id.layout_nick)));
        // The reset flag lives on the AreaHelper singleton, so it is turned back on at the end of
        // the test.
        AreaHelper.getInstance().setCanResetChecked(false);
        click(info, R.id.layout_area);
        waitFor("the area picker", () -> shadowOf((Application) app()).getLatestPopupWindow() != null);
        View picker = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        clickText(picker.findViewById(R.id.listview_province), "北京市");
        click(picker.findViewById(R.id.layout_tv_check_area_province));
        // the picked province tapped again stays picked
        clickText(picker.findViewById(R.id.listview_province), "北京市");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layout_check_area).getVisibility());
        AreaHelper.getInstance().setCanResetChecked(true);
    }

    private static List<String> replies(QuickReplyActivity activity) {
        ListView list = activity.findViewById(R.id.layout_listview);
        List<String> shown = new java.util.ArrayList<>();
        // Reads the adapter's items, not the visible rows, so rows scrolled out of view are
        // included.
        for (int i = 0; i < list.getCount(); i++) shown.add((String) list.getItemAtPosition(i));
        return shown;
    }

    /** Long-presses the row at the position and drags it onto the row at the other position. */
    private static void drag(ListView list, int from, int to) {
        // getChildAt counts only visible children, so positions are shifted by the first visible
        // one; both rows must be on screen or the view is null.
        View a = list.getChildAt(from - list.getFirstVisiblePosition());
        View b = list.getChildAt(to - list.getFirstVisiblePosition());
        // The touch goes through the middle of each row, horizontally centred in the list.
        float x = list.getWidth() / 2f, ya = a.getTop() + a.getHeight() / 2f, yb = b.getTop() + b.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, ya, 0));
        // Holding the press for a second makes it a long press, which starts the drag before the
        // move arrives.
        idle(1000);
        // The move and the up keep the same down time, so the list sees one gesture running from
        // row a to row b.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, yb, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, yb, 0));
        idle(0);
    }

    @Test
    public void quickRepliesAreAddedAndReorderedAndSurviveReopening() {
        MainActivity main = mineTab();
        SettingActivity settings = settings(main);
        clickText(root(settings), "快捷回复");
        QuickReplyActivity replies = next(QuickReplyActivity.class);
        assertTrue(shows(replies, "添加快捷回复"));

        // an empty reply is refused by the dialog
        click(replies, R.id.layout_add_reply);
        // A blank reply leaves the dialog open, so the next editDialog types into that same dialog
        // without tapping add again.
        editDialog("  ");
        assertEquals("不能为空，请输入", lastToast());

        editDialog("请稍等，马上回复您");
        click(replies, R.id.layout_add_reply);
        editDialog("好的，谢谢");
        assertEquals(List.of("请稍等，马上回复您", "好的，谢谢"), replies(replies));

        // Dragging row 1 onto row 0 swaps the two replies.
        drag(replies.findViewById(R.id.layout_listview), 1, 0);
        assertEquals(List.of("好的，谢谢", "请稍等，马上回复您"), replies(replies));
        click(replies, R.id.layout_title_back);

        // saved on the server, and shown in that order when the screen is opened again
        waitFor("the replies on the server", () -> {
            // Reads the user's configuration straight from the server, blocking until the first
            // answer arrives; the first entry named 快捷回复 decides the result and no such entry
            // means another try.
            for (UserConfigInfo c : ServiceFactory.getInstance().getRxUserHttp().getSystemConfig().toBlocking().first().getData()) {
                // The value must be the JSON array in the dragged order, not the order the replies
                // were added in.
                if (c.getName().equals("快捷回复")) return c.getValue().equals("[\"好的，谢谢\",\"请稍等，马上回复您\"]");
            }
            return false;
        });
        // the screen reads the replies the app keeps once the server's answer has arrived
        waitFor("the answer kept by the app", () -> "[\"好的，谢谢\",\"请稍等，马上回复您\"]".equals(
                DataHelper.getInstance().getUserConfigInfo(ModularType.QuickReply, ModularKeyType.QuickReply).getValue()));
        clickText(root(settings), "快捷回复");
        QuickReplyActivity reopened = next(QuickReplyActivity.class);
        waitFor("the saved replies", () -> replies(reopened).equals(List.of("好的，谢谢", "请稍等，马上回复您")));
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsRefused() {
        SettingActivity settings = settings(mineTab());
        clickText(root(settings), "意见反馈");
        FeedbackActivity feedback = next(FeedbackActivity.class);

        // Submitting with no text must only raise the toast and keep the screen open.
        click(feedback, R.id.layout_btn_submit);
        assertEquals("请输入您的意见或建议", lastToast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.layout_et_content, "希望增加夜间问诊");
        click(feedback, R.id.layout_btn_submit);
        waitFor("the feedback screen to close", feedback::isFinishing);
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.layout_img_msg);
        SystemMessageActivity messages = next(SystemMessageActivity.class);
        waitFor("the seeded notice", () -> shows(messages, "系统升级通知") && shows(messages, "本周日凌晨2点至4点系统维护。"));
        // The empty-list placeholder must be gone once the seeded notice shows.
        assertFalse(shows(messages, "暂无系统消息"));
        Screenshots.save(messages, "mine_system_messages.png");
    }

    @Test
    public void myQrCodeShowsTheAccountAndItsCode() {
        MainActivity main = mineTab();
        click(main, R.id.layout_img_code);
        assertNotNull(dialogText("账号：100001"));
        android.widget.ImageView code = inDialog(R.id.layout_img_code);
        // The code image is set after the dialog opens, so it is waited for rather than checked at
        // once.
        waitFor("the QR code", () -> code.getDrawable() != null);
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        MainActivity main = mineTab();
        SettingActivity settings = settings(main);
        click(settings, R.id.layout_exit_login);
        click(dialogText("确定"));
        next(StartActivity.class);
        // the launcher goes on to the login page a second later
        idle(1100);
        next(NewLoginActivity.class);
        // Both the main screen and the settings screen must be finishing, so going back cannot
        // return to the logged-in screens.
        assertTrue(main.isFinishing() && settings.isFinishing());
    }
}
