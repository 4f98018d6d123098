/*
 * Runs a one-to-one chat with a friend and adds a clinic service layer on top of the inherited
 * chat. Once the friend is resolved from local or server data, it loads the conversation and then
 * requests the clinic service state and the block status. The state response fills the web header,
 * the image limit and the pre-send notice, and then triggers the chat package request. Image/text,
 * phone and video actions are checked against the services the state allows, and unavailable ones
 * open the doctor detail page. EventBus events and each message refresh request the state again.
 */
package com.tw.sylero.ui.chat.consultingroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.NetworkStateUtils;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.baidu.location.BDLocation;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.doctor.DoctorInfoNewActivity;
import com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.tw.sylero.utils.helper.ExpandMessageHelper;
import com.tw.sylero.utils.helper.LocationHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.ChatPackageInfoForCanUseService;
import com.brabelor.library.model.clinics.ClinicsStateReq;
import com.brabelor.library.model.clinics.ClinicsStateRes;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsFreeRequestServeReq;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.eventbus.ClinicsPackageChatEvent;
import com.brabelor.library.model.eventbus.SeekServerPaySuccessEvent;
import com.brabelor.library.model.im_friend.BlackInFriend;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.inquiry_form.CheckIsFillinInquiryReq;
import com.brabelor.library.model.usercenter.AddMapPointReq;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.chat.BaseClinicsChatFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorChatFragment extends BaseClinicsChatFragment {

    /**
     * The chat user name is stored under "userId" in the fragment arguments.
     */
    public static DoctorChatFragment newInstance(String toChatUsername) {
        Bundle args = new Bundle();
        args.putString("userId", toChatUsername);
        DoctorChatFragment fragment = new DoctorChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null until the initMessageList callback resolves the friend, yet several handlers read
     * it without a check.
     */
    protected FriendMember mFriendMember;
    /**
     * Assigned only by getClinicsChatList, and that request starts only after a state response, so
     * a non-null value means mClinicsStateRes is set too.
     */
    protected ClinicsChatPackageRes mClinicsChatPackageRes;
    private ClinicsStateRes mClinicsStateRes;
    // 是否加入黑名单
    protected boolean isInBlack;

    @Override
    protected void initCustomerView(View localView) {
        super.initCustomerView(localView);

        topTitleView.hideBottomLine();
        topTitleView.setRightImage(R.mipmap.navigationbar_message_info);
        // The back click does something only when the host is NewChatActivity; under any other
        // host it does nothing.
        topTitleView.setLeftImageClick(view -> {
            // 返回页面
            if (getActivity() instanceof NewChatActivity) {
                ((NewChatActivity) getActivity()).backActivity();
            }
        });

        registerNormalMenuItems();
        initWebView();
        // The web page's buy action opens the doctor detail page for this friend.
        layoutWebView.registerHandler("YSS_Native_ClinicsChatPackageBuy", (data, function) ->
                DoctorInfoNewActivity.showActivity(mContext, mFriendMember.getIMAccess()));

        // Each tap on the input field calls sendInquiryForm, which stops sending once a check has
        // succeeded.
        inputMenu.setOnEditTextClickListener(() -> {
            sendInquiryForm();
        });
    }

    @Override
    protected void initChatParams() {
        super.initChatParams();
    }

    @Override
    protected void initMessageList() {
        // 从本地或者服务器获取好友信息
        NewFriendHelper.getInstance().getFriendByLocalOrServer(getToChatUsername(), friendMember -> {
            // If no friend can be found, the current activity is closed and neither the
            // conversation nor the clinic data is loaded.
            if (friendMember == null) {
                toast(getString(R.string.str_data_error));
                ActivityHelper.getInstance().finishActivity();
                return;
            }
            mFriendMember = friendMember;
            topTitleView.setTitleName(AppHelper.getShowName(mFriendMember));
            // mFriendMember is assigned first because both clinic requests read the friend's user
            // number.
            initConversationAndMessages();
            initClinicsParams();
        });
    }

    protected void initClinicsParams() {
        // The two requests run independently. initWebViewTop uses the current isInBlack, and
        // getBlackInFriend reapplies the notice if the state has already arrived, so the notice is
        // the same whichever response comes first.
        getClinicsState();
        getBlackInFriend();
    }

    @Override
    protected EMMessage.ChatType setChatType() {
        return EMMessage.ChatType.Chat;
    }

    @Override
    protected void onRightImageClick() {
        if (mFriendMember == null) {
            return;
        }
        onMessageAvatarClick(mFriendMember.getIMAccess());
    }

    @Override
    protected void onMessageAvatarClick(String friendIMAccess) {
        ViewController.showMessageAvatarClick(getActivity(), friendIMAccess,
                FriendSourceType.Search.getTypeValue(), null);
    }

    @Override
    protected void onMessageCardClick(String messageID, IMPushInfo mIMPushInfo) {
        ExpandMessageHelper.jumpByIMPushInfo(mFriendMember.getFriendUserNumber(), mIMPushInfo, false);
    }

    @Override
    protected void onExpandImageTextClick(int position) {

        // Does nothing until the package list has loaded; by then the state is loaded too, so the
        // mClinicsStateRes read below has a value.
        if (mClinicsChatPackageRes == null) {
            return;
        }
        // 可使用图文服务，照常发图文
        if (position == 1 || position == 4) {
            // Positions 1 and 4 need the text service. Without it, the doctor detail page opens
            // with the "图文语音" type; other positions pass straight to the base handler.
            if (mClinicsStateRes.getCanUseService().isText()) {
                super.onExpandImageTextClick(position);
                return;
            }
            DoctorInfoNewActivity.showActivity(mContext, mFriendMember.getIMAccess(), "图文语音");
        } else {
            super.onExpandImageTextClick(position);
        }

    }

    @Override
    protected void onExpandItemClick(int position) {
        // 判断是否连接网络
        if (!NetworkStateUtils.isConnected(mContext)) {
            toast(getString(R.string.str_interrupt_error));
            return;
        }
        // 判断是否有服务
        ClinicsPackageType type = position == 2 ? ClinicsPackageType.Phone : ClinicsPackageType.Video;
        buyClinicsServer(type);
    }

    /**
     * The synchronized lock covers only building and sending the request; the response arrives
     * later in the callback.
     */
    private synchronized void getClinicsState() {
        ClinicsStateReq params = new ClinicsStateReq();
        params.setUserNumber(mFriendMember.getFriendUserNumber());
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsServiceState(params,
                new ProgressSubscriber<ClinicsStateRes>(res -> {
                    if (res == null) {
                        return;
                    }
                    initWebViewTop(res);
                }));
    }

    private void initWebViewTop(ClinicsStateRes res) {

        // Kept for the click handlers. The title is HTML loaded with an empty base URL, and the
        // image limit for a send comes from the text count.
        mClinicsStateRes = res;
        layout_person_top.setVisibility(View.VISIBLE);
        layoutWebView.loadDataWithBaseURL("", mClinicsStateRes.getTitle(),
                "text/html; charset=UTF-8", null, null);
        mMaxImageCountBySend = mClinicsStateRes.getTextCount();
        initTextSendBeforeNotice(mClinicsStateRes.getCanUseService().isText());

        getClinicsChatList();
    }

    /**
     * The flag is false whenever the friend has blocked messages, whatever isText is. The callback
     * then shows the refusal toast, or otherwise replays the image/text click at position 1, which
     * runs the text-service check again.
     */
    protected void initTextSendBeforeNotice(boolean isText) {
        setTooltipBeforeSendMessage(isInBlack ? false : isText, () -> {

            if (isInBlack) {
                toast("由于对方设置，消息已被拒收。");
                return;
            }
            onExpandImageTextClick(1);
        });
    }

    protected void getClinicsChatList() {

        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsChatList(mFriendMember.getFriendUserNumber(),
                new ProgressSubscriber<ClinicsChatPackageRes>(mClinicsChatPackageRes -> {
                    if (mClinicsChatPackageRes == null) {
                        return;
                    }
                    this.mClinicsChatPackageRes = mClinicsChatPackageRes;
                }));
    }


    /**
     * Returns silently until a state with service info exists. For example, Phone with isVoice
     * false opens the doctor detail page with the Phone type, while isVoice true calls
     * requestClinicsServer.
     */
    protected void buyClinicsServer(ClinicsPackageType mClinicsPackageType) {
        if (mClinicsStateRes == null) {
            return;
        }
        ChatPackageInfoForCanUseService mChatPackageInfoForCanUseService = mClinicsStateRes.getCanUseService();
        if (mChatPackageInfoForCanUseService == null) {
            return;
        }

        boolean isCan = false;
        if (mClinicsPackageType == ClinicsPackageType.Phone) {
            isCan = mChatPackageInfoForCanUseService.isVoice();
        } else if (mClinicsPackageType == ClinicsPackageType.Video) {
            isCan = mChatPackageInfoForCanUseService.isVideo();
        } else if (mClinicsPackageType == ClinicsPackageType.ImageVoice) {
            isCan = mChatPackageInfoForCanUseService.isText();
        }

        // 不可使用，进入医生详情页
        if (!isCan) {
            DoctorInfoNewActivity.showActivity(mContext, mFriendMember.getIMAccess(), mClinicsPackageType.getType());
            return;
        }
        // 直接请求服务
        requestClinicsServer(mClinicsPackageType);
    }

    /**
     * True when any day package is bought; otherwise it is the bought flag of the package for this
     * type. It is false while the list is not loaded or the type has no package.
     */
    protected boolean isBuyServer(ClinicsPackageType type) {
        if (mClinicsChatPackageRes == null) {
            return false;
        }

        if (mClinicsChatPackageRes.getDayList() != null && mClinicsChatPackageRes.getDayList().size() > 0) {
            for (ChatPackageRes mChatPackageRes : mClinicsChatPackageRes.getDayList()) {
                if (mChatPackageRes.isBuy()) {
                    return true;
                }
            }
        }

        ChatPackageRes mChatPackageRes = getChatPackageRes(type);
        if (mChatPackageRes != null) {
            return mChatPackageRes.isBuy();
        }
        return false;
    }

    protected ChatPackageRes getChatPackageRes(ClinicsPackageType type) {
        if (mClinicsChatPackageRes == null) {
            return null;
        }
        if (type == ClinicsPackageType.ImageVoice) {
            return mClinicsChatPackageRes.getText();
        } else if (type == ClinicsPackageType.Phone) {
            return mClinicsChatPackageRes.getVoice();
        } else if (type == ClinicsPackageType.Video) {
            return mClinicsChatPackageRes.getVideo();
        }
        return null;
    }

    protected void requestClinicsServer(ClinicsPackageType type) {
        // Only Video and Phone send a request; ImageVoice, which buyClinicsServer can pass,
        // returns here. The response is ignored.
        if (type != ClinicsPackageType.Video && type != ClinicsPackageType.Phone) {
            return;
        }

        ClinicsFreeRequestServeReq params = new ClinicsFreeRequestServeReq();
        params.setUserNumber(mFriendMember.getFriendUserNumber());
        params.setPackageType(type.getType());

        ServiceFactory.getInstance().getRxClinicsFreeHttp()
                .requestServeClinicsChat(params, new ProgressSubscriber<CommonJson>(json -> {

                }, mContext));
    }

    private void getBlackInFriend() {

        ServiceFactory.getInstance().getRxIMFriendHttp().blackInFriend(mFriendMember.getFriendUserNumber(),
                new ProgressSubscriber<BlackInFriend>(friend -> {
                    if (friend == null) {
                        return;
                    }
                    // Reapplies the pre-send notice with the new block flag only when the state
                    // has already arrived; otherwise initWebViewTop applies it later.
                    isInBlack = friend.isBlack();
                    if (mClinicsStateRes != null) {
                        initTextSendBeforeNotice(mClinicsStateRes.getCanUseService().isText());
                    }
                }));
    }

    @Override
    protected void shareToFriends() {
        // Opens the friend chooser with request code 99.
        launchActivity(ChoiceDoctorFriendsActivity.class, 99);
    }

    @Override
    protected List<NavigationInfo> getBottomNavigationMenus() {
        List<NavigationInfo> list = new ArrayList<>();
        list.add(new NavigationInfo("删除", R.mipmap.message_msgboxbar_del, R.mipmap.message_msgboxbar_del));
        list.add(new NavigationInfo("加入快捷回复", R.mipmap.message_msgboxbar_quick, R.mipmap.message_msgboxbar_quick));
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClinicsPackageChat(ClinicsPackageChatEvent event) {
        String friendIMAccess = event.fromIMAccess;
        // The user name comparison ignores case, and only events from this chat's friend refresh
        // the state.
        if (event != null && !TextUtils.isEmpty(friendIMAccess)
                && friendIMAccess.equalsIgnoreCase(getToChatUsername())) {
            getClinicsState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(SeekServerPaySuccessEvent event) {
        // Every payment success event refreshes the state, whichever friend it concerns.
        getClinicsState();
    }

    @Override
    protected void doBeforeRefreshMessage() {
        super.doBeforeRefreshMessage();
        // After each message refresh the server is told a message was sent, and the clinic state
        // is fetched again once it replies.
        sendMessage2Server();
    }

    protected synchronized void sendMessage2Server() {
        ServiceFactory.getInstance().getRxClinicsFreeHttp().chatSendClinics(
                mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>(res -> getClinicsState()));
    }

    private LocationHelper mLocationHelper;

    /**
     * Gate for getLocationData: it starts true and each call clears it. Only onLocationOpen sets
     * it back, so after a grant or an ignore every later call returns at once.
     */
    private boolean mContinueLocation = true;

    /**
     * 定位
     */
    public synchronized void getLocationData() {
        if (!mContinueLocation) {
            return;
        }
        mContinueLocation = false;

        if (mLocationHelper == null) {
            mLocationHelper = new LocationHelper();
        }
        mLocationHelper.getLocation(mContext,
                new LocationHelper.ILocationGrantedListener() {
                    @Override
                    public void onLocationIgore() {
                        mContinueLocation = false;
                    }

                    @Override
                    public void onLocationOpen() {
                        mContinueLocation = true;
                    }

                    @Override
                    public void onGrantedPre() {

                    }

                    @Override
                    public void onGrantedResult(BDLocation mLocation) {
                        mContinueLocation = false;

                        AddMapPointReq params = new AddMapPointReq();
                        params.setLat(mLocation.getLatitude());
                        params.setLng(mLocation.getLongitude());
                        params.setSourceType("聊天");
                        params.setSourceID(mFriendMember.getFriendUserNumber());
                        params.setAddress(mLocation.getAddrStr());
                        // The area name joins the parts with commas, as "province,city,district".
                        params.setAreasName(mLocation.getAddress().province + ","
                                + mLocation.getAddress().city + "," + mLocation.getAddress().district);
                        ServiceFactory.getInstance().getRxCommonHttp().
                                addMapPoint(params, new ProgressSubscriber<CommonJson>(json -> {
                                }));
                    }

                    @Override
                    public void onLocationDenied() {

                    }
                });
    }

    /**
     * Set only when the inquiry check succeeds, so a failed request lets the next input tap try
     * again.
     */
    private boolean mHadSendInquiryForm;

    private void sendInquiryForm() {
        if (!mHadSendInquiryForm&&mFriendMember!=null){
            CheckIsFillinInquiryReq params=new CheckIsFillinInquiryReq();
            params.setFromUserNumber(mFriendMember.getFriendUserNumber());
            params.setToUserNumber(DataHelper.getInstance().getUserNumber());
            ServiceFactory.getInstance().getRxPattientHttp().checkIsFillinInquiry(params, new ProgressSubscriber<CommonJson>(json ->
                    mHadSendInquiryForm=true));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location helper if getLocationData ever created it.
        if (mLocationHelper != null) {
            mLocationHelper.destroyLocation();
        }
    }

}
