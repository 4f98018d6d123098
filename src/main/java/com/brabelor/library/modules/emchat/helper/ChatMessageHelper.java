/*
 * Static helpers over the Hyphenate chat client for push-info parsing, message and conversation
 * deletion, the friend-request unread count, per-friend-type chat lists, forwarding JSON messages
 * and building quick-phrase dialog entries. sendCustomerMessage stores each raw JSON under
 * EXT_PUSH_INFO and getExtMessageInfo reads that key back, so the two share one attribute format.
 * Friend-type filtering relies on NewFriendHelper resolving conversation ids to members.
 */
package com.brabelor.library.modules.emchat.helper;

import android.text.TextUtils;

import com.ag.common.dialog.DialogEntity;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天消息辅助类：扩展信息、删除、未读数、随接口结果转发的消息
 */
public class ChatMessageHelper {
    private static final String TAG = "ChatMessageHelper";

    /**
     * 消息扩展字段：推送信息 IMPushInfo 的 JSON
     */
    public static final String EXT_PUSH_INFO = "em_apns_ext";

    /**
     * 新朋友申请的系统会话
     */
    public static final String ADD_FRIEND_CONVERSATION = "messageaddfriend";

    /**
     * 读取消息扩展的推送信息，没有或格式不对时返回 null
     */
    public static IMPushInfo getExtMessageInfo(EMMessage message) {
        if (message == null) {
            return null;
        }
        String json = message.getStringAttribute(EXT_PUSH_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON is logged and reported as null rather than thrown, so callers only
            // have to check for null.
            return new Gson().fromJson(json, IMPushInfo.class);
        } catch (Exception e) {
            EMLog.e(TAG, "getExtMessageInfo: " + e.getMessage());
            return null;
        }
    }

    private static String getConversationId(EMMessage message) {
        // In a one-to-one chat the conversation id is the other party: the sender for incoming
        // messages, the recipient for outgoing ones.
        return message.direct() == EMMessage.Direct.RECEIVE ? message.getFrom() : message.getTo();
    }

    /**
     * 从会话中删除一条消息
     */
    public static void deleteEMMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        deleteEMMessage(getConversationId(message), message.getMsgId());
    }

    /**
     * 删除会话中的消息；msgId 为空时删除整个会话的消息
     */
    public static void deleteEMMessage(String username, String msgId) {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        if (TextUtils.isEmpty(msgId)) {
            // An empty msgId means the whole conversation; the true flag asks the SDK to remove
            // its stored messages too.
            EMClient.getInstance().chatManager().deleteConversation(username, true);
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        if (conversation != null) {
            conversation.removeMessage(msgId);
        }
    }

    /**
     * 新朋友申请未读数
     */
    public static int getUnReadByAddFriend() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(ADD_FRIEND_CONVERSATION);
        return conversation == null ? 0 : conversation.getUnreadMsgCount();
    }

    /**
     * 某类好友的单聊会话，按最后一条消息时间倒序
     */
    public static List<EMConversation> loadExpandConversationList(FriendType friendType) {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only single chats with a last message are kept; skipping those without one also
            // keeps the sort below from dereferencing null.
            if (conversation.getType() != EMConversation.EMConversationType.Chat || conversation.getLastMessage() == null) {
                continue;
            }
            FriendMember member = NewFriendHelper.getInstance().getFriendMember(conversation.conversationId());
            // A conversation whose id maps to no known friend member is left out; the type check
            // compares string values.
            if (member != null && friendType.getTypeValue().equals(member.getFriendType())) {
                list.add(conversation);
            }
        }
        // Newest first: with last-message times 100 and 200, the comparator puts the 200
        // conversation ahead.
        Collections.sort(list, (c1, c2) -> Long.compare(c2.getLastMessage().getMsgTime(), c1.getLastMessage().getMsgTime()));
        return list;
    }

    /**
     * 发送接口结果中附带的消息：每条为 IMPushInfo 的 JSON，发给 imun，正文为 msg
     */
    public static void sendCustomerMessage(List<String> messages) {
        // Nothing is sent when the list is null or empty, or when the chat client is not logged
        // in.
        if (messages == null || messages.size() == 0 || !EMHelper.getInstance().isLoggedIn()) {
            return;
        }
        for (String json : messages) {
            IMPushInfo info;
            // Each entry is parsed on its own; a malformed one is logged and skipped, as are
            // entries that parse to null or lack an imun, so one bad entry does not stop the rest.
            try {
                info = new Gson().fromJson(json, IMPushInfo.class);
            } catch (Exception e) {
                EMLog.e(TAG, "sendCustomerMessage: " + e.getMessage());
                continue;
            }
            if (info == null || TextUtils.isEmpty(info.getImun())) {
                continue;
            }
            // An empty msg is replaced by a single space so the text body is never empty; the
            // unchanged JSON goes into the attribute so receivers can parse it with
            // getExtMessageInfo.
            EMMessage message = EMMessage.createTxtSendMessage(TextUtils.isEmpty(info.getMsg()) ? " " : info.getMsg(), info.getImun());
            message.setAttribute(EXT_PUSH_INFO, json);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * 快捷语转为选择框数据，id 和显示值都是文本
     */
    public static List<DialogEntity> getDialogEntityByMessages(List<String> messages) {
        List<DialogEntity> list = new ArrayList<>();
        if (messages == null) {
            return list;
        }
        for (String msg : messages) {
            DialogEntity entity = new DialogEntity();
            // Each phrase serves as both id and label, so duplicate phrases give entries with
            // equal ids; a null list gives an empty list.
            entity.setId(msg);
            entity.setValue(msg);
            list.add(entity);
        }
        return list;
    }
}
