/*
 * Base for the main screen with a bottom navigation bar. process sets the cached fragments, fills
 * the bar from getBottomNavigation, routes tab clicks to the subclass, selects tab 0, shows the
 * first page and then acts on launch parameters. Badge positions are found by tab title, so they
 * follow whatever order the subclass lists its tabs in. Event bus handlers on the main thread keep
 * the message, contact and system badges and unReadMessage current, and logout events open the
 * login screen and finish this activity.
 */
package com.brabelor.library.ui.index;

import android.content.Intent;
import android.os.Bundle;

import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.MainTabPosition;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.eventbus.LoginEvent;
import com.brabelor.library.model.eventbus.MainTabClearEvent;
import com.brabelor.library.model.eventbus.MainTabEvent;
import com.brabelor.library.model.eventbus.NotLoginEvent;
import com.brabelor.library.model.eventbus.NotifyMessageCountEvent;
import com.brabelor.library.model.eventbus.SystemMessageEvent;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.IMAccountStatus;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面基类：底部导航、各页面切换、未读角标、登录失效处理。
 * 导航按标题分发，子类给出导航数据与各页面的显示方法。
 */
public abstract class BaseMainActivity extends BaseActivity {

    /**
     * Looked up in initPageView; process and the event handlers all go through it.
     */
    protected AGNavigationView layout_navigation_view;
    /**
     * 未读消息总数
     */
    protected int unReadMessage;

    /**
     * 启动参数（通知、链接）放在 Key_Object 下，由 toTargetActivityByParams 读取
     */
    public static Bundle setBundle(AppLaunchParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        registerEventBus();
        layout_navigation_view = findViewById(R.id.layout_navigation_view);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // 先设置缓存页面，切换时这些页面只隐藏不出栈
        mFragmentHelper.setCacheFragments(getCacheFragments());
        layout_navigation_view.initData(getBottomNavigation());
        layout_navigation_view.setOnSelectedTabListener((position, item) -> setNavigationItemClick(position, item));
        initCustomerButtonGray();
        // Tab 0 is selected and toFirstFragment shows its page, so the first entry of
        // getBottomNavigation should be the first page.
        layout_navigation_view.selectedNavigationItem(0);
        toFirstFragment();
        toMainActivityDo();
        initUnReadConversation();
        showCustomDialog();
        // 从通知或链接进入时跳转到目标页面
        toTargetActivityByParams(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity already exists and gets a new intent, the intent arrives here instead
        // of through process, so the jump runs again for it.
        toTargetActivityByParams(intent);
    }

    /**
     * 启动时把未读会话交给子类处理，并刷新消息角标
     */
    private void initUnReadConversation() {
        // Only conversations with unread messages are kept, and count adds up their messages; for
        // example, two conversations with 3 and 4 unread give a badge of 7.
        List<EMConversation> unReadList = new ArrayList<>();
        int count = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getUnreadMsgCount() > 0) {
                unReadList.add(conversation);
                count += conversation.getUnreadMsgCount();
            }
        }
        setUnReadConversation(unReadList, false);
        notifyMessageCountEvent(new NotifyMessageCountEvent(count));
        // Calling the handler directly refreshes the contact badge once at startup without posting
        // an event.
        event(new ContactEvent.RefreshContactUIRedEvent(null));
    }

    /**
     * 按标题查找导航位置，没有则返回 -1
     */
    protected int getNavigationPosition(String title) {
        // Before initData the bar may have no data, and then every lookup gives -1.
        List<NavigationInfo> data = layout_navigation_view.getData();
        if (data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            // Titles are compared exactly, so MainTabPosition titles must match the navigation
            // titles.
            if (data.get(i).title.equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 选中某个导航（只改样式，不切换页面）
     */
    public void setItemViewStyle(MainTabPosition tabPosition) {
        int position = getNavigationPosition(tabPosition.getTitle());
        if (position < 0) {
            return;
        }
        // All items are reset first so that only the chosen tab stays highlighted.
        layout_navigation_view.resetNavigationItems();
        layout_navigation_view.selectedNavigationItem(position);
    }

    protected void notifyMessageCountEvent(NotifyMessageCountEvent event) {
        unReadMessage = event.mUnReadCount;
        // If no tab carries the message title, -1 is passed to the bar as the position.
        layout_navigation_view.showNavigationItemRedText(getNavigationPosition(MainTabPosition.Tab_Message.getTitle()), unReadMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NotifyMessageCountEvent event) {
        notifyMessageCountEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MainTabEvent event) {
        // tabIndex is used directly as the bar position, unlike the title lookups elsewhere; any
        // control other than Add clears the badge.
        if (event.tabControl == MainTabEvent.TabControl.Add) {
            layout_navigation_view.showNavigationItemRedText(event.tabIndex, event.tabValue);
        } else {
            layout_navigation_view.clearNavigationItemRedText(event.tabIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MainTabClearEvent event) {
        // A clear event without a tab does nothing.
        if (event.mMainTabPosition == null) {
            return;
        }
        layout_navigation_view.clearNavigationItemRedText(getNavigationPosition(event.mMainTabPosition.getTitle()));
        // Clearing the contact tab also resets the count shown on the contact page.
        if (event.mMainTabPosition == MainTabPosition.Tab_Contact) {
            setContactRedCount(0);
        }
    }

    /**
     * 新朋友申请未读数显示在通讯录导航与通讯录页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ContactEvent.RefreshContactUIRedEvent event) {
        // The count comes from the helper and not from the event, so the event only triggers the
        // refresh and the null passed at startup carries nothing needed.
        int count = ChatMessageHelper.getUnReadByAddFriend();
        layout_navigation_view.showNavigationItemRedText(getNavigationPosition(MainTabPosition.Tab_Contact.getTitle()), count);
        setContactRedCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SystemMessageEvent event) {
        // Any positive count shows the dot; zero or less hides it.
        setSystemMessageRedDot(event.mUnReadCount > 0);
    }

    /**
     * 登录失效：退出登录，由 LogoutEvent 回到登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NotLoginEvent event) {
        BaseApplication.getInstance().logout(IMAccountStatus.Logout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent.LogoutEvent event) {
        // Both other-device statuses show the same message and account removal shows its own; any
        // other status goes to login without a message.
        if (event.mIMAccountStatus == IMAccountStatus.LoginOtherDevice || event.mIMAccountStatus == IMAccountStatus.KickByOtherDevice) {
            toast("您的账号已在其他设备登录");
        } else if (event.mIMAccountStatus == IMAccountStatus.AccountRemove) {
            toast("您的账号已被移除");
        }
        toLoginActivity();
        finishActivity();
    }

    /**
     * 底部导航数据，顺序即导航位置
     */
    protected abstract List<NavigationInfo> getBottomNavigation();

    /**
     * Called by the bar's listener with the position and data of each selected tab.
     */
    protected abstract void setNavigationItemClick(int position, NavigationInfo item);

    protected abstract void initCustomerButtonGray();

    /**
     * 进入主界面后要做的事（更新检查、广告等）
     */
    public abstract void toMainActivityDo();

    public abstract void toTargetActivityByParams(Intent intent);

    public abstract void showCustomDialog();

    public abstract void setSystemMessageRedDot(boolean showReadDot);

    /**
     * 切换时只隐藏不出栈的页面
     */
    public abstract List<String> getCacheFragments();

    public abstract void toFirstFragment();

    public abstract void toCustomerFragment();

    public abstract void toMessageFragment();

    public abstract void toContactFragment();

    public abstract void toFoundFragment();

    public abstract void toMineFragment();

    public abstract void setContactRedCount(int value);

    /**
     * initUnReadConversation passes false for isCommand on the startup pass.
     */
    protected abstract void setUnReadConversation(List<EMConversation> unReadConversationList, boolean isCommand);

    protected abstract void toLoginActivity();
}
