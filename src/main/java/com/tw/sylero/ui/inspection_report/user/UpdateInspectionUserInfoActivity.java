/*
 * Lets staff edit the patient attached to an inspection order. The order arrives as a parcelable
 * under "Key_Object", and its patient's name, sex, age and mobile fill the form; submit then
 * validates the fields and sends an edit-patient request. The base activity's lifecycle sets the
 * sequence: initPageView reads the order and binds views, initPageViewListener wires clicks and
 * watchers, and process fills the form. mCheckSex holds the chosen sex and is shared by the two
 * toggle methods and submit. On success the edited patient is posted on EventBus with the order ID
 * and the screen closes.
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

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.LIMOrderData;
import com.brabelor.library.model.limss.LIMOrderEditPatientReq;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * description : 修改前台检验人信息
 */
public class UpdateInspectionUserInfoActivity extends BaseActivity {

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
    private RelativeLayout mLayoutBottomView;
    private RoundTextView mLayoutTvSubmit;

    /**
     * Empty means no sex chosen yet; submit rejects the form until checkManView or checkWomanView
     * sets it to "男" or "女".
     */
    private String mCheckSex = "";
    /**
     * Order being edited. It is set in initPageView and is never null afterwards, because a
     * missing extra throws there.
     */
    private LIMOrderData mLIMOrderData;

    /**
     * Starts this screen for a result, packing the order under "Key_Object" in a bundle stored as
     * "Key_Bundle"; initPageView reads it back under the same key.
     */
    public static void showActivity(Activity activity, int requestCode, LIMOrderData limOrderData) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", limOrderData);
        AGActivity.showActivityForResult(activity, UpdateInspectionUserInfoActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_update_inspection_user_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mLIMOrderData = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without an order the screen has nothing to edit, so it fails fast with a
        // NullPointerException carrying the parameter-error string.
        if (mLIMOrderData == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        // Views must be looked up before anything below touches them, including the scroll helper
        // and the title labels.
        initView();

        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);

        initTooltipView();
    }

    private void initTooltipView() {

        // Each required field's label gets a red asterisk prefix, rendered from HTML.
        mLayoutTvNameTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> " + "姓名"));
        mLayoutTvSexTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> " + "性别"));
        mLayoutTvAgeTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> " + "年龄（岁）"));
        mLayoutTvContactTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> " + "联系方式"));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // The sex toggles call the same methods initData uses, so a tap and a prefilled value
        // update the UI the same way.
        mLayoutSexMan.setOnClickListener(v -> checkManView());

        mLayoutSexWoman.setOnClickListener(v -> checkWomanView());

        // Submit goes through the shared double-click listener, which routes back to
        // setOnDoubleClickListener below.
        mLayoutTvSubmit.setOnClickListener(mDoubleClickListener);

        mLayoutEtAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Strips a leading zero as it is typed, so "05" becomes "5" and a lone "0" becomes
                // empty. The replace fires this watcher again, so "005" loses one zero per pass
                // until it is "5".
                if (s.length() > 0 && s.toString().startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });

        // Hides the bottom submit bar while the soft keyboard is open and shows it again when the
        // keyboard closes.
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

    private void initData() {

        PatientData patientData = mLIMOrderData.getPatient();
        // An order with no patient leaves the form empty and no sex chosen.
        if (patientData == null) {
            return;
        }

        mLayoutEtName.setText(patientData.getTrueName());

        String sex = patientData.getSex();
        if (!TextUtils.isEmpty(sex)) {

            // Only these two exact values select a toggle. Any other non-empty sex leaves
            // mCheckSex empty, so the user must pick one.
            if (sex.equals("男")) {
                checkManView();
            } else if (sex.equals("女")) {
                checkWomanView();
            }
        }

        // The int age becomes text. An age of 0 is set as "0", which the watcher above then
        // removes, leaving the field blank.
        mLayoutEtAge.setText(patientData.getAge() + "");
        mLayoutEtMobile.setText(patientData.getMobileNumber());
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        // Only the submit button is handled here; other ids get only the base class behaviour.
        if (v.getId() == R.id.layout_tv_submit) {
            submit();
        }
    }

    private void checkManView() {

        // Selecting the sex that is already chosen does nothing, so the backgrounds and icons are
        // not reset.
        if (!TextUtils.isEmpty(mCheckSex) && mCheckSex.equals("男")) {
            return;
        }

        mCheckSex = "男";
        mLayoutSexMan.setBackgroundResource(R.drawable.corner_sex_man);
        mLayoutImgSexMan.setImageResource(R.mipmap.general_gender_man_no);

        mLayoutSexWoman.setBackgroundResource(R.drawable.corner_sex_common);
        mLayoutImgSexWoman.setImageResource(R.mipmap.general_gender_woman_off);
    }

    private void checkWomanView() {

        if (!TextUtils.isEmpty(mCheckSex) && mCheckSex.equals("女")) {
            return;
        }

        mCheckSex = "女";
        mLayoutSexMan.setBackgroundResource(R.drawable.corner_sex_common);
        mLayoutImgSexMan.setImageResource(R.mipmap.general_gender_man_off);

        mLayoutSexWoman.setBackgroundResource(R.drawable.corner_sex_woman);
        mLayoutImgSexWoman.setImageResource(R.mipmap.general_gender_woman_no);
    }

    private void submit() {

        // Checks run in a fixed order and stop at the first failure: name, sex, age, mobile
        // presence, then mobile format. Empty-field messages reuse each EditText's hint text.
        String name = mLayoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(mLayoutEtName.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(mCheckSex)) {
            toast("请选择性别");
            return;
        }

        // Text that cannot be parsed falls back to 0, so a blank field, "abc" or a negative number
        // all fail the age > 0 check.
        int age = StringUtils.SafeInt(mLayoutEtAge.getText().toString().trim(), 0);
        if (age <= 0) {
            toast(mLayoutEtAge.getHint().toString());
            return;
        }

        String mobile = mLayoutEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(mLayoutEtMobile.getHint().toString());
            return;
        }

        // A null result from the mobile pattern check is treated as an invalid number.
        if (PatternUtil.checkMobile(mobile) == null) {
            toast("请输入正确的手机号码");
            return;
        }

        // 修改就诊人

        PatientData patientData = new PatientData();
        // A fresh PatientData carries only the four edited fields; the request pairs it with the
        // existing order ID.
        patientData.setTrueName(name);
        patientData.setSex(mCheckSex);
        patientData.setMobileNumber(mobile);
        patientData.setAge(age);

        LIMOrderEditPatientReq req = new LIMOrderEditPatientReq();
        req.setOrderID(mLIMOrderData.getOrderID());
        req.setPatient(patientData);

        ServiceFactory.getInstance().getLIMHttp()
                .editPatient(req, new ProgressSubscriber<>(response -> {

                    // Runs only on a successful response. The age unit "岁" is set locally before
                    // the patient is posted, so listeners receive it with the event.
                    patientData.setAgeType("岁");

                    EventBus.getDefault().post(new InspectionEvent.InspectionUpdatePatientEvent(mLIMOrderData.getOrderID(), patientData));

                    // The screen closes only after the update event has been posted.
                    finishActivity();

                }, mContext, mDialog));
    }


    /**
     * Looks up every view by id; initPageView must call this before any field is used.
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
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutTvSubmit = findViewById(R.id.layout_tv_submit);
    }
}
