/*
 * Drives the 消息 tab under Robolectric through chats, doctor and patient profiles, friend requests,
 * user search and a voice call. All tests but one start from messageTab, which logs in and selects
 * the tab. contacts opens the phone-book screen, refuses its permission and waits for the seeded
 * friend 李明; searchUsers submits a key through the keyboard's search action. One test turns the
 * mall module off on the application before logging in, which moves the new-friends entry and
 * changes the contacts tab. A sent friend request is read back through the friend HTTP service
 * instead of the UI.
 */
package com.tw.sylero.ui.index.message;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.modules.emchat.rtc.ui.RtcVoiceCallActivity;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleNewActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSummaryNewActivity;
import com.tw.sylero.ui.chat.friend.AuthenticationActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
import com.tw.sylero.ui.chat.suffer.SufferInfoActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.tw.sylero.ui.index.contact.ContactActivity;
import com.tw.sylero.utils.config.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Jobs of the 消息 tab: conversations, chat with a doctor friend (text service open for 李医生 in
 * the seed, none for 王医生), doctor profile, friend requests, contacts and a voice call.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageJobsTest {

    static MainActivity messageTab() {
        // Only clicks the 消息 label and waits for nothing, so callers wait for the content they
        // need.
        MainActivity main = loginToMain();
        clickText(root(main), "消息");
        return main;
    }

    /** The 消息 header's contacts icon; the user refuses to share the phone book. */
    static ContactActivity contacts(MainActivity main) {
        click(main, R.id.layout_img_contact);
        ContactActivity contact = next(ContactActivity.class);
        // 拒绝 answers the permission dialog the screen opens; the friend list must still show 李明
        // without phone-book access.
        click(dialogText("拒绝"));
        waitOn(contact, "the friends", () -> shows(contact, "李明"));
        whole(root(contact), "通讯录");
        return contact;
    }

    /** 搜索 on the 消息 tab, with the key submitted from the keyboard. */
    static SearchUserActivity searchUsers(MainActivity main, String key) {
        clickText(root(main), "搜索");
        SearchUserActivity search = next(SearchUserActivity.class);
        EditText edit = search.findViewById(R.id.layout_et_search);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    private static void send(Activity chat, String text) {
        // Types into the chat's input and taps send without waiting, so callers poll for the sent
        // state themselves.
        type(chat, R.id.et_sendmessage, text);
        click(chat, R.id.btn_send);
    }

    @Test
    public void chatWithADoctorFriendShowsTheSentTextAndItsConversation() throws Exception {
        // Goes from contacts through 李明's profile into the chat, sends a text, then backs out and
        // expects that text on the 消息 tab.
        MainActivity main = messageTab();
        ContactActivity contact = contacts(main);
        assertTrue(shows(contact, "赵敏"));
        clickText(root(contact), "李明");
        DoctorInfoNewActivity info = next(DoctorInfoNewActivity.class);
        waitOn(info, "the doctor's page", () -> shows(info, "李明主页") && shows(info, "图文语音咨询"));
        clickText(root(info), "发送消息");
        NewChatActivity chat = next(NewChatActivity.class);
        waitOn(chat, "the chat and its service state", () -> shows(chat, "李明")
                && chat.findViewById(R.id.layout_person_top).getVisibility() == android.view.View.VISIBLE);
        // 李医生's text service is open: no tooltip, the text is sent
        assertFalse(shows(chat, "开通图文咨询后可发送消息，点击开通"));
        send(chat, "医生您好，最近血压偏高");
        waitOn(chat, "the sent text", () -> shows(chat, "医生您好，最近血压偏高") && shows(chat, "已发送"));
        Screenshots.save(chat, "chat-doctor.png");

        // back (the back key) to the 消息 tab
        chat.backActivity();
        contact.backActivity();
        waitOn(main, "the conversation", () -> shows(main, "医生您好，最近血压偏高"));
    }

    @Test
    public void theChatTitleOpensTheDoctorsPagesWithHisDetails() throws Exception {
        // The profile must show the account, hospital, speciality and a disease; its top view
        // opens the summary, whose section texts are compared pairwise.
        ContactActivity contact = contacts(messageTab());
        clickText(root(contact), "李明");
        DoctorInfoNewActivity info = next(DoctorInfoNewActivity.class);
        waitOn(info, "the doctor's page", () -> shows(info, "账号：100101") && shows(info, "中山医院内科") && shows(info, "急性上呼吸道感染"));
        assertTrue(shows(info, "擅长：高血压、糖尿病") && shows(info, "急性上呼吸道感染"));
        Screenshots.save(info, "doctor-info.png");
        click(info, R.id.layout_top_view);
        DoctorSummaryNewActivity summary = next(DoctorSummaryNewActivity.class);
        waitOn(summary, "the summary", () -> shows(summary, "执业经历") && shows(summary, "博士 中山大学 2001届 临床医学"));
        // each section's title above its content, none drawn over another
        String[] texts = {"李明", "擅长", "高血压、糖尿病", "执业经历", "中山医院内科", "毕业院校", "博士 中山大学 2001届 临床医学"};
        for (int i = 0; i < texts.length; i++) {
            // Each pair is checked once because j stays below i: seven texts give 7 × 6 / 2 = 21
            // assertApart calls.
            for (int j = 0; j < i; j++) assertApart(findText(root(summary), texts[i]), findText(root(summary), texts[j]));
        }
        Screenshots.save(summary, "doctor-summary.png");
    }

    @Test
    public void aFriendRequestToADoctorFoundBySearchWaitsForHim() throws Exception {
        SearchUserActivity search = searchUsers(messageTab(), "陈医生");
        waitOn(search, "the found doctor", () -> shows(search, "陈刚"));
        // the typed text beside the search icon, not under it
        View icon = search.findViewById(R.id.layout_img_search), edit = search.findViewById(R.id.layout_et_search);
        assertWhole(edit);
        // The field may not start before the icon's right edge, and the icon's vertical centre
        // must fall inside the field's height.
        assertTrue("the field beside the icon", rect(icon).right <= rect(edit).left && rect(edit).top < rect(icon).centerY() && rect(icon).centerY() < rect(edit).bottom);
        Screenshots.save(search, "user-search.png");
        clickText(root(search), "陈刚");
        DoctorSimpleNewActivity card = next(DoctorSimpleNewActivity.class);
        waitOn(card, "the card", () -> shows(card, "账号：100103"));
        // the name beside the head and the sex icon, not under them; the button worded, on screen
        android.view.View name = card.findViewById(R.id.layout_tv_name);
        assertWhole(name);
        assertApart(name, card.findViewById(R.id.layout_img_head));
        assertApart(name, card.findViewById(R.id.layout_img_sex));
        android.view.View add = whole(root(card), "添加好友");
        Screenshots.save(card, "doctor-card.png");
        click(add);
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        waitOn(auth, "the doctor", () -> shows(auth, "陈刚"));
        assertApart(whole(root(auth), "医生"), whole(root(auth), "陈刚"));
        Screenshots.save(auth, "friend-request.png");
        type(auth, R.id.layout_et_valid_message, "我是张三，想咨询胃炎");
        click(auth, R.id.layout_send_request);
        waitFor("the request sent", auth::isFinishing);

        // the request list now holds it, waiting for the doctor
        AuthFriendRes[] sent = new AuthFriendRes[1];
        // The subscriber's callback keeps the entry whose friend number is 100103 in a one-element
        // array, which the lambda can write to, and the test waits until that entry is set.
        ServiceFactory.getInstance().getRxIMFriendHttp().getAuthFriends(FriendType.Empty, new ProgressSubscriber<List<AuthFriendRes>>(list -> {
            for (AuthFriendRes r : list) if (r.getFriendUserNumber() == 100103) sent[0] = r;
        }));
        waitFor("the request list", () -> sent[0] != null);
        // The request must still be waiting for the doctor and carry the message typed above.
        assertEquals("等待验证", sent[0].getAuthState());
        assertEquals("我是张三，想咨询胃炎", sent[0].getAuthContent());
    }

    /**
     * Without the mall (tw_mall_module=false) new friends are reached from the 消息 tab's + menu;
     * agreeing opens the chat, where 王医生 has no open text service: sending leads to buying it.
     */
    @Test
    public void acceptingARequestAddsTheDoctorAndHisChatAsksToBuyTheTextService() throws Exception {
        // The mall module is switched off before login, so the main screen is built without it.
        MyApplication.getMyApplication().setShowMallModule(false);
        MainActivity main = loginToMain();
        clickText(root(main), "消息");
        click(main, R.id.layout_more);
        // The + menu is a popup window, so 添加好友 is looked up in its content view.
        clickText(shadowOf((Application) app()).getLatestPopupWindow().getContentView(), "添加好友");
        NewFriendActivity newFriends = next(NewFriendActivity.class);
        waitOn(newFriends, "the request", () -> shows(newFriends, "我是王医生，方便随访"));
        assertApart(whole(root(newFriends), "医生"), whole(root(newFriends), "王芳"));
        // the message ends before the agree button; the tabs' labels whole
        assertApart(whole(root(newFriends), "我是王医生，方便随访"), whole(root(newFriends), "同意"));
        whole(newFriends.findViewById(R.id.layout_navigation_menu), "邀请我的好友");
        whole(newFriends.findViewById(R.id.layout_navigation_menu), "可能认识的人");
        Screenshots.save(newFriends, "new-friends.png");
        clickText(root(newFriends), "同意");

        NewChatActivity chat = next(NewChatActivity.class);
        waitOn(chat, "the chat with the service tooltip", () -> shows(chat, "开通图文咨询后可发送消息，点击开通"));
        // the doctor's packages come after the tooltip and show nothing: a send before them does
        // nothing, and the user sends again
        waitOn(chat, "the text package offered", () -> {
            send(chat, "王医生您好");
            // Each poll sends again and succeeds once an activity is waiting to start, because a
            // send made before the packages load does nothing; peek leaves that activity in place
            // for next to pick up.
            return shadowOf((Application) app()).peekNextStartedActivity() != null;
        });
        // The text was never sent, so the chat shows no 已发送.
        assertFalse(shows(chat, "已发送"));
        DoctorInfoNewActivity buy = next(DoctorInfoNewActivity.class);
        // The buy screen is a DoctorInfoNewActivity with the text package chosen at ￥20.00 a time.
        waitOn(buy, "the text package chosen", () -> shows(buy, "支付图文语音咨询 ￥20.00/次"));

        buy.backActivity();
        chat.backActivity();
        newFriends.backActivity();
        clickText(root(main), "通讯录");
        waitOn(main, "the new friend in the contacts", () -> shows(main, "王芳") && shows(main, "李明"));
        // without the mall the header holds the two entries, titled
        whole(root(main), "新的朋友");
        whole(root(main), "医生推荐");
        // Each of the four bottom navigation labels must be shown whole.
        for (String title : new String[]{"消息", "通讯录", "发现", "我的"}) whole(main.findViewById(R.id.layout_navigation_view), title);
        Screenshots.save(main, "contacts-tab.png");
    }

    @Test
    public void aVoiceCallFromAPatientFriendsChatReachesTheCallScreen() {
        // 吴婷 is a patient friend: her profile opens SufferInfoActivity, and the chat's more panel
        // offers 语音通话, which opens the call screen under her name.
        ContactActivity contact = contacts(messageTab());
        clickText(root(contact), "吴婷");
        SufferInfoActivity info = next(SufferInfoActivity.class);
        waitOn(info, "the profile", () -> shows(info, "广东省 广州市"));
        click(info, R.id.layout_send_message);
        NewChatActivity chat = next(NewChatActivity.class);
        waitOn(chat, "the chat", () -> shows(chat, "吴婷"));
        click(chat, R.id.layout_img_more);
        clickText(root(chat), "语音通话");
        RtcVoiceCallActivity call = next(RtcVoiceCallActivity.class);
        waitOn(call, "the call screen", () -> shows(call, "吴婷"));
    }

    @Test
    public void aSearchForANameNobodyHasSaysNoUserIsFound() throws Exception {
        SearchUserActivity search = searchUsers(messageTab(), "欧阳");
        waitOn(search, "the no-match view", () -> shows(search, "搜索不到相关用户"));
        // the image above the text, not drawn across it
        View image = search.findViewById(R.id.layout_img_no_data), text = whole(root(search), "搜索不到相关用户");
        assertWhole(image);
        // The no-data image must be shown whole and end above the top edge of the text.
        assertTrue("the text below the image", rect(image).bottom <= rect(text).top);
        Screenshots.save(search, "user-search-no-match.png");
    }
}
