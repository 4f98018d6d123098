/*
 * Drives the app through its Mine tab and settings screens with Robolectric, checking which screen
 * each tap opens and, for account changes, reading the profile back from the server. The private
 * helpers chain together: loginAsNew registers a fresh number through the user HTTP service and
 * hands over to passwordLogin, which ends on the main screen. mine, profile and settings each
 * start from that main screen and return the screen they open, and logout goes from settings back
 * to a login page that passwordLogin accepts again. Results of asynchronous calls leave their
 * callbacks through one-element arrays that waitFor polls.
 */
package com.tw.sylero.ui.index.mine;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.found.cases.ui.AudioDownloadManageActivity;
import com.brabelor.library.ui.usercenter.password.MobileValidActivity;
import com.brabelor.library.ui.usercenter.password.ResetPwdActivity;
import com.brabelor.library.ui.usercenter.reg_login.NewAccountLoginActivity;
import com.brabelor.library.ui.usercenter.reg_login.NewLoginActivity;
import com.brabelor.library.ui.usercenter.setting.AboutUSActivity;
import com.brabelor.library.ui.usercenter.setting.ComplainReportActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.SmsInbox;
import com.brabelor.library.ui.usercenter.userinfo.HonourCertiActivity;
import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.sylero.ui.cases.ui.CaseMavinDetailActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.index.StartActivity;
import com.tw.sylero.ui.index.contact.ContactActivity;
import com.tw.sylero.ui.usercenter.UserMobileActivity;
import com.tw.sylero.ui.usercenter.family_visits.FamilyVisitsActivity;
import com.tw.sylero.ui.usercenter.setting.SettingActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserHeadActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The other jobs of the Mine tab: its exits, avatar, mobile and password change, WeChat unbind,
 * the rest of the profile, help and About pages, update check, clear cache, complaints. Tests that
 * change an account register one of their own (WeChat unbind: the seeded 吴婷, bound).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineMoreJobsTest {

    /**
     * JUnit builds a new instance of this rule for each test, and the field must be public for the
     * runner to apply it; every verification code in the tests is read from it by mobile number.
     */
    @Rule
    public final SmsInbox mSms = new SmsInbox();

    /** From the launcher to the main screen as a new account (password 123456) of the test's own. */
    private MainActivity loginAsNew(String mobile) {
        // The launcher's first screen is kept so the new account can sign in from it once
        // registration has finished.
        Activity login = launch();
        // The code request runs before register, whose code argument is taken from mSms for the
        // same number.
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, MobileUseType.Register, new ProgressSubscriber<>(r -> {}));
        // A one-element array because the lambda can only capture effectively final locals; the
        // callback sets the flag and waitFor polls it.
        boolean[] done = new boolean[1];
        ServiceFactory.getInstance().getRxUserHttp().register(mobile, mSms.code(mobile), "123456", new ProgressSubscriber<>(r -> done[0] = true));
        waitFor("the account registered", () -> done[0]);
        return passwordLogin(login, mobile, "123456");
    }

    /**
     * Shared by the registration helper, the mobile-change test and the logout path, so it must
     * work from any screen that has the password-login link.
     */
    private static MainActivity passwordLogin(Activity login, String mobile, String password) {
        click(login, R.id.layout_tv_pwd_login);
        NewAccountLoginActivity account = next(NewAccountLoginActivity.class);
        ((CheckBox) account.findViewById(R.id.layout_checkbox)).setChecked(true);
        type(account, R.id.layout_et_mobile, mobile);
        type(account, R.id.layout_et_pwd, password);
        click(account, R.id.layout_tv_login);
        MainActivity main = next(MainActivity.class);
        // The main screen counts as ready only once its tab labels are shown, so callers can click
        // a tab straight away.
        waitFor("the main screen's tabs", () -> shows(main, "我的"));
        return main;
    }

    /** The 我的 tab's page. */
    private static View mine(MainActivity main) {
        // Switches to the tab first so its fragment exists; the loop then keeps the view of the
        // last MineNewFragment found, and the assertion fails if there is none.
        clickText(root(main), "我的");
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineNewFragment) page = f.getView();
        }
        assertNotNull(page);
        // Copied into an effectively final local because page is reassigned above and cannot be
        // captured by the lambda.
        View mine = page;
        waitFor("the Mine tab", () -> findText(mine, "账号：") != null);
        return mine;
    }

    /**
     * Casts without a check, so rowId must name a NormalTextImageRightView on that activity.
     */
    private static String rowValue(Activity activity, int rowId) {
        return ((NormalTextImageRightView) activity.findViewById(rowId)).getRightValue();
    }

    private static UserInfoActivity profile(MainActivity main) {
        click(mine(main).findViewById(R.id.layout_account));
        UserInfoActivity info = next(UserInfoActivity.class);
        // An empty nickname row means the profile has not loaded yet; later reads of other rows
        // depend on this wait.
        waitFor("the profile", () -> !rowValue(info, R.id.layout_nick).isEmpty());
        return info;
    }

    private static SettingActivity settings(MainActivity main) {
        click(mine(main).findViewById(R.id.layout_img_setting));
        return next(SettingActivity.class);
    }

    /** Settings → 退出登录 → 确定: the launcher, then the login page. */
    private static NewLoginActivity logout(SettingActivity settings) {
        click(settings, R.id.layout_exit_login);
        click(dialogText("确定"));
        next(StartActivity.class);
        // Gives the launcher more than a second before the login page is expected.
        idle(1100);
        return next(NewLoginActivity.class);
    }

    private static UserBaseInfo serverProfile() {
        UserBaseInfo[] info = new UserBaseInfo[1];
        // The call is made with the session of whoever is logged in, so the result describes the
        // account the test just changed.
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(null, new ProgressSubscriber<>(r -> info[0] = r));
        waitFor("the profile from the server", () -> info[0] != null);
        return info[0];
    }

    private static String webUrl(WebViewActivity web) {
        // Reads the WebViewParams parcelable stored under Key_Object inside the Key_Bundle extra;
        // if the bundle is missing, getBundleExtra returns null and this line throws.
        WebViewParams params = web.getIntent().getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        return params.url;
    }

    @Test
    public void mineHeaderAndItsExitsOpenTheirScreens() throws Exception {
        MainActivity main = loginToMain();
        View mine = mine(main);
        assertNotNull(findText(mine, "张三"));
        assertNotNull(findText(mine, "账号：100001"));
        // Only visibility is checked; which icon is shown is not.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_img_sex).getVisibility());
        Screenshots.save(main, "mine_tab.png");

        // 检验报告 opens the family list to pick whose reports to read
        clickText(mine.findViewById(R.id.layout_gridView), "检验报告");
        FamilyVisitsActivity visits = next(FamilyVisitsActivity.class);
        waitFor("the family members", () -> shows(visits, "张三"));

        // 邀请好友: the app's share link, offered for WeChat
        clickText(mine, "邀请好友");
        assertNotNull(dialogText("微信好友"));
        assertNotNull(dialogText("朋友圈"));

        // the scan icon asks for the camera first
        click(mine.findViewById(R.id.layout_img_scan));
        // The permission is granted on the shadow application before 允许 is tapped, so the app's
        // own check passes and the scanner opens.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
        click(dialogText("允许"));
        next(QRScanActivity.class);
    }

    @Test
    public void withoutTheMallTheMineTabOffersLearningAndDownloads() throws Exception {
        // Set before login so the main screen is built without the mall; the null check below
        // confirms that a mall entry is absent.
        BaseApplication.getInstance().setShowMallModule(false);
        MainActivity main = loginToMain();
        View mine = mine(main);
        assertNull(findText(mine, "待付款"));

        clickText(mine, "下载管理");
        next(AudioDownloadManageActivity.class);

        clickText(mine, "学习记录");
        WebViewActivity study = next(WebViewActivity.class);
        // the stand-in's page of this user's lessons: the audio 张三 collected
        assertEquals(ServiceConfig.Base_Url + "Study/Record.html?u=100001", webUrl(study));
        String page = pageOf(study);
        assertTrue(page, page.contains("<title>学习记录</title>") && page.contains("张三") && page.contains("健康饮食小课堂"));
        Screenshots.save(study, "mine_study_record.png");
    }

    @Test
    public void aNewAvatarIsUploadedAndKeptOnTheServer() throws Exception {
        MainActivity main = loginAsNew("13712349001");
        click(mine(main).findViewById(R.id.layout_img_head));
        UserHeadActivity head = next(UserHeadActivity.class);
        clickText(root(head), "更换");
        // Robolectric records the intent instead of starting the album, so the test acts as the
        // album and answers it below.
        Intent album = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        // the album hands back the cropped picture
        File photo = File.createTempFile("head", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 40 ARGB bitmap written as PNG; the quality value of 100 has no effect on
            // lossless PNG.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply is matched to the recorded request by its intent, and the picture's path
        // travels in the Key_4 extra.
        shadowOf(head).receiveResult(album, 115, new Intent().putExtra("Key_4", photo.getPath()));
        waitFor("the upload", () -> shadowOf(head).getResultCode() == 118);
        String url = serverProfile().getHeadPortrait();
        // The URL is the failure message, so a wrong path shows what the server stored.
        assertTrue(url, url.contains("/Uploads/") && url.endsWith(".png"));
    }

    @Test
    public void theMobileNumberIsChangedWithCodesToTheOldAndTheNewNumber() {
        MainActivity main = loginAsNew("13712349002");
        UserInfoActivity info = profile(main);
        // The row masks the middle four digits: 13712349002 becomes 137****9002.
        assertEquals("137****9002", rowValue(info, R.id.layout_mobile));
        click(info, R.id.layout_mobile);
        UserMobileActivity mobile = next(UserMobileActivity.class);

        click(mobile, R.id.layout_update);
        // Submitting with no code is refused before any request is sent.
        assertEquals("请输入验证码", lastToast());

        click(mobile, R.id.layout_get_validcode_old);
        type(mobile, R.id.layout_et_valid_old, mSms.code("13712349002"));
        // a number with an account of its own is refused by the server
        type(mobile, R.id.layout_et_mobile_new, "13800138000");
        click(mobile, R.id.layout_get_validcode_new);
        waitFor("the refusal", () -> "该手机号已注册".equals(lastToast()));

        type(mobile, R.id.layout_et_mobile_new, "13712349003");
        click(mobile, R.id.layout_get_validcode_new);
        type(mobile, R.id.layout_et_valid_new, mSms.code("13712349003"));
        click(mobile, R.id.layout_update);

        // signed out of everything: log in again with the new number
        next(StartActivity.class);
        // After the change, both the main screen and the profile are finishing, so the only way
        // back in is a fresh login with the new number.
        assertTrue(main.isFinishing() && info.isFinishing());
        idle(1100);
        passwordLogin(next(NewLoginActivity.class), "13712349003", "123456");
        assertEquals("13712349003", serverProfile().getMobileNumber());
    }

    @Test
    public void thePasswordIsChangedAfterTheMobileIsVerified() {
        MainActivity main = loginAsNew("13712349004");
        SettingActivity settings = settings(main);
        click(settings, R.id.layout_updatepwd);
        MobileValidActivity valid = next(MobileValidActivity.class);
        assertTrue(shows(valid, "验证手机") && shows(valid, "13712349004"));

        click(valid, R.id.layout_tv_send);
        // Sending without a code gives the local toast first; the code is requested and typed only
        // after that.
        assertEquals("请输入短信验证码", lastToast());
        click(valid, R.id.layout_tv_valid_get);
        type(valid, R.id.layout_et_valid, mSms.code("13712349004"));
        click(valid, R.id.layout_tv_send);

        ResetPwdActivity reset = next(ResetPwdActivity.class);
        assertTrue(shows(reset, "设置新密码"));
        type(reset, R.id.layout_et_pwd, "654321");
        // The two passwords differ in their last digit, so the first submit must be refused before
        // the second field is corrected.
        type(reset, R.id.layout_et_pwd2, "654320");
        click(reset, R.id.layout_tv_ok);
        assertEquals("两次输入的密码不一致", lastToast());
        type(reset, R.id.layout_et_pwd2, "654321");
        click(reset, R.id.layout_tv_ok);
        // Both the reset and the verification screens close, which leaves settings on top for
        // logout.
        waitFor("both screens to close", () -> reset.isFinishing() && valid.isFinishing());

        // the new password logs in
        passwordLogin(logout(settings), "13712349004", "654321");
    }

    @Test
    public void weChatIsUnboundAndBindingSaysWeChatIsNotInstalled() {
        // 吴婷 (seeded) has bound her WeChat
        MainActivity main = loginToMain("13800138016", "123456");
        UserInfoActivity info = profile(main);
        // The row shows the bound account's nickname; that nickname appearing means the binding
        // has loaded.
        waitFor("the bound WeChat", () -> "小婷".equals(rowValue(info, R.id.layout_wx_login)));
        click(info, R.id.layout_wx_login);
        click(dialogText("确定"));
        waitFor("the unbound row", () -> "未绑定".equals(rowValue(info, R.id.layout_wx_login)));

        // With the binding gone, a tap tries to bind again, and in the test environment the app
        // reports that the client is missing.
        click(info, R.id.layout_wx_login);
        assertEquals("尚未安装微信", lastToast());
    }

    @Test
    public void sexAndAddressAreSaved() {
        MainActivity main = loginAsNew("13712349006");
        UserInfoActivity info = profile(main);
        click(info, R.id.layout_sex);
        click(dialogText("女"));
        waitFor("the new sex", () -> "女".equals(rowValue(info, R.id.layout_sex)));

        click(info, R.id.layout_irv_address);
        // The dialog's views are not in the activity's hierarchy, so the field is reached from the
        // root view of the dialog's own title text.
        android.widget.EditText edit = (android.widget.EditText) dialogText("常用地址").getRootView().findViewById(R.id.layout_et_group);
        edit.setText("广州市天河区体育西路1号");
        click(edit.getRootView().findViewById(R.id.layout_tv_ok));
        waitFor("the address", () -> "广州市天河区体育西路1号".equals(rowValue(info, R.id.layout_irv_address)));

        // Both edits are checked on the server as well as in the rows, so a value shown only
        // locally would fail here.
        UserBaseInfo saved = serverProfile();
        assertEquals("女", saved.getSex());
        assertEquals("广州市天河区体育西路1号", saved.getAddress());
    }

    @Test
    public void helpPrivacyTermsAndAboutOpenTheirPages() throws Exception {
        SettingActivity settings = settings(loginToMain());
        click(settings, R.id.layout_help_center);
        WebViewActivity help = next(WebViewActivity.class);
        // at the address the server listens on
        assertTrue(shows(help, "帮助中心") && webUrl(help).equals(ServiceConfig.Base_Url + "Help/Index.html"));
        assertTrue(pageOf(help).contains("<title>帮助中心</title>"));
        click(settings, R.id.layout_privacy_policy);
        WebViewActivity privacy = next(WebViewActivity.class);
        assertTrue(shows(privacy, "隐私政策") && webUrl(privacy).equals(ServiceConfig.Base_Url + "Help/Privacy.html"));
        click(settings, R.id.layout_service_protocol);
        WebViewActivity terms = next(WebViewActivity.class);
        assertTrue(shows(terms, "服务协议") && webUrl(terms).equals(ServiceConfig.Base_Url + "Help/Agreement.html"));

        click(settings, R.id.layout_about_us);
        AboutUSActivity about = next(AboutUSActivity.class);
        // The version must be V followed by a digit, for example V1.2.0; a bare number fails.
        assertTrue(((TextView) about.findViewById(R.id.layout_tv_version)).getText().toString().matches("V\\d.*"));
        assertTrue(shows(about, "《隐私政策》"));
        Screenshots.save(about, "mine_about.png");
        // both links at the address the server listens on, which answers their pages
        clickText(root(about), "《用户服务协议》");
        WebViewActivity agreement = next(WebViewActivity.class);
        assertEquals(ServiceConfig.Base_Url + "Help/Agreement.html", webUrl(agreement));
        assertTrue(pageOf(agreement).contains("<title>用户服务协议</title>"));
        clickText(root(about), "《隐私政策》");
        WebViewActivity policy = next(WebViewActivity.class);
        assertEquals(ServiceConfig.Base_Url + "Help/Privacy.html", webUrl(policy));
        assertTrue(pageOf(policy).contains("<title>隐私政策</title>"));
    }

    @Test
    public void theUpdateCheckSaysTheAppIsUpToDate() {
        SettingActivity settings = settings(loginToMain());
        click(settings, R.id.layout_check_update);
        waitFor("the answer", () -> "当前已是最新版本".equals(lastToast()));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        SettingActivity settings = settings(loginToMain());
        File cached = new File(app().getCacheDir(), "page.tmp");
        // createNewFile returns false if the file already exists, so this also proves the file is
        // new.
        assertTrue(cached.createNewFile());
        click(settings, R.id.layout_clear_cache);
        click(dialogText("确定"));
        waitFor("the confirmation", () -> "清除成功".equals(lastToast()));
        // The file is created by the test, so its removal shows that clearing reaches arbitrary
        // files in the cache directory.
        assertFalse(cached.exists());
    }

    @Test
    public void aComplaintAboutADoctorIsSentAndEmptyTextIsRefused() {
        MainActivity main = loginToMain();
        clickText(root(main), "消息");
        click(main, R.id.layout_img_contact);
        ContactActivity contact = next(ContactActivity.class);
        // The contacts screen opens with a dialog, which is declined before the friend list is
        // awaited.
        click(dialogText("拒绝"));
        waitFor("the friends", () -> shows(contact, "李明"));
        clickText(root(contact), "李明");
        DoctorInfoNewActivity doctor = next(DoctorInfoNewActivity.class);
        waitFor("the doctor's page", () -> shows(doctor, "李明主页"));
        click(doctor, R.id.layout_title_right);
        // The 投诉举报 entry is read from the newest popup window recorded by the shadow application,
        // which is the menu the title button just opened.
        clickText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "投诉举报");

        ComplainReportActivity complain = next(ComplainReportActivity.class);
        click(complain, R.id.layout_btn_submit);
        // Submitting an empty complaint is refused with a toast and the screen stays open; only a
        // filled one closes it.
        assertEquals("请输入投诉举报", lastToast());
        type(complain, R.id.layout_et_content, "诊后态度不好");
        click(complain, R.id.layout_btn_submit);
        waitFor("the complaint screen to close", complain::isFinishing);
    }

    @Test
    public void anExpertsHonourCertificatesAreShown() {
        // experts' pages are found in the 发现 tab, which the app shows without the mall
        BaseApplication.getInstance().setShowMallModule(false);
        MainActivity main = loginToMain();
        clickText(root(main), "发现");
        waitFor("the published cases", () -> shows(main, "高血压患者的日常管理"));
        clickText(root(main), "高血压患者的日常管理");
        CaseDemoDetailActivity detail = next(CaseDemoDetailActivity.class);
        waitFor("the case's doctor", () -> shows(detail, "李明"));
        click(detail, R.id.layout_img_head);
        CaseMavinDetailActivity expert = next(CaseMavinDetailActivity.class);
        waitFor("the expert's page", () -> shows(expert, "从事内科临床工作二十年"));
        click(expert, R.id.layout_honor);
        HonourCertiActivity honours = next(HonourCertiActivity.class);
        assertTrue(shows(honours, "荣誉证书"));
        // The grid's adapter count must reach exactly 2, and the empty-state text must be absent.
        waitFor("the two certificates", () -> ((GridView) honours.findViewById(R.id.layout_gridView)).getCount() == 2);
        assertFalse(shows(honours, "暂无荣誉证书"));
    }
}
