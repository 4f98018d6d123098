/*
 * Collects patient details for a lab-test order whose project list arrives as a parcelable
 * request, shows that list with its total price, and submits the completed request. The request
 * object is read when the page starts, filled in as the user picks a sampling time, and given its
 * patient data only at submit time after every field passes validation. A successful submit clears
 * the stored project selection and opens online payment with the returned pre-order id. EventBus
 * events from payment then open the report tab screen, ask the order screens to finish and close
 * this one.
 */
package com.tw.sylero.ui.inspection_report.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.LIMOrderSubmitPatientReq;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.inspection_report.InspectionPayOnlineActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectHelper;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.DateTimeDialog;

import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionOrderSubmitActivity extends BaseActivity {

    private NestedScrollView mLayoutScrollView;
    private LinearLayout mLayoutInspectionInfoView;
    private TextView mLayoutTvNameTitle;
    private EditText mLayoutEtName;
    private TextView mLayoutTvSexTitle;
    private LinearLayout mLayoutSexMan;
    private ImageView mLayoutImgSexMan;
    private LinearLayout mLayoutSexWoman;
    private ImageView mLayoutImgSexWoman;
    private RelativeLayout mLayoutAge;
    private TextView mLayoutTvAgeTitle;
    private EditText mLayoutEtAge;
    private TextView mLayoutTvContactTitle;
    private EditText mLayoutEtMobile;
    private RelativeLayout mLayoutDateInspection;
    private TextView mLayoutTvDateTitle;
    private TextView mLayoutTvDateValue;
    private ImageView mLayoutImgDate;
    private LinearLayout mLayoutProjectsView;
    private TextView mLayoutTvCount;
    private MyListView mLayoutListViewProject;
    private TextView mLayoutTvProjectPrice;
    private RelativeLayout mLayoutBottomView;
    private RoundTextView mLayoutTvSubmit;

    /**
     * Selected sex label; it stays empty until a sex option is tapped, and submit refuses an empty
     * value.
     */
    private String mCheckSex = "";

    /**
     * Starts this screen for a result with the given request code; "Key_Object" must match the key
     * initPageView reads back.
     */
    public static void showActivity(Activity context, int code, LIMOrderSubmitPatientReq orderSubmitReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", orderSubmitReq);
        AGActivity.showActivityForResult(context, InspectionOrderSubmitActivity.class, code, "Key_Bundle", bundle);
    }

    /**
     * Order request shared by every step: initData sets its sampling time, the date dialog
     * overwrites it, and submit attaches the patient before sending it.
     */
    private LIMOrderSubmitPatientReq mOrderSubmitReq;
    private QuickAdapter<ProjectData> mProjectAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_order_submit;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // A missing request stops the page with an exception, because initData and submit
        // dereference it without checks.
        mOrderSubmitReq = (LIMOrderSubmitPatientReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mOrderSubmitReq == null) throw new NullPointerException(getString(R.string.str_param_error));

        // initView must run first, because the next three calls use the view fields it assigns.
        initView();
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        initTooltipView();
        initProjectAdapter();
        registerEventBus();
    }

    private void initTooltipView() {
        // Prefixes each required field's label with a red asterisk.
        mLayoutTvNameTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 姓名"));
        mLayoutTvSexTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 性别"));
        mLayoutTvAgeTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 年龄（岁）"));
        mLayoutTvContactTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 联系方式"));
        mLayoutTvDateTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 采样时间"));
    }

    /**
     * Each row shows the project image, its name and its retail price with a yen sign.
     */
    private void initProjectAdapter() {
        mProjectAdapter = new QuickAdapter<ProjectData>(mContext, R.layout.item_inspection_project_submit) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectData item) {
                ImageHelper.loadImage(item.getFaceImage(), (ImageView) helper.getView(R.id.item_img)
                        , R.mipmap.default_bg_gray, R.mipmap.check_project_introduction_default);
                helper.setText(R.id.item_tv_title, item.getName());
                helper.setText(R.id.item_tv_price
                        , ViewAdapterHelper.changPriceSize2(String.format("¥%s", item.getRetailPrice())));
            }
        };
        mProjectAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewProject.setAdapter(mProjectAdapter);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mLayoutSexMan.setOnClickListener(v -> checkManView());
        mLayoutSexWoman.setOnClickListener(v -> checkWomanView());

        mLayoutDateInspection.setOnClickListener(mDoubleClickListener);
        mLayoutTvSubmit.setOnClickListener(mDoubleClickListener);

        // Age input: when the text starts with "0" the first character is removed. The edit
        // re-enters afterTextChanged, so "007" becomes "07" and then "7", and a lone "0" becomes
        // empty.
        mLayoutEtAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (s.toString().startsWith("0")) {
                        s.replace(0, 1, "");
                    }
                }
            }
        });

        // The bottom submit bar is hidden while the soft keyboard is open and shown again when it
        // closes.
        KeyboardVisibilityEvent.setEventListener(mContext, isOpen -> {
            if (isOpen) {
                mLayoutBottomView.setVisibility(View.GONE);
            } else {
                mLayoutBottomView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initData();
    }

    /**
     * Fills the list, the project count, the total price and a default sampling time from the
     * request; it relies on mProjectAdapter already being created by initProjectAdapter.
     */
    private void initData() {
        List<ProjectData> projectList = mOrderSubmitReq.getItems();
        mProjectAdapter.clear();
        mProjectAdapter.addAll(projectList);

        // Each retail price string is converted with a fallback of 0 before summing; for example
        // prices "12.5" and "30" give 42.5, shown as ¥42.50 with two decimals.
        double totalPrice = 0;
        for (ProjectData itemData : mOrderSubmitReq.getItems()) {
            totalPrice += StringUtils.SafeDouble(itemData.getRetailPrice(), 0);
        }
        mLayoutTvCount.setText(Html.fromHtml(String.format(Locale.CHINA
                , "共%d个项目", mOrderSubmitReq.getItems() == null ? 0 : mOrderSubmitReq.getItems().size())));
        // The total is drawn with a small yen sign and a large bold amount, colored with the
        // application's red color.
        mLayoutTvProjectPrice.setText(Html.fromHtml(String.format(Locale.CHINA
                , "<font color='%s'><small>¥</small><big><strong>%.2f</strong></big></font>"
                , BaseApplication.getInstance().mRedColor, totalPrice)));

        // The sampling time defaults to the current time so submit passes its check without
        // opening the dialog; the request keeps DateUtil's format, while the label shows
        // yyyy/MM/dd HH:mm.
        String nowTime = DateUtil.formatNowDateTime();
        mOrderSubmitReq.setSamplingTime(nowTime);
        mLayoutTvDateValue.setText(DateUtil.formatDateString(nowTime, "yyyy/MM/dd HH:mm"));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int viewId = view.getId();
        if (viewId == R.id.layout_date_inspection) { // 采样时间
            showCreateDateDialog();
        } else if (viewId == R.id.layout_tv_submit) { // 提交
            submit();
        }
    }

    private void showCreateDateDialog() { // 采样时间
        // The picked time replaces the request's sampling time and the label is reformatted the
        // same way initData formats it.
        DateTimeDialog dateTimeDialog = new DateTimeDialog(this, true, 0, (times) -> {
            mOrderSubmitReq.setSamplingTime(times);
            mLayoutTvDateValue.setText(DateUtil.formatDateString(times, "yyyy/MM/dd HH:mm"));
        });
        dateTimeDialog.show();
        dateTimeDialog.setTitle("请选择采样时间");
    }

    private void checkManView() { // 男性
        // Tapping the already selected option returns early, so nothing is redrawn.
        if (!TextUtils.isEmpty(mCheckSex) && mCheckSex.equals("男")) return;
        mCheckSex = "男";
        // Both options are restyled so that only the male one looks selected.
        mLayoutSexMan.setBackgroundResource(R.drawable.corner_sex_man);
        mLayoutImgSexMan.setImageResource(R.mipmap.general_gender_man_no);
        mLayoutSexWoman.setBackgroundResource(R.drawable.corner_sex_common);
        mLayoutImgSexWoman.setImageResource(R.mipmap.general_gender_woman_off);
    }

    private void checkWomanView() { // 女性
        if (!TextUtils.isEmpty(mCheckSex) && mCheckSex.equals("女")) return;
        mCheckSex = "女";
        // Mirror of checkManView: only the female option looks selected.
        mLayoutSexMan.setBackgroundResource(R.drawable.corner_sex_common);
        mLayoutImgSexMan.setImageResource(R.mipmap.general_gender_man_off);
        mLayoutSexWoman.setBackgroundResource(R.drawable.corner_sex_woman);
        mLayoutImgSexWoman.setImageResource(R.mipmap.general_gender_woman_no);
    }

    /**
     * Checks the fields in order (name, sex, age, mobile, sampling time); the first failure shows
     * a toast and stops, so at most one message appears per tap.
     */
    private void submit() {
        // 姓名验证
        String name = mLayoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            // The field's hint text doubles as its error message.
            toast(mLayoutEtName.getHint().toString());
            return;
        }
        // 性别验证
        if (TextUtils.isEmpty(mCheckSex)) {
            toast("请选择性别");
            return;
        }
        // 年龄验证
        int ageValue = StringUtils.SafeInt(mLayoutEtAge.getText().toString().trim(), 0);
        if (ageValue <= 0) {
            toast(mLayoutEtAge.getHint().toString());
            return;
        }
        // 联系方式验证
        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(mLayoutEtMobile.getHint().toString());
            return;
        } else if (PatternUtil.checkMobile(mobile) == null) {
            toast("请输入正确的手机号码");
            return;
        }
        // 采样时间验证
        if (TextUtils.isEmpty(mOrderSubmitReq.getSamplingTime())) {
            toast(mLayoutTvDateValue.getHint().toString());
            return;
        }

        // The patient is built only after every check passes, so the request never carries partial
        // data.
        PatientData patientData = new PatientData();
        patientData.setTrueName(name);
        patientData.setSex(mCheckSex);
        patientData.setMobileNumber(mobile);
        patientData.setAge(ageValue);
        mOrderSubmitReq.setPatient(patientData);

        // The progress subscriber receives the dialog field; its callback runs only on a
        // successful response.
        ServiceFactory.getInstance().getLIMHttp().submitPatientOrder(mOrderSubmitReq, new ProgressSubscriber<>(res -> {
            // The stored project selection for the patient side is cleared once the order exists,
            // then payment opens with the returned pre-order id and request code 1.
            InspectionProjectHelper.getInstance().clearCheckItems("患者");
            InspectionPayOnlineActivity.showActivity(mContext, 1, new InspectionPayOnlineActivity.InspectionPayOrderParams(
                    res.getPreOrderID(), "患者"
            ));
        }, mContext, mDialog));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
    }

    /**
     * Binds every field to its layout view; later setup and listeners assume these ids exist in
     * activity_inspection_order_submit.
     */
    private void initView() {
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutInspectionInfoView = findViewById(R.id.layout_inspection_info_view);
        mLayoutTvNameTitle = findViewById(R.id.layout_tv_name_title);
        mLayoutEtName = findViewById(R.id.layout_et_name);
        mLayoutTvSexTitle = findViewById(R.id.layout_tv_sex_title);
        mLayoutSexMan = findViewById(R.id.layout_sex_man);
        mLayoutImgSexMan = findViewById(R.id.layout_img_sex_man);
        mLayoutSexWoman = findViewById(R.id.layout_sex_woman);
        mLayoutImgSexWoman = findViewById(R.id.layout_img_sex_woman);
        mLayoutAge = findViewById(R.id.layout_age);
        mLayoutTvAgeTitle = findViewById(R.id.layout_tv_age_title);
        mLayoutEtAge = findViewById(R.id.layout_et_age);
        mLayoutTvContactTitle = findViewById(R.id.layout_tv_contact_title);
        mLayoutEtMobile = findViewById(R.id.layout_et_mobile);
        mLayoutDateInspection = findViewById(R.id.layout_date_inspection);
        mLayoutTvDateTitle = findViewById(R.id.layout_tv_date_title);
        mLayoutTvDateValue = findViewById(R.id.layout_tv_date_value);
        mLayoutImgDate = findViewById(R.id.layout_img_date);
        mLayoutProjectsView = findViewById(R.id.layout_projects_view);
        mLayoutTvCount = findViewById(R.id.layout_tv_count);
        mLayoutListViewProject = findViewById(R.id.layout_listView_project);
        mLayoutTvProjectPrice = findViewById(R.id.layout_tv_project_price);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutTvSubmit = findViewById(R.id.layout_tv_submit);
    }

    /**
     * After a successful payment, opens the report tab screen on its "全部" tab, tells the order
     * screens to finish and closes this one; subscription comes from registerEventBus in
     * initPageView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionPaySuccessEvent event) {
        InspectionReportUserTabActivity.showActivity(mContext, 1, "全部");
        EventBus.getDefault().post(new InspectionEvent.FinishInspectionUserOrderEvent());
        finishActivity();
    }

    /**
     * Leaving payment unpaid takes the same route as success: the order already exists, so the
     * user goes to the report list instead of back to this form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.InspectionUnPayBackEvent event) {
        InspectionReportUserTabActivity.showActivity(mContext, 1, "全部");
        EventBus.getDefault().post(new InspectionEvent.FinishInspectionUserOrderEvent());
        finishActivity();
    }
}
