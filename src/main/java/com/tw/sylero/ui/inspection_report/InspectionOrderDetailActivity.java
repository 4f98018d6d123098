/*
 * Shows the full detail of one inspection order, fetched by order ID. Callers start the screen
 * through showActivity, which puts the ID in the intent. initPageView reads the ID, rejects an
 * empty one, finds the views and builds three list adapters for projects, consumables and
 * operation history. process then calls initData, which requests the order with a fixed role and,
 * in the callback, fills every section and keeps the response in mOrderDetailRes. Two click
 * targets are handled in setOnDoubleClickListener: one opens the report screen, and the other
 * copies the order number once a response is present.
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
import com.ag.common.tool.ClipboardUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.limss.ConsumableData;
import com.brabelor.library.model.limss.DoctorData;
import com.brabelor.library.model.limss.LIMOrderDetailRes;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.OperationData;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.SettlementData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

public class InspectionOrderDetailActivity extends BaseActivity {

    /**
     * Required order ID read from the "Key_Object" intent extra; it is used for the request and
     * passed on to the report screen.
     */
    private String mOrderID;

    private NestedScrollView mLayoutScrollView;
    private ImageView mLayoutImgIcon;
    private TextView mLayoutTvReportTitle;
    private RoundTextView mLayoutTvLook;
    private LinearLayout mLayoutPersonView;
    private TextView mLayoutTvPersonName;
    private ImageView mLayoutImgPersonSex;
    private TextView mLayoutTvPersonAge;
    private TextView mLayoutTvPersonMobile;
    private LinearLayout mLayoutProjectView;
    private MyListView mLayoutListViewProject;
    private TextView mLayoutTvCountPrice;
    private LinearLayout mLayoutContactView;
    private TextView mLayoutTvContact;
    private TextView mLayoutTvContactId;
    private TextView mLayoutTvContactMobile;
    private TextView mLayoutTvContactName;
    private TextView mLayoutTvContactAddress;
    private LinearLayout mLayoutCodeView;
    private TextView mLayoutTvCodeDate;
    private MyListView mLayoutListViewCode;
    private LinearLayout mLayoutPriceView;
    private TextView mLayoutTvPriceType;
    private TextView mLayoutTvPriceInspection;
    private TextView mLayoutTvPriceTotal;
    private TextView mLayoutTvPricePay;
    private TextView mLayoutTvPriceHadPay;
    private LinearLayout mLayoutOrderView;
    private TextView mLayoutTvOrderNo;
    private TextView mLayoutTvOrderCopy;
    private MyListView mListViewOrder;

    /**
     * Address row, shown only when the doctor's address is non-empty.
     */
    private LinearLayout layout_address_view;

    /**
     * Null until the request callback runs; the copy-order-number click returns early while it is
     * null.
     */
    private LIMOrderDetailRes mOrderDetailRes;

    private QuickAdapter<ProjectData> mProjectAdapter;
    private QuickAdapter<ConsumableData> mCodeAdapter;
    private QuickAdapter<OperationData> mOperationAdapter;

    //初始化界面
    public static void showActivity(Activity activity, int requestCode,
                                    String orderID) {
        // The order ID goes under "Key_Object" inside a bundle stored as "Key_Bundle".
        // initPageView reads it back with the same key, so the two keys must stay in step.
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", orderID);
        AGActivity.showActivityForResult(activity,
                InspectionOrderDetailActivity.class,
                requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_order_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mOrderID = BundleHelper.getBundleString(getIntent(), "Key_Object");
        // A null or empty ID throws NullPointerException with the parameter error string, before
        // any view setup or request happens.
        if (TextUtils.isEmpty(mOrderID)) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // initView must come first: the scroll-view call and all three adapter setups use views it
        // looks up, and would get null fields otherwise.
        initView();
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        initProjectAdapter();
        initCodeAdapter();
        initOperationAdapter();
    }

    private void initProjectAdapter() {
        mProjectAdapter = new QuickAdapter<ProjectData>(mContext,
                R.layout.item_inspection_order_project_detail) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectData item) {
                helper.setText(R.id.item_tv_title, item.getName());
                // Each row reads as the test time, a space and then the price after a yuan sign,
                // e.g. time value T and price "120" give "T ¥120".
                helper.setText(R.id.item_tv_msg, String.format(Locale.CHINA, "%s ¥%s",
                        item.getTestTime(), item.getRetailPrice()));
            }
        };
        mProjectAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewProject.setAdapter(mProjectAdapter);
    }

    private void initCodeAdapter() {
        mCodeAdapter = new QuickAdapter<ConsumableData>(mContext,
                R.layout.item_inspection_order_code_detail) {
            @Override
            protected void convert(BaseAdapterHelper helper, ConsumableData item) {
                // The name and preservation condition are formatted directly, so a null prints as
                // "null". Sample type and norms are joined with no space between them, e.g.
                // "Tube", "Blood", "5ml", "Cold" give "Tube Blood5ml Cold".
                String title = String.format("%s %s%s %s", item.getName(),
                        StringUtils.SafeString(item.getSampleType()),
                        StringUtils.SafeString(item.getNorms()),
                        item.getPreservationCondition());
                helper.setText(R.id.item_tv_title, title);
                // Count is shown with an "X" prefix, e.g. 3 gives "X 3".
                helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "X %d",
                        item.getCount()));
                helper.setText(R.id.item_tv_code, item.getBindNumber());
                // The listener is set on each convert and captures that call's item, so a reused
                // row copies the bind number of the item it currently shows.
                helper.setOnClickListener(R.id.item_tv_copy, v -> {
                    ClipboardUtil.copyText(item.getBindNumber(), InspectionOrderDetailActivity.this.mContext);
                    toast("复制成功");
                });
                helper.setText(R.id.item_tv_to_address, String.format(
                        "送检机构：%s", item.getProducerName()));
            }
        };
        mLayoutListViewCode.setAdapter(mCodeAdapter);
    }

    private void initOperationAdapter() {
        mOperationAdapter = new QuickAdapter<OperationData>(mContext,
                R.layout.item_inspection_order_detail_time) {
            @Override
            protected void convert(BaseAdapterHelper helper, OperationData item) {
                helper.setText(R.id.item_tv_title, item.getContent());
                // For a "支付" entry only the name is shown. Every other entry puts the create date,
                // two spaces and then the name.
                if (item.getContent().equals("支付")){
                    helper.setText(R.id.item_tv_msg, item.getName());
                }else{
                    helper.setText(R.id.item_tv_msg, String.format("%s  %s",
                            item.getCreateDate(), item.getName()));
                }
            }
        };
        mListViewOrder.setAdapter(mOperationAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both views route clicks through the base class's mDoubleClickListener; their ids are
        // handled in setOnDoubleClickListener below.
        mLayoutTvLook.setOnClickListener(mDoubleClickListener);
        mLayoutTvOrderCopy.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    private void initData() {
        // The request carries the order ID from the intent and a fixed user role string, "业务员".
        LIMOrderIDReq queryReq = new LIMOrderIDReq();
        queryReq.setOrderID(mOrderID);
        queryReq.setUserRole("业务员");
        // The lambda receives the order response and writes every section of the screen from it;
        // mContext and mDialog are handed to the ProgressSubscriber.
        ServiceFactory.getInstance().getLIMHttp().getOrder(queryReq, new ProgressSubscriber<>(res -> {
            // Kept so the copy button can read the order number later.
            mOrderDetailRes = res;
            mLayoutTvReportTitle.setText(res.getOrderStateView());
            // The view-report button shows only when the order state equals "已完成"; any other state
            // hides it.
            if (res.getOrderState().equals("已完成")) {
                mLayoutTvLook.setVisibility(View.VISIBLE);
            } else {
                mLayoutTvLook.setVisibility(View.GONE);
            }
            // 人员信息
            PatientData patient = res.getPatient();
            mLayoutTvPersonName.setText(String.format(Locale.CHINA, "%s %s",
                    patient.getTrueName(), patient.getSex()));
            // "男" selects the man icon; any other sex value, including an empty one, selects the
            // woman icon.
            mLayoutImgPersonSex.setImageResource(patient.getSex().equals("男") ?
                    R.mipmap.general_gender_man_no : R.mipmap.general_gender_woman_no);
            // Age and age type are joined with no space, e.g. age 35 and type T give "35T".
            mLayoutTvPersonAge.setText(String.format(Locale.CHINA, "%d%s",
                    patient.getAge(), patient.getAgeType()));
            mLayoutTvPersonMobile.setText(patient.getMobileNumber());
            // 检测项目
            mProjectAdapter.clear();
            mProjectAdapter.addAll(res.getProjects());
            // The total is summed from the project retail price strings, with 0.0 passed to
            // SafeDouble as the fallback, e.g. "120" and "80.5" give 200.5.
            double orderProjectMoney = 0;
            for (ProjectData projects : res.getProjects()) {
                orderProjectMoney = orderProjectMoney + StringUtils.SafeDouble(projects.getRetailPrice(), 0.0);
            }

            // The line is rendered as HTML: the project count is in the count colour, and the
            // total is big, bold and red with two decimals, e.g. 2 projects totalling 200.5 show
            // "共 2 个检测项目 ¥200.50".
            mLayoutTvCountPrice.setText(Html.fromHtml(String.format(Locale.CHINA,
                    "共 <font color='%s'>%d</font> 个检测项目 " +
                            "<big><font color='%s'><strong>¥%.2f</strong></font></big>",
                    BaseApplication.getInstance().getColorValue(R.color.color_inspection_yellow_count),
                    res.getProjects().size(), BaseApplication.getInstance().mRedColor,
                    orderProjectMoney)));
            // 联系人信息
            DoctorData doctor = res.getDoctor();
            mLayoutTvContact.setText(doctor.getTrueName());
            mLayoutTvContactId.setText(String.format(Locale.CHINA, "ID:%d",
                    doctor.getUserNumber()));
            mLayoutTvContactMobile.setText(doctor.getMobileNumber());
            // Clinic name followed by its numeric clinic ID in full-width parentheses.
            mLayoutTvContactName.setText(String.format(Locale.CHINA, "%s （ID:%d）",
                    doctor.getClinicName(), doctor.getClinicID()));
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the whole
            // address row.
            if (TextUtils.isEmpty(doctor.getAddress())) {
                layout_address_view.setVisibility(View.GONE);
            } else {
                layout_address_view.setVisibility(View.VISIBLE);
                mLayoutTvContactAddress.setText(doctor.getAddress());
            }
            // 标签
            mLayoutTvCodeDate.setText(String.format("采样日期:%s",
                    DateUtil.formatDateString(res.getSamplingTime(), "yyyy-MM-dd")));
            mCodeAdapter.clear();
            mCodeAdapter.addAll(res.getConsumables());
            // 价格信息
            SettlementData settlement = res.getSettlement();
            // The pay-state text is shown as-is; its colour is set below, green for "已支付" and red
            // for anything else.
            mLayoutTvPriceType.setText(res.getPayState());
            // Three settlement amounts are each shown with a yuan sign and two decimals.
            mLayoutTvPriceInspection.setText(String.format(Locale.CHINA,
                    "¥%.2f", settlement.getRetailPriceAllMoney()));
            mLayoutTvPriceTotal.setText(String.format(Locale.CHINA,
                    "¥%.2f", settlement.getPriceAllMoney()));
            mLayoutTvPricePay.setText(String.format(Locale.CHINA,
                    "¥%.2f", settlement.getNeedPayMoney()));
            if (res.getPayState().equals("已支付")) {
                mLayoutTvPriceType.setTextColor(
                        getResources().getColor(R.color.color_yss_green));
                // The paid amount is a string inserted as-is, with no two-decimal formatting. An
                // empty or null value shows "- -" even when the order is marked paid.
                if (!TextUtils.isEmpty(settlement.getPaidMoney())) {
                    mLayoutTvPriceHadPay.setText(Html.fromHtml(String.format("" +
                            "<strong><big><font color='%s'>¥%s</font></big></strong>",
                            BaseApplication.getInstance().mRedColor,
                            settlement.getPaidMoney())));
                } else {
                    mLayoutTvPriceHadPay.setText("- -");
                }
            } else {
                mLayoutTvPriceType.setTextColor(
                        getResources().getColor(R.color.color_mall_price_red));
                mLayoutTvPriceHadPay.setText("- -");
            }
            // 订单信息
            mLayoutTvOrderNo.setText(res.getOrderNumber());
            // Operation history replaces any earlier list, in the order the response gives it.
            mOperationAdapter.clear();
            mOperationAdapter.addAll(res.getOperations());
        }, mContext, mDialog));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Opens the report detail with request code 0x01 and the same order ID; it does not need
        // the fetched response.
        if (id == R.id.layout_tv_look) { // 查看
            InspectionReportDetailActivity.showActivity(mContext, 0x01, mOrderID);
        } else if (id == R.id.layout_tv_order_copy) { // 复制
            // Copying is ignored until the order response has arrived, since the order number
            // comes from it.
            if (mOrderDetailRes == null) {
                return;
            }
            ClipboardUtil.copyText(mOrderDetailRes.getOrderNumber(), mContext);
            toast("复制成功");
        }
    }

    /**
     * Every id must exist in activity_inspection_order_detail; findViewById returns null for a
     * missing one, and the first use of that field then fails.
     */
    private void initView() {
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutImgIcon = findViewById(R.id.layout_img_icon);
        mLayoutTvReportTitle = findViewById(R.id.layout_tv_report_title);
        mLayoutTvLook = findViewById(R.id.layout_tv_look);
        mLayoutPersonView = findViewById(R.id.layout_person_view);
        mLayoutTvPersonName = findViewById(R.id.layout_tv_person_name);
        mLayoutImgPersonSex = findViewById(R.id.layout_img_person_sex);
        mLayoutTvPersonAge = findViewById(R.id.layout_tv_person_age);
        mLayoutTvPersonMobile = findViewById(R.id.layout_tv_person_mobile);
        mLayoutProjectView = findViewById(R.id.layout_project_view);
        mLayoutListViewProject = findViewById(R.id.layout_listView_project);
        mLayoutTvCountPrice = findViewById(R.id.layout_tv_count_price);
        mLayoutContactView = findViewById(R.id.layout_contact_view);
        mLayoutTvContact = findViewById(R.id.layout_tv_contact);
        mLayoutTvContactId = findViewById(R.id.layout_tv_contact_id);
        mLayoutTvContactMobile = findViewById(R.id.layout_tv_contact_mobile);
        mLayoutTvContactName = findViewById(R.id.layout_tv_contact_name);
        mLayoutTvContactAddress = findViewById(R.id.layout_tv_contact_address);
        mLayoutCodeView = findViewById(R.id.layout_code_view);
        mLayoutTvCodeDate = findViewById(R.id.layout_tv_code_date);
        mLayoutListViewCode = findViewById(R.id.layout_listView_code);
        mLayoutPriceView = findViewById(R.id.layout_price_view);
        mLayoutTvPriceType = findViewById(R.id.layout_tv_price_type);
        mLayoutTvPriceInspection = findViewById(R.id.layout_tv_price_inspection);
        mLayoutTvPriceTotal = findViewById(R.id.layout_tv_price_total);
        mLayoutTvPricePay = findViewById(R.id.layout_tv_price_pay);
        mLayoutTvPriceHadPay = findViewById(R.id.layout_tv_price_had_pay);
        mLayoutOrderView = findViewById(R.id.layout_order_view);
        mLayoutTvOrderNo = findViewById(R.id.layout_tv_order_no);
        mLayoutTvOrderCopy = findViewById(R.id.layout_tv_order_copy);
        mListViewOrder = findViewById(R.id.layout_listView_order);
        layout_address_view = findViewById(R.id.layout_address_view);
    }
}
