/*
 * Dispatches each received IM message in three steps: any push action carried in the message's
 * extension info, a refresh of the conversation list chosen by the sender's friend type, and a new
 * unread badge total. The three receiverMessage overloads all end in the boolean one, and the flag
 * decides only whether a Dialog-type push may open its screen. The String overload never reads its
 * channel argument. No state is kept; every effect goes out as an EventBus post or a call into
 * NewFriendHelper or ExpandMessageHelper.
 */
package com.tw.sylero.utils.helper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.eventbus.NotifyMessageCountEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.eventbus.SystemMessageEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 收到的IM消息（HuanXin）分发：透传动作、会话列表刷新、未读角标
 */
public class NewMessageHelper {

    /**
     * 前台收到的消息
     */
    public static void receiverMessage(EMMessage message) {
        // Passing true lets a Dialog-type push open its screen through ExpandMessageHelper.
        receiverMessage(message, true);
    }

    /**
     * 后台收到的消息，通知栏已由 EMHelper 发出，这里不弹窗
     */
    public static void receiverMessage(EMMessage message, String channel) {
        // The only thing this overload changes is that dialogs stay closed.
        receiverMessage(message, false);
    }

    /**
     * canShowDialog 为 false 时（后台、启动时补处理的未读消息）不弹出对话框
     */
    public static void receiverMessage(EMMessage message, boolean canShowDialog) {
        // A null message returns before the list refresh, so no badge count is posted for it
        // either.
        if (message == null) {
            return;
        }
        // A message with no extension info skips doPushAction but still refreshes the list and the
        // badge.
        IMPushInfo info = ChatMessageHelper.getExtMessageInfo(message);
        if (info != null) {
            doPushAction(info, canShowDialog);
        }
        // 按发送人的好友类型刷新对应的会话列表
        FriendType friendType = AppHelper.getFriendType(NewFriendHelper.getInstance().getFriendType(message.getFrom()));
        NewFriendHelper.getInstance().updateMessageListFragmentUI(friendType, RefreshConversationListEvent.MessageRefreshControl.NewMessage);
        notifyMessageCount();
    }

    /**
     * The order of the branches matters. The friend-apply, auth-pass and delete action strings are
     * tested first, so those actions never reach the System or Dialog branches, whatever
     * getPushMessageType returns for them. An action that matches no branch posts nothing.
     */
    private static void doPushAction(IMPushInfo info, boolean canShowDialog) {
        String action = info.getAction();
        PushActionInfo.PushMessageType messageType = DataHelper.getInstance().getPushMessageType(action);
        if (PushActionType.FriendApply.getTypeValue().equals(action)) {
            // 新朋友申请：通讯录角标
            EventBus.getDefault().post(new ContactEvent.RefreshContactUIRedEvent(FriendType.Empty));
        } else if (PushActionType.FriendAuthPass.getTypeValue().equals(action)
                || PushActionType.FriendDeleteNote.getTypeValue().equals(action)) {
            // 好友通过或删除：重新加载好友
            EventBus.getDefault().post(new ContactEvent.RefreshContactAndConversationEvent());
        } else if (messageType == PushActionInfo.PushMessageType.System) {
            // 系统通知：我的页面红点
            EventBus.getDefault().post(new SystemMessageEvent(1));
        } else if (messageType == PushActionInfo.PushMessageType.Dialog && canShowDialog) {
            // A Dialog-type push with canShowDialog false falls through every branch, so this
            // method sends no event for it.
            ExpandMessageHelper.jumpByIMPushInfo(info, false);
        }
    }

    /**
     * 统计全部会话未读数，更新消息角标
     */
    public static void notifyMessageCount() {
        int count = 0;
        // The loop sums getUnreadMsgCount over every conversation the chat manager holds. For
        // example, counts 2, 0 and 5 post 7, and with no conversations the post is 0.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        EventBus.getDefault().post(new NotifyMessageCountEvent(count));
    }
}
