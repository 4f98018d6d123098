/*
 * Walks the launcher, the consent and every login path against the test backend on a fixed 360×720
 * dp screen. The SmsInbox rule collects the codes the server sends, so a test reads the code for a
 * number right after requesting it. Tests that change an account first register their own number
 * through the app's HTTP client, which leaves the seeded account's password and data as they were.
 * Most tests begin from launch(). passwordLogin and agree are shared steps, and showsFourTabs and
 * iconColour judge the main screen.
 */
package com.tw.sylero.ui.index;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.BuyCarData;
import com.brabelor.library.model.clinic_mall.MallOrderReq;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.usercenter.wxlogin.WXLoginRequest;
import com.brabelor.library.ui.usercenter.reg_login.NewAccountLoginActivity;
import com.brabelor.library.ui.usercenter.reg_login.NewBindMobileActivity;
import com.brabelor.library.ui.usercenter.reg_login.NewLoginActivity;
import com.brabelor.library.ui.usercenter.reg_login.NewResetPwdActivity;
import com.tw.sylero.Screenshots;
import com.tw.sylero.SmsInbox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

import backend.Backend;

/** Launch, consent, login by SMS code / password / WeChat, forgotten password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartLoginTest {

    /**
     * JUnit creates this rule anew for each test, so every test starts with its own inbox.
     */
    @Rule
    public final SmsInbox mSms = new SmsInbox();

    /** A new account (password 123456) registered through the app's client, for a test's own state. */
    private void register(String mobile) {
        // register reads the code the inbox holds for the number, so the code is requested first;
        // only the registration's reply is awaited, through the one-element flag.
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, MobileUseType.Register, new ProgressSubscriber<>(r -> {}));
        boolean[] done = new boolean[1];
        ServiceFactory.getInstance().getRxUserHttp().register(mobile, mSms.code(mobile), "123456", new ProgressSubscriber<>(r -> done[0] = true));
        waitFor("the account registered", () -> done[0]);
    }

    /**
     * Goes from the login screen to the password screen and ticks the agreement, because that
     * screen refuses a login without it; it returns the main screen the login starts.
     */
    private static MainActivity passwordLogin(Activity login, String mobile, String password) {
        click(login, R.id.layout_tv_pwd_login);
        NewAccountLoginActivity account = next(NewAccountLoginActivity.class);
        agree(account);
        type(account, R.id.layout_et_mobile, mobile);
        type(account, R.id.layout_et_pwd, password);
        click(account, R.id.layout_tv_login);
        return next(MainActivity.class);
    }

    /**
     * The box is set directly, with no click, so no other handler on the view runs.
     */
    private static void agree(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.layout_checkbox)).setChecked(true);
    }

    /**
     * The four labels are the bottom navigation; the tab tests use them to tell that the main
     * screen has finished building.
     */
    private static boolean showsFourTabs(MainActivity main) {
        return shows(main, "首页") && shows(main, "消息") && shows(main, "需求清单") && shows(main, "我的");
    }

    /** The centre colour of a tab's icon, an image file. */
    private static int iconColour(MainActivity main, String title) {
        // Climbs the parents from the label until one holds an item_img view, which is that tab's
        // own cell; the icon must be a BitmapDrawable.
        View tab = findText(main.findViewById(R.id.layout_navigation_view), title);
        while (tab.findViewById(R.id.item_img) == null) tab = (View) tab.getParent();
        Bitmap icon = ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.item_img)).getDrawable()).getBitmap();
        // Samples the centre pixel, e.g. (24, 24) on a 48×48 icon, which tells the selected icon
        // from the unselected one.
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    @Test
    public void launchShowsTheGuideThenTheConsentThenTheLoginScreen() throws IOException {
        // This test launches the app by hand rather than through launch(), so it starts the server
        // itself first.
        Backend.ensureStarted();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Checks that the manifest's launcher entry is StartActivity.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        start(StartActivity.class, launch);
        idle(100);
        // "跳过" skips the guide, which comes before the consent.
        click(dialogText("跳过"));
        // the consent's text comes with the server's config
        Dialog[] consent = new Dialog[1];
        waitFor("the consent text", () -> {
            // Each poll scans every dialog shown so far and keeps one still showing the consent
            // text, since other dialogs may also have been shown.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && findText(d.getWindow().getDecorView(), "感谢您选择") != null) consent[0] = d;
            }
            return consent[0] != null;
        });
        Screenshots.save(consent[0].getWindow(), "start_consent.png");
        click(findText(consent[0].getWindow().getDecorView(), "同意"));
        NewLoginActivity login = next(NewLoginActivity.class);
        Screenshots.save(login, "start_login.png");
        assertTrue(shows(login, "获取验证码") && shows(login, "登录") && shows(login, "密码登录"));
    }

    @Test
    public void smsCodeLoginRegistersANewNumberAndReachesTheMainScreen() {
        Activity login = launch();
        type(login, R.id.layout_et_mobile, "13712340001");
        click(login, R.id.layout_tv_valid_get);
        // The inbox is read right after the request, so the code is the one the server just sent.
        String code = mSms.code("13712340001");
        waitFor("the countdown", () -> shows(login, "重新发送"));
        // a wrong code is refused by the server
        type(login, R.id.layout_et_valid, "000000".equals(code) ? "111111" : "000000");
        agree(login);
        click(login, R.id.layout_tv_send);
        // The refusal comes from the server's reply, so the toast is polled for instead of read at
        // once.
        waitFor("the server's answer", () -> "验证码错误".equals(lastToast()));
        type(login, R.id.layout_et_valid, code);
        click(login, R.id.layout_tv_send);
        MainActivity main = next(MainActivity.class);
        waitFor("the main screen's tabs", () -> showsFourTabs(main));
        // the new account is the one logged in
        clickText(root(main), "我的");
        // The expected name carries 0001, the last four digits of the new number, which sets it
        // apart from the seeded account.
        waitFor("the new user's name", () -> shows(main, "用户0001"));
    }

    @Test
    public void smsCodeLoginNeedsANumberAValidNumberACodeAndTheAgreement() {
        Activity login = launch();
        click(login, R.id.layout_tv_valid_get);
        assertEquals("请输入手机号码", lastToast());
        type(login, R.id.layout_et_mobile, "1371234");
        click(login, R.id.layout_tv_valid_get);
        assertEquals("手机号码格式不正确", lastToast());
        click(login, R.id.layout_tv_send);
        assertEquals("请阅读并勾选下方协议", lastToast());
        agree(login);
        click(login, R.id.layout_tv_send);
        // The 7-digit number typed earlier is still in the field, so the number check is what now
        // refuses.
        assertEquals("请输入正确手机号码", lastToast());
        type(login, R.id.layout_et_mobile, "13712340002");
        click(login, R.id.layout_tv_send);
        assertEquals("请输入短信验证码", lastToast());
    }

    @Test
    public void passwordLoginReachesTheMainScreenWithItsTabs() throws IOException {
        Activity login = launch();
        click(login, R.id.layout_tv_pwd_login);
        NewAccountLoginActivity account = next(NewAccountLoginActivity.class);
        Screenshots.save(account, "start_password_login.png");
        agree(account);
        type(account, R.id.layout_et_mobile, "13800138000");
        type(account, R.id.layout_et_pwd, "123456");
        click(account, R.id.layout_tv_login);
        MainActivity main = next(MainActivity.class);
        waitFor("the main screen's tabs", () -> showsFourTabs(main));
        clickText(root(main), "我的");
        waitFor("the patient's name", () -> shows(main, "张三"));
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAnUnknownNumberAndAWrongPassword() {
        Activity login = launch();
        click(login, R.id.layout_tv_pwd_login);
        NewAccountLoginActivity account = next(NewAccountLoginActivity.class);
        // The order here is the agreement, an empty number, an empty password, and only then the
        // server's verdict.
        click(account, R.id.layout_tv_login);
        assertEquals("请阅读并勾选下方协议", lastToast());
        agree(account);
        click(account, R.id.layout_tv_login);
        assertEquals("手机号不能为空", lastToast());
        type(account, R.id.layout_et_mobile, "13712340003");
        click(account, R.id.layout_tv_login);
        assertEquals("密码不能为空", lastToast());
        type(account, R.id.layout_et_pwd, "123456");
        click(account, R.id.layout_tv_login);
        waitFor("the unknown number refused", () -> "手机号或密码错误".equals(lastToast()));
        // The wrong password gives the same toast as the unknown number, so the toasts are cleared
        // first; otherwise the next wait would pass on the earlier refusal.
        ShadowToast.reset();
        type(account, R.id.layout_et_mobile, "13800138000");
        type(account, R.id.layout_et_pwd, "654321");
        click(account, R.id.layout_tv_login);
        waitFor("the wrong password refused", () -> "手机号或密码错误".equals(lastToast()));
        assertTrue(shows(account, "登录"));
    }

    @Test
    public void autoLoginWithAStoredTokenGoesStraightToTheMainScreen() {
        loginToMain();
        // Relaunching after a login exercises the stored token instead of a fresh start.
        start(StartActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // no guide and no consent the second time: the stored token logs in
        idle(1100);
        MainActivity main = next(MainActivity.class);
        waitFor("the main screen's tabs", () -> showsFourTabs(main));
    }

    @Test
    public void theMainScreenStartsOnTheMallHomeAndCountsTheStoredDemandListOnItsTab() throws IOException {
        Activity login = launch();
        register("13712340005");
        // a demand list kept by the server from an earlier visit: two boxes of 阿莫西林胶囊
        BuyCarData line = new BuyCarData();
        line.setMeidicneID(801);
        line.setCount(2);
        MallOrderReq cart = new MallOrderReq();
        cart.setBuyCarList(Collections.singletonList(line));
        boolean[] saved = new boolean[1];
        // The list is saved to the server before the login, so the main screen must load it from
        // there to show the count.
        ServiceFactory.getInstance().getClinicsMallHttp().addCarList(cart, new ProgressSubscriber<>(r -> saved[0] = true));
        waitFor("the demand list saved", () -> saved[0]);

        MainActivity main = passwordLogin(login, "13712340005", "123456");
        waitFor("the mall home", () -> showsFourTabs(main) && shows(main, "搜索药品名称"));
        // Climbs from the label to the tab cell that holds the red badge, as iconColour does for
        // the icon.
        View tab = findText(root(main), "需求清单");
        while (tab.findViewById(R.id.item_tv_red) == null) tab = (View) tab.getParent();
        TextView badge = tab.findViewById(R.id.item_tv_red);
        // the mall home loads its config, then the demand list, in steps some of which are posted for later
        waitFor("the demand list's count on its tab", () -> {
            // Each poll first runs the posted steps, because the badge only changes after them;
            // checking without idling could wait forever.
            idle(100);
            return badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString());
        });
        waitFor("the mall's medicines", () -> shows(main, "布洛芬缓释胶囊"));
        // each tab's label whole under its icon
        for (String title : new String[]{"首页", "消息", "需求清单", "我的"}) whole(main.findViewById(R.id.layout_navigation_view), title);
        Screenshots.save(main, "start_main.png");
        // The home tab is selected at start, so its icon colour differs from that of the
        // unselected demand tab; after the switch the two colours swap.
        int selected = iconColour(main, "首页"), unselected = iconColour(main, "需求清单");
        assertNotEquals(selected, unselected);
        clickText(root(main), "需求清单");
        waitFor("the demand list", () -> shows(main, "规格:0.25g*24粒"));
        // the two tabs swap their icons
        assertEquals(selected, iconColour(main, "需求清单"));
        assertEquals(unselected, iconColour(main, "首页"));
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() {
        Activity login = launch();
        agree(login);
        // WeChat is not installed on the test device, so the app shows a toast and stays on the
        // login screen.
        click(login, R.id.layout_img_wechat);
        assertEquals("尚未安装微信", lastToast());
        assertTrue(shows(login, "获取验证码"));
    }

    /** WeChat's sign-in, handed to the login screen as its SDK does (WeChat is not installed here), binds a number with an account. */
    @Test
    public void weChatLoginBindsANumberWithAnAccountAndLogsIn() {
        Activity login = launch();
        WXLoginRequest wx = new WXLoginRequest();
        wx.setOpenID("wx-new-open-id");
        // The message is built with the what value and the "Key_1" parcelable the login screen
        // reads, then passed straight to the screen's Handler.Callback in place of the SDK.
        Message signedIn = Message.obtain(null, 1);
        signedIn.getData().putParcelable("Key_1", wx);
        ((Handler.Callback) login).handleMessage(signedIn);

        NewBindMobileActivity bind = next(NewBindMobileActivity.class);
        assertTrue(shows(bind, "绑定手机"));
        type(bind, R.id.layout_et_mobile, "13800138000");
        click(bind, R.id.layout_tv_valid_get);
        type(bind, R.id.layout_et_valid, mSms.code("13800138000"));
        click(bind, R.id.layout_tv_send);
        // The bind screen finishes once the number is bound; returnResult hands its result to the
        // login screen, which then starts the main screen.
        waitFor("the number bound", bind::isFinishing);
        returnResult(bind, login);
        MainActivity main = next(MainActivity.class);
        waitFor("the main screen's tabs", () -> showsFourTabs(main));
        clickText(root(main), "我的");
        waitFor("the account's name", () -> shows(main, "张三"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws IOException {
        Activity login = launch();
        // an account of its own, so the seeded one keeps its password
        register("13712340004");

        click(login, R.id.layout_tv_pwd_login);
        NewAccountLoginActivity account = next(NewAccountLoginActivity.class);
        clickText(root(account), "忘记密码");
        NewBindMobileActivity bind = next(NewBindMobileActivity.class);
        assertTrue(shows(bind, "找回密码"));
        Screenshots.save(bind, "start_forgotten_password.png");
        type(bind, R.id.layout_et_mobile, "13712340004");
        click(bind, R.id.layout_tv_valid_get);
        type(bind, R.id.layout_et_valid, mSms.code("13712340004"));
        click(bind, R.id.layout_tv_send);
        NewResetPwdActivity reset = next(NewResetPwdActivity.class);
        Screenshots.save(reset, "start_reset_password.png");
        assertTrue(shows(reset, "设置新密码"));
        // Five characters fall below the 6-20 the screen requires, so the first attempt is refused
        // before the match check.
        type(reset, R.id.layout_et_pwd, "65432");
        click(reset, R.id.layout_tv_ok);
        assertEquals("请设置6-20位密码", lastToast());
        type(reset, R.id.layout_et_pwd, "654321");
        type(reset, R.id.layout_et_pwd2, "654320");
        click(reset, R.id.layout_tv_ok);
        assertEquals("两次输入的密码不一致", lastToast());
        type(reset, R.id.layout_et_pwd2, "654321");
        click(reset, R.id.layout_tv_ok);
        // The reset screen and the bind screen both close, which leaves the password screen on
        // top, where the login continues with the new password.
        waitFor("the reset screen closed", () -> reset.isFinishing() && bind.isFinishing());

        agree(account);
        type(account, R.id.layout_et_mobile, "13712340004");
        type(account, R.id.layout_et_pwd, "654321");
        click(account, R.id.layout_tv_login);
        MainActivity main = next(MainActivity.class);
        waitFor("the main screen's tabs", () -> showsFourTabs(main));
    }
}
