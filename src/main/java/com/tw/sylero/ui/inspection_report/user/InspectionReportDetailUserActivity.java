/*
 * Shows a patient's own view of one lab-test order: it reads the order ID passed in the launching
 * bundle, fetches the order's report detail as the "患者" role, and fills the page from that single
 * response. The response is cached in mReportDetailRes, which the click handlers and EventBus
 * handlers later read. The order status string picks the banner images, whether the patient-edit
 * icon shows and whether the per-sample report list is filled; the settlement state picks between
 * the pay bar and the order-date row. initPageView must bind views and build both adapters before
 * initData runs, because the response callback writes into them.
 */
package com.tw.sylero.ui.inspection_report.user;

import android.app.Activity;
import android.content.res.ColorStateList;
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
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.FileData;
import com.brabelor.library.model.limss.LIMOrderData;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.LIMReportDetailRes;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.PayUserData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.ReportData;
import com.brabelor.library.model.limss.ReportItemData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.inspection_report.InspectionPayOnlineActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 检验报告详情 用户的
 */
public class InspectionReportDetailUserActivity extends BaseActivity {

    /**
     * Order ID taken from the bundle under "Key_Object"; initPageView guarantees it is non-empty,
     * and it is sent with every request and passed to the pay and edit screens.
     */
    private String mOrderID;

    /**
     * Image URLs from getFileList, null until the first successful fetch; once set, later taps
     * reuse them without another request.
     */
    private List<String> limFileResList;

    /**
     * Nests the order ID under "Key_Object" inside a bundle stored as "Key_Bundle"; initPageView
     * reads it back through BundleHelper with the same key, so both keys must stay in step.
     */
    public static void showActivity(Activity context, int requestCode, String orderID) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", orderID);
        AGActivity.showActivityForResult(context, InspectionReportDetailUserActivity.class, requestCode, "Key_Bundle",
                bundle);
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_report_detail_user;
    }

    /***
     * 顶部
     */
    private ImageView mLayoutImgTopBg;
    //滚动布局
    private NestedScrollView mLayoutScrollView;
    //底部
    private ImageView mLayoutImgBottomBg;

    //人员信息
    private LinearLayout mLayoutPersonView;
    /**
     * Hidden at the start of each load and shown only when the order state is "冷链运输中", so it can
     * be tapped only after mReportDetailRes is set.
     */
    private ImageView mLayoutImgEditUser;
    private ImageView mLayoutImgPersonSex;
    private TextView mLayoutTvPersonName;
    private TextView mLayoutTvPersonAge;
    private ImageView mLayoutImgPersonPhone;
    private TextView mLayoutTvPersonMobile;

    //检验项目
    private LinearLayout mLayoutCountPriceView;
    private TextView mLayoutTvCountProject;
    private MyListView mLayoutListViewProject;
    private TextView mLayoutTvProjectPrice;

    //订单日期
    private LinearLayout mLayoutOrderView;
    private TextView mLayoutTvOrderCreatedate;

    //是否支付
    private LinearLayout mLayoutOrderDateView;
    private TextView mLayoutTvOrderDatePay;

    //支付
    private LinearLayout mLayoutBottomView;
    /**
     * Shown only while the order is in cold-chain transport and still unpaid; tapping it opens
     * online payment.
     */
    private RoundTextView mLayoutTvPay;

    //检验项目详情
    private LinearLayout mLayoutReportDetailView;
    private RoundLinearLayout mLayoutReportPdf;
    private MyListView mLayoutListViewReport;


    @Override
    protected void initPageView() {
        super.initPageView();
        //初始化订单ID
        mOrderID = BundleHelper.getBundleString(getIntent(), "Key_Object");
        // A missing or empty ID stops the screen with an exception carrying the parameter-error
        // text, so no request is ever sent without an order.
        if (TextUtils.isEmpty(mOrderID)) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        //初始化View
        initView();
        // Must follow initView, which binds mLayoutScrollView; both adapter setups below likewise
        // need the list views bound there.
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        //初始化Adapter
        initProjectAdapter();
        initReportAdapter();
        //注册EventBus
        registerEventBus();
    }

    /****
     * 初始化项目的adapter
     */
    private QuickAdapter<ProjectData> mProjectAdapter;

    private void initProjectAdapter() {
        // Each project row shows its name and retail price after a small yuan sign; the price
        // string is inserted unformatted, so "12.5" shows as "¥12.5", while the total below is
        // always shown with two decimals.
        mProjectAdapter = new QuickAdapter<ProjectData>(mContext, R.layout.item_inspection_project_simple) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectData item) {
                helper.setText(R.id.item_tv_title, item.getName());
                helper.setText(R.id.item_tv_msg, Html.fromHtml(
                        String.format(Locale.CHINA, "<small>¥</small>%s", item.getRetailPrice())));
            }
        };
        mProjectAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewProject.setAdapter(mProjectAdapter);
    }

    /****
     * 初始化检验报告的adapter
     */
    private QuickAdapter<ReportData> mAdapter;

    private void initReportAdapter() {
        // One row per sample; each row holds its own nested list of result items.
        mAdapter = new QuickAdapter<ReportData>(mContext, R.layout.item_inspection_report_module) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReportData item) {
                helper.setText(R.id.item_tv_title, String.format("样本%s", item.getSampleNumber()));
                // A positive abnormal count gives a purple background, red title and state text
                // such as "2项异常" for a count of 2; zero or less gives a green style and "无异常项".
                if (item.getAbnormalCount() > 0) {
                    helper.setBackgroundRes(R.id.item_layout_root, R.drawable.corner_inspection_report_purple_bg);
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_mall_price_red));
                    helper.setTextColor(R.id.item_tv_state, getResources().getColor(R.color.color_mall_price_red));
                    helper.setText(R.id.item_tv_state, String.format(Locale.CHINA, "%d项异常", item.getAbnormalCount()));
                } else {
                    helper.setBackgroundRes(R.id.item_layout_root, R.drawable.corner_inspection_report_green_bg);
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_yss_green));
                    helper.setTextColor(R.id.item_tv_state, getResources().getColor(R.color.color_yss_green));
                    helper.setText(R.id.item_tv_state, "无异常项");
                }
                // A fresh child adapter is built and attached on every bind of a sample row, then
                // filled with that sample's items, so a recycled row never shows items from an
                // earlier sample.
                MyListView item_listView = helper.getView(R.id.item_listView);
                QuickAdapter<ReportItemData> adapter = new QuickAdapter<ReportItemData>(InspectionReportDetailUserActivity.this.mContext, R.layout.
                        item_inspection_report_module_child) {

                    @Override
                    protected void convert(BaseAdapterHelper helper, ReportItemData item) {
                        helper.setText(R.id.item_tv_project_name, item.getName());
                        helper.setText(R.id.item_tv_project_range, item.getReferenceValue());
                        helper.setText(R.id.item_tv_project_unit, item.getUnit());
                        TextView resultView = helper.getView(R.id.item_tv_project_result);
                        // Saves the result view's own colors in its tag the first time the view is
                        // bound. Rows are reused, so a view may still be red or green from an
                        // earlier high or low result; the plain-result branch restores these saved
                        // colors, and without the tag it would keep the stale color.
                        if (resultView.getTag(R.id.item_tv_project_result) == null) {
                            resultView.setTag(R.id.item_tv_project_result, resultView.getTextColors());
                        }

                        // "上" marks a high result in red with an up arrow and "下" a low one in
                        // green with a down arrow. Any other value is shown as plain text in the
                        // view's original color.
                        if (item.getResultTap().equals("上")) {
                            helper.setTextColor(R.id.item_tv_project_result, getResources()
                                    .getColor(R.color.color_mall_price_red));
                            helper.setText(R.id.item_tv_project_result, String.format("%s↑", item.getResult()));
                        } else if (item.getResultTap().equals("下")) {
                            helper.setTextColor(R.id.item_tv_project_result, getResources()
                                    .getColor(R.color.color_yss_green));
                            helper.setText(R.id.item_tv_project_result, String.format("%s↓", item.getResult()));
                        } else {
                            resultView.setTextColor((ColorStateList) resultView.getTag(R.id.item_tv_project_result));
                            helper.setText(R.id.item_tv_project_result, item.getResult());
                        }

                    }
                };
                item_listView.setAdapter(adapter);
                adapter.clear();
                adapter.addAll(item.getReportItems());
            }
        };
        mLayoutListViewReport.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // All four clickable views share mDoubleClickListener, which hands the view to
        // setOnDoubleClickListener to be routed by its ID.
        mLayoutImgPersonPhone.setOnClickListener(mDoubleClickListener);
        mLayoutReportPdf.setOnClickListener(mDoubleClickListener);
        mLayoutTvPay.setOnClickListener(mDoubleClickListener);
        mLayoutImgEditUser.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    private LIMReportDetailRes mReportDetailRes;

    /**
     * Fetches the report detail for mOrderID as the patient role; the callback redraws every
     * section. It runs once from process and again after each payment-success event, so each step
     * inside must reset any state it changes.
     */
    private void initData() {
        LIMOrderIDReq limOrderIDReq = new LIMOrderIDReq();
        limOrderIDReq.setOrderID(mOrderID);
        //是用户端
        limOrderIDReq.setUserRole("患者");
        ServiceFactory.getInstance().getLIMHttp().getReport(limOrderIDReq,
                new ProgressSubscriber<>(limReportDetailRes -> {
                        // A null response returns early and leaves the page showing whatever it
                        // had before.
                        if (limReportDetailRes == null) {
                            return;
                        }
                        // Cached for the phone, edit and patient-update handlers, which all read
                        // the patient from it.
                        mReportDetailRes = limReportDetailRes;
                        // Reset before the status check so that a reload in a state other than
                        // cold-chain transport hides the icon again.
                        mLayoutImgEditUser.setVisibility(View.GONE);
                        //判断状态
                        if (limReportDetailRes.getOrderStateView().equals("加速检验中")) {
                            mLayoutImgTopBg.setImageResource(R.mipmap.patient_acceleration_inspection_banner_top);
                            mLayoutImgBottomBg.setImageResource(R.mipmap.patient_acceleration_inspection_banner_bottom);
                        } else if (limReportDetailRes.getOrderStateView().equals("冷链运输中")) {
                            mLayoutImgEditUser.setVisibility(View.VISIBLE);
                            mLayoutImgTopBg.setImageResource(R.mipmap.wait_test_details_banner_top);
                            mLayoutImgBottomBg.setImageResource(R.mipmap.wait_test_details_banner_bottom);
                        } else if (limReportDetailRes.getOrderStateView().equals("全部报告已出")) {
                            mLayoutImgTopBg.setImageResource(R.mipmap.report_details_banner_top);
                            mLayoutImgBottomBg.setImageResource(R.mipmap.report_details_banner_bottom);
                            // The per-sample report section is shown and refilled only once all
                            // reports are out.
                            mLayoutReportDetailView.setVisibility(View.VISIBLE);
                            mAdapter.clear();
                            mAdapter.addAll(mReportDetailRes.getReport());
                        }
                        //人员信息View
                        setPatientDataView();

                        //项目信息View
                        mProjectAdapter.clear();
                        // The total sums each project's retail price as parsed by
                        // StringUtils.SafeDouble with 0.0 as its default argument; for prices
                        // "12.5" and "30" it becomes 42.5, shown below as "42.50".
                        double totalPrice = 0;
                        if (limReportDetailRes.getProjects() != null && mReportDetailRes.getProjects().size() > 0) {
                            mProjectAdapter.addAll(limReportDetailRes.getProjects());
                            for (ProjectData p : mReportDetailRes.getProjects()) {
                                totalPrice += StringUtils.SafeDouble(p.getRetailPrice(), 0.0);
                            }
                        }
                        // A null project list counts as 0, giving "共0个项目", and leaves the total at
                        // 0.00.
                        mLayoutTvCountProject.setText(String.format(Locale.CHINA, "共%d个项目",
                                mReportDetailRes.getProjects() == null ? 0 : mReportDetailRes.getProjects().size()));
                        // The total is drawn in the application's mRedColor, with a small yuan
                        // sign and a large bold amount.
                        mLayoutTvProjectPrice.setText(Html.fromHtml(
                                String.format(Locale.CHINA, "<font color='%s'><small>¥</small><big><strong>" +
                                        "%.2f</strong></big></font>", BaseApplication.getInstance().mRedColor,
                                        totalPrice)));

                        //订单日期
                        mLayoutTvOrderCreatedate.setText(DateUtil.formatDateString(limReportDetailRes.getSamplingTime(), "yyyy-MM-dd"));

                        //判断是否支付了，而且是冷链运输中
                        String settlementState = limReportDetailRes.getSettlement().getPayState();
                        // The pay bar appears only when both conditions hold, and the date row is
                        // hidden in its place; every other combination shows the date row instead.
                        if (limReportDetailRes.getOrderStateView().equals("冷链运输中") && settlementState.equals("待支付")) {
                            mLayoutBottomView.setVisibility(View.VISIBLE);
                            mLayoutOrderDateView.setVisibility(View.GONE);
                        } else {
                            mLayoutBottomView.setVisibility(View.GONE);
                            mLayoutOrderDateView.setVisibility(View.VISIBLE);
                            //判断用户是否有支付。来显示支付时间
                            PayUserData payUserData = limReportDetailRes.getPayUser();
                            // When there is no payer or no pay time, the pay-time text is not
                            // touched, so it keeps whatever it showed before.
                            if (payUserData != null && !TextUtils.isEmpty(payUserData.getPayTime())) {
                                mLayoutTvOrderDatePay.setText(payUserData.getPayTime());
                            }
                        }
                }, mContext, mDialog));

    }

    /***
     * 设置人员信息
     */
    private void setPatientDataView() {
        // Reads the patient from mReportDetailRes, so it may run only after a response has been
        // stored; it is used both on load and when a patient update arrives.
        PatientData p = mReportDetailRes.getPatient();
        mLayoutTvPersonName.setText(
                String.format(Locale.CHINA, "%s %s", p.getTrueName(), p.getSex()));
        // Only "男" picks the male icon; any other sex value shows the female icon.
        mLayoutImgPersonSex.setImageResource(p.getSex().equals("男") ?
                R.mipmap.general_gender_man_no : R.mipmap.general_gender_woman_no);
        // Joins the numeric age and its unit, so age 5 with unit "岁" becomes "(5岁)".
        mLayoutTvPersonAge.setText(
                String.format(Locale.CHINA, "(%d%s)", p.getAge(), p.getAgeType()));
        mLayoutTvPersonMobile.setText(p.getMobileNumber());
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_img_person_phone) {
            //电话
            if (mReportDetailRes != null) {
                // Calling is skipped until the report detail has loaded.
                AGActivity.callPhone(mContext, mReportDetailRes.getPatient().getMobileNumber());
            }
        } else if (id == R.id.layout_tv_pay) {
            // Opens online payment with request code 99 for this order as the patient role; an
            // InspectionPaySuccessEvent received later reloads the page.
            InspectionPayOnlineActivity.showActivity(mContext, 99,
                    new InspectionPayOnlineActivity.InspectionPayOrderParams(mOrderID, "患者"));
        } else if (id == R.id.layout_report_pdf) {
            //跳转到查看PDF
            showPdf();
        } else if (id == R.id.layout_img_edit_user) {
            //编辑用户信息
            LIMOrderData limOrderData = new LIMOrderData();
            // Passes the order ID and the currently shown patient to the edit screen with request
            // code 1; the edited patient comes back through InspectionUpdatePatientEvent.
            limOrderData.setOrderID(mOrderID);
            limOrderData.setPatient(mReportDetailRes.getPatient());
            UpdateInspectionUserInfoActivity.showActivity(mContext, 1, limOrderData);
        }
    }


    /**
     * 显示图片
     */
    private void showPdf() {
        // Despite the PDF-named view, this opens an image viewer at the first image, fetching the
        // URL list only when none is cached.
        if (limFileResList != null) {
            //点击查看大图
            ImageHelper.showBigImageActivity2(mContext, limFileResList, 0);
        } else {
            //请求接口，获取图片
            LIMOrderIDReq limOrderIDReq = new LIMOrderIDReq();
            limOrderIDReq.setOrderID(mOrderID);
            ServiceFactory.getInstance().getLIMHttp().getFileList(limOrderIDReq,
                    new ProgressSubscriber<>(limFileRes -> {
                            if (limFileRes == null) {
                                return;
                            }
                            // Collects each file's image URL in server order and caches the list
                            // before showing it; an empty result is cached too, so later taps do
                            // not request again.
                            limFileResList = new ArrayList<>();
                            for (FileData item : limFileRes) {
                                limFileResList.add(item.getImageUrl());
                            }
                            ImageHelper.showBigImageActivity2(mContext, limFileResList, 0);
                    }, mContext, mDialog));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionUpdatePatientEvent
                              event) {
        // Swaps the patient into the cached response and redraws only the patient section, leaving
        // prices, status and reports as they are.
        mReportDetailRes.setPatient(event.mPatientData);
        setPatientDataView();
    }

    /**
     * A full reload after payment resets the pay bar, date row and banners to match the new
     * settlement state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPaySuccessEvent event) {
        //重新刷新
        initData();
    }


    /**
     * Binds every field to its layout view; it has to run before the adapters are created or the
     * ListView fields would still be null.
     */
    private void initView() {
        mLayoutImgTopBg = findViewById(R.id.layout_img_top_bg);
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutImgBottomBg = findViewById(R.id.layout_img_bottom_bg);
        mLayoutPersonView = findViewById(R.id.layout_person_view);
        mLayoutImgEditUser = findViewById(R.id.layout_img_edit_user);
        mLayoutImgPersonSex = findViewById(R.id.layout_img_person_sex);
        mLayoutTvPersonName = findViewById(R.id.layout_tv_person_name);
        mLayoutTvPersonAge = findViewById(R.id.layout_tv_person_age);
        mLayoutImgPersonPhone = findViewById(R.id.layout_img_person_phone);
        mLayoutTvPersonMobile = findViewById(R.id.layout_tv_person_mobile);
        mLayoutCountPriceView = findViewById(R.id.layout_count_price_view);
        mLayoutTvCountProject = findViewById(R.id.layout_tv_count_project);
        mLayoutListViewProject = findViewById(R.id.layout_listView_project);
        mLayoutTvProjectPrice = findViewById(R.id.layout_tv_project_price);
        mLayoutOrderView = findViewById(R.id.layout_order_view);
        mLayoutTvOrderCreatedate = findViewById(R.id.layout_tv_order_createdate);
        mLayoutOrderDateView = findViewById(R.id.layout_order_date_view);
        mLayoutTvOrderDatePay = findViewById(R.id.layout_tv_order_date_pay);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutTvPay = findViewById(R.id.layout_tv_pay);
        mLayoutReportDetailView = findViewById(R.id.layout_report_detail_view);
        mLayoutReportPdf = findViewById(R.id.layout_report_pdf);
        mLayoutListViewReport = findViewById(R.id.layout_listView_report);
    }

}
