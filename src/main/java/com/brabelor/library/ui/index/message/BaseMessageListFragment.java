/*
 * Lists local chat conversations for one friend type, or with mChoiceAll every chat not tied to
 * the other type. onCreate reads the type and flag from the fragment arguments, initPageView
 * builds the views and the row adapter, and loadConversationList refills the adapter in process,
 * on resume, on pull to refresh, after a swipe delete and on RefreshConversationListEvent. Each
 * load posts the list's own unread total as MessageTopRedEvent for the message page tabs and the
 * total for all conversations as NotifyMessageCountEvent for the bottom bar. Rows take their name
 * and avatar from the local friend cache.
 */
package com.brabelor.library.ui.index.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.MessageTopRedEvent;
import com.brabelor.library.model.eventbus.NotifyMessageCountEvent;
import com.brabelor.library.model.eventbus.RefreshConversationItemEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :会话列表：按好友类型列出本地会话，点击进入聊天，左滑删除
 */
public abstract class BaseMessageListFragment extends BaseFragment {
    @BindView(R2.id.layout_listview)
    protected PullToRefreshSwipeListView mPullToRefreshSwipeListView;
    @BindView(R2.id.layout_search)
    protected RelativeLayout layout_search;
    @BindView(R2.id.layout_tv_search_tooltip)
    protected TextView layout_tv_search_tooltip;
    @BindView(R2.id.layout_empty_view)
    protected NormalEmptyView mLayoutEmptyView;

    /**
     * Used when the fragment has no arguments.
     */
    protected FriendType mFriendType = FriendType.Doctor;
    /**
     * true：除另一类好友外的单聊和群聊都列在这里
     */
    protected boolean mChoiceAll;
    protected QuickAdapter<EMConversation> mAdapter;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Key_Params holds the friend type as a string; Key_1 is the all-conversations flag
            // and is false when missing.
            mFriendType = AppHelper.getFriendType(getArguments().getString("Key_Params"));
            mChoiceAll = getArguments().getBoolean("Key_1");
        }
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        registerEventBus();
        mLayoutEmptyView.setEmptyTooltip("暂无消息");
        mPullToRefreshSwipeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        SwipeMenuListView listView = mPullToRefreshSwipeListView.getRefreshableView();
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, listView);

        mAdapter = new QuickAdapter<EMConversation>(mContext, R.layout.item_message_conversation) {
            @Override
            protected void convert(BaseAdapterHelper helper, EMConversation item) {
                // The friend is looked up by conversation id; with no cached friend the row shows
                // the raw id and passes null as the head image.
                FriendMember member = NewFriendHelper.getInstance().getFriendMember(item.conversationId());
                helper.setText(R.id.item_tv_name, member == null ? item.conversationId() : AppHelper.getShowName(member));
                ImageView imgHead = helper.getView(R.id.item_img_avatar);
                ImageHelper.setHeadImage(member == null ? null : member.getHeadPortrait(), imgHead);

                EMMessage last = item.getLastMessage();
                helper.setText(R.id.item_tv_msg, getMessageDigest(last));
                // Times show as month-day hour:minute; a conversation with no last message shows
                // no time.
                helper.setText(R.id.item_tv_time, last == null ? "" : DateUtil.getStringDateFormat(last.getMsgTime(), "MM-dd HH:mm"));
                int unRead = item.getUnreadMsgCount();
                helper.setVisible(R.id.item_tv_unread, unRead > 0);
                // The badge is hidden at zero and capped at "99+" above 99.
                helper.setText(R.id.item_tv_unread, unRead > 99 ? "99+" : String.valueOf(unRead));
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_search.setOnClickListener(v -> launchSearchActivity());
        mPullToRefreshSwipeListView.setOnRefreshListener(refreshView -> {
            loadConversationList();
            mPullToRefreshSwipeListView.onRefreshComplete();
        });
        SwipeMenuListView listView = mPullToRefreshSwipeListView.getRefreshableView();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Header rows count in the click position, so they are subtracted before indexing the
            // adapter; with one header, a click at position 1 opens item 0.
            EMConversation conversation = mAdapter.getItem(position - listView.getHeaderViewsCount());
            // Group conversations open a group chat and every other type opens a single chat.
            launchChatActivity(conversation.getType() == EMConversation.EMConversationType.GroupChat
                    ? BaseNewChatActivity.NewChatType.GroupChat : BaseNewChatActivity.NewChatType.SingleChat, conversation);
        });
        // 删除会话及其消息
        listView.setOnMenuItemClickListener((position, menu, index) -> {
            EMConversation conversation = mAdapter.getItem(position);
            // The conversation is deleted by id and the list reloaded, which also reposts both
            // unread counts.
            EMChatUtil.deleteEMConversation(conversation.conversationId());
            loadConversationList();
            return false;
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        loadConversationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null until initPageView, so a resume before the views exist skips the
        // reload.
        if (mAdapter != null) {
            loadConversationList();
        }
    }

    /**
     * 读取本地会话，并通知消息页与底部导航的未读数
     */
    protected void loadConversationList() {
        // With mChoiceAll the conversations are gathered and sorted here; otherwise the helper
        // filters them by mFriendType.
        List<EMConversation> list = mChoiceAll ? loadAllConversationList() : ChatMessageHelper.loadExpandConversationList(mFriendType);
        mAdapter.clear();
        mAdapter.addAll(list);
        mLayoutEmptyView.setEmptyVisible(list.isEmpty());

        // Only listed conversations count; for example, two doctor chats with 2 and 5 unread post
        // 7 for the doctor tab.
        int unRead = 0;
        for (EMConversation conversation : list) {
            unRead += conversation.getUnreadMsgCount();
        }
        EventBus.getDefault().post(new MessageTopRedEvent(mFriendType, unRead));

        // This total covers every conversation, listed or not, which is how BaseMainActivity
        // builds the same count at startup.
        int total = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            total += conversation.getUnreadMsgCount();
        }
        EventBus.getDefault().post(new NotifyMessageCountEvent(total));
    }

    private List<EMConversation> loadAllConversationList() {
        List<EMConversation> list = new ArrayList<>();
        // The other type is Doctor when this list is Suffer and Suffer otherwise, so a Doctor list
        // with mChoiceAll leaves out patients.
        String otherType = mFriendType == FriendType.Suffer ? FriendType.Doctor.getTypeValue() : FriendType.Suffer.getTypeValue();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no messages and the friend-request conversation are left out;
            // dropping the empty ones also keeps the sort below from reading a null last message.
            if (conversation.getLastMessage() == null
                    || ChatMessageHelper.ADD_FRIEND_CONVERSATION.equals(conversation.conversationId())) {
                continue;
            }
            FriendMember member = NewFriendHelper.getInstance().getFriendMember(conversation.conversationId());
            // A conversation with no cached friend is kept, and so is a friend of any type other
            // than the other type.
            if (member == null || !otherType.equals(member.getFriendType())) {
                list.add(conversation);
            }
        }
        // Newest last message first.
        java.util.Collections.sort(list, (c1, c2) -> Long.compare(c2.getLastMessage().getMsgTime(), c1.getLastMessage().getMsgTime()));
        return list;
    }

    private String getMessageDigest(EMMessage message) {
        if (message == null) {
            return "";
        }
        // Text bodies show their content and image bodies a fixed label; every other body gives an
        // empty line.
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getBody() instanceof EMImageMessageBody) {
            return "[图片]";
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshConversationListEvent event) {
        if (mAdapter != null) {
            loadConversationList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshConversationItemEvent event) {
        if (mAdapter != null) {
            // An item change only redraws rows from the current list; counts and order are not
            // recomputed.
            mAdapter.notifyDataSetChanged();
        }
    }

    protected abstract void launchSearchActivity();

    protected abstract void launchChatActivity(BaseNewChatActivity.NewChatType newChatType, EMConversation conversation);
}
