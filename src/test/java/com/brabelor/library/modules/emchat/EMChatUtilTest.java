/*
 * Tests EMChatUtil's text sending through the Hyphenate client. After a login through EMHelper,
 * the sent message is stored as the last message of the receiver's conversation, marked SEND and
 * SUCCESS. With no login the send fails and no conversation is made. tearDown logs out, so each
 * test starts with no session.
 */
package com.brabelor.library.modules.emchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brabelor.library.LibTestApplication;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A text message sent through EMChatUtil after logging in with EMHelper lands in the
 * conversation with the receiver, with status SUCCESS reported to its callback; without a login
 * the send fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibTestApplication.class)
public class EMChatUtilTest {

    /** Records what a message's status callback was told. */
    static class Recorder implements EMCallBack {
        /**
         * Callback names are recorded in the order they arrive; progress is ignored, so only
         * outcomes appear.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onError(int code, String error) {
            calls.add("error");
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }

    @After
    public void tearDown() {
        EMChatUtil.EMLogout();
    }

    @Test
    public void sentTextIsInTheConversationWithItsStatus() {
        Recorder login = new Recorder();
        EMHelper.getInstance().login("patient1", "secret", login);
        // The callback list is read right after login returns, so the test relies on login
        // reporting before it returns.
        assertEquals("success", login.calls.get(0));
        assertTrue(EMHelper.getInstance().isLoggedIn());

        Recorder send = new Recorder();
        EMMessage message = EMChatUtil.sendTextMessage("医生您好", "doctor1", send);

        // The conversation is keyed by the receiver's username.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("doctor1");
        EMMessage last = conversation.getLastMessage();
        // The matching msgId shows that the message returned by sendTextMessage is the one stored.
        assertEquals(message.getMsgId(), last.getMsgId());
        assertEquals("医生您好", ((EMTextMessageBody) last.getBody()).getMessage());
        assertEquals(EMMessage.Direct.SEND, last.direct());
        assertEquals(EMMessage.Status.SUCCESS, last.status());
        // The send callback has to have been told success.
        assertTrue(send.calls.contains("success"));
    }

    @Test
    public void sendingWithoutLoginFails() {
        // Logs out first, so no session can be left over.
        EMChatUtil.EMLogout();
        Recorder send = new Recorder();
        EMMessage message = EMChatUtil.sendTextMessage("你好", "doctor2", send);

        // The returned message itself carries the FAIL status.
        assertEquals(EMMessage.Status.FAIL, message.status());
        assertEquals("error", send.calls.get(0));
        // A failed send leaves no conversation behind, so the lookup gives null.
        assertNull(EMClient.getInstance().chatManager().getConversation("doctor2"));
    }
}
