package com.brabelor.library.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.NewChatParams;
import com.brabelor.library.model.usercenter.AddUserDeedReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * Description :聊天activity
 */
public abstract class BaseNewChatActivity extends BaseActivity {
    /**
     * 聊天参数
     */
    protected NewChatParams mNewChatParams;
    /**
     * 进入聊天界面用户账号
     */
    protected long mLoginInUserNumber;

    /**
     * The key "Key_Object" must match the one initPageView reads back, or the page throws on open.
     */
    public static Bundle setBundle(NewChatParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.id.layout_content;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_chat;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // A chat page cannot run without params carrying a non-empty mIMAccess. Every later method
        // reads mNewChatParams without a null check and relies on this throw.
        mNewChatParams = (NewChatParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mNewChatParams == null || TextUtils.isEmpty(mNewChatParams.mIMAccess)) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        // This publishes the open chat app-wide. onDestroy clears it again with null.
        BaseApplication.getInstance().setNewChatParams(mNewChatParams);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        toFragment();
    }

    @Override
    public void onBackListener() {
        hadReadMessage();
    }

    protected abstract void toFragment();

    /**
     * 点击返回时更新未读消息数量
     */
    public void hadReadMessage() {
        // Group, consult-room and consult chats refresh the Doctor conversation list at once.
        // Other chats refresh the Suffer list only after the friend lookup calls back.
        if (mNewChatParams.mNewChatType == NewChatType.GroupChat
                || mNewChatParams.mNewChatType == NewChatType.ConsultRoom
                || mNewChatParams.mNewChatType == NewChatType.ConsultChat) {
            NewFriendHelper.getInstance().updateMessageListFragmentUI(
                    FriendType.Doctor, RefreshConversationListEvent.MessageRefreshControl.HadReadMessage);
        } else if (!TextUtils.isEmpty(mNewChatParams.mIMAccess)) {
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mNewChatParams.mIMAccess, new NewFriendHelper.FriendCallback() {
                @Override
                public void onResponse(FriendMember member) {
                    NewFriendHelper.getInstance().updateMessageListFragmentUI(
                            FriendType.Suffer, RefreshConversationListEvent.MessageRefreshControl.HadReadMessage);
                }
            });
        }
    }

    /**
     * 获取要聊天的用户IM账号
     *
     * @return 要聊天的用户IM账号
     */
    public String getToChatUsername() {
        return mNewChatParams.mIMAccess;
    }

    /**
     * 获取订单ID
     *
     * @return 订单ID
     */
    public long getOrderID() {
        return mNewChatParams.mOrderID;
    }

    /**
     * 更具值返回类型
     *
     * @param type 类型
     * @return 类型
     */
    public static NewChatType getNewChatType(int type) {
        // Only 2 maps to GroupChat. Any other value, including 0 or a negative, falls back to
        // SingleChat.
        if (type == 2) {
            return NewChatType.GroupChat;
        }
        return NewChatType.SingleChat;
    }

    /**
     * 传入的聊天对象与当前相同时沿用当前界面，否则关闭当前界面并以新的intent重新打开
     */
    @Override
    protected void onNewIntent(Intent intent) {
        //获取传入的要聊天的用户账号
        String accessToken = BundleHelper.getBundleString(intent, "userId");
        //获取本身聊天用户账号
        String chatToAccessToken = getToChatUsername();
        // The match ignores case. A null incoming value compares unequal, so the page is
        // restarted.
        if (chatToAccessToken.equalsIgnoreCase(accessToken)) {
            super.onNewIntent(intent);
        } else {
            // Finishing and relaunching makes initPageView read the new intent's params, instead
            // of keeping the old chat target.
            finishActivity();
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The leave record is sent before the shared params are cleared. It is skipped when
        // loginInChat never stored a positive number.
        logoutChat();
        BaseApplication.getInstance().setNewChatParams(null);
    }

    protected void loginInChat(long loginInUserNumber) {
        // Non-positive numbers are ignored, so neither the enter record nor the matching leave
        // record is sent.
        if (loginInUserNumber <= 0) {
            return;
        }

        mLoginInUserNumber = loginInUserNumber;
        addUserDeed("进入");
    }

    protected void addUserDeed(String action) {
        AddUserDeedReq addUserDeedReq = new AddUserDeedReq();
        addUserDeedReq.setAction(action);
        addUserDeedReq.setSourceType("聊天界面");
        addUserDeedReq.setSourceData(String.valueOf(mLoginInUserNumber));
        // The response is ignored. The record is fire-and-forget and sends the stored user number
        // as text.
        ServiceFactory.getInstance().getRxUserHttp().addUserDeed(addUserDeedReq, new ProgressSubscriber<CommonJson>(commonJson -> {
        }));
    }

    protected void logoutChat() {
        if (mLoginInUserNumber <= 0) {
            return;
        }

        addUserDeed("离开");
    }

    /**
     * Each constant's type value is the same string as its name.
     */
    public enum NewChatType {
        MyClinicsRoom("MyClinicsRoom"),
        GroupChat("GroupChat"),
        SingleChat("SingleChat"),
        ConsultRoom("ConsultRoom"),
        ClinicsChat("ClinicsChat"),
        ConsultChat("ConsultChat");

        private String type;

        NewChatType(String type) {
            this.type = type;
        }

        public String getTypeValue() {
            return type;
        }
    }
}
