/*
 * Shows one lab order's inspection report: the patient's details, each sample with its result
 * items, the billed projects with their count and price total, and the order's doctor, payment and
 * dates. The order ID comes from the launching Intent and must be present. initPageView binds the
 * views and creates both list adapters, which initData expects to exist when it fetches the report
 * and fills every section in one callback. Taps on the phone icon and the original-report button
 * go to setOnDoubleClickListener. The original report's image URLs are fetched on the first
 * request and cached for later taps.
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
import com.flyco.roundview.RoundLinearLayout;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.limss.FileData;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.LIMReportDetailRes;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.PayUserData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.ReportData;
import com.brabelor.library.model.limss.ReportItemData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plugs into BaseActivity's hooks: initPageLayoutID gives the layout, initPageView and
 * initPageViewListener set up views and clicks, and process starts loading.
 */
public class InspectionReportDetailActivity extends BaseActivity {

    /**
     * 变量区域
     */
    private String mOrderID;//订单ID
    /**
     * Last report received; it stays null until a non-null response arrives, and the phone tap
     * does nothing before then.
     */
    private LIMReportDetailRes mReportDetailRes;
    /**
     * Image URLs of the original report, in the order the server sent them. Null means not fetched
     * yet, so showPdf requests them; a fetched list is kept even if it is empty.
     */
    private List<String> limFileResList;
    /**
     * Outer list adapter with one row per sample; each row builds its own nested adapter for the
     * sample's items.
     */
    private QuickAdapter<ReportData> mAdapter;
    /**
     * Adapter for billed projects; each row shows a name and a retail price.
     */
    private QuickAdapter<ProjectData> mProjectAdapter;

    /**
     * 控件区域
     */
    private NestedScrollView mLayoutScrollView;//主页面
    private LinearLayout mLayoutPersonView;//个人信息
    private TextView mLayoutTvPersonName;//姓名
    private ImageView mLayoutImgPersonSex;//性别
    private TextView mLayoutTvPersonAge;//年龄
    private TextView mLayoutTvPersonMobile;//手机号
    private ImageView mLayoutImgPersonPhone;//拨打电话
    private LinearLayout mLayoutReportDetailView;//检查报告View
    private RoundLinearLayout mLayoutReportPdf;//查看原始检验报告
    private MyListView mLayoutListViewReport;//项目详情
    private LinearLayout mLayoutCountPriceView;//项目统计View
    private TextView mLayoutTvProjectCount;//项目数量
    private TextView mLayoutTvProjectPrice;//项目总价
    private MyListView mLayoutListViewProject;//项目列表
    private LinearLayout mLayoutOrderView;//訂單詳情View
    private TextView mLayoutTvOrderDoctor;//接診醫生
    private TextView mLayoutTvOrderNumber;//檢驗單號
    private TextView mLayoutTvOrderCreatedate;//抽樣時間
    private TextView mLayoutTvOrderDatePay;//支付時間
    private TextView mLayoutTvOrderPersonPay;//支付員工
    private TextView mLayoutTvOrderRemark;//備注
    private TextView mLayoutTvOrderDateReport;//報告時間

    /**
     * 跳转区域
     */
    public static void showActivity(Activity activity, int requestCode, String orderID) {
        // initPageView reads the ID back under this same Key_Object key.
        Bundle mBundle = new Bundle();
        mBundle.putString("Key_Object", orderID);
        // Started for a result with the caller's requestCode, wrapped under the Key_Bundle key.
        AGActivity.showActivityForResult(activity, InspectionReportDetailActivity.class, requestCode, "Key_Bundle", mBundle);
    }

    @Override
    protected void setStatusBar() {
        // 通知栏全透明样式
        setStatusBarTranslucent();
    }

    /**
     * 页面初始化
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_report_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // A missing or empty ID leaves nothing to load, so it is rejected before any view is set
        // up.
        mOrderID = BundleHelper.getBundleString(getIntent(), "Key_Object");

        if (TextUtils.isEmpty(mOrderID)){
            // Throwing here ends page setup rather than sending a report request with no order ID.
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        initView();
        // Needs the scroll view reference, so it must come after initView.
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        // Both adapters exist before any data arrives because the initData callback clears and
        // refills them.
        initReportAdapter();
        initProjectAdapter();
    }

    private void initProjectAdapter() {
        mProjectAdapter = new QuickAdapter<ProjectData>(mContext, R.layout.item_inspection_operation) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectData item) {

                helper.setText(R.id.item_tv_title,item.getName());
                // Shows the price string as the server sends it, after a small yuan sign; the
                // total in initData parses these same strings.
                helper.setText(R.id.item_tv_msg,Html.fromHtml(String.format(Locale.CHINA,"<small>¥</small>%s",item.getRetailPrice())));
            }
        };
        // Only the project adapter is given the shared IAutoView from ViewAdapterHelper; the
        // report adapter does not set one.
        mProjectAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewProject.setAdapter(mProjectAdapter);
    }

    private void initReportAdapter() {
        mAdapter = new QuickAdapter<ReportData>(mContext, R.layout.item_inspection_report_module) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReportData item) {

                // Titles the row with the sample number, for example sample number 3 gives 样本3.
                helper.setText(R.id.item_tv_title, String.format("样本%s", item.getSampleNumber()));

                // 判断是否有异常
                if (item.getAbnormalCount() > 0) {
                    // 有异常设置
                    helper.setBackgroundRes(R.id.item_layout_root, R.drawable.corner_inspection_report_purple_bg);
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_mall_price_red));
                    helper.setTextColor(R.id.item_tv_state, getResources().getColor(R.color.color_mall_price_red));
                    // Any count above zero turns the row purple with red text; for example, 2
                    // gives 2项异常.
                    helper.setText(R.id.item_tv_state, String.format(Locale.CHINA, "%d项异常", item.getAbnormalCount()));
                } else {
                    // 无异常设置
                    helper.setBackgroundRes(R.id.item_layout_root, R.drawable.corner_inspection_report_green_bg);
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_yss_green));
                    helper.setTextColor(R.id.item_tv_state, getResources().getColor(R.color.color_yss_green));
                    // A count of zero or less gets the green style and the fixed no-abnormality
                    // text.
                    helper.setText(R.id.item_tv_state, "无异常项");
                }

                // 设置子项列表
                MyListView listView = helper.getView(R.id.item_listView);
                // A new child adapter is built each time a sample row is bound, so a reused row
                // view never keeps the items of the sample it showed before.
                QuickAdapter<ReportItemData> adapter = new QuickAdapter<ReportItemData>(mContext, R.layout.item_inspection_report_module_child) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, ReportItemData item) {

                        helper.setText(R.id.item_tv_project_name, item.getName());
                        helper.setText(R.id.item_tv_project_range, item.getReferenceValue());
                        helper.setText(R.id.item_tv_project_unit, item.getUnit());

                        // 判断是否异常
                        if (item.getResultTap().equals("上")) {
                            // 异常
                            helper.setTextColor(R.id.item_tv_project_result, getResources().getColor(R.color.color_mall_price_red));
                            // A result tap of 上 marks a high value: red text with an up arrow
                            // after the result, for example 7.2 becomes 7.2↑.
                            helper.setText(R.id.item_tv_project_result, String.format("%s↑", item.getResult()));
                        } else if (item.getResultTap().equals("下")){
                            // 异常
                            helper.setTextColor(R.id.item_tv_project_result, getResources().getColor(R.color.color_yss_green));
                            // A tap of 下 marks a low value, shown green with a down arrow.
                            helper.setText(R.id.item_tv_project_result, String.format("%s↓", item.getResult()));
                        } else {
                            // 其余正常
                            helper.setTextColor(R.id.item_tv_project_result, getResources().getColor(R.color.color_font_dark_gray));
                            // Any other tap value shows the bare result in dark gray.
                            helper.setText(R.id.item_tv_project_result, item.getResult());
                        }
                    }
                };
                listView.setAdapter(adapter);
                // Fills the fresh child adapter with this sample's result items.
                adapter.clear();
                adapter.addAll(item.getReportItems());
            }
        };
        mLayoutListViewReport.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // Both go through the base double-click listener, which sends taps to
        // setOnDoubleClickListener.
        mLayoutImgPersonPhone.setOnClickListener(mDoubleClickListener);
        mLayoutReportPdf.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Loading starts here and relies on the views and adapters from initPageView.
        initData();
    }

    private void initData() {
        LIMOrderIDReq apiReq = new LIMOrderIDReq();
        apiReq.setOrderID(mOrderID);
        // The request carries the order ID and a fixed user role string.
        apiReq.setUserRole("业务员");
        ServiceFactory.getInstance().getLIMHttp().getReport(apiReq, new ProgressSubscriber<>(limReportDetailRes -> {

            // A null response leaves every section as it was and mReportDetailRes null.
            if (limReportDetailRes == null){
                return;
            }

            // Kept so the phone tap can read the patient's number later.
            mReportDetailRes = limReportDetailRes;
            PatientData personData = mReportDetailRes.getPatient();

            // 个人信息
            mLayoutTvPersonName.setText(String.format(Locale.CHINA,"%s %s",personData.getTrueName(),personData.getSex()));
            // Only a sex value of exactly 男 picks the male icon; any other value shows the female
            // icon.
            mLayoutImgPersonSex.setImageResource(personData.getSex().equals("男") ? R.mipmap.general_gender_man_no : R.mipmap.general_gender_woman_no);
            // Age followed by its type in brackets, for example 35 with type Y gives (35Y).
            mLayoutTvPersonAge.setText(String.format(Locale.CHINA,"(%d%s)",personData.getAge(),personData.getAgeType()));
            mLayoutTvPersonMobile.setText(personData.getMobileNumber());

            // 检查报告
            mAdapter.clear();
            // Cleared first so that loading again replaces the sample rows instead of appending to
            // them.
            mAdapter.addAll(limReportDetailRes.getReport());

            // 项目统计
            mProjectAdapter.clear();
            // The total adds each project's retail price parsed by SafeDouble, with 0 as the
            // fallback; for example, prices 12.5 and 25 give 37.5.
            double totalPrice = 0d;
            if (mReportDetailRes.getProjects() != null && mReportDetailRes.getProjects().size() > 0){
                mProjectAdapter.addAll(mReportDetailRes.getProjects());
                for (ProjectData item : mReportDetailRes.getProjects()){
                    totalPrice += StringUtils.SafeDouble(item.getRetailPrice(),0d);
                }
            }
            // A null project list is shown as a count of 0.
            mLayoutTvProjectCount.setText(Html.fromHtml(String.format(Locale.CHINA,"共%d个项目",mReportDetailRes.getProjects() == null ? 0 : mReportDetailRes.getProjects().size())));
            // The total uses the app's red color, rounded to two decimals, for example 37.5 shows
            // as ¥37.50.
            mLayoutTvProjectPrice.setText(Html.fromHtml(String.format(Locale.CHINA,"<font color='%s'><small>¥</small><big><strong>%.2f</strong></big></font>",BaseApplication.getInstance().mRedColor,totalPrice)));

            // 訂單詳情
            mLayoutTvOrderDoctor.setText(mReportDetailRes.getDoctor().getTrueName());
            mLayoutTvOrderNumber.setText(mReportDetailRes.getOrderNumber());
            // Sampling and report times are both reformatted to date only with the yyyy-MM-dd
            // pattern.
            mLayoutTvOrderCreatedate.setText(DateUtil.formatDateString(mReportDetailRes.getSamplingTime(),"yyyy-MM-dd"));

            PayUserData payUserData = mReportDetailRes.getPayUser();
            // Payment time and payer are only written when payment data exists; otherwise those
            // views keep what the layout set.
            if (payUserData != null){
                mLayoutTvOrderDatePay.setText(payUserData.getPayTime());
                mLayoutTvOrderPersonPay.setText(String.format("%s%s(%s)",payUserData.getUserRole(),payUserData.getTrueName(),payUserData.getPayType()));
            }
            // Remarks are written only when present and non-empty.
            if (payUserData != null && !TextUtils.isEmpty(mReportDetailRes.getPayUser().getRemarks())){
                mLayoutTvOrderRemark.setText(mReportDetailRes.getPayUser().getRemarks());
            }
            mLayoutTvOrderDateReport.setText(DateUtil.formatDateString(mReportDetailRes.getReportTime(),"yyyy-MM-dd"));

        }, mContext, mDialog));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);

        // Picks the action from the tapped view's ID; other IDs do nothing beyond the base
        // handling.
        int viewId = view.getId();
        if (viewId == R.id.layout_img_person_phone) {
            // 拨打电话
            if (mReportDetailRes == null){
                return;
            }
            // Dials the patient's mobile number from the report.
            AGActivity.callPhone(mContext,mReportDetailRes.getPatient().getMobileNumber());
        } else if (viewId == R.id.layout_report_pdf) {
            // 查看原始检验报告
            showPdf();
        }
    }

    /**
     *  查看PDF
     */
    private void showPdf(){
        // Reuses the cached URLs so the file list is fetched only once per page; the viewer always
        // opens at the first image.
        if (limFileResList != null){
            ImageHelper.showBigImageActivity2(mContext,limFileResList,0);
        }else{
            LIMOrderIDReq apiReq = new LIMOrderIDReq();
            apiReq.setOrderID(mOrderID);
            ServiceFactory.getInstance().getLIMHttp().getFileList(apiReq,new ProgressSubscriber<>(fileResList -> {
                // A null list leaves the cache null, so the next tap asks the server again.
                if (fileResList == null){
                    return;
                }
                // Collects each file's image URL, keeping the server's order.
                limFileResList = new ArrayList<>();
                for (FileData item : fileResList){
                    limFileResList.add(item.getImageUrl());
                }

                ImageHelper.showBigImageActivity2(mContext,limFileResList,0);
            },mContext,mDialog));
        }
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // Binds every view field from activity_inspection_report_detail; the adapters, listeners
        // and initData callback all use these references.
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutPersonView = findViewById(R.id.layout_person_view);
        mLayoutTvPersonName = findViewById(R.id.layout_tv_person_name);
        mLayoutImgPersonSex = findViewById(R.id.layout_img_person_sex);
        mLayoutTvPersonAge = findViewById(R.id.layout_tv_person_age);
        mLayoutTvPersonMobile = findViewById(R.id.layout_tv_person_mobile);
        mLayoutImgPersonPhone = findViewById(R.id.layout_img_person_phone);
        mLayoutReportDetailView = findViewById(R.id.layout_report_detail_view);
        mLayoutReportPdf = findViewById(R.id.layout_report_pdf);
        mLayoutListViewReport = findViewById(R.id.layout_listView_report);
        mLayoutCountPriceView = findViewById(R.id.layout_count_price_view);
        mLayoutTvProjectCount = findViewById(R.id.layout_tv_project_count);
        mLayoutTvProjectPrice = findViewById(R.id.layout_tv_project_price);
        mLayoutListViewProject = findViewById(R.id.layout_listView_project);
        mLayoutOrderView = findViewById(R.id.layout_order_view);
        mLayoutTvOrderDoctor = findViewById(R.id.layout_tv_order_doctor);
        mLayoutTvOrderNumber = findViewById(R.id.layout_tv_order_number);
        mLayoutTvOrderCreatedate = findViewById(R.id.layout_tv_order_createdate);
        mLayoutTvOrderDatePay = findViewById(R.id.layout_tv_order_date_pay);
        mLayoutTvOrderPersonPay = findViewById(R.id.layout_tv_order_person_pay);
        mLayoutTvOrderRemark = findViewById(R.id.layout_tv_order_remark);
        mLayoutTvOrderDateReport = findViewById(R.id.layout_tv_order_date_report);
    }
}
