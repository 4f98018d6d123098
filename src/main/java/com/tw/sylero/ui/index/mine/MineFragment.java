/*
 * Builds the user's personal page: initPageView caches the user info and builds a three-tab
 * navigation menu, and initPageViewListener wires each row and the header to a destination screen.
 * process then fills the header and may show the system-message red dot. Most rows share
 * mDoubleClickListener, and their ids are the ones setOnDoubleClickListener dispatches on. Screens
 * started with request code 2 report back through onActivityResult, which can refresh the header.
 * The invite-friends share data is fetched over the network once and kept in mAppShare for later
 * clicks.
 */
package com.tw.sylero.ui.index.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.patient.FurtherPlanActivity;
import com.tw.sylero.ui.patient.PatientMedicalActivity;
import com.tw.sylero.ui.patient.WithHelpActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.tw.sylero.ui.usercenter.setting.SettingActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserHeadActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserInfoActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.found.cases.ui.AudioDownloadManageActivity;
import com.brabelor.library.ui.usercenter.orders.BaseDiagnoseRecordActivity;
import com.brabelor.library.ui.usercenter.userinfo.SystemMessageActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.SPCacheHelper;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.widgets.UserTopView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MineFragment extends BaseFragment {

    /**
     * Package-visible so MineFragment_ViewBinding can assign it directly, like every bound field
     * here; all are required views and are set back to null on unbind.
     */
    @BindView(R.id.layout_top)
    UserTopView layout_top;

    @BindView(R.id.layout_navigation_menu)
    AGNavigationView layout_navigation_menu;

    @BindView(R.id.layout_system_message)
    NormalTextImageRightView layout_system_message;

    @BindView(R.id.layout_with_help)
    NormalTextImageRightView mLayoutWithHelp;
    @BindView(R.id.layout_userinfo)
    NormalTextImageRightView mLayoutUserinfo;
    @BindView(R.id.layout_invite_friends)
    NormalTextImageRightView mLayoutInviteFriends;
    @BindView(R.id.layout_settting)
    NormalTextImageRightView mLayoutSettting;
    @BindView(R.id.layout_download_manage)
    NormalTextImageRightView layout_download_manage;
    @BindView(R.id.layout_study_record)
    NormalTextImageRightView layout_study_record;
    @BindView(R.id.layout_scan_code)
    NormalTextImageRightView layout_scan_code;
    /**
     * Null until the first appShare request returns a non-null result; after that, invite clicks
     * open the share dialog without another network call.
     */
    private AppShare mAppShare;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        // Cached once here; the study-record click later reads its user number, so that click uses
        // the user as of view creation, while updateUserView re-reads DataHelper each time.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        AppHelper.setUserTopViewHeight(layout_top);
        initNavigationMenu();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Unlike the other rows, this one bypasses mDoubleClickListener and launches its screen
        // straight from a lambda.
        mLayoutWithHelp.setOnClickListener(v -> launchActivity(WithHelpActivity.class));
        mLayoutUserinfo.setOnClickListener(mDoubleClickListener);
        mLayoutInviteFriends.setOnClickListener(mDoubleClickListener);
        mLayoutSettting.setOnClickListener(mDoubleClickListener);
        layout_system_message.setOnClickListener(mDoubleClickListener);
        layout_top.setImageHeadClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 2 lets onActivityResult refresh the header when this screen returns
                // result 118.
                launchActivity(UserHeadActivity.class, 2);
            }
        });
        // Started without a request code, so returning from here never triggers the header
        // refresh.
        layout_top.setAccountViewClick(v -> launchActivity(UserInfoActivity.class));
        layout_download_manage.setOnClickListener(mDoubleClickListener);
        layout_study_record.setOnClickListener(mDoubleClickListener);
        layout_scan_code.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        updateUserView();
        // The dot is only ever turned on here and is never cleared in this class.
        if (SPCacheHelper.showSystemMessageRed(mContext.getApplicationContext())) {
            setSystemMessageRedDot(true);
        }
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    private void initNavigationMenu() {
        List<NavigationInfo> navigationInfoList = new ArrayList<>();
        // List order sets the tab index: entries 0, 1 and 2 map to the matching cases in the
        // selection listener below.
        navigationInfoList.add(new NavigationInfo("咨询记录", R.mipmap.me_profile_record, R.mipmap.me_profile_record));
        navigationInfoList.add(new NavigationInfo("药方记录", R.mipmap.me_profile_case, R.mipmap.me_profile_case));
        navigationInfoList.add(new NavigationInfo(getString(R.string.str_further_plan),
                R.mipmap.me_profile_referral, R.mipmap.me_profile_referral));
        layout_navigation_menu.initData(navigationInfoList);
        layout_navigation_menu.setReClickEvent(true);
        layout_navigation_menu.setOnSelectedTabListener((bottomIndex, navigationInfo) -> {
            // bottomIndex is the position in navigationInfoList; any other index is ignored.
            switch (bottomIndex) {
                case 0:
                    // Opens the record list with a default, empty DiagnoseRecordParams bundle.
                    launchActivity(DiagnoseRecordActivity.class, DiagnoseRecordActivity.setBundle(new BaseDiagnoseRecordActivity.DiagnoseRecordParams()));
                    break;
                case 1:
                    launchActivity(PatientMedicalActivity.class);
                    break;
                case 2:
                    launchActivity(FurtherPlanActivity.class);
                    break;
            }
        });
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Ids not matched below do nothing beyond the superclass call.
        int id = view.getId();
        if (id == R.id.layout_scan_code) {  //扫码
            ViewController.scan(this);

        } else if (id == R.id.layout_download_manage) {  //下载管理
            launchActivity(AudioDownloadManageActivity.class);

        } else if (id == R.id.layout_study_record) {  //学习记录
            // Uses the mUserBaseInfo cached in initPageView, not the copy re-read by
            // updateUserView.
            ShareHelper.getInstance().getStudyRecord(getActivity(), mUserBaseInfo.getUserNumber());

        } else if (id == R.id.layout_system_message) {//系统消息
            launchActivity(SystemMessageActivity.class);

        } else if (id == R.id.layout_userinfo) {//个人资料
            // Same request code 2 as the header image, so either screen can trigger the refresh on
            // result 118.
            launchActivity(UserInfoActivity.class, 2);

        } else if (id == R.id.layout_settting) { //设置
            launchActivity(SettingActivity.class);

        } else if (id == R.id.layout_invite_friends) {  //邀请好友
            inviteFriends();

        }
    }

    private void updateUserView() {
        // Posted to the UI thread because it touches layout_top, and it re-reads DataHelper so the
        // header shows the latest user info.
        mContext.runOnUiThread(() -> {
            UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
            layout_top.initMineInfo(userBaseInfo);
        });
    }

    void inviteFriends() {
        // Reuses the cached share data on repeat clicks.
        if (mAppShare != null) {
            ShareHelper.shareDialog(mContext, mAppShare);
            return;
        }
        ServiceFactory.getInstance().getRxCommonHttp().
                appShare(new ProgressSubscriber<>(appShare -> {
                    // A null response leaves mAppShare unset, so the next click requests the data
                    // again.
                    if (appShare == null) {
                        return;
                    }
                    mAppShare = appShare;
                    ShareHelper.shareDialog(mContext, mAppShare);
                }, getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 113 ends handling whatever the request code was.
        if (resultCode == 113) {
            return;
        }
        // Only the pair request 2 and result 118 refreshes the header; for example,
        // UserInfoActivity started at request 2 and returning 118 makes updateUserView re-read the
        // stored user.
        if (requestCode == 2) {
            if (resultCode == 118) {
                updateUserView();
            }
        }

    }

    /**
     * 设置 系统消息
     * <p>
     * 红点显示
     *
     * @param isVisible true 显示系统消息红点
     *                  false 不显示系统消息红点
     */
    public void setSystemMessageRedDot(boolean isVisible) {
        layout_system_message.setImageRed(isVisible);
    }

}
