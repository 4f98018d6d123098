/*
 * Shows the details of one inspection pre-order, fetched by the order ID passed in the launching
 * intent, and lets the user delete it, confirm it, or turn it into a formal order. showActivity
 * puts the ID into the intent. initPageView reads it back, looks up the views, attaches the two
 * list adapters and registers for EventBus. process then calls initData, which fills every section
 * from the response and keeps it in mPreOrderData for the contact and recording actions. The
 * bottom buttons lead to three server calls, and two event subscribers close the screen when the
 * recording flow ends.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.LIMOrderSubmitReq;
import com.brabelor.library.model.limss.LIMSsPreOrderData;
import com.brabelor.library.model.limss.OperationData;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 预约订单详情
 * </pre>
 */
public class InspectionSubscribeOrderDetailActivity extends BaseActivity {
    /**
     * 显示界面
     *
     * @param activity    来源界面
     * @param requestCode 请求码
     * @param orderID     检验订单ID
     */
    public static void showActivity(Activity activity, int requestCode, String orderID) {
        // The ID goes under "Key_Object" inside a bundle stored under "Key_Bundle"; initPageView
        // reads the same "Key_Object" key back, so the two keys must change together.
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", orderID);
        AGActivity.showActivityForResult(activity, InspectionSubscribeOrderDetailActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_subscribe_order_detail;
    }

    /*检验订单ID*/
    private String mOrderID;

    /*订单数据*/
    private LIMSsPreOrderData mPreOrderData;

    @Override
    protected void initPageView() {
        super.initPageView();

        // An empty or missing ID stops creation by throwing, because every request in this class
        // sends mOrderID.
        mOrderID = BundleHelper.getBundleString(getIntent(), "Key_Object");
        if (TextUtils.isEmpty(mOrderID)) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        //初始化控件
        initView();

        // This runs after initView because it needs the scroll view that initView looked up.
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);

        //初始化临床信息列表
        initOperationAdapter();

        //初始化项目列表
        initProjectAdapter();

        // Registration lets the two @Subscribe methods at the end of the class receive events.
        registerEventBus();
    }

    //初始化临床信息列表
    private QuickAdapter<OperationData> mOperationAdapter;

    private void initOperationAdapter() {
        // Both adapters use the same row layout, filling a title view and a message view.
        mOperationAdapter = new QuickAdapter<OperationData>(mContext, R.layout.item_inspection_operation) {
            @Override
            protected void convert(BaseAdapterHelper helper, OperationData item) {
                helper.setText(R.id.item_tv_title, item.getName());
                // The message is the creation time cut to HH:mm, a space, then the content, for
                // example "09:30 sampled".
                helper.setText(R.id.item_tv_msg, String.format("%s %s", DateUtil.formatDateString(item.getCreateDate(), "HH:mm"), item.getContent()));
            }
        };
        mLayoutListViewOperation.setAdapter(mOperationAdapter);
    }

    //初始化项目列表
    private QuickAdapter<ProjectData> mProjectAdapter;

    private void initProjectAdapter() {
        mProjectAdapter = new QuickAdapter<ProjectData>(mContext, R.layout.item_inspection_operation) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectData item) {
                helper.setText(R.id.item_tv_title, item.getName());
                // The price text is used as the server sends it, after a small yuan sign;
                // Html.fromHtml applies the small tag.
                helper.setText(R.id.item_tv_msg, Html.fromHtml(String.format(Locale.CHINA, "<small>¥</small>%s", item.getRetailPrice())));
            }
        };
        mProjectAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewProject.setAdapter(mProjectAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // All three buttons share one listener; the setOnDoubleClickListener override below tells
        // them apart by view ID.
        mItemSubscribeDel.setOnClickListener(mDoubleClickListener);
        mItemSubscribeConfirm.setOnClickListener(mDoubleClickListener);
        mItemSubscribeContact.setOnClickListener(mDoubleClickListener);
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // Loading starts here, after initPageView has created both adapters, so the response
        // callback can fill them.
        initData();
    }

    private void initData() {
        //设置请求参数
        LIMOrderIDReq req = new LIMOrderIDReq();
        req.setOrderID(mOrderID);
        ServiceFactory.getInstance().getLIMHttp().getPreOrder(req,
                new ProgressSubscriber<>(obj -> {
                    // A null response leaves the screen unfilled and mPreOrderData unchanged, so
                    // the contact button does nothing until a load succeeds.
                    if (obj == null) {
                        return;
                    }
                    // The stored order is later read by the contact action and by
                    // toInspectionAddActivity.
                    mPreOrderData = obj;
                    //订单人员信息
                    mLayoutTvDoctorName.setText(obj.getDoctor().getTrueName());
                    mLayoutTvClinicTitle.setText(obj.getDoctor().getClinicName());

                    String address = obj.getDoctor().getAddress();  //address 有可能为空
                    // When the doctor's address is empty, the clinic name is shown in its place.
                    mLayoutTvClinicAddress.setText(TextUtils.isEmpty(address) ? obj.getDoctor().getClinicName() : address);

                    //最近一条操作记录
                    if (obj.getOperations() != null && obj.getOperations().size() > 0) {
                        // The last entry of the operations list is shown as the latest operation
                        // record.
                        OperationData operationData = obj.getOperations().get(obj.getOperations().size() - 1);
                        // The name and user number are joined with no separator: name "Nurse" and
                        // number 12 give "Nurse12".
                        mLayoutTvOperationName.setText(String.format("%s%s",
                                operationData.getName(),
                                "" + operationData.getUserNumber()));
                        mLayoutTvOperationContent.setText(String.format(Locale.CHINA, "%s %s",
                                DateUtil.formatDateString(operationData.getCreateDate(), "HH:mm"),
                                operationData.getContent()));
                    }

                    mLayoutTvType.setText(obj.getOrderStateView());
                    mLayoutTvDateCreate.setText(DateUtil.formatDateString(obj.getCreateDate(), "yyyy-MM-dd HH:mm"));
                    // The date part is followed by the sampling period text in full-width
                    // parentheses, or by nothing when that text is empty.
                    mLayoutTvDateSubscribe.setText(String.format(Locale.CHINA,
                            "预约上门时间：%s %s",
                            DateUtil.formatDateString(obj.getSamplingTime(), "yyyy-MM-dd"),
                            TextUtils.isEmpty(obj.getSamplingTimeView()) ? "" : "（" + obj.getSamplingTimeView() + "）"));

                    // The operation list section is shown and refilled only for states other than
                    // "已提交"; nothing in this class hides it again.
                    if (!obj.getOrderState().equals("已提交")) {
                        mLayoutOperationView.setVisibility(View.VISIBLE);
                        //填充预约信息列表
                        mOperationAdapter.clear();
                        mOperationAdapter.addAll(obj.getOperations());
                    }

                    if (obj.getPatient() != null) {
                        mLayoutOrderInfoView.setVisibility(View.VISIBLE);

                        mLayoutTvOrderState.setText(obj.getOrderStateView());
                        // The state label is blue only when the state text is exactly "预约订单", and
                        // green otherwise.
                        if (obj.getOrderStateView().equals("预约订单"))
                            mLayoutTvOrderState.setTextColor(getResources().getColor(R.color.color_inspection_blue));
                        else
                            mLayoutTvOrderState.setTextColor(getResources().getColor(R.color.color_inspection_green));

                        //患者信息
                        PatientData patientData = obj.getPatient();
                        mLayoutTvPersonName.setText(String.format(Locale.CHINA, "%s %s", patientData.getTrueName(), patientData.getSex()));
                        // Any sex value other than "男" gets the woman icon.
                        mLayoutImgPersonSex.setImageResource(patientData.getSex().equals("男") ? R.mipmap.general_gender_man_no : R.mipmap.general_gender_woman_no);
                        // The age number is followed by its unit text: age 5 with unit "岁" gives
                        // "5岁".
                        mLayoutTvPersonAge.setText(String.format(Locale.CHINA, "%d%s", patientData.getAge(), patientData.getAgeType()));

                        String orderDate;
                        // The formal order's creation date is preferred, with the pre-order's own
                        // creation date as the fallback.
                        if (!TextUtils.isEmpty(obj.getFormalOrderCreateDate()))
                            orderDate = obj.getFormalOrderCreateDate();
                        else
                            orderDate = obj.getCreateDate();
                        mLayoutTvDateOrder.setText(DateUtil.formatDateString(orderDate, "yyyy-MM-dd"));
                    }

                    // The total is summed from each project's retail price string, converted with
                    // a default of 0: prices "12.5" and "30" give 42.50 on screen.
                    double itemPrice = 0.00;
                    // Clearing happens even when the project list is empty, so a reload after
                    // confirming never keeps or doubles old rows.
                    mProjectAdapter.clear();
                    if (obj.getProjects() != null && obj.getProjects().size() > 0) {
                        mProjectAdapter.addAll(obj.getProjects());

                        for (ProjectData projectData : obj.getProjects()) {
                            itemPrice += StringUtils.SafeDouble(projectData.getRetailPrice(), 0d);
                        }
                    }
                    // The count is 0 when the project list is null.
                    mLayoutTvCountProject.setText(Html.fromHtml(String.format(Locale.CHINA, "共%d个项目", obj.getProjects() == null ? 0 : obj.getProjects().size())));
                    // The total uses the application's red color value and always shows two
                    // decimals.
                    mLayoutTvProjectPrice.setText(Html.fromHtml(String.format(Locale.CHINA,
                            "<font color='%s'><small>¥</small><big><strong>%.2f</strong></big></font>",
                            BaseApplication.getInstance().mRedColor, itemPrice)));

                    // The button set depends on the order state. "已提交" hides delete and labels the
                    // confirm button "确认预约". "待取样" shows both buttons and labels it "一键录单". "待送检"
                    // hides both. Any other state leaves visibility as the layout or a previous
                    // load set it.
                    if (obj.getOrderState().equals("已提交")) {
                        mItemSubscribeDel.setVisibility(View.GONE);
                        mItemTvLineDel.setVisibility(View.GONE);
                        mItemImgConfirm.setImageResource(R.mipmap.order_details_determine_appointment);
                        mItemTvSubscribeConfirm.setText("确认预约");
                    } else if (obj.getOrderState().equals("待取样")) {
                        mItemSubscribeDel.setVisibility(View.VISIBLE);
                        mItemTvLineDel.setVisibility(View.VISIBLE);
                        mItemSubscribeConfirm.setVisibility(View.VISIBLE);
                        mItemTvLineConfirm.setVisibility(View.VISIBLE);
                        mItemImgConfirm.setImageResource(R.mipmap.order_details_onekey_recording);
                        mItemTvSubscribeConfirm.setText("一键录单");
                    } else if (obj.getOrderState().equals("待送检")) {
                        mItemSubscribeDel.setVisibility(View.GONE);
                        mItemTvLineDel.setVisibility(View.GONE);
                        mItemSubscribeConfirm.setVisibility(View.GONE);
                        mItemTvLineConfirm.setVisibility(View.GONE);
                    }

                    // Orders from the doctor-synced source never show delete. This check comes
                    // after the state block, so it overrides the visibility that "待取样" just set.
                    if (obj.getOrderSourceType().equals("医生同步患者预约单")) {
                        //同步预约
                        mItemSubscribeDel.setVisibility(View.GONE);
                        mItemTvLineDel.setVisibility(View.GONE);
                    }

                    // The remark section is hidden first and shown again only for non-empty
                    // remarks, so a reload does not keep a stale remark.
                    mLayoutOrderRemarkView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(obj.getRemarks())) {
                        mLayoutOrderRemarkView.setVisibility(View.VISIBLE);
                        mLayoutTvOrderRemark.setText(obj.getRemarks());
                    }
                }, mContext));
    }


    /**
     * 功能描述：双击事件
     */
    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);

        // The three buttons are told apart by view ID here, since they share one listener.
        int viewId = view.getId();
        if (viewId == R.id.item_subscribe_contact) { //联系
            // Calling works only after a load has stored the order, and it dials the doctor's
            // mobile number.
            if (mPreOrderData != null)
                AGActivity.callPhone(mContext, mPreOrderData.getDoctor().getMobileNumber());
        } else if (viewId == R.id.item_subscribe_del) { //删除
            deleteSubscribe();
        } else if (viewId == R.id.item_subscribe_confirm) { //确认预约
            // The action is chosen by the label text that initData set, so these literals must
            // match the ones written there.
            if (mItemTvSubscribeConfirm.getText().toString().equals("确认预约"))
                confirmSubscribe();
            else
                //一键录单
                toInspectionAddActivity();
        }
    }

    private void deleteSubscribe() {
        //设置请求参数
        LIMOrderIDReq req = new LIMOrderIDReq();
        req.setOrderID(mOrderID);
        ServiceFactory.getInstance().getLIMHttp().deletePreOrder(req,
                new ProgressSubscriber<>(obj -> {
                    // After the server accepts the delete, the order ID is broadcast and then this
                    // screen closes.
                    EventBus.getDefault().post(new InspectionEvent.InspectionSubscribeDeleteEvent(mOrderID));
                    finishActivity();
                }, mContext));
    }

    private void confirmSubscribe() {
        //设置请求参数
        LIMOrderIDReq req = new LIMOrderIDReq();
        req.setOrderID(mOrderID);
        ServiceFactory.getInstance().getLIMHttp().confirmPreOrder(req,
                new ProgressSubscriber<>(obj -> {
                    // After confirming, the ID is broadcast and the order is reloaded, so the
                    // state, labels and button visibility are worked out again.
                    EventBus.getDefault().post(new InspectionEvent.ConfirmInspectionPreOrderEvent(mOrderID));
                    initData();
                }, mContext));
    }

    private void toInspectionAddActivity() {
        //设置请求参数
        LIMOrderIDReq req = new LIMOrderIDReq();
        req.setOrderID(mOrderID);
        // The official-order detail supplies items, doctor, consumables, remarks and patient. The
        // pre-order ID and sampling time come from mPreOrderData, which is set by the time the
        // "一键录单" label exists, because only a successful load writes that label.
        ServiceFactory.getInstance().getLIMHttp().getDetailForOfficialOrder(req,
                new ProgressSubscriber<>(obj -> {
                    if (obj == null) {
                        return;
                    }

                    LIMOrderSubmitReq orderSaveData = new LIMOrderSubmitReq();
                    orderSaveData.setItems(obj.getItems());
                    // Appending "" turns the order ID into the string that the request expects.
                    orderSaveData.setPreOrderID(mPreOrderData.getOrderID() + "");
                    orderSaveData.setSamplingTime(mPreOrderData.getSamplingTime());
                    orderSaveData.setDoctor(obj.getDoctor());
                    orderSaveData.setConsumables(obj.getConsumables());
                    orderSaveData.setRemarks(obj.getRemarks());
                    orderSaveData.setPatient(obj.getPatient());
                    // The last argument is false only for doctor-synced pre-orders, the same
                    // source check used for the delete button.
                    AddInspectionOrderActivity.showActivity(mContext, 3, orderSaveData,
                            true, !mPreOrderData.getOrderSourceType().equals("医生同步患者预约单"));
                }, mContext));
    }

    //录单成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.FinishInspectionOrderEvent event) {
        // This screen closes when the recording flow posts its finish event.
        finishActivity();
    }

    //预约判断回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.ContinueAddInspectionOrderEvent event) {
        // This event also closes the screen.
        finishActivity();
    }

    /*预约单信息滚动布局*/
    private ImageView mLayoutImgTopBg;
    private NestedScrollView mLayoutScrollView;
    private ImageView mLayoutImgRefreshTopBg;
    private TextView mLayoutTvDoctorName;
    private TextView mLayoutTvClinicTitle;
    private TextView mLayoutTvOperationName;
    private TextView mLayoutTvOperationContent;
    private TextView mLayoutTvType;//订单状态
    private TextView mLayoutTvDateCreate;
    private TextView mLayoutTvClinicAddress;
    private TextView mLayoutTvDateSubscribe;
    //联系
    private LinearLayout mItemSubscribeContact;
    private TextView mItemTvContactName;
    private MyListView mLayoutListViewOperation;

    private TextView mLayoutTvOrderState;
    private TextView mLayoutTvPersonName;
    private ImageView mLayoutImgPersonSex;
    private TextView mLayoutTvPersonAge;
    private TextView mLayoutTvDateOrder;
    private TextView mLayoutTvCountProject;
    private MyListView mLayoutListViewProject;
    private TextView mLayoutTvProjectPrice;

    //删除
    private LinearLayout mItemSubscribeDel;
    /**
     * The separator lines are hidden and shown together with the delete and confirm buttons in
     * initData.
     */
    private View mItemTvLineDel;
    private View mItemTvLineConfirm;
    private LinearLayout mItemSubscribeConfirm; //确认或录单

    private LinearLayout mLayoutOperationView;
    private LinearLayout mLayoutOrderInfoView;
    /**
     * The text of this label also acts as the mode flag for the confirm button in
     * setOnDoubleClickListener.
     */
    private TextView mItemTvSubscribeConfirm; //确认或录单
    private ImageView mItemImgConfirm; //确认或录单

    private LinearLayout mLayoutOrderRemarkView;
    private TextView mLayoutTvOrderRemark;


    /**
     * 功能描述：初始化控件
     */
    private void initView() {
        // Every view this class touches is looked up here once. initPageView calls this before the
        // scroll setup and the adapters use those views.
        mLayoutImgTopBg = findViewById(R.id.layout_img_top_bg);
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutImgRefreshTopBg = findViewById(R.id.layout_img_refresh_top_bg);
        mLayoutTvDoctorName = findViewById(R.id.layout_tv_doctor_name);
        mLayoutTvClinicTitle = findViewById(R.id.layout_tv_clinic_title);
        mLayoutTvOperationName = findViewById(R.id.layout_tv_operation_name);
        mLayoutTvOperationContent = findViewById(R.id.layout_tv_operation_content);
        mLayoutTvType = findViewById(R.id.layout_tv_type);
        mLayoutTvDateCreate = findViewById(R.id.layout_tv_date_create);
        mLayoutTvClinicAddress = findViewById(R.id.layout_tv_clinic_address);
        mLayoutTvDateSubscribe = findViewById(R.id.layout_tv_date_subscribe);

        mItemSubscribeContact = findViewById(R.id.item_subscribe_contact);
        mItemTvContactName = findViewById(R.id.item_tv_contact_name);
        mLayoutListViewOperation = findViewById(R.id.layout_listView_operation);

        mLayoutTvOrderState = findViewById(R.id.layout_tv_order_state);
        mLayoutTvPersonName = findViewById(R.id.layout_tv_person_name);
        mLayoutImgPersonSex = findViewById(R.id.layout_img_person_sex);
        mLayoutTvPersonAge = findViewById(R.id.layout_tv_person_age);
        mLayoutTvDateOrder = findViewById(R.id.layout_tv_date_order);
        mLayoutTvCountProject = findViewById(R.id.layout_tv_count_project);
        mLayoutListViewProject = findViewById(R.id.layout_listView_project);
        mLayoutTvProjectPrice = findViewById(R.id.layout_tv_project_price);

        mItemSubscribeDel = findViewById(R.id.item_subscribe_del);
        mItemTvLineDel = findViewById(R.id.item_tv_line_del);
        mItemTvLineConfirm = findViewById(R.id.item_tv_line_confirm);
        mItemSubscribeConfirm = findViewById(R.id.item_subscribe_confirm);

        mLayoutOperationView = findViewById(R.id.layout_operation_view);
        mLayoutOrderInfoView = findViewById(R.id.layout_order_info_view);
        mItemTvSubscribeConfirm = findViewById(R.id.item_tv_subscribe_confirm);
        mItemImgConfirm = findViewById(R.id.item_img_confirm);

        mLayoutOrderRemarkView = findViewById(R.id.layout_order_remark_view);
        mLayoutTvOrderRemark = findViewById(R.id.layout_tv_order_remark);
    }
}
