/*
 * Drives the logged-in app through the 消息 tab's less common jobs under Robolectric and checks what
 * each screen shows or leaves behind. Each test builds its own state from a fresh login, so the
 * tests share no fields. The private helpers feed the app outside events the way the platform
 * would: a launcher intent carrying notification extras, or a received IM message handed straight
 * to the app's own message listener. Most tests follow the same chain: trigger a screen, take the
 * next started activity, wait until its data has arrived, then assert on visible text, layout or
 * server state.
 */
package com.tw.sylero.ui.index.message;

import static com.tw.sylero.AppDriver.*;
import static com.tw.sylero.ui.index.message.MessageJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.modules.emchat.rtc.ui.RtcVideoCallActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.chat.friend.ApplyFriendActivity;
import com.tw.sylero.ui.chat.friend.AuthenticationActivity;
import com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.tw.sylero.ui.chat.friend.KnowFriendActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
import com.tw.sylero.ui.chat.suffer.SufferInfoActivity;
import com.tw.sylero.ui.chat.suffer.SufferSimpleActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.tw.sylero.ui.index.StartActivity;
import com.tw.sylero.ui.index.contact.ContactActivity;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.tw.sylero.utils.config.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The other jobs of the 消息 tab: notification taps and pushes from doctors (cards, dialogs),
 * buying a consult package, patient cards and profiles, forwarding, new friends, people you may
 * know, invites and a video call. 吴婷 (100016) is this test's own patient friend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageMoreJobsTest {

    /** Taps a notification: Android starts the launcher screen with the extras the app put in it (MyApplication.onLaunchIntent). */
    private static MainActivity tapNotification(int chatType, String from) {
        // The intent targets the launcher screen, not MainActivity, so the launcher's own routing
        // of the chatType and userId extras is what gets tested.
        Intent intent = new Intent(app(), StartActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the Application returned by app().
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("chatType", chatType);
        intent.putExtra("userId", from);
        start(StartActivity.class, intent);
        // Waits a little over a second so the launcher's delayed hop onward has run before the
        // next started activity is taken.
        idle(1100);
        return next(MainActivity.class);
    }

    /**
     * A push message from a doctor reaching this device: the IM client hands it to the listener
     * that this run's app registered (the stand-in client outlives each test's Application, so the
     * listeners of earlier tests' apps are left out).
     */
    private static void push(String from, String text, String pushInfoJson) throws Exception {
        // Builds the message as if it came from the given sender; the push info JSON goes in as
        // the extension attribute the app reads to choose a card or dialog.
        EMMessage message = EMMessage.createReceiveMessage(new EMTextMessageBody(text), from);
        message.setAttribute(ChatMessageHelper.EXT_PUSH_INFO, pushInfoJson);
        // Saving the message first puts it in the sender's conversation, so screens that read the
        // conversation find it as well.
        EMClient.getInstance().chatManager().saveMessage(message);
        // The listener is a private field of the EMHelper singleton, so reflection reaches the
        // instance this run's app registered; calling it directly avoids listeners kept from
        // earlier tests.
        Field listener = EMHelper.class.getDeclaredField("messageListener");
        listener.setAccessible(true);
        ((EMMessageListener) listener.get(EMHelper.getInstance())).onMessageReceived(List.of(message));
        // Lets the work the listener queued run before the caller starts looking for dialogs.
        idle(0);
    }

    private static boolean dialogShows(String text) {
        // Only dialogs still showing count, because the shown-dialog list can also hold dialogs
        // that were dismissed; the text is searched in each dialog's whole decor view.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && findText(d.getWindow().getDecorView(), text) != null);
    }

    private static AuthFriendRes sentRequest(long userNumber) {
        // One-element arrays are used because the lambda can only capture effectively final
        // locals, yet it has to hand back a result and a done flag.
        AuthFriendRes[] sent = new AuthFriendRes[1];
        boolean[] done = new boolean[1];
        // FriendType.Empty is passed as the list filter, and the answer arrives asynchronously
        // through the subscriber.
        ServiceFactory.getInstance().getRxIMFriendHttp().getAuthFriends(FriendType.Empty, new ProgressSubscriber<List<AuthFriendRes>>(list -> {
            // If several requests target the same user number, the last in the list wins; if none
            // does, the result stays null, which callers assert against.
            for (AuthFriendRes r : list) if (r.getFriendUserNumber() == userNumber) sent[0] = r;
            done[0] = true;
        }));
        // Blocks until the callback has run, so the value read on the next line is the server's
        // answer and not the initial null.
        waitFor("the request list", () -> done[0]);
        return sent[0];
    }

    /** Non-mall mode: the 消息 tab's + menu → 添加好友 opens the new friends. */
    private static NewFriendActivity newFriends() {
        // The mall flag has to be set before login, since it decides which items the + menu
        // offers.
        MyApplication.getMyApplication().setShowMallModule(false);
        return newFriends(loginToMain());
    }

    private static NewFriendActivity newFriends(MainActivity main) {
        clickText(root(main), "消息");
        click(main, R.id.layout_more);
        // The + button opens a popup window, so its text is searched in the latest popup's content
        // view rather than in the activity's views.
        clickText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "添加好友");
        NewFriendActivity newFriends = next(NewFriendActivity.class);
        // The 可能认识的人 entry appears once the screen's data has loaded, which is why it is used as
        // the ready signal.
        waitOn(newFriends, "the new friends", () -> shows(newFriends, "可能认识的人"));
        return newFriends;
    }

    @Test
    public void aNotificationTapOpensTheChatWithItsSender() {
        loginToMain();
        // With chatType 1 the tap ends in the sender's chat, and the title showing 李明 shows that
        // the userId extra was resolved to the doctor's name.
        tapNotification(1, "d100101");
        NewChatActivity chat = next(NewChatActivity.class);
        waitOn(chat, "the chat", () -> shows(chat, "李明"));
    }

    @Test
    public void aVideoCallNotificationCallsBackAndTheCallIsHungUp() throws Exception {
        loginToMain();
        // With chatType 5 the tap leads to the video call screen, calling the sender back instead
        // of opening a chat.
        tapNotification(5, "y100201");
        RtcVideoCallActivity call = next(RtcVideoCallActivity.class);
        waitOn(call, "the call screen", () -> shows(call, "赵敏") && shows(call, "正在等待对方接受邀请"));
        whole(root(call), "挂断");
        Screenshots.save(call, "video_call.png");
        clickText(root(call), "挂断");
        // Hanging up while still waiting for an answer finishes the call activity at once.
        assertTrue(call.isFinishing());
    }

    @Test
    public void aFriendRequestCardInTheChatOpensTheNewFriends() throws Exception {
        ContactActivity contact = contacts(messageTab());
        // The card arrives before the chat opens, so the chat has to show it from the stored
        // conversation.
        receiveCard("d100101", "王医生请求添加您为好友", "{\"action\":\"mfadd\"}");
        NewChatActivity chat = doctorChat(contact);
        waitOn(chat, "the card", () -> shows(chat, "王医生请求添加您为好友"));
        clickText(root(chat), "王医生请求添加您为好友");
        NewFriendActivity newFriends = next(NewFriendActivity.class);
        waitOn(newFriends, "the request", () -> shows(newFriends, "我是王医生，方便随访"));

        // the request's page: the 医生 tag beside the name, not over it
        clickText(root(newFriends), "我是王医生，方便随访");
        ApplyFriendActivity apply = next(ApplyFriendActivity.class);
        waitOn(apply, "the doctor's details", () -> shows(apply, "儿科 副主任医师") && shows(apply, "医生"));
        // Checks the tag and the name as whole, separate views, so a tag drawn over the name fails
        // the test.
        assertApart(whole(root(apply), "医生"), whole(root(apply), "王芳"));
        assertApart(whole(root(apply), "我是王医生，方便随访"), whole(root(apply), "儿科 副主任医师"));
        Screenshots.save(apply, "apply-friend.png");
    }

    @Test
    public void aPriorityConsultInviteAgreedOpensTheChat() throws Exception {
        MainActivity main = loginToMain();
        clickText(root(main), "消息");
        // The push reaches the app while the 消息 tab is in front; the dialog text names the doctor
        // from the sender id, not from the message body.
        push("d100101", "邀请您优先问诊", "{\"action\":\"mpsfr\",\"u\":100101,\"ext\":\"2901\"}");
        waitFor("the invite", () -> dialogShows("李明邀请您优先问诊"));
        click(dialogText("同意"));
        NewChatActivity chat = next(NewChatActivity.class);
        waitOn(chat, "the chat", () -> shows(chat, "李明"));
    }

    @Test
    public void yourTurnDialogCountsDownAndTakesTheConsult() throws Exception {
        MainActivity main = loginToMain();
        clickText(root(main), "消息");
        push("d100101", "轮到您就诊了", "{\"action\":\"mpsr\",\"u\":100101,\"ext\":\"2901\"}");
        // Both the dialog's fixed text and the doctor's name must show before the countdown is
        // checked.
        waitFor("the dialog", () -> dialogShows("您好，已经轮到您就诊了") && dialogShows("李明"));
        assertTrue(dialogShows("倒计时:"));
        // The last toast is captured before the tap, so the comparison below catches any new toast
        // the consult request raises.
        String toast = lastToast();
        click(dialogText("我要就诊"));
        waitFor("the dialog closes", () -> !dialogShows("您好，已经轮到您就诊了"));
        // the server took it: no failure message
        assertEquals(toast, lastToast());
    }

    @Test
    public void aDoctorAsksToSeeHiddenPrescriptionsAndIsAllowed() throws Exception {
        MainActivity main = loginToMain();
        clickText(root(main), "消息");
        // The dialog's wording is built from the sender, and its text shows the patient set
        // prescriptions to not public.
        push("d100101", "申请查看药方", "{\"action\":\"muha\",\"d\":100101,\"tu\":100101,\"ext\":\"2001\"}");
        waitFor("the request", () -> dialogShows("由于您将药方设置为不公开，李明请求查看您的药方"));
        click(dialogText("发送病历"));
        // Waiting on a shorter part of the dialog text still matches, so the wait holds until that
        // dialog is gone.
        waitFor("the dialog closes", () -> !dialogShows("请求查看您的药方"));
    }

    // Buying a package needs the consent box
    @Test
    public void buyingAVideoConsultNeedsTheConsentThenOpensThePayment() {
        ContactActivity contact = contacts(messageTab());
        clickText(root(contact), "李明");
        DoctorInfoNewActivity info = next(DoctorInfoNewActivity.class);
        waitOn(info, "the packages", () -> shows(info, "视频咨询"));
        clickText(root(info), "视频咨询");
        waitOn(info, "the package chosen", () -> shows(info, "支付视频咨询 ￥80.00/次"));
        // The first send tap happens with the consent box unticked; it must only raise the toast
        // and leave the screen in place.
        click(info, R.id.layout_tv_send);
        assertEquals("请先勾选您已阅读并同意《知情同意书》", lastToast());
        click(info, R.id.layout_chk_agree);
        click(info, R.id.layout_tv_send);
        // After the box is ticked the same button starts the payment screen, which must carry the
        // chosen package's 80.00 price.
        OnlinePayActivity pay = next(OnlinePayActivity.class);
        waitOn(pay, "the amount", () -> shows(pay, "80.00"));
        whole(root(pay), "在线支付");
    }

    @Test
    public void aFriendRequestToAPatientFoundBySearch() throws Exception {
        SearchUserActivity search = searchUsers(messageTab(), "13900000301");
        waitOn(search, "the found patient", () -> shows(search, "孙强"));
        clickText(root(search), "孙强");
        SufferSimpleActivity card = next(SufferSimpleActivity.class);
        // The age 29 only shows once the patient's details have loaded, so it marks the card as
        // ready.
        waitOn(card, "the card", () -> shows(card, "29") && shows(card, "孙强"));
        // name and account within the header's fixed height, the rows titled, the button worded
        for (String text : new String[]{"孙强", "账号:100301", "年龄", "地区", "添加好友"}) whole(root(card), text);
        // The header background image must be set, not only the texts.
        assertNotNull(((android.widget.ImageView) card.findViewById(R.id.layout_img_back)).getDrawable());
        Screenshots.save(card, "patient-card.png");
        click(card, R.id.layout_add_suffer);
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        type(auth, R.id.layout_et_valid_message, "我是张三");
        click(auth, R.id.layout_send_request);
        waitFor("the request sent", auth::isFinishing);
        // The sent request is read back from the server by the target's user number, proving the
        // validation message was stored and not just shown.
        AuthFriendRes sent = sentRequest(100301);
        assertNotNull(sent);
        assertEquals("我是张三", sent.getAuthContent());
    }

    @Test
    public void aPatientFriendsRemarkIsSavedAndTheFriendDeleted() throws Exception {
        ContactActivity contact = contacts(messageTab());
        waitOn(contact, "吴婷", () -> shows(contact, "吴婷"));
        clickText(root(contact), "吴婷");
        SufferInfoActivity info = next(SufferInfoActivity.class);
        waitOn(info, "the profile", () -> shows(info, "广东省 广州市") && shows(info, "吴婷"));
        // Each label must show as a whole view, so text clipped by the header's height or the rows
        // fails.
        for (String text : new String[]{"吴婷", "账号:100016", "年龄", "地区", "备注", "发送消息"}) whole(root(info), text);
        Screenshots.save(info, "patient-friend.png");
        click(info, R.id.layout_remark);
        // The remark dialog is the latest one shown, and its edit field is filled directly instead
        // of typed.
        EditText remark = ShadowDialog.getLatestDialog().findViewById(R.id.layout_et_group);
        remark.setText("婷婷");
        click(dialogText("确定"));
        waitOn(info, "the remark", () -> shows(info, "婷婷"));

        click(info, R.id.layout_img_menu);
        // The profile's menu is a popup window; its delete entry opens a confirming dialog with
        // the same wording, tapped next.
        clickText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "删除该好友");
        click(dialogText("删除该好友"));
        waitFor("the profile closes", info::isFinishing);
        // Neither the remark nor the real name may remain in the contacts, so a stale row under
        // either name fails.
        waitOn(contact, "the friend gone", () -> !shows(contact, "婷婷") && !shows(contact, "吴婷"));
    }

    @Test
    public void aMessageIsForwardedToAPickedDoctor() throws Exception {
        ContactActivity contact = contacts(messageTab());
        NewChatActivity chat = doctorChat(contact);
        waitOn(chat, "the chat", () -> shows(chat, "李明"));
        type(chat, R.id.et_sendmessage, "请问药怎么吃");
        click(chat, R.id.btn_send);
        waitOn(chat, "the text", () -> shows(chat, "请问药怎么吃"));
        android.view.View bubble = findText(root(chat), "请问药怎么吃");
        while (!bubble.isLongClickable()) bubble = (android.view.View) bubble.getParent();
        bubble.performLongClick();
        idle(0);
        click(dialogText("转发"));
        ChoiceDoctorFriendsActivity choice = next(ChoiceDoctorFriendsActivity.class);
        waitOn(choice, "the doctors", () -> shows(choice, "李明"));
        // The picker lists doctor friends only, so the patient friend 吴婷 must be absent.
        assertFalse(shows(choice, "吴婷"));
        // the bar titled, with 已选择 for the chosen list; the doctor rows whole in a list that takes
        // the room between the bar and 确定 (the friend tree and 确认 of the shared layout hidden)
        for (String text : new String[]{"选择医生好友", "已选择", "李明", "赵敏", "确定"}) whole(root(choice), text);
        android.view.View list = choice.findViewById(R.id.layout_contact_list);
        // The list must start exactly where the title bar ends and stop exactly at the 确定 button,
        // leaving no gap or overlap.
        assertEquals(rect(choice.findViewById(R.id.layout_title_view)).bottom, rect(list).top);
        assertEquals(rect(choice.findViewById(R.id.layout_btn_ok)).top, rect(list).bottom);
        assertFalse(choice.findViewById(R.id.layout_btn_confirm).isShown());
        Screenshots.save(choice, "forward-doctors.png");
        clickText(root(choice), "李明");
        click(choice, R.id.layout_btn_ok);
        // Delivers the picker's result to the chat, which does the forwarding.
        returnResult(choice, chat);
        assertEquals("已转发", lastToast());
        // 李明 is both the chat partner and the picked doctor, so his conversation must end up with
        // the text twice: the original and the forwarded copy.
        waitOn(chat, "the forwarded text", () -> EMClient.getInstance().chatManager().getConversation("d100101").getAllMessages().stream()
                .filter(m -> m.getBody() instanceof EMTextMessageBody && ((EMTextMessageBody) m.getBody()).getMessage().equals("请问药怎么吃")).count() == 2);
    }

    // Only a doctor chat forwards; in a patient friend's chat a long press offers 多选 alone
    @Test
    public void aPatientFriendsChatOffersNoForwardingButMultiSelect() {
        ContactActivity contact = contacts(messageTab());
        waitOn(contact, "吴婷", () -> shows(contact, "吴婷"));
        clickText(root(contact), "吴婷");
        SufferInfoActivity info = next(SufferInfoActivity.class);
        waitOn(info, "the profile", () -> shows(info, "广东省 广州市"));
        click(info, R.id.layout_send_message);
        NewChatActivity chat = next(NewChatActivity.class);
        waitOn(chat, "the chat", () -> shows(chat, "吴婷"));
        type(chat, R.id.et_sendmessage, "明天见");
        click(chat, R.id.btn_send);
        waitOn(chat, "the text", () -> shows(chat, "明天见"));
        android.view.View bubble = findText(root(chat), "明天见");
        while (!bubble.isLongClickable()) bubble = (android.view.View) bubble.getParent();
        bubble.performLongClick();
        android.widget.TextView select = dialogText("多选");
        // The menu offers 多选 but no 转发, as patient chats do not forward.
        assertFalse(dialogShows("转发"));
        click(select);
        // the message is checked; 删除 removes it
        clickText(root(chat), "删除");
        // Tapping 删除 in multi-select mode removes the checked message from the chat.
        waitOn(chat, "the message gone", () -> !shows(chat, "明天见"));
    }

    // A recommended doctor with no packages; his page tells each single service is not offered
    @Test
    public void aRecommendedDoctorWithoutPackagesShowsHisServicesNotOffered() {
        MyApplication.getMyApplication().setShowMallModule(false);
        MainActivity main = loginToMain();
        clickText(root(main), "消息");
        click(main, R.id.layout_more);
        // The + menu's 医生推荐 entry opens a card list whose activity class is not checked, so the
        // untyped next() is used.
        clickText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "医生推荐");
        Activity cards = next();
        waitOn(cards, "the cards", () -> shows(cards, "陈刚 | 主治医师"));
        clickText(root(cards), "陈刚 | 主治医师");
        DoctorInfoNewActivity info = next(DoctorInfoNewActivity.class);
        // 不提供 must show beside the single services, since this doctor has no packages.
        waitOn(info, "the single services", () -> shows(info, "视频咨询") && shows(info, "不提供"));
    }

    @Test
    public void peopleYouMayKnowLeadToAFriendRequest() throws Exception {
        MyApplication.getMyApplication().setShowMallModule(false);
        MainActivity main = loginToMain();
        NewFriendActivity newFriends = newFriends(main);
        clickText(root(newFriends), "可能认识的人");
        KnowFriendActivity know = next(KnowFriendActivity.class);
        waitOn(know, "the known doctor", () -> shows(know, "陈刚") && shows(know, "医生"));
        // The 医生 tag and the name must be separate whole views, as on the request page.
        assertApart(whole(root(know), "医生"), whole(root(know), "陈刚"));
        whole(root(know), "添加");
        Screenshots.save(know, "know-friends.png");
        click(know.findViewById(R.id.item_btn_add));
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        type(auth, R.id.layout_et_valid_message, "我是张三，同一医院的病人");
        click(auth, R.id.layout_send_request);
        waitFor("the request sent", auth::isFinishing);

        // the new friends, opened again, hold the sent request waiting, its message ending before its state
        know.backActivity();
        newFriends.backActivity();
        NewFriendActivity again = newFriends(main);
        waitOn(again, "the sent request", () -> shows(again, "等待验证"));
        // The request message must end before its 等待验证 state starts, so a long message drawn over
        // the state fails.
        assertApart(whole(root(again), "我是张三，同一医院的病人"), whole(root(again), "等待验证"));
        Screenshots.save(again, "new-friends-sent.png");
    }

    @Test
    public void invitingFriendsShowsTheShareChoices() {
        NewFriendActivity newFriends = newFriends();
        clickText(root(newFriends), "邀请我的好友");
        // Each call succeeds only if a dialog shows that text, which is the whole check.
        dialogText("微信好友");
        dialogText("朋友圈");
    }

    // While waiting for the answer, the large layout holding the camera preview shows
    @Test
    public void aVideoCallShowsTheOwnCameraWhileWaiting() {
        loginToMain();
        tapNotification(5, "y100201");
        RtcVideoCallActivity call = next(RtcVideoCallActivity.class);
        waitOn(call, "the call screen", () -> shows(call, "正在等待对方接受邀请"));
        android.view.ViewGroup preview = call.findViewById(R.id.opposite_surface_layout);
        // The large layout must be shown and hold exactly one child, the preview, while the call
        // is unanswered.
        assertTrue(preview.isShown() && preview.getChildCount() == 1);
    }

    // A patient's friend request shows that patient's sex, age and area, not the user's own
    @Test
    public void aPatientsFriendRequestShowsTheRequestersDetails() {
        MyApplication.getMyApplication().setShowMallModule(false);
        // Logs in as the patient 孙强 instead of the default user so that he sends the request.
        MainActivity main = loginToMain("13900000301", "123456");
        clickText(root(main), "消息");
        SearchUserActivity search = searchUsers(main, "13800138000");
        waitOn(search, "the found patient", () -> shows(search, "张三"));
        clickText(root(search), "张三");
        click(next(SufferSimpleActivity.class), R.id.layout_add_suffer);
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        type(auth, R.id.layout_et_valid_message, "我是孙强");
        click(auth, R.id.layout_send_request);
        waitFor("the request sent", auth::isFinishing);

        // 孙强 logs out; 张三 logs in and opens the request
        clickText(root(main), "我的");
        click(main.findViewById(R.id.layout_img_setting));
        click(next(com.tw.sylero.ui.usercenter.setting.SettingActivity.class), R.id.layout_exit_login);
        click(dialogText("确定"));
        next(StartActivity.class);
        // The launcher moves on to login after a delay, so this idle lets it happen first.
        idle(1100);
        click(next(com.brabelor.library.ui.usercenter.reg_login.NewLoginActivity.class), R.id.layout_tv_pwd_login);
        Activity account = next();
        ((android.widget.CheckBox) account.findViewById(R.id.layout_checkbox)).setChecked(true);
        type(account, R.id.layout_et_mobile, "13800138000");
        type(account, R.id.layout_et_pwd, "123456");
        click(account, R.id.layout_tv_login);
        MainActivity again = next(MainActivity.class);
        // Waits for the tab bar of the new main screen before the + menu is used.
        waitFor("the main screen's tabs", () -> shows(again, "我的"));
        NewFriendActivity newFriends = newFriends(again);
        waitOn(newFriends, "the request", () -> shows(newFriends, "我是孙强"));
        clickText(root(newFriends), "我是孙强");
        ApplyFriendActivity apply = next(ApplyFriendActivity.class);
        // The row joins the requester's sex, age and area; seeing 孙强's values shows the page did
        // not use the logged-in user's profile.
        waitOn(apply, "孙强's details", () -> shows(apply, "男 29岁 广东省 广州市"));
    }

    // A package the chat sends to the doctor's page is chosen in the single-service grid, which is the one shown
    @Test
    public void aVideoCallFromTheChatShowsTheChosenVideoPackage() {
        ContactActivity contact = contacts(messageTab());
        NewChatActivity chat = doctorChat(contact);
        waitOn(chat, "the chat and its service state", () -> shows(chat, "李明")
                && chat.findViewById(R.id.layout_person_top).getVisibility() == android.view.View.VISIBLE);
        click(chat, R.id.layout_img_more);
        clickText(root(chat), "视频通话");
        DoctorInfoNewActivity buy = next(DoctorInfoNewActivity.class);
        waitOn(buy, "the video package chosen", () -> shows(buy, "支付视频咨询 ￥80.00/次"));
        // The single-service grid must be the visible one, since that is where the video package
        // is chosen.
        assertTrue(buy.findViewById(R.id.layout_gridView_all).isShown());
    }

    /** From the contacts, 李明's page, then his chat. */
    private static NewChatActivity doctorChat(ContactActivity contact) {
        clickText(root(contact), "李明");
        DoctorInfoNewActivity info = next(DoctorInfoNewActivity.class);
        // 发送消息 does nothing until the friend record, then the doctor's details, arrived
        waitOn(info, "the doctor's page", () -> shows(info, "账号：100101"));
        clickText(root(info), "发送消息");
        return next(NewChatActivity.class);
    }
}
