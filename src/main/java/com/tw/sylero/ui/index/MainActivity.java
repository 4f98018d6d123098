/*
 * Runs the app's main screen: it builds the bottom navigation, routes each tab to its fragment and
 * reacts to EventBus events. The tab set and the cached fragment list both depend on
 * MyApplication's mShowMallModule flag, so the badge positions can differ between modes;
 * toMainActivityDo looks them up by tab title. Tab taps go through setNavigationItemClick, which
 * matches on the title text. Events that arrive from elsewhere call the same to...Fragment
 * methods, and those also select the matching tab where needed. Cart events keep the cart badge
 * current and set mHasUpdateCart, which makes the next cart visit post a UI refresh event.
 */
package com.tw.sylero.ui.index;

import android.content.Intent;
import android.text.TextUtils;

import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.R;
import com.tw.sylero.ui.cases.fragment.CaseIndexFragment;
import com.tw.sylero.ui.index.clinic_mall.ClinicCartFragment;
import com.tw.sylero.ui.index.clinic_mall.ClinicMallNewFragment;
import com.tw.sylero.ui.index.contact.ContactFragment;
import com.tw.sylero.ui.index.message.MessageFragment;
import com.tw.sylero.ui.index.mine.MineNewFragment;
import com.tw.sylero.ui.inspection_report.InspectionOrderListActivity;
import com.tw.sylero.ui.inspection_report.InspectionReceiveOrderTabActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionOrderSubmitActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.ExpandMessageHelper;
import com.tw.sylero.utils.helper.NewClinicsDialogHelper;
import com.tw.sylero.utils.helper.NewMessageHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.eventbus.MessageEvent;
import com.brabelor.library.model.eventbus.MessageTopRedEvent;
import com.brabelor.library.model.eventbus.NewMessageFromNotificationEvent;
import com.brabelor.library.model.eventbus.NotifyMessageCountEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.limss.LIMOrderSubmitPatientReq;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.index.BaseMainActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.WeiXinBindHelper;
import com.brabelor.library.widgets.dialog.AdvertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMainActivity {

    /**
     * Tab positions in the order they were visited, stored as strings, each position at most once
     * with the latest at the end; for example, taps on 0, 2, 0 leave ["2", "0"].
     */
    List<String> mMenuPositions = new ArrayList<>();
    /**
     * The defaults hold only until toMainActivityDo replaces them with positions looked up by
     * title. In mall mode "需求清单" is index 2; in the other mode "发现" is index 2 and "消息" is index
     * 0.
     */
    private int mCartPosition = 2;
    private int mFoundPosition = 2;
    private int mMessagePosition = 0;
    /**
     * Set by the cart events below. When it is true, toMallCartFragment posts a
     * MallCartUIRefreshEvent before it shows the cart.
     */
    public boolean mHasUpdateCart;
    private int mNavigationHeight = 0;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void notifyMessageCountEvent(NotifyMessageCountEvent event) {
        unReadMessage = event.mUnReadCount;
        EventBus.getDefault().post(new MessageTopRedEvent(FriendType.Empty, unReadMessage));
        if (unReadMessage > 0) {
            layout_navigation_view.showNavigationItemRedText(mMessagePosition, unReadMessage);
        } else {
            layout_navigation_view.clearNavigationItemRedText(mMessagePosition);
        }
    }

    @Override
    protected List<NavigationInfo> getBottomNavigation() {
        List<NavigationInfo> array = new ArrayList<>();
        if (MyApplication.getMyApplication().mShowMallModule) {
            array.add(new NavigationInfo("首页", R.mipmap.applet_navigation_index_selected, R.mipmap.applet_navigation_index));
            array.add(new NavigationInfo("消息", R.mipmap.applet_navigation_news_selected, R.mipmap.applet_navigation_news));
            array.add(new NavigationInfo("需求清单", R.mipmap.applet_navigation_cart_selected, R.mipmap.applet_navigation_cart));
            array.add(new NavigationInfo("我的", R.mipmap.applet_navigation_my_selected, R.mipmap.applet_navigation_my));
        } else {
            array.add(new NavigationInfo("消息", R.mipmap.tabbar_message_on, R.mipmap.tabbar_message_off));
            array.add(new NavigationInfo("通讯录", R.mipmap.tabbar_contact_on, R.mipmap.tabbar_contact_off));
            array.add(new NavigationInfo("发现", R.mipmap.tabbar_found_on, R.mipmap.tabbar_found_off));
            array.add(new NavigationInfo("我的", R.mipmap.tabbar_me_on, R.mipmap.tabbar_me_off));
        }
        return array;
    }

    @Override
    protected void setNavigationItemClick(int position, NavigationInfo item) {
        // Removes the position and adds it again, so it moves to the end of the history instead of
        // being listed twice.
        if (mMenuPositions.contains(String.valueOf(position))) {
            mMenuPositions.remove(String.valueOf(position));
        }
        mMenuPositions.add(String.valueOf(position));
        String title = item.title;
        // Routing by title lets one switch serve both tab layouts, because the same position can
        // mean different tabs in each mode.
        if (title.equals("消息")) {
            toMessageFragment();
        } else if (title.equals("首页")) {
            toMallIndexFragment();
        } else if (title.equals("通讯录")) {
            toContactFragment();
        } else if (title.equals("需求清单")) {
            toMallCartFragment();
        } else if (title.equals("发现")) {
            toFoundFragment();
        } else if (title.equals("我的")) {
            toMineFragment();
        } else if (TextUtils.isEmpty(title) || item.selectedIcon == 0) {
            toCustomerFragment();
        }
    }

    @Override
    protected void initCustomerButtonGray() {

    }

    @Override
    public void toMainActivityDo() {
        // Positions are read from the tab list actually built. A title that is missing in the
        // current mode, such as "发现" in mall mode, gets whatever getNavigationPosition returns for
        // it.
        mCartPosition = getNavigationPosition("需求清单");
        mFoundPosition = getNavigationPosition("发现");
        mMessagePosition = getNavigationPosition("消息");
        MyApplication.getMyApplication().initColorRes();
        if (MyApplication.getMyApplication().mShowMallModule) {
            // In mall mode the home tab at position 0 is recorded as already visited, and the cart
            // badge is filled right away from the application's cart count.
            mMenuPositions.add(String.valueOf(0));
            updateCartCount();
        }
        DataHelper.getInstance().getNameList();
        // When WeChat binding is on, the listener handles the result. A required first binding
        // cancels every clinic dialog. A successful binding fetches the user's base info with a
        // null request and stores it both in mUserBaseInfo and in DataHelper.
        if (BaseApplication.getInstance().mBindWeiXin) {
            WeiXinBindHelper.getInstance(mContext).initWeiXinUser(new WeiXinBindHelper.OnWXBindListener() {

                @Override
                public void needBindFirst() {
                    NewClinicsDialogHelper.getInstance().cancelAllDialog();
                }

                @Override
                public void bindSuccess() {
                    ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(
                            null,
                            new ProgressSubscriber<>(info -> {
                                mUserBaseInfo = info;
                                DataHelper.getInstance().setUserBaseInfo(info);
                            })
                    );
                }
            });
        } else {
            // The app update check runs only on the path without WeChat binding.
            AppHelper.checkAppUpdate(mContext, false);
        }
        // Shows the launch guide advert. Tapping it opens the view-flow screen with the shared
        // music player.
        AdvertDialog.showDialog(mContext, AdvertDialog.getLaunchGuideKey(), advertisement -> ViewController.showViewFlowActivity(mContext, advertisement, MusicPlayerHelper.getInstance()));
        // Tapping an already selected tab again does nothing, except for a tab with an empty
        // title, which goes to toCustomerFragment.
        layout_navigation_view.setOnReselectedTabListener((position, item) -> {
            if (item.title.equals("")) {
                toCustomerFragment();
            }
        });
    }

    @Override
    public void toTargetActivityByParams(Intent intent) {
        ViewController.toTargetActivityByParams(this, intent);
    }

    @Override
    public void showCustomDialog() {
        return;
    }

    @Override
    public void setSystemMessageRedDot(boolean showReadDot) {
        // The fragment is looked up by its simple class name. When the helper returns none, the
        // red dot update is skipped.
        MineNewFragment mineFragment = (MineNewFragment) mFragmentHelper.getFragment(MineNewFragment.class.getSimpleName());
        if (mineFragment != null) {
            mineFragment.setSystemMessageRedDot(showReadDot);
        }
    }

    @Override
    public List<String> getCacheFragments() {
        List<String> fragments = new ArrayList<>();
        fragments.add(MessageFragment.class.getSimpleName());
        if (MyApplication.getMyApplication().mShowMallModule) {
            fragments.add(ClinicMallNewFragment.class.getSimpleName());
            fragments.add(ClinicCartFragment.class.getSimpleName());
        } else {
            fragments.add(ContactFragment.class.getSimpleName());
            fragments.add(CaseIndexFragment.class.getSimpleName());
        }
        fragments.add(MineNewFragment.class.getSimpleName());
        return fragments;
    }

    @Override
    public void toFirstFragment() {
        toMessageFragment();
        if (MyApplication.getMyApplication().mShowMallModule) {
            mHandler.postDelayed(() -> toMallIndexFragment(), 10);
        } else if (DataHelper.getInstance().getIndexSetting() == 2) {
            mHandler.postDelayed(() -> changeFoundFragment(), 10);
        }
    }

    @Override
    public void toCustomerFragment() {

    }

    public void toMallIndexFragment() {
        // Each switch sets the status bar font colour to suit the fragment, then asks the helper
        // to show a new instance. The helper is matched by class name elsewhere in this class, for
        // example in getFragment.
        setStatusBarDarkFont(false);
        mFragmentHelper.showFragment(new ClinicMallNewFragment());
    }

    @Override
    public void toMessageFragment() {
        setStatusBarDarkFont(true);
        mFragmentHelper.showFragment(new MessageFragment());
    }

    /**
     * Shows the message fragment, then gets the instance the helper holds by class name and
     * switches it to the pager for the given friend type.
     */
    public void toMessageFragment(FriendType pagerType) {
        setStatusBarDarkFont(true);
        mFragmentHelper.showFragment(new MessageFragment());
        MessageFragment fragment = (MessageFragment) mFragmentHelper.getFragment(MessageFragment.class.getSimpleName());
        fragment.setCurrentPager(pagerType);
    }

    @Override
    public void toContactFragment() {
        setStatusBarDarkFont(true);
        mFragmentHelper.showFragment(new ContactFragment());
    }

    @Override
    public void toFoundFragment() {
        setStatusBarDarkFont(true);
        // The highlight is set here because this method is also reached in code, through
        // toFirstFragment and changeFoundFragment, without a tab tap.
        layout_navigation_view.resetNavigationItems();
        layout_navigation_view.selectedNavigationItem(mFoundPosition);
        mFragmentHelper.showFragment(new CaseIndexFragment());
    }

    public void changeFoundFragment() {
        // Switches only when CaseIndexFragment is a cached fragment, which getCacheFragments
        // arranges only in non-mall mode.
        if (!mFragmentHelper.isCacheFragment(new CaseIndexFragment())) {
            return;
        }
        toFoundFragment();
    }

    public void toMallCartFragment() {
        setStatusBarDarkFont(true);
        if (mHasUpdateCart) {
            EventBus.getDefault().post(new ClinicMallEvent.MallCartUIRefreshEvent());
        }
        mFragmentHelper.showFragment(new ClinicCartFragment());
    }

    @Override
    public void toMineFragment() {
        setStatusBarDarkFont(false);
        mFragmentHelper.showFragment(new MineNewFragment());
    }

    @Override
    public void setContactRedCount(int value) {
        ContactFragment fragment = (ContactFragment) mFragmentHelper.getFragment(ContactFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.setContactRedCount(value);
        }
    }

    @Override
    protected void setUnReadConversation(List<EMConversation> unReadConversationList, boolean isCommand) {
        if (isCommand) {
            NewFriendHelper.getInstance().updateMessageListFragmentUI(FriendType.Doctor, RefreshConversationListEvent.MessageRefreshControl.NewMessage);
        }
        if (unReadConversationList != null && unReadConversationList.size() > 0) {
            for (EMConversation conversation : unReadConversationList) {
                List<EMMessage> messageList = conversation.getAllMessages();
                if (messageList != null && messageList.size() > 0) {
                    for (EMMessage eMessage : messageList) {
                        if (eMessage.isUnread()) {
                            NewMessageHelper.receiverMessage(eMessage, false);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessageFromNotification(NewMessageFromNotificationEvent event) {
        // Takes the last message of the first Suffer conversation and reads its push info. With no
        // conversation or no push info it stops; otherwise it deletes that message before jumping
        // to the push target.
        List<EMConversation> conversationList = ChatMessageHelper.loadExpandConversationList(FriendType.Suffer);
        if (conversationList == null || conversationList.size() == 0) {
            return;
        }
        EMMessage emMessage = conversationList.get(0).getLastMessage();
        IMPushInfo pushInfo = ChatMessageHelper.getExtMessageInfo(emMessage);
        if (pushInfo == null) {
            return;
        }
        ChatMessageHelper.deleteEMMessage(emMessage);
        ExpandMessageHelper.jumpByIMPushInfo(pushInfo, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionCommitSuccessEvent event) {
        // A committed prescription sends the user to the message screen on its doctor page.
        ViewController.toMessageFragment(FriendType.Doctor);
    }

    @Override
    protected void toLoginActivity() {
        Intent intent = new Intent(mContext, StartActivity.class);
        // NEW_TASK together with CLEAR_TASK makes StartActivity the only activity left in the
        // task. The cart is then cleared so the next user does not inherit it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        MyApplication.getMyApplication().clearCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent.SystemMessageEvent event) {
        // Each notice source type opens its inspection screen: the first two open the
        // receive-order tabs with request code 1 on the "已收" or "待收" tab, and the third opens the
        // order list. Any other type does nothing.
        String sourceType = event.mSystemNoticeInfo.getSourceType();
        if (sourceType.equals("检测医生已付款")) {
            InspectionReceiveOrderTabActivity.showActivity(mContext, 1, "已收", null);
        } else if (sourceType.equals("检测已提醒医生付款")) {
            InspectionReceiveOrderTabActivity.showActivity(mContext, 1, "待收", null);
        } else if (sourceType.equals("检测检验报告已出")) {
            launchActivity(InspectionOrderListActivity.class);
        }
    }

    //region 商城部分

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCarUpdateEvent event) {
        // Cart changes and cart clears both set the flag and refresh the badge from the
        // application's current total.
        mHasUpdateCart = true;
        updateCartCount();
    }

    private void updateCartCount() {
        // Passes the total as it is, zero included, to the badge at mCartPosition. Unlike the
        // message badge, it is not cleared when the count reaches zero.
        int count = MyApplication.getMyApplication().getTotalCarCount();
        layout_navigation_view.showNavigationItemRedText(mCartPosition, count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartClearEvent event) {
        mHasUpdateCart = true;
        updateCartCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartResponseEvent event) {
        // Sets the flag and hands the order-submit response to the application, which handles it;
        // the badge is not refreshed here.
        mHasUpdateCart = true;
        MyApplication.getMyApplication().doMallCarResponse(mContext, event.mOrderSubmitAfterRes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartDataRefreshEvent event) {
        updateCartCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.MallCartUIRefreshEvent event) {
        updateCartCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallHomeEvent event) {
        // Index 0 is the home tab in mall mode. The tabs are reset before one is selected so that
        // only a single item stays highlighted.
        layout_navigation_view.resetNavigationItems();
        layout_navigation_view.selectedNavigationItem(0);
        toMallIndexFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ToMallCartEvent event) {
        layout_navigation_view.resetNavigationItems();
        layout_navigation_view.selectedNavigationItem(mCartPosition);
        toMallCartFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ChangeClinicMallEvent event) {
        // Only sets the flag, so the next visit to the cart tab posts a UI refresh.
        mHasUpdateCart = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionProjectsSubmitEvent event) {
        // Only submissions whose role is "患者" open the order screen; a null role or any other role
        // is ignored. The grid submit event below has no role check.
        if (event.mUserRole == null || !event.mUserRole.equals("患者")) {
            return;
        }
        showOrderSubmitActivity(event.mSubmitReq.getItems());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionProjectGridSubmitEvent event) {
        showOrderSubmitActivity(event.mCheckProjects);
    }

    private void showOrderSubmitActivity(List<ProjectData> checkProjects) {
        // A null or empty project list opens nothing. Otherwise the request carries the chosen
        // projects and the application's current mall data, and the submit screen opens with
        // request code 1.
        if (checkProjects == null || checkProjects.size() == 0) {
            return;
        }
        LIMOrderSubmitPatientReq req = new LIMOrderSubmitPatientReq();
        req.setItems(checkProjects);
        req.setMall(MyApplication.getMyApplication().getMallData());
        InspectionOrderSubmitActivity.showActivity(mContext, 1, req);
    }

    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
