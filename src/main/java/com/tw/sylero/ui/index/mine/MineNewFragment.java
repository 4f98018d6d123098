/*
 * Builds the personal-center screen: a header with the user's avatar, name, account number and sex
 * icon, plus up to four grids of menu entries (services, orders, account tools, inspection). Each
 * grid maps a tapped item's title to an activity launch or a server request. initPageView creates
 * the grid adapters and registers for EventBus events before process fills the header from cached
 * user data, fetching that data from the server first when none is cached. The order grid appears
 * only when the mall module flag is set, and the inspection grid only when mall config data
 * exists. The inspection report item shows a red dot driven by a server-side unread count, which
 * is refreshed on report-viewed and mall-change events.
 */
package com.tw.sylero.ui.index.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.inspection_report.InspectionMainActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionProjectListGridActivity;
import com.tw.sylero.ui.inspection_report.user.InspectionReportUserTabActivity;
import com.tw.sylero.ui.patient.FurtherPlanActivity;
import com.tw.sylero.ui.patient.PatientMedicalActivity;
import com.tw.sylero.ui.patient.WithHelpActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseRecordActivity;
import com.tw.sylero.ui.usercenter.family_visits.FamilyVisitsActivity;
import com.tw.sylero.ui.usercenter.prescription.RemotePrescriptionActivity;
import com.tw.sylero.ui.usercenter.setting.SettingActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserHeadActivity;
import com.tw.sylero.ui.usercenter.userinfo.UserInfoActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinic_mall.ClinicMallEvent;
import com.brabelor.library.model.clinic_mall.MallOrderUrlReq;
import com.brabelor.library.model.clinic_mall.MallOrderUrlRes;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.LIMReportCountRes;
import com.brabelor.library.model.limss.LIMRoleTypeReq;
import com.brabelor.library.model.usercenter.MineMenuRes;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.found.cases.ui.AudioDownloadManageActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectHelper;
import com.brabelor.library.ui.qrcode.BaseQRScanActivity;
import com.brabelor.library.ui.usercenter.orders.BaseDiagnoseRecordActivity;
import com.brabelor.library.ui.usercenter.userinfo.SystemMessageActivity;
import com.brabelor.library.ui.usercenter.userinfo.UserCodeDialog;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.SPCacheHelper;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.YssImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds the annotated views from fragment_mine_new; the grid helpers and click
 * handlers assume these bindings are in place before they run.
 */
public class MineNewFragment extends BaseFragment {

    @BindView(R.id.layout_top_view)
    RelativeLayout mLayoutTopView;

    @BindView(R.id.layout_img_head)
    YssImageView mLayoutImgHead;

    @BindView(R.id.layout_tv_name)
    TextView mLayoutTvName;

    @BindView(R.id.layout_img_sex)
    ImageView mLayoutImgSex;

    @BindView(R.id.layout_tv_account)
    TextView mLayoutTvAccount;

    @BindView(R.id.layout_img_code)
    ImageView mLayoutImgCode;

    @BindView(R.id.layout_account)
    RelativeLayout mLayoutAccount;

    @BindView(R.id.layout_img_msg)
    ImageView mLayoutImgMsg;

    @BindView(R.id.layout_img_setting)
    ImageView mLayoutImgSetting;

    @BindView(R.id.layout_img_scan)
    ImageView mLayoutImgScan;

    @BindView(R.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;

    @BindView(R.id.layout_scroll_view)
    NestedScrollView mLayoutScrollView;

    @BindView(R.id.layout_clinics_money_content)
    LinearLayout mLayoutClinicsMoneyContent;

    @BindView(R.id.layout_menu_view)
    LinearLayout mLayoutMenuView;

    @BindView(R.id.layout_gridView)
    MyGridView mLayoutGridView;

    @BindView(R.id.layout_gridView_server)
    MyGridView mLayoutGridViewServer;

    @BindView(R.id.layout_gridView_inspection)
    MyGridView mLayoutGridViewInspection;

    @BindView(R.id.layout_gridView_order)
    MyGridView mLayoutGridViewOrder;

    @BindView(R.id.layout_order_content)
    LinearLayout mLayoutOrderContent;

    @BindView(R.id.layout_inspection_content)
    LinearLayout mLayoutInspectionContent;


    /**
     * Backs the account grid, whose items can carry an optional tooltip badge.
     */
    private QuickAdapter<MineMenuRes> mAdapter;

    /**
     * Stays null until initInspectionView passes its guard, and is replaced by a fresh adapter on
     * every mall-change event.
     */
    private QuickAdapter<MineMenuRes> mInspectionAdapter;


    /**
     * Backs the fixed three-item service grid; its click handler reads items back by position.
     */
    private QuickAdapter<NavigationInfo> mMenuAdapter;

    //订单
    private QuickAdapter<NavigationInfo> mOrderAdapter;


    /**
     * Share content fetched on the first invite and reused for later invites, so only the first
     * tap hits the server.
     */
    private AppShare mAppShare;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        // Grids are built in this order, and registerEventBus runs last, so the event handlers,
        // which touch the inspection adapter, only run after setup.
        initMenuGridView();
        initOrderGridView();
        initAccountGridView();
        initInspectionView();
        registerEventBus();
    }


    /**
     * @explain 初始化服务菜单
     **/
    private void initMenuGridView() {

        // Renders each entry from its selectedIcon and title; the item layout is shared with the
        // order grid.
        mMenuAdapter = new QuickAdapter<NavigationInfo>(mContext, R.layout.item_mine_menu) {
            @Override
            protected void convert(BaseAdapterHelper helper, NavigationInfo item) {
                helper.setImageResource(R.id.item_img, item.selectedIcon);
                helper.setText(R.id.item_tv_title, item.title);
            }
        };
        mMenuAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewServer.setAdapter(mMenuAdapter);
        mLayoutGridViewServer.setOnItemClickListener((parent, view, position, id) -> {
            ViewAdapterHelper.setViewContinueClick(mLayoutGridViewServer);
            NavigationInfo myFunction = mMenuAdapter.getItem(position);

            // Dispatch is by exact title string, so these literals must match the ones added to
            // the list below; a title matching none of them does nothing.
            if (myFunction.title.equals("服务记录")) {
                launchActivity(DiagnoseRecordActivity.class, DiagnoseRecordActivity.setBundle(new BaseDiagnoseRecordActivity.DiagnoseRecordParams()));
            } else if (myFunction.title.equals("药方记录")) {
                launchActivity(PatientMedicalActivity.class);
            } else if (myFunction.title.equals("复诊安排")) {
                launchActivity(FurtherPlanActivity.class);
            }
        });


        // The list order is the on-screen order in the grid.
        List<NavigationInfo> list = new ArrayList<>();
        list.add(new NavigationInfo("服务记录", R.mipmap.general_my_service_record, R.mipmap.general_my_service_record));
        list.add(new NavigationInfo("药方记录", R.mipmap.general_my_prescription_record, R.mipmap.general_my_prescription_record));
        list.add(new NavigationInfo("复诊安排", R.mipmap.general_my_follow_arrangement, R.mipmap.general_my_follow_arrangement));
        mMenuAdapter.addAll(list);
    }


    /**
     * @explain 初始化我的订单菜单列表
     **/
    private void initOrderGridView() {
        // With the mall module off, the order section keeps its layout-default visibility and
        // mOrderAdapter is never created.
        if(!MyApplication.getMyApplication().mShowMallModule){
            return;
        }

        mLayoutOrderContent.setVisibility(View.VISIBLE);

        mOrderAdapter = new QuickAdapter<NavigationInfo>(mContext, R.layout.item_mine_menu) {
            @Override
            protected void convert(BaseAdapterHelper helper, NavigationInfo item) {
                helper.setImageResource(R.id.item_img, item.selectedIcon);
                helper.setText(R.id.item_tv_title, item.title);
            }
        };
        mOrderAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewOrder.setAdapter(mOrderAdapter);
        mLayoutGridViewOrder.setOnItemClickListener((parent, view, position, id) -> {
            ViewAdapterHelper.setViewContinueClick(mLayoutGridViewOrder);
            NavigationInfo myFunction = mOrderAdapter.getItem(position);
            // Only the fourth entry's title is shortened before being sent as the order state; the
            // other three titles are sent unchanged.
            getOrderUrl(myFunction.title.equals("全部订单") ? "全部" : myFunction.title);
        });


        List<NavigationInfo> list = new ArrayList<>();
        list.add(new NavigationInfo("待付款", R.mipmap.general_my_pending_payment, R.mipmap.general_my_pending_payment));
        list.add(new NavigationInfo("待发货", R.mipmap.general_my_wait_deliver, R.mipmap.general_my_wait_deliver));
        list.add(new NavigationInfo("待收货", R.mipmap.general_my_wait_receiving, R.mipmap.general_my_wait_receiving));
        list.add(new NavigationInfo("全部订单", R.mipmap.general_my_all_orders, R.mipmap.general_my_all_orders));
        mOrderAdapter.addAll(list);
    }

    /**
     * @explain 初始化个人账户菜单列表
     **/
    private void initAccountGridView() {
        mAdapter = new QuickAdapter<MineMenuRes>(mContext, R.layout.item_mine_menu) {
            @Override
            protected void convert(BaseAdapterHelper helper, MineMenuRes item) {
                helper.setImageResource(R.id.item_img, item.imageIcon);
                helper.setText(R.id.item_tv_title, item.title);
                // The badge is reset to hidden on every bind and shown again only when the item
                // has a non-empty topTooltip.
                helper.setVisible(R.id.item_tv_type, false);
                if (!TextUtils.isEmpty(item.topTooltip)) {
                    helper.setVisible(R.id.item_tv_type, true);
                    helper.setText(R.id.item_tv_type, item.topTooltip);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridView.setAdapter(mAdapter);
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> {
            ViewAdapterHelper.setViewContinueClick(mLayoutGridView);
            MineMenuRes myFunction = mAdapter.getItem(position);

            // Most titles launch an activity directly; the study-record entry asks ShareHelper
            // with the current user number, and the report entry first opens the family-member
            // picker.
            if (myFunction.title.equals("家庭就诊人")) {
                launchActivity(FamilyVisitsActivity.class);
            } else if (myFunction.title.equals("学习记录")) {
                ShareHelper.getInstance().getStudyRecord(getActivity(), DataHelper.getInstance().getUserNumber());
            } else if (myFunction.title.equals("下载管理")) {
                launchActivity(AudioDownloadManageActivity.class);
            } else if (myFunction.title.equals("互助圈子")) {
                launchActivity(WithHelpActivity.class);
            } else if (myFunction.title.equals("邀请好友")) {
                inviteFriends();
            } else if (myFunction.title.equals("我的挂号")) {
                toast("功能开发中，敬请期待");
            } else if (myFunction.title.equals("检验报告")) {
                // Opens the family visits screen with request code 1, flagged to return a
                // selection and to show the report list.
                FamilyVisitsActivity.FamilyVisitsParams params = new FamilyVisitsActivity.FamilyVisitsParams();
                params.mReturnValue = true;
                params.mShowReportListView = true;
                FamilyVisitsActivity.showActivity(mContext, 1, params);
            } else if (myFunction.title.equals("远程处方")) {
                launchActivity(RemotePrescriptionActivity.class);
            } else if (myFunction.title.equals("业务员系统")) {
                launchActivity(InspectionMainActivity.class);
            }
        });


        // Two entries depend on application feature flags, and three more appear only when the
        // mall module is off. For example, with both flags on and the mall off the grid shows
        // eight items; with both flags off and the mall on it shows three.
        List<MineMenuRes> list = new ArrayList<>();
        if (BaseApplication.getInstance().showMedicineView())
            list.add(new MineMenuRes("远程处方", R.mipmap.general_my_remote_prescription));
        if (BaseApplication.getInstance().showInspectionSalesmanView())
            list.add(new MineMenuRes("业务员系统", R.mipmap.general_my_salesman_system));
        list.add(new MineMenuRes("家庭就诊人", R.mipmap.general_my_family_treatment));
        if(!MyApplication.getMyApplication().mShowMallModule) {
            list.add(new MineMenuRes("学习记录", R.mipmap.me_profile_learn));
            list.add(new MineMenuRes("下载管理", R.mipmap.me_profile_download));
            list.add(new MineMenuRes("互助圈子", R.mipmap.me_profile_circle));
        }
        list.add(new MineMenuRes("邀请好友", R.mipmap.general_my_invitation_friends));
        list.add(new MineMenuRes("检验报告", R.mipmap.me_test_report));
        mAdapter.addAll(list);
    }

    private void initInspectionView() {
        // Without mall config the section is left untouched. On a later call from the mall-change
        // event, a new adapter and item list are built, so items do not accumulate.
        if (mLayoutInspectionContent == null || MyApplication.getMyApplication().getMallConfigData() == null) {
            return;
        }
        mLayoutInspectionContent.setVisibility(View.VISIBLE);
        // Uses an image-only item layout; the title is never drawn and is used only for click
        // dispatch and position lookup.
        mInspectionAdapter = new QuickAdapter<MineMenuRes>(mContext, R.layout.item_menu_inspection_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, MineMenuRes item) {
                helper.setImageResource(R.id.item_img, item.imageIcon);
                // The red dot shows only for a positive unreadCount; zero or a negative value
                // hides it.
                helper.setVisible(R.id.item_red_dot, item.unreadCount > 0);
            }
        };
        mInspectionAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutGridViewInspection.setAdapter(mInspectionAdapter);
        mLayoutGridViewInspection.setOnItemClickListener((parent, view, position, id) -> {
            ViewAdapterHelper.setViewContinueClick(mLayoutGridViewInspection);
            MineMenuRes myFunction = mInspectionAdapter.getItem(position);
            if (myFunction.title.equals("预约检验")) {
                // Starts the project grid for the patient role, passing the current drug store and
                // the check projects looked up with that same role string.
                InspectionProjectListGridActivity.InspectionProjectGridParams params = new InspectionProjectListGridActivity.InspectionProjectGridParams();
                params.mUserRole = "患者";
                params.mDrugStore = MyApplication.getMyApplication().getMallDrugStoreData();
                params.mCheckList = InspectionProjectHelper.getInstance().getCheckProjects("患者");
                InspectionProjectListGridActivity.showActivity(mContext, 1, params);
            } else if (myFunction.title.equals("检验报告")) {
                InspectionReportUserTabActivity.showActivity(mContext, 1, "全部");
            }
        });
        List<MineMenuRes> list = new ArrayList<>();
        // The appointment entry is added only when the config reports LIMS; the report entry is
        // always present, so this grid has one or two items.
        if(MyApplication.getMyApplication().getMallConfigData().isLIMS())
            list.add(new MineMenuRes("预约检验", R.mipmap.my_service_appointment_test));
        list.add(new MineMenuRes("检验报告", R.mipmap.my_service_test_report));
        mInspectionAdapter.addAll(list);
        // Called after the items are added, so the title lookup in getReportCountData can find the
        // report entry.
        getReportCountData();
    }


    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // All six header views share one listener, which routes each tap to
        // setOnDoubleClickListener by view id.
        mLayoutImgHead.setOnClickListener(mDoubleClickListener);
        mLayoutImgCode.setOnClickListener(mDoubleClickListener);
        mLayoutAccount.setOnClickListener(mDoubleClickListener);
        mLayoutImgScan.setOnClickListener(mDoubleClickListener);
        mLayoutImgSetting.setOnClickListener(mDoubleClickListener);
        mLayoutImgMsg.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // The header is filled here, after initPageView built the grids. The system message icon
        // then switches to its red-dot variant if the cached flag says there are unread messages.
        updateUserView();

        //查看未读消息状态
        if (SPCacheHelper.showSystemMessageRed(mContext.getApplicationContext()))
            setSystemMessageRedDot(true);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_img_head) {
            // Request code 2 is shared by the avatar and account screens, so onActivityResult can
            // refresh the header when either returns 118.
            launchActivity(UserHeadActivity.class, 2);
        } else if (v.getId() == R.id.layout_img_code) {
            new UserCodeDialog(getContext()).show();
        } else if (v.getId() == R.id.layout_account) {
            launchActivity(UserInfoActivity.class, 2);
        } else if (v.getId() == R.id.layout_img_scan) {
            // The scanner is opened only from ViewController's callback, with parameters telling
            // it to move on to an activity after a successful scan.
            ViewController.startQRScanActivity(mContext, event -> {
                BaseQRScanActivity.QRScanParams params = new BaseQRScanActivity.QRScanParams();
                params.mScanSuccess2Activity = true;
                launchActivity(QRScanActivity.class, QRScanActivity.setBundle(params));
            });
        } else if (v.getId() == R.id.layout_img_setting) {
            launchActivity(SettingActivity.class);
        } else if (v.getId() == R.id.layout_img_msg) {
            launchActivity(SystemMessageActivity.class);
        }
    }

    private void updateUserView() {
        // Runs on the UI thread because this method is re-entered from the network callback below
        // as well as from the lifecycle.
        mContext.runOnUiThread(() -> {
            UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
            if (userBaseInfo == null) {
                // 本地没有用户信息时先从服务器拉取，再刷新界面
                ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(null, new ProgressSubscriber<UserBaseInfo>(response -> {
                    DataHelper.getInstance().setUserBaseInfo(response);
                    updateUserView();
                }));
                return;
            }
            ImageHelper.setHeadImage(userBaseInfo.getHeadPortrait(), mLayoutImgHead);

            mLayoutTvName.setText(AppHelper.getShowName(userBaseInfo));
            // Prints the localized label, a full-width colon and the numeric user number, for
            // example label：10086 for user number 10086.
            mLayoutTvAccount.setText(String.format(Locale.CHINA, "%s：%d", getString(R.string.str_number_app), userBaseInfo.getUserNumber()));

            String sex = userBaseInfo.getSex();
            if (!TextUtils.isEmpty(sex)) {
                mLayoutImgSex.setVisibility(View.VISIBLE);
                // Any non-empty value other than the one literal gets the second icon; an empty or
                // null sex leaves the icon in its layout-default state.
                mLayoutImgSex.setImageResource(sex.equals("男") ? R.mipmap.medical_record_sex_man : R.mipmap.medical_record_sex_woman);
            }
        });
    }

    void inviteFriends() {
        // A cached share object skips the request and opens the share dialog straight away.
        if (mAppShare != null) {
            ShareHelper.shareDialog(mContext, mAppShare);
            return;
        }
        ServiceFactory.getInstance().getRxCommonHttp().appShare(
                new ProgressSubscriber<AppShare>(mAppShare -> {
                    // The lambda parameter shadows the field, so this. is needed to store the
                    // response in the cache. A null response leaves the cache empty, so the next
                    // tap requests again.
                    if (mAppShare == null) {
                        return;
                    }
                    this.mAppShare = mAppShare;
                    ShareHelper.shareDialog(mContext, this.mAppShare);
                }, mContext));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 113 is ignored whatever the request code was.
        if (resultCode == 113) {
            return;
        }
        // Only a return from the avatar or account screens, with result 118, triggers a header
        // refresh.
        if (requestCode == 2 && resultCode == 118) {
            updateUserView();
        }
    }

    public void setSystemMessageRedDot(boolean isRedDot) {
        // Swaps between the icon with the new-message mark and the plain icon; nothing else tracks
        // the unread state here.
        mLayoutImgMsg.setImageResource(isRedDot ? R.mipmap.navigationbar_msg_w_new : R.mipmap.navigationbar_msg_w);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取订单url
     */
    public void getOrderUrl(String orderState) {
        // The request carries the current mall data and the order state string chosen in the order
        // grid.
        MallOrderUrlReq urlReq = new MallOrderUrlReq();
        urlReq.setMall(MyApplication.getMyApplication().getMallData());
        urlReq.setOrderState(orderState);
        ServiceFactory.getInstance().getClinicsMallHttp().getOrderUrl(urlReq, new ProgressSubscriber<MallOrderUrlRes>(res -> {
            // The configured mall title is preferred for the web page title, and the app name from
            // the response is used only when that title is empty.
            String title = MyApplication.getMyApplication().getMallTitle();
            if(TextUtils.isEmpty(title)){
                title = res.getAPPName();
            }
            WebViewParams params = new WebViewParams(res.getURL(), title);
            // The referer is set to the domain of the returned URL, and JS registration is turned
            // on before the web view opens.
            params.referer = ViewController.getDomain(res.getURL());
            params.setRegisterJS(true);
            WebViewActivity.showActivity(mContext, params);
        }, mContext));
    }

    private void getReportCountData(){
        // Skips the request while the inspection section is hidden, which is its state whenever
        // initInspectionView returned early.
        if(mLayoutInspectionContent.getVisibility()==View.GONE)
            return;
        LIMRoleTypeReq rateReq = new LIMRoleTypeReq();
        rateReq.setRoleType("患者");
        ServiceFactory.getInstance().getLIMHttp().getReportCount(rateReq,new ProgressSubscriber<LIMReportCountRes>(res -> {
            if(res==null)
                return;
            // The report entry is found by title and is -1 when absent. Writing the count back
            // through set makes the adapter redraw the red dot; for example, an unread count of 2
            // shows the dot, and 0 hides it.
            int postion = AppHelper.getMineMenuResPosition(mInspectionAdapter.getData(),"检验报告");
            if(postion!=-1) {
                MineMenuRes menuRes = mInspectionAdapter.getItem(postion);
                menuRes.unreadCount = res.getReportUnReadCount();
                mInspectionAdapter.set(postion, menuRes);
            }
        }));
    }


    //---------------------------------eventbus----------------------------------

    /**
     * 检查报告已读,未读处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionReportLookEvent event) {
        // Fires after a report is viewed elsewhere, so the red dot follows the server's new unread
        // count.
        getReportCountData();
    }

    /**
     * 商城改变监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClinicMallEvent.ChangeClinicMallSuccessEvent event) {
        // Rebuilds the inspection section against the newly selected mall's config, which also
        // refetches the unread count.
        initInspectionView();
    }
}
