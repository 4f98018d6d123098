/*
 * Shows an unpaid inspection order and runs its online payment. The caller passes an order id and
 * a user role in a parcelable; after the layout is set, process loads the order detail and either
 * closes at once if the order is already paid or fills the doctor, patient, price and project
 * views. Pressing pay saves a typed remark when there is one, then asks the server for a payment
 * method and opens either a web page or a mini program. A pay callback event, or returning to the
 * screen after a mini program jump, triggers a status query that posts a success event and
 * finishes. Going back posts an unpaid event instead.
 */
package com.brabelor.library.ui.inspection_report;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.OpsPayReq;
import com.brabelor.library.model.common.OpsPayRes;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.DoctorData;
import com.brabelor.library.model.limss.LIMOrderDetailRes;
import com.brabelor.library.model.limss.LIMOrderIDReq;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.SetPayRemarksReq;
import com.brabelor.library.model.limss.SettlementData;
import com.brabelor.library.model.usercenter.PayFinishOrderRes;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionPayOnlineActivity extends BaseActivity {
    /**
     * Set only when payment leaves the app for a mini program, so onResume knows to query the
     * result once the user returns; requestCheckPayResult clears it, so the query runs once per
     * jump.
     */
    private boolean mJumpWXXCX = false;
    /**
     * Holds the loaded order once it is shown; stays null while loading, if the response is null,
     * or if the order was already paid.
     */
    private LIMOrderDetailRes mOrderDetailRes;
    private NestedScrollView mLayoutScrollView;          //根布局
    private RoundedImageView mLayoutImgHead;          //医生头像
    private TextView mLayoutTvName;          //医生姓名
    private TextView mLayoutTvAddress;          //归属地址名称
    private TextView mLayoutTvDate;          //日期名称
    private TextView mLayoutTvContactInfo;          //联系人
    private TextView mLayoutTvMoneyInspectionTotal;          //检验费
    private TextView mLayoutTvMoneyTotal;          //价格标识
    private TextView mLayoutTvInspectionProjects;          //检验项目
    private TextView mLayoutTvPayTip;          //付款提示
    private View mLayoutTvLine;          //线条
    private LinearLayout mLayoutBottomView;          //底部布局
    private TextView mLayoutTvMoneyInspection;          //检验费
    private TextView mLayoutTvCountInspection;          //检验人数
    private TextView mLayoutTvMoneyPay;          //付款金额
    private EditText mLayoutEtRemark;          //备注输入框
    private TextView mLayoutTvCount;          //字数控制
    private TextView mLayoutTvPay;          //付款按钮

    /**
     * Launch parameters read in initPageView; every request uses their order id, so they must be
     * set before process runs.
     */
    private InspectionPayOrderParams mParams;

    /**
     * The params go under "Key_Object" inside a bundle stored under "Key_Bundle"; initPageView
     * reads the same "Key_Object" key back, and the result returns to the caller under
     * requestCode.
     */
    public static void showActivity(Activity activity, int requestCode, InspectionPayOrderParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, InspectionPayOnlineActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_pay_online;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mParams = (InspectionPayOrderParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Fails fast here because initData, submit, toPay and onBackListener all dereference
        // mParams.
        if (mParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        setBackFinish(false);
        // Registration is what lets the @Subscribe method below receive pay callback events on the
        // main thread.
        registerEventBus();
        initView();
        // Starts the remark counter at 0 before any text is typed; the /50 figure is only display
        // text, and the number comes from the length the watcher below reports.
        mLayoutTvCount.setText(Html.fromHtml(String.format(Locale.CHINA, "%d<font color='#111111'>/50</font>", 0)));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvPay.setOnClickListener(mDoubleClickListener);
        mLayoutEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters after each change, e.g. typing "abc" shows 3 then /50 in the
                // darker colour; the setText in initData also fires this, so a prefilled remark is
                // counted too.
                mLayoutTvCount.setText(Html.fromHtml(String.format(Locale.CHINA, "%d<font color='#111111'>/50</font>", s.length())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        initData();
    }

    private void initData() {
        LIMOrderIDReq req = new LIMOrderIDReq();
        req.setOrderID(mParams.mOrderID);
        req.setUserRole(mParams.mUserRole);
        // The callback runs only on success; a null response leaves the screen blank and
        // mOrderDetailRes unset.
        ServiceFactory.getInstance().getLIMHttp().getOrder(req, new ProgressSubscriber<LIMOrderDetailRes>(orderDetailRes -> {
            if (orderDetailRes == null) {
                return;
            }
            // An order the server already reports as paid is treated as a finished payment: the
            // success event goes out and the screen closes without filling any view.
            if (orderDetailRes.getPayState().equals("已支付")) {
                EventBus.getDefault().post(new InspectionEvent.InspectionPaySuccessEvent(mParams.mOrderID));
                finishActivity();
                return;
            }
            mOrderDetailRes = orderDetailRes;
            DoctorData doctorData = orderDetailRes.getDoctor();
            ImageHelper.loadImage(doctorData.getHeadPortrait(), mLayoutImgHead, R.mipmap.icon_user_pay_default);
            mLayoutTvName.setText(doctorData.getTrueName());
            mLayoutTvAddress.setText(doctorData.getClinicName());
            // The creation date is reformatted to a year-month-day pattern and followed by the fee
            // label.
            mLayoutTvDate.setText(String.format(Locale.CHINA, "%s检验费", DateUtil.formatDateString(orderDetailRes.getCreateDate(), "yyyy年MM月dd日")));
            mLayoutTvContactInfo.setText(orderDetailRes.getPatient().getTrueName());
            SettlementData settlement = orderDetailRes.getSettlement();
            // Two totals feed four views: the retail total is shown as the fee in black and in
            // red, and the settlement total is shown as the settlement price and as the amount to
            // pay.
            mLayoutTvMoneyInspectionTotal.setText(ViewAdapterHelper.getPriceHtml("检验费", BaseApplication.getInstance().mBlackColor000, settlement.getRetailPriceAllMoney()));
            mLayoutTvMoneyTotal.setText(ViewAdapterHelper.getPriceHtml("结算价", BaseApplication.getInstance().mRedColor, settlement.getPriceAllMoney()));
            mLayoutTvMoneyInspection.setText(ViewAdapterHelper.getPriceHtml("检验费", BaseApplication.getInstance().mRedColor, settlement.getRetailPriceAllMoney()));
            // The inspected-person count is fixed at 1 for every order.
            mLayoutTvCountInspection.setText(ViewAdapterHelper.getCountHtml("检验人数", BaseApplication.getInstance().mRedColor, 1));
            // Formats with two decimals after a smaller currency sign, e.g. a total of 12.5 shows
            // as ¥12.50.
            mLayoutTvMoneyPay.setText(Html.fromHtml(String.format(Locale.CHINA, "<small>¥</small>%.2f", settlement.getPriceAllMoney())));

            List<String> names = new ArrayList<>();
            // Project names are collected in server order and passed to listToString with a comma
            // separator.
            for (ProjectData projectData : orderDetailRes.getProjects()) {
                names.add(projectData.getName());
            }
            mLayoutTvInspectionProjects.setText(StringUtils.listToString(names, ","));
            mLayoutEtRemark.setText(StringUtils.SafeString(orderDetailRes.getRemarks()));
        }, mContext));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Clicks arrive here through mDoubleClickListener; only the pay button is handled, and
        // other ids just go to the base class.
        if (v.getId() == R.id.layout_tv_pay) {
            submit();
        }
    }

    //region 业务处理
    private void submit() {
        // Trimming makes a whitespace-only remark count as empty, so it skips the save request and
        // pays directly.
        String remark = mLayoutEtRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            toPay();
            return;
        }
        SetPayRemarksReq req = new SetPayRemarksReq();
        req.setOrderID(mParams.mOrderID);
        req.setRemarks(remark);
        // Payment starts only from the success callback, so if saving the remark fails, no payment
        // is requested.
        ServiceFactory.getInstance().getLIMHttp().setPayRemarks(req, new ProgressSubscriber<CommonJson>(commonJson -> {
            toPay();
        }, mContext));
    }

    private void toPay() {
        OpsPayReq req = new OpsPayReq();
        req.setOrderID(mParams.mOrderID);
        // The same order type label is sent to payFinishQueryOrder, so both requests refer to the
        // same kind of order.
        req.setOrderType("检测");
        req.setUserRole(mParams.mUserRole);
        ServiceFactory.getInstance().getRxAccountHttp().opsPay(req, new ProgressSubscriber<OpsPayRes>(opsPayRes -> {
            // Only two pay types are handled; for any other type, the response produces no
            // navigation.
            if (opsPayRes.getPayType().equals("加载链接")) {
                WebViewParams params = new WebViewParams(opsPayRes.getPayData().getUrl(), "");
                // The web page is opened with JS registration enabled, presumably so the page can
                // report back; the result then arrives as a pay callback event.
                params.mRegisterJS = true;
                launchActivity(YssPayWebViewActivity.class, YssPayWebViewActivity.setBundle(params));
            } else if (opsPayRes.getPayType().equals("跳小程序")) {
                // Set before leaving the app, so the next onResume runs the status query.
                mJumpWXXCX = true;
                AppHelper.goToWXXCX(mContext, opsPayRes.getPayData().getUserName(), opsPayRes.getPayData().getPath(), opsPayRes.getPayData().getMiniProgramType());
            }
        }, mContext));
    }

    private void requestCheckPayResult() {
        // Cleared before the request, so later resumes do not query again unless another jump sets
        // the flag.
        mJumpWXXCX = false;
        ServiceFactory.getInstance().getRxAccountHttp().payFinishQueryOrder(mParams.mOrderID, "检测", new ProgressSubscriber<PayFinishOrderRes>(payFinishOrderRes -> {
            // A null response and a pay state equal to the completed label both count as success;
            // any other state leaves the screen open for another try.
            if (payFinishOrderRes == null || (!TextUtils.isEmpty(payFinishOrderRes.getPayState()) && payFinishOrderRes.getPayState().equals("支付完成"))) {
                EventBus.getDefault().post(new InspectionEvent.InspectionPaySuccessEvent(mParams.mOrderID));
                finishActivity();
            }
        }, msg -> {
            // On error, the message is only logged and the screen stays open.
            Log.i("", msg);
        }, mContext));
    }

    private void initView() {
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutImgHead = findViewById(R.id.layout_img_head);
        mLayoutTvName = findViewById(R.id.layout_tv_name);
        mLayoutTvAddress = findViewById(R.id.layout_tv_address);
        mLayoutTvDate = findViewById(R.id.layout_tv_date);
        mLayoutTvContactInfo = findViewById(R.id.layout_tv_contact_info);
        mLayoutTvMoneyInspectionTotal = findViewById(R.id.layout_tv_money_inspection_total);
        mLayoutTvMoneyTotal = findViewById(R.id.layout_tv_money_total);
        mLayoutTvInspectionProjects = findViewById(R.id.layout_tv_inspection_projects);
        mLayoutTvPayTip = findViewById(R.id.layout_tv_pay_tip);
        mLayoutTvLine = findViewById(R.id.layout_tv_line);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutTvMoneyInspection = findViewById(R.id.layout_tv_money_inspection);
        mLayoutTvCountInspection = findViewById(R.id.layout_tv_count_inspection);
        mLayoutTvMoneyPay = findViewById(R.id.layout_tv_money_pay);
        mLayoutEtRemark = findViewById(R.id.layout_et_remark);
        mLayoutTvCount = findViewById(R.id.layout_tv_count);
        mLayoutTvPay = findViewById(R.id.layout_tv_pay);
    }
    //endregion

    //region 事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPayCallbackEvent event) {
        // Whatever posts the pay callback event, the server is asked for the real payment state
        // rather than trusting the event.
        requestCheckPayResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mJumpWXXCX) {
            requestCheckPayResult();
        }
    }
    //endregion

    //region 启动类
    public static class InspectionPayOrderParams implements Parcelable {
        public String mOrderID;
        public String mUserRole;

        public InspectionPayOrderParams(String orderID, String userRole) {
            mOrderID = orderID;
            mUserRole = userRole;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mOrderID);
            dest.writeString(this.mUserRole);
        }

        public InspectionPayOrderParams() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them; changing one order without
         * the other would swap the id and the role.
         */
        protected InspectionPayOrderParams(Parcel in) {
            this.mOrderID = in.readString();
            this.mUserRole = in.readString();
        }

        public static final Creator<InspectionPayOrderParams> CREATOR = new Creator<InspectionPayOrderParams>() {
            @Override
            public InspectionPayOrderParams createFromParcel(Parcel source) {
                return new InspectionPayOrderParams(source);
            }

            @Override
            public InspectionPayOrderParams[] newArray(int size) {
                return new InspectionPayOrderParams[size];
            }
        };
    }
    //endregion

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Leaving without paying posts an unpaid event with the order id before finishing, so
        // listeners can tell a cancel from a success.
        EventBus.getDefault().post(new InspectionEvent.InspectionUnPayBackEvent(mParams.mOrderID));
        finishActivity();
    }
}
