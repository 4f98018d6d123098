/*
 * Covers launches that depend on what an earlier login left behind: the stored token, the IM
 * session and posted notifications. deliver imitates an incoming IM text by saving it in the
 * Hyphenate chat store and then calling EMHelper's message listener, reached by reflection.
 * tapNotification finds the posted notification by its text and starts the intent it holds.
 * unreadMessages sums the store's unread counts so that a tab's badge can be checked against the
 * total plus one.
 */
package com.tw.sylero.ui.index;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.rxjava.ServiceConfig;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.usercenter.reg_login.NewLoginActivity;
import com.ag.common.helper.BundleHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleNewActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * More of the start and login: a stored token the server no longer knows, the login screen's
 * privacy link, the unread count on the 消息 tab, and opening the app from a message
 * notification or a link.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMoreJobsTest {

    /** A text from another user as the IM network delivers it: stored on the device, then the app's listener is told. */
    private static EMMessage deliver(String fromIMAccess, String text, String pushInfoJson) throws Exception {
        // The message is created as received from the given IM account; the optional push info
        // attribute carries a JSON action that decides the screen a tap opens.
        EMMessage message = EMMessage.createReceiveMessage(new EMTextMessageBody(text), fromIMAccess);
        if (pushInfoJson != null) message.setAttribute(ChatMessageHelper.EXT_PUSH_INFO, pushInfoJson);
        // Saving before notifying means the store already counts the message when the app's
        // listener reacts to it.
        EMClient.getInstance().chatManager().saveMessage(message);
        // The listener is a field that cannot be reached from outside, so it is read by reflection
        // from the helper's instance.
        Field listener = EMHelper.class.getDeclaredField("messageListener");
        listener.setAccessible(true);
        ((EMMessageListener) listener.get(EMHelper.getInstance())).onMessageReceived(Collections.singletonList(message));
        // Runs whatever the listener posted, such as the notification or the badge update.
        idle(0);
        return message;
    }

    /** The user taps the notification that shows the text: the intent it holds is started. */
    private static Activity tapNotification(String text) {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification found = null;
        // Every posted notification is checked and the last one whose text matches is kept;
        // String.valueOf turns a missing text into "null" instead of throwing.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) found = n;
        }
        assertNotNull("no notification of \"" + text + "\"", found);
        // The shadow of the PendingIntent gives back the intent it wraps, which is what a tap
        // would start.
        Intent tap = shadowOf(found.contentIntent).getSavedIntent();
        // Notifications are expected to go through the launcher, which then hands over to the main
        // screen.
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        return start(StartActivity.class, tap);
    }

    private static int unreadMessages() {
        int count = 0;
        // Sums the unread counts over all conversations, so earlier unread messages are included.
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) count += c.getUnreadMsgCount();
        return count;
    }

    private static TextView badge(Activity main, String tabTitle) {
        View tab = findText(root(main), tabTitle);
        while (tab.findViewById(R.id.item_tv_red) == null) tab = (View) tab.getParent();
        return tab.findViewById(R.id.item_tv_red);
    }

    @Test
    public void aStoredTokenTheServerNoLongerKnowsLeadsToTheLoginScreen() {
        // the user closes the app; then its session ends on the server (as when it expires)
        back(loginToMain());
        boolean[] ended = new boolean[1];
        // The logout ends the session through the client, but the token stays stored on the
        // device, as the next line asserts.
        ServiceFactory.getInstance().getRxUserHttp().logout(new ProgressSubscriber<>(r -> ended[0] = true));
        waitFor("the session ended", () -> ended[0]);
        assertFalse(DataHelper.getInstance().getToken().isEmpty());

        start(StartActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        idle(1100);
        NewLoginActivity login = next(NewLoginActivity.class);
        assertTrue(shows(login, "获取验证码"));
        // After the refusal the IM session is not kept either.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void theLoginScreensPrivacyPolicyOpensItsPage() {
        Activity login = launch();
        // The agreement text's links are built from the server's settings, so those must have
        // arrived first.
        waitFor("the server's settings", () -> DataHelper.getInstance().getSystemSettingInfo() != null);
        TextView agreement = login.findViewById(R.id.layout_tv_chk_value);
        Spanned text = (Spanned) agreement.getText();
        int at = text.toString().indexOf("《隐私政策》");
        // Takes the clickable span that covers the first character of "《隐私政策》" and calls onClick
        // on it, just as a tap on that link would.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(agreement);
        WebViewActivity page = next(WebViewActivity.class);
        assertTrue(shows(page, "《隐私政策》"));
        WebViewParams params = BundleHelper.getBundleParcelable(page.getIntent(), "Key_Object", WebViewActivity.class);
        assertEquals(ServiceConfig.Base_Url + "Help/Privacy.html", params.url);
    }

    @Test
    public void aMessageFromADoctorCountsOnTheMessageTab() throws Exception {
        MainActivity main = loginToMain();
        // Earlier messages may still be unread, so the badge is expected to show the count before
        // plus one, e.g. 3 becomes "4".
        int before = unreadMessages();
        deliver("d100101", "张先生，化验单已经看过了", null);
        TextView badge = badge(main, "消息");
        waitFor("the unread count on 消息", () -> badge.getVisibility() == View.VISIBLE
                && String.valueOf(before + 1).equals(badge.getText().toString()));
    }

    @Test
    public void aMessageNotifiedInTheBackgroundOpensItsChatWhenTapped() throws Exception {
        loginToMain();
        // The app goes to the background first, so that the message arrives while it is not in
        // front and a notification is posted.
        home();
        deliver("d100101", "明天上午来复诊", null);
        tapNotification("明天上午来复诊");
        // the stored token logs in, then the main screen opens the chat
        idle(1100);
        next(MainActivity.class);
        NewChatActivity chat = next(NewChatActivity.class);
        waitFor("the chat with the doctor", () -> shows(chat, "李明") && shows(chat, "明天上午来复诊"));
    }

    @Test
    public void aNotifiedFriendRequestOpensTheNewFriendsWhenTapped() throws Exception {
        loginToMain();
        home();
        deliver("d100102", "王芳请求添加您为好友", "{\"action\":\"mfadd\"}");
        tapNotification("王芳请求添加您为好友");
        // the card's action, not the chat, decides the screen
        idle(1100);
        next(MainActivity.class);
        NewFriendActivity friends = next(NewFriendActivity.class);
        assertTrue(shows(friends, "新的朋友"));
    }

    @Test
    public void anAddFriendLinkOpensTheDoctorsCard() {
        loginToMain();
        // The usernumber in the link picks the doctor; the account number shown on the card must
        // match it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:18080/share/adduser?usernumber=100103"));
        start(StartActivity.class, link.setClass(app(), StartActivity.class));
        idle(1100);
        next(MainActivity.class);
        DoctorSimpleNewActivity card = next(DoctorSimpleNewActivity.class);
        waitFor("the doctor's card", () -> shows(card, "陈刚") && shows(card, "账号：100103"));
    }
}
