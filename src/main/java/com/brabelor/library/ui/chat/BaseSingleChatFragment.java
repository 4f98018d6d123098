/*
 * Builds a one-to-one chat screen on the Hyphenate IM SDK (EMClient). The screen has a title bar,
 * a message list fed from the EMConversation, an input bar, an expandable menu, and a multi-select
 * mode with a bottom action bar. initPageView binds the views, then runs initChatParams,
 * initCustomerView and initMessageList in that order. The message listener registered in
 * initChatParams is removed in onDestroy. The friend record is fetched before the conversation is
 * opened, and every send, incoming message or recall ends in refreshMessageList, which reloads all
 * messages and scrolls to the last row.
 */
package com.brabelor.library.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.dialog.DialogEntity;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTitleView;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.emchat.widget.EaseChatInputMenu;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.QuickInputHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description :单聊界面：标题、消息列表、输入栏和扩展菜单（图片、语音通话、视频通话、快捷回复）
 */
public abstract class BaseSingleChatFragment extends BaseFragment {

    protected NormalTitleView topTitleView;
    protected EaseChatInputMenu inputMenu;
    protected ListView mMessageListView;
    /**
     * Set by initMessageList when the friend lookup returns, and stays null if the lookup finds no
     * friend.
     */
    protected FriendMember mFriendMember;
    /**
     * 每次最多发送的图片数
     */
    protected int mMaxImageCountBySend = 9;

    private TextView mLayoutTvSendTooltip;
    private LinearLayout mLayoutExpandMenu;
    private AGNavigationView mLayoutBottomMenu;
    private MessageAdapter mMessageAdapter;
    /**
     * Null until initConversationAndMessages runs, which waits on the friend lookup.
     * refreshMessageList and the message listener both check for null.
     */
    private EMConversation mConversation;

    // 发送前检查：不可发送时点击发送走回调
    private boolean mCanSendMessage = true;
    /**
     * Invoked whenever sending is blocked: from a tooltip tap, a text send, or the image and quick
     * reply menu items. It may be null.
     */
    private OnBeforeSendMessageListener mBeforeSendMessageListener;

    // 多选模式
    private boolean mSelectMode;
    /**
     * Checked messages are tracked by message id, so the selection does not depend on adapter
     * positions, which shift when the list reloads.
     */
    private final Set<String> mCheckedMsgIds = new HashSet<>();
    // 转发的消息
    private EMMessage mShareMessage;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_single_chat;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        topTitleView = view.findViewById(R.id.layout_title_view);
        inputMenu = view.findViewById(R.id.layout_input_menu);
        mMessageListView = view.findViewById(R.id.layout_message_list);
        mLayoutTvSendTooltip = view.findViewById(R.id.layout_tv_send_tooltip);
        mLayoutExpandMenu = view.findViewById(R.id.layout_expand_menu);
        mLayoutBottomMenu = view.findViewById(R.id.layout_bottom_menu);

        mMessageAdapter = new MessageAdapter();
        mMessageListView.setAdapter(mMessageAdapter);
        topTitleView.setRightImageClick(v -> onRightImageClick());
        // The more button only toggles the menu. Nothing in this class calls
        // registerNormalMenuItems, so a subclass must call it to fill the menu.
        view.findViewById(R.id.layout_img_more).setOnClickListener(v -> mLayoutExpandMenu.setVisibility(
                mLayoutExpandMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Text from the input bar goes straight to sendTextMessage, which applies the empty-text
        // and can-send checks.
        inputMenu.setChatInputMenuListener(this::sendTextMessage);
        mLayoutTvSendTooltip.setOnClickListener(v -> {
            if (mBeforeSendMessageListener != null) mBeforeSendMessageListener.onBeforeSend();
        });

        // The order matters: the listener is registered first, subclasses bind their extra views
        // next, and only then does the friend lookup start. As a result, initCustomerView always
        // runs before setFriendMemberAfterInit.
        initChatParams();
        initCustomerView(view);
        initMessageList();
    }

    /**
     * 聊天对象IM账号
     */
    public String getToChatUsername() {
        // Reads the "userId" argument and returns null when the fragment was created without
        // arguments.
        return getArguments() == null ? null : getArguments().getString("userId");
    }

    protected void initChatParams() {
        // Registering here means incoming messages can trigger refreshes before the conversation
        // is opened. refreshMessageList returns early while mConversation is still null.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    protected void initCustomerView(View localView) {
    }

    /**
     * 先取好友信息，再加载会话
     */
    protected void initMessageList() {
        // The conversation is opened inside the callback whether or not a friend was found, so a
        // null friend only skips setFriendMemberAfterInit.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(getToChatUsername(), friendMember -> {
            mFriendMember = friendMember;
            if (mFriendMember != null) {
                setFriendMemberAfterInit();
            }
            initConversationAndMessages();
        });
    }

    public void setFriendMemberAfterInit() {
    }

    /**
     * sendMessage stamps the returned type on each outgoing message, and the default is a single
     * chat.
     */
    protected EMMessage.ChatType setChatType() {
        return EMMessage.ChatType.Chat;
    }

    /**
     * 打开会话并标记已读
     */
    protected void initConversationAndMessages() {
        // The final true tells the SDK to create the conversation if none exists yet.
        mConversation = EMClient.getInstance().chatManager().getConversation(getToChatUsername(),
                EMConversation.EMConversationType.Chat, true);
        // Marks every message read as soon as the chat opens.
        mConversation.markAllMessagesAsRead();
        refreshMessageList();
    }

    protected void refreshMessageList() {
        if (mConversation == null || mMessageAdapter == null) {
            return;
        }
        // The adapter copies this list, so later changes to the conversation appear only after the
        // next refresh.
        mMessageAdapter.setData(mConversation.getAllMessages());
        // Scrolls to the last row after every reload.
        mMessageListView.setSelection(mMessageAdapter.getCount() - 1);
    }

    /**
     * 发送消息后刷新列表之前
     */
    protected void doBeforeRefreshMessage() {
    }

    /**
     * 不可发送时显示提示条，点击提示条或发送时回调
     */
    protected void setTooltipBeforeSendMessage(boolean canSend, OnBeforeSendMessageListener listener) {
        // The flag gates sendTextMessage and the image and quick reply items, and the tooltip bar
        // is visible exactly when sending is blocked.
        mCanSendMessage = canSend;
        mBeforeSendMessageListener = listener;
        mLayoutTvSendTooltip.setVisibility(canSend ? View.GONE : View.VISIBLE);
    }

    protected void sendTextMessage(String content) {
        // Empty text is dropped before the can-send check, so the listener does not fire for an
        // empty send.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!mCanSendMessage) {
            if (mBeforeSendMessageListener != null) mBeforeSendMessageListener.onBeforeSend();
            return;
        }
        sendMessage(EMMessage.createTxtSendMessage(content, getToChatUsername()));
    }

    protected void sendImageMessage(String imagePath) {
        // false means the image is not sent as the original full-size file.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, getToChatUsername());
        if (message != null) {
            sendMessage(message);
        }
    }

    protected void sendMessage(EMMessage message) {
        // Setting the type here means an override of setChatType affects every send that goes
        // through this method.
        message.setChatType(setChatType());
        // The status callback may run off the UI thread, so both outcomes go through
        // refreshOnUiThread to redraw the row status.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, String error) {
                refreshOnUiThread();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The SDK sends asynchronously. The list is refreshed right away below, so the row first
        // shows 发送中 and is redrawn when the callback fires.
        EMClient.getInstance().chatManager().sendMessage(message);
        // 发送失败的消息也留在会话里显示状态
        if (message.status() == EMMessage.Status.FAIL) {
            EMClient.getInstance().chatManager().saveMessage(message);
        }
        // A send can happen before the friend lookup has opened the conversation. Opening it here
        // lets the refresh below include the new message.
        if (mConversation == null) {
            initConversationAndMessages();
        }
        doBeforeRefreshMessage();
        refreshMessageList();
    }

    private void refreshOnUiThread() {
        // getActivity is null once the fragment is detached, so SDK callbacks that arrive after
        // that are dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::refreshMessageList);
        }
    }

    //--------------------------------------->扩展菜单

    /**
     * 1：图片，2：语音通话，3：视频通话，4：快捷回复
     */
    protected void registerNormalMenuItems() {
        // Clearing first makes repeated calls rebuild the four items instead of appending
        // duplicates.
        mLayoutExpandMenu.removeAllViews();
        String[] names = {"图片", "语音通话", "视频通话", "快捷回复"};
        for (int i = 0; i < names.length; i++) {
            // Item codes are 1-based: index 0, "图片", becomes 1, and index 3, "快捷回复", becomes 4.
            final int position = i + 1;
            TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_chat_expand_menu,
                    mLayoutExpandMenu, false);
            item.setText(names[i]);
            item.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The menu is hidden before acting, so it does not stay open behind the album
                    // or the dialog.
                    mLayoutExpandMenu.setVisibility(View.GONE);
                    // Codes 1 and 4 are handled in this class and respect the can-send gate. Codes
                    // 2 and 3 go to the subclass through onExpandItemClick.
                    if (position == 1 || position == 4) {
                        onExpandImageTextClick(position);
                    } else {
                        onExpandItemClick(position);
                    }
                }
            });
            mLayoutExpandMenu.addView(item);
        }
    }

    protected void onExpandImageTextClick(int position) {
        if (!mCanSendMessage) {
            if (mBeforeSendMessageListener != null) mBeforeSendMessageListener.onBeforeSend();
            return;
        }
        if (position == 1) {
            // Request code 22 pairs with onActivityResult, which also expects result code 116 and
            // a "Album_Key" list. mMaxImageCountBySend is passed into the album bundle.
            AGActivity.showActivityForResult(this, AlbumActivity.class, 22, "Key_Bundle",
                    AppHelper.getAlbumBundle(getString(R.string.str_choice_images), mMaxImageCountBySend));
        } else if (position == 4) {
            showQuickReplyDialog();
        }
    }

    private void showQuickReplyDialog() {
        List<DialogEntity> list = QuickInputHelper.getQuickInputByCommon(mContext);
        if (list == null || list.isEmpty()) {
            toast("暂无快捷回复");
            return;
        }
        AGBottomDialog dialog = new AGBottomDialog(mContext).builder().setTitle("快捷回复");
        for (DialogEntity entity : list) {
            dialog.addSheetItem(entity.getValue(), AGBottomDialog.SheetItemColor.Blue);
        }
        // The code treats the sheet index as 1-based, so tapping the first item gives which = 1
        // and sends list.get(0). The send goes through sendTextMessage, so the can-send gate
        // applies again.
        dialog.setOnSheetItemClickListener(which -> sendTextMessage(list.get(which - 1).getValue())).show();
    }

    /**
     * Receives codes 2 and 3 from the expand menu.
     */
    protected abstract void onExpandItemClick(int itemType);

    //--------------------------------------->消息操作

    protected abstract void onRightImageClick();

    protected abstract void onMessageAvatarClick(String imAccess);

    protected abstract void onMessageCardClick(String imAccess, IMPushInfo imPushInfo);

    /**
     * 选中的文字消息加入快捷回复
     */
    protected void quickEMMessages(List<String> stringList) {
        // Appends to the common quick input list that showQuickReplyDialog reads.
        QuickInputHelper.appendQuickInputByCommon(mContext, stringList);
        toast("已加入快捷回复");
    }

    /**
     * 转发：选择好友，结果在 onActivityResult 中发送
     */
    protected void shareToFriends() {
    }

    /**
     * 长按菜单是否提供转发：重写了 shareToFriends 的聊天返回 true
     */
    protected boolean canShareToFriends() {
        return false;
    }

    /**
     * 多选时底部菜单
     */
    protected List<NavigationInfo> getBottomNavigationMenus() {
        // By default the bar has only "删除". onBottomMenuClick also handles "加入快捷回复", so a subclass
        // that adds an item with that exact title gets the quick reply action.
        List<NavigationInfo> list = new ArrayList<>();
        list.add(new NavigationInfo("删除", R.mipmap.message_msgboxbar_del, R.mipmap.message_msgboxbar_del));
        return list;
    }

    private void onMessageLongClick(EMMessage message) {
        // Long press is ignored during multi-select, so the sheet cannot open over an active
        // selection.
        if (mSelectMode) {
            return;
        }
        AGBottomDialog dialog = new AGBottomDialog(mContext).builder();
        // With forwarding enabled, the sheet is 转发 then 多选, and which = 1 means forward. Without
        // it, 多选 is the only item at 1, and the check below routes it to select mode.
        if (canShareToFriends()) {
            dialog.addSheetItem("转发", AGBottomDialog.SheetItemColor.Blue);
        }
        dialog.addSheetItem("多选", AGBottomDialog.SheetItemColor.Blue)
                .setOnSheetItemClickListener(which -> {
                    if (which == 1 && canShareToFriends()) {
                        // The message is held until the picker returns in onActivityResult. The
                        // default shareToFriends is empty, so a subclass must open a picker that
                        // returns request code 99.
                        mShareMessage = message;
                        shareToFriends();
                    } else {
                        startSelectMode(message);
                    }
                }).show();
    }

    private void startSelectMode(EMMessage message) {
        mSelectMode = true;
        // Each new select mode starts with only the long-pressed message checked.
        mCheckedMsgIds.clear();
        mCheckedMsgIds.add(message.getMsgId());
        // 底部菜单只建一次（initData 追加菜单项）
        if (mLayoutBottomMenu.getData() == null) {
            mLayoutBottomMenu.initData(getBottomNavigationMenus());
        }
        // Selecting and reselecting a tab call the same handler, so tapping the same tab twice
        // still runs its action.
        mLayoutBottomMenu.setOnSelectedTabListener((position, info) -> onBottomMenuClick(info));
        mLayoutBottomMenu.setOnReselectedTabListener((position, info) -> onBottomMenuClick(info));
        mLayoutBottomMenu.setVisibility(View.VISIBLE);
        // The input bar is hidden while the bottom bar is shown, and stopSelectMode swaps them
        // back.
        inputMenu.setVisibility(View.GONE);
        mMessageAdapter.notifyDataSetChanged();
    }

    private void stopSelectMode() {
        mSelectMode = false;
        mCheckedMsgIds.clear();
        mLayoutBottomMenu.setVisibility(View.GONE);
        inputMenu.setVisibility(View.VISIBLE);
        // The full reload also redraws every row without checkboxes.
        refreshMessageList();
    }

    private void onBottomMenuClick(NavigationInfo info) {
        List<EMMessage> checked = new ArrayList<>();
        // The selection is resolved against the adapter's current rows, so ids of messages no
        // longer listed are ignored.
        for (EMMessage message : mMessageAdapter.mData) {
            if (mCheckedMsgIds.contains(message.getMsgId())) checked.add(message);
        }
        // Actions match on the tab title text, so titles in getBottomNavigationMenus must equal
        // these strings exactly.
        if ("删除".equals(info.title)) {
            for (EMMessage message : checked) {
                // Deletion goes through the helper by message id, and stopSelectMode reloads the
                // list afterwards.
                ChatMessageHelper.deleteEMMessage(getToChatUsername(), message.getMsgId());
            }
        } else if ("加入快捷回复".equals(info.title)) {
            List<String> texts = new ArrayList<>();
            for (EMMessage message : checked) {
                // Only text messages are collected, images in the selection are skipped, and
                // nothing is added if no text was selected.
                if (message.getBody() instanceof EMTextMessageBody) {
                    texts.add(((EMTextMessageBody) message.getBody()).getMessage());
                }
            }
            if (!texts.isEmpty()) quickEMMessages(texts);
        }
        // Select mode ends after any tab tap, even one with an unmatched title.
        stopSelectMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: each picked path is sent as its own image message, in list order, through
        // the same can-send-free sendImageMessage path.
        if (requestCode == 22 && resultCode == 116 && data != null) {
            List<String> pickList = data.getStringArrayListExtra("Album_Key");
            if (pickList != null) {
                for (String path : pickList) sendImageMessage(path);
            }
        } else if (requestCode == 99 && resultCode == 300 && data != null && mShareMessage != null) {
            // 转发给选中的好友
            ArrayList<FriendMember> friends = data.getParcelableArrayListExtra("Key_Object");
            // This branch runs only for request 99, result 300, non-null data and a held
            // mShareMessage.
            if (friends != null) {
                for (FriendMember friend : friends) {
                    // Each friend gets a fresh copy addressed to their IM account. These sends
                    // bypass sendMessage, so no chat type or status callback is set and this list
                    // is not refreshed.
                    EMMessage message = copyMessage(mShareMessage, friend.getIMAccess());
                    if (message != null) EMClient.getInstance().chatManager().sendMessage(message);
                }
                toast("已转发");
            }
            // Cleared whenever this branch runs, so a later picker result cannot resend an old
            // message.
            mShareMessage = null;
        }
    }

    private EMMessage copyMessage(EMMessage source, String to) {
        // Only text and image bodies are copied; other bodies give null, and the caller skips
        // them. Image copies reuse the local path, not the remote URL.
        if (source.getBody() instanceof EMTextMessageBody) {
            return EMMessage.createTxtSendMessage(((EMTextMessageBody) source.getBody()).getMessage(), to);
        } else if (source.getBody() instanceof EMImageMessageBody) {
            return EMMessage.createImageSendMessage(((EMImageMessageBody) source.getBody()).getLocalUrl(), false, to);
        }
        return null;
    }

    private final EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // A message from the chat partner, matched case-insensitively, triggers one
                // read-mark and one refresh for the whole batch. Messages from anyone else are
                // ignored.
                if (message.getFrom() != null && message.getFrom().equalsIgnoreCase(getToChatUsername())) {
                    if (mConversation != null) mConversation.markAllMessagesAsRead();
                    refreshOnUiThread();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            // Recalls trigger a refresh whichever conversation they belong to.
            refreshOnUiThread();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops SDK callbacks into this fragment after it is destroyed.
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
    }

    public interface OnBeforeSendMessageListener {
        void onBeforeSend();
    }

    //--------------------------------------->消息适配器

    private class MessageAdapter extends BaseAdapter {
        /**
         * Holds a copy of the conversation's messages. onBottomMenuClick reads this list directly
         * to resolve the checked ids.
         */
        private final List<EMMessage> mData = new ArrayList<>();

        void setData(List<EMMessage> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // There are two row layouts, sent and received. getItemViewType must agree with the
            // layout chosen in getView so that a recycled view is always the right kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).direct() == EMMessage.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            boolean isSend = message.direct() == EMMessage.Direct.SEND;
            // ListView reuses convertView only within the same view type, so a sent row never
            // receives a received layout.
            View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(
                    isSend ? R.layout.item_chat_row_sent : R.layout.item_chat_row_received, parent, false);

            TextView tvTime = view.findViewById(R.id.item_tv_time);
            tvTime.setText(DateUtil.getStringDateFormat(message.getMsgTime(), "MM-dd HH:mm"));
            ImageView imgAvatar = view.findViewById(R.id.item_img_avatar);
            // Only received rows load the friend's head image; sent rows leave the avatar view
            // unchanged.
            FriendMember friend = isSend ? null : NewFriendHelper.getInstance().getFriendMember(getToChatUsername());
            if (friend != null) {
                ImageHelper.setHeadImage(friend.getHeadPortrait(), imgAvatar);
            }
            imgAvatar.setOnClickListener(v -> onMessageAvatarClick(message.getFrom()));

            TextView tvContent = view.findViewById(R.id.item_tv_content);
            ImageView imgContent = view.findViewById(R.id.item_img_content);
            // Parsed for each row. A non-null result makes the bubble act as a card outside select
            // mode.
            IMPushInfo pushInfo = ChatMessageHelper.getExtMessageInfo(message);
            // Both views are reset first because the row may be recycled from an image or a text
            // message.
            imgContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            if (message.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                tvContent.setVisibility(View.GONE);
                imgContent.setVisibility(View.VISIBLE);
                // Uses the remote URL once there is one and falls back to the local file path.
                ImageHelper.setHeadImage(TextUtils.isEmpty(body.getRemoteUrl()) ? body.getLocalUrl() : body.getRemoteUrl(), imgContent);
            } else if (message.getBody() instanceof EMTextMessageBody) {
                tvContent.setText(((EMTextMessageBody) message.getBody()).getMessage());
            }
            View bubble = view.findViewById(R.id.bubble);
            bubble.setOnClickListener(v -> {
                if (mSelectMode) {
                    // remove returns false when the id was not checked, so one tap toggles: a
                    // checked id is removed and an unchecked one is added.
                    if (!mCheckedMsgIds.remove(message.getMsgId())) mCheckedMsgIds.add(message.getMsgId());
                    notifyDataSetChanged();
                } else if (pushInfo != null) {
                    onMessageCardClick(message.getFrom(), pushInfo);
                }
            });
            bubble.setOnLongClickListener(v -> {
                onMessageLongClick(message);
                return true;
            });

            ImageView imgCheck = view.findViewById(R.id.item_img_check);
            imgCheck.setVisibility(mSelectMode ? View.VISIBLE : View.GONE);
            imgCheck.setImageResource(mCheckedMsgIds.contains(message.getMsgId())
                    ? R.mipmap.list_tickbox_on : R.mipmap.list_tickbox_off);

            // 发送状态
            TextView tvStatus = view.findViewById(R.id.msg_status);
            // Only sent rows set a status. Any state other than success or failure, such as a
            // message still in flight, shows 发送中.
            if (isSend) {
                if (message.status() == EMMessage.Status.SUCCESS) {
                    tvStatus.setText("已发送");
                } else if (message.status() == EMMessage.Status.FAIL) {
                    tvStatus.setText("发送失败");
                } else {
                    tvStatus.setText("发送中");
                }
            }
            return view;
        }
    }
}
