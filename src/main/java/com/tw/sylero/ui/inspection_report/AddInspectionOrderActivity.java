/*
 * Collects an inspection order and submits it to the server. It takes a prepared order request
 * from the starting activity and shows its doctor, its chosen projects with their summed price,
 * and the sample consumables those projects need. The user binds a bar code and a quantity to each
 * consumable and enters the patient's details. Setup runs in initPageView (read extras, find
 * views, build adapters), then initPageViewListener, then process loads the data. Doctor search,
 * project choice and QR scanning return through onActivityResult and update the shared
 * mOrderSubmitReq, which submit fills with the patient and consumables before posting it.
 */
package com.tw.sylero.ui.inspection_report;

import android.app.Activity;
import android.content.Intent;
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

import androidx.annotation.Nullable;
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
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.ConsumableData;
import com.brabelor.library.model.limss.ConsumableReq;
import com.brabelor.library.model.limss.DoctorData;
import com.brabelor.library.model.limss.LIMOrderSubmitReq;
import com.brabelor.library.model.limss.LIMOrderSubmitRes;
import com.brabelor.library.model.limss.PatientData;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.inspection_report.InspectionProjectListActivity;
import com.brabelor.library.ui.qrcode.BaseQRScanActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.DateTimeDialog;
import com.brabelor.library.widgets.dialog.EditDialog;
import com.brabelor.library.widgets.dialog.TooltipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in two places: the widgets, and mOrderSubmitReq, which holds doctor, projects
 * and sampling time as they change and is the object finally submitted.
 */
public class AddInspectionOrderActivity extends BaseActivity {
    private ImageView mLayoutImgRightUser;
    private NestedScrollView mLayoutScrollView;
    private RelativeLayout mLayoutUserInfo;
    private ImageView mItemImg;
    private TextView mLayoutTvAddress;
    private TextView mLayoutTvName;
    private LinearLayout mLayoutProjectsView;
    private TextView mLayoutTvCountPrice;
    private MyListView mLayoutListViewProject;

    private LinearLayout mLayoutBindCodeView;
    private TextView mLayoutTvBindCodeTitle;
    private MyListView mLayoutListViewCode;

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
    private TextView mLayoutTvDateTitle;
    private TextView mLayoutTvDateValue;
    private ImageView mLayoutImgDate;
    private RoundTextView mLayoutTvSubmit;
    private RelativeLayout mLayoutCountPriceView;
    private RelativeLayout mLayoutDateInspection;
    private TextView mLayoutTvProjectPrice;

    /**
     * Project rows are display-only. The code adapter's item objects are edited in place by their
     * row controls, so submit reads bar codes and counts straight from mCodeAdapter.getData().
     */
    private QuickAdapter<ProjectData> mProjectAdapter;
    private QuickAdapter<ConsumableData> mCodeAdapter;

    /**
     * Empty means no sex has been chosen yet; it is set only by checkManView or checkWomanView and
     * checked in submit.
     */
    private String mCheckSex = "";
    /**
     * Taken from the incoming patient, if any, and passed unchanged into the submitted patient; no
     * control on this screen edits it.
     */
    private String mCheckBirthday = "";

    private LIMOrderSubmitReq mOrderSubmitReq;
    /**
     * When true, the doctor block cannot be reselected and its arrow is hidden.
     */
    private boolean mOneKeyInput;
    /**
     * When false, the project summary is not clickable and its arrow is removed.
     */
    private boolean mEditProject;
    /**
     * The row that launched the latest scan; onActivityResult writes the scanned code into it.
     */
    private ConsumableData mScanConsumableData;

    /**
     * Convenience entry that allows doctor reselection (oneKeyInput false) and project editing
     * (editProject true).
     */
    public static void showActivity(Activity ac, int code, LIMOrderSubmitReq limOrderSubmitReq) {
        showActivity(ac, code, limOrderSubmitReq, false, true);
    }

    /**
     * Packs the request and both flags under the keys that initPageView reads back, so a key
     * changed here must change there too. The caller gets the outcome through the given request
     * code.
     */
    public static void showActivity(Activity ac, int code, LIMOrderSubmitReq limOrderSubmitReq, boolean oneKeyInput, boolean editProject) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", limOrderSubmitReq);
        bundle.putBoolean("Key_1", oneKeyInput);
        bundle.putBoolean("Key_2", editProject);
        AGActivity.showActivityForResult(ac, AddInspectionOrderActivity.class, code, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_add_inspection_order;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The defaults match the short showActivity overload: false for Key_1 and true for Key_2.
        mOrderSubmitReq = BundleHelper.getBundleParcelable(getIntent(),"Key_Object",getClass());
        mOneKeyInput = BundleHelper.getBundleBoolean(getIntent(), "Key_1", false);
        mEditProject = BundleHelper.getBundleBoolean(getIntent(), "Key_2", true);
        // Without an order request nothing on the screen can be filled, so the activity fails at
        // once with the parameter-error text.
        if (mOrderSubmitReq == null)
            throw new NullPointerException(getString(R.string.str_param_error));
        // initView must run first, because the adapter and label setup below use the list views
        // and title views it looks up.
        initView();
        ViewAdapterHelper.disableAutoScrollToBottom(mLayoutScrollView);
        initProjectAdapter();
        initCodeAdapter();
        initTooltipView();
    }

    private void initTooltipView() {
        // Each required-field label gets a red asterisk prefix, rendered through Html.fromHtml.
        mLayoutTvBindCodeTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 绑定样本条码"));
        mLayoutTvNameTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 姓名"));
        mLayoutTvSexTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 性别"));
        mLayoutTvAgeTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 年龄（岁）"));
        mLayoutTvContactTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 联系方式"));
        mLayoutTvDateTitle.setText(Html.fromHtml("<font color='#ff3333'>*</font> 采样时间"));
    }

    private void initProjectAdapter() {
        mProjectAdapter = new QuickAdapter<ProjectData>(mContext, R.layout.item_inspection_order_project) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectData item) {
                helper.setText(R.id.item_tv_title, item.getName());
                // The price is shown as stored, prefixed with a yen sign and not reformatted.
                helper.setText(R.id.item_tv_msg, String.format(Locale.CHINA, "¥%s", item.getRetailPrice()));
            }
        };
        mProjectAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewProject.setAdapter(mProjectAdapter);
    }

    private void initCodeAdapter() {
        mCodeAdapter = new QuickAdapter<ConsumableData>(mContext, R.layout.item_inspection_order_code) {
            @Override
            protected void convert(BaseAdapterHelper helper, ConsumableData item) {
                // The title joins name, sample type, norms and preservation condition; only the
                // middle two pass through SafeString.
                helper.setText(R.id.item_tv_title, String.format("%s %s%s %s", item.getName(), StringUtils.SafeString(item.getSampleType())
                        , StringUtils.SafeString(item.getNorms()), item.getPreservationCondition()));

                ImageHelper.loadImage(item.getFaceImage(), (ImageView) helper.getView(R.id.item_img));

                helper.setText(R.id.item_tv_code, StringUtils.SafeString(item.getBindNumber()));
                ImageView itemImgSearchClose = helper.getView(R.id.item_img_search_close);
                // The clear button shows only when a bar code is bound. INVISIBLE rather than GONE
                // keeps the row layout from shifting.
                itemImgSearchClose.setVisibility(!TextUtils.isEmpty(item.getBindNumber()) ? View.VISIBLE : View.INVISIBLE);
                // Clearing writes to the item itself, so the empty code survives row rebinding and
                // is caught by submit.
                helper.setOnClickListener(R.id.item_img_search_close, view -> {
                    item.setBindNumber("");
                    helper.setText(R.id.item_tv_code, "");
                    itemImgSearchClose.setVisibility(View.INVISIBLE);
                });
                helper.setOnClickListener(R.id.item_img_scan, view -> scanCode(item));
                // Manual entry stores the dialog result on the item, displays it and shows the
                // clear button; the dialog is preloaded with the current code so editing starts
                // from it.
                helper.setOnClickListener(R.id.item_tv_code, view -> {
                    EditDialog dialog = new EditDialog(mContext, bindNumber -> {
                        item.setBindNumber(bindNumber);
                        helper.setText(R.id.item_tv_code, bindNumber);
                        helper.setVisible(R.id.item_img_search_close, true);
                    });
                    dialog.show();
                    dialog.setTitle("填写条形码");
                    dialog.setHintContext("请填写条形码");
                    dialog.setMaxLeng(20);
                    dialog.hideNumber();
                    dialog.setContent(StringUtils.SafeString(item.getBindNumber()));
                });
                helper.setText(R.id.item_tv_count, String.valueOf(item.getCount()));
                // The decrement icon is grey at a count of 1 or less, signalling the floor.
                helper.setImageResource(R.id.item_tv_sub, item.getCount() <= 1 ? R.mipmap.general_quantity_reduce_grey : R.mipmap.general_quantity_reduce);
                // The count never drops below 1 through this button: at 2 a tap gives 1 and greys
                // the icon, and a further tap only re-greys it and returns.
                helper.setOnClickListener(R.id.item_tv_sub, view -> {
                    if (item.getCount() <= 1) {
                        helper.setImageResource(R.id.item_tv_sub, R.mipmap.general_quantity_reduce_grey);
                        return;
                    }
                    item.setCount(item.getCount() - 1);
                    helper.setImageResource(R.id.item_tv_sub, item.getCount() <= 1 ? R.mipmap.general_quantity_reduce_grey : R.mipmap.general_quantity_reduce);
                    helper.setText(R.id.item_tv_count, String.valueOf(item.getCount()));
                });
                // The increment has no upper bound, and any count above 1 re-enables the decrement
                // icon.
                helper.setOnClickListener(R.id.item_tv_add, view -> {
                    item.setCount(item.getCount() + 1);
                    helper.setText(R.id.item_tv_count, String.valueOf(item.getCount()));
                    helper.setImageResource(R.id.item_tv_sub, R.mipmap.general_quantity_reduce);
                });
                helper.setText(R.id.item_tv_to_address, String.format("送检机构：%s", item.getProducerName()));
            }
        };
        mLayoutListViewCode.setAdapter(mCodeAdapter);
    }

    private void scanCode(ConsumableData item) {
        //扫描二维码
        startConsumableScan(item);
    }

    /**
     * The row is remembered inside the startQRScanActivity callback, just before the scanner is
     * launched with request code 33, so mScanConsumableData is set before that result can arrive.
     */
    private void startConsumableScan(ConsumableData item) {
        ViewController.startQRScanActivity(mContext, data -> {
            mScanConsumableData = item;
            BaseQRScanActivity.QRScanParams params = new BaseQRScanActivity.QRScanParams();
            params.mScanType = 2;
            launchActivity(QRScanActivity.class,33, QRScanActivity.setBundle(params));
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Doctor reselection is offered only outside one-key input; otherwise the right arrow is
        // hidden but keeps its space.
        if (!mOneKeyInput) mLayoutUserInfo.setOnClickListener(mDoubleClickListener);
        else mLayoutImgRightUser.setVisibility(View.INVISIBLE);
        if (mEditProject) {
            mLayoutCountPriceView.setOnClickListener(mDoubleClickListener);
        } else {
            findViewById(R.id.layout_img_right_count).setVisibility(View.GONE);
        }
        mLayoutSexMan.setOnClickListener(view -> checkManView());
        mLayoutSexWoman.setOnClickListener(view -> checkWomanView());
        // The date row and submit share mDoubleClickListener with the doctor and project views;
        // setOnDoubleClickListener tells them apart by id.
        mLayoutDateInspection.setOnClickListener(mDoubleClickListener);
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
                // Strip a leading zero from the age input
                if (s.length() > 0 && s.toString().startsWith("0")) {
                    // Removing the first character edits the Editable again, which re-enters this
                    // watcher, so leading zeros are stripped one per pass. Pasting 007 ends as 7,
                    // and a lone 0 leaves an empty field that submit rejects.
                    s.replace(0, 1, "");
                }
            }
        });
        // The submit button is hidden while the soft keyboard is open and shown again when it
        // closes.
        KeyboardVisibilityEvent.setEventListener(mContext, isOpen -> {
            if (isOpen) {
                mLayoutTvSubmit.setVisibility(View.GONE);
            } else {
                mLayoutTvSubmit.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // Relies on the adapters that initPageView has already built.
        initData();
    }

    private void initData() {
        initDoctorData();
        initProjectData(true);
    }

    /**
     * The header shows the doctor's portrait (with a cartoon head as placeholder), name and
     * clinic. It is called on load and again after a new doctor is chosen.
     */
    private void showDoctor(DoctorData doctor) {
        ImageHelper.loadImage(doctor.getHeadPortrait(), mItemImg, R.mipmap.salesman_doctor_cartoon_head);

        mLayoutTvName.setText(doctor.getTrueName());

        mLayoutTvAddress.setText(StringUtils.SafeString(doctor.getClinicName()));
    }

    private void initDoctorData() {
        showDoctor(mOrderSubmitReq.getDoctor());

        // An existing sampling time is only reformatted for display; the stored value is
        // unchanged.
        if (!TextUtils.isEmpty(mOrderSubmitReq.getSamplingTime())) {
            mLayoutTvDateValue.setText(DateUtil.formatDateString(mOrderSubmitReq.getSamplingTime(), "yyyy/MM/dd HH:mm"));
        } else {
            // Otherwise the default is midnight of today: the current date-time is cut to
            // yyyy-MM-dd, 00:00:00 is appended, and the result is written back into the request.
            // Submit's sampling-time check then passes without the user choosing a time.
            String nowDate = DateUtil.formatNowDateTime();
            String samplingTime = DateUtil.formatDateString(nowDate, "yyyy-MM-dd") + " 00:00:00";
            mOrderSubmitReq.setSamplingTime(samplingTime);
            mLayoutTvDateValue.setText(DateUtil.formatDateString(samplingTime, "yyyy/MM/dd HH:mm"));
        }

        //设置病人信息
        PatientData patientData = mOrderSubmitReq.getPatient();
        // Without a patient the form stays empty and sex stays unchosen.
        if (patientData == null) return;
        mCheckBirthday = patientData.getBirthdate();
        mLayoutEtName.setText(patientData.getTrueName());
        String sex = patientData.getSex();
        if (!TextUtils.isEmpty(sex)) {
            // Only the exact values 男 (male) and 女 (female) select a button; any other stored
            // value leaves sex unchosen.
            if (sex.equals("男")) checkManView();
            else if (sex.equals("女")) checkWomanView();
        }
        mLayoutEtAge.setText(patientData.getAge() + "");
        mLayoutEtMobile.setText(patientData.getMobileNumber());
    }

    /**
     * Rebuilds the project list and totals from mOrderSubmitReq. initCode is true on first load
     * and false after the user picks projects again.
     */
    private void initProjectData(boolean initCode) {
        mProjectAdapter.clear();
        List<ProjectData> items = mOrderSubmitReq.getItems();
        // With no projects, both labels show zero and the consumable list is left as it was; the
        // toast appears only on first load.
        if (items == null || items.size() == 0) {
            mLayoutTvCountPrice.setText(Html.fromHtml(String.format(Locale.CHINA, "共%d个项目", 0)));
            mLayoutTvProjectPrice.setText(Html.fromHtml(String.format(Locale.CHINA, "<font color='%s'><small>¥</small><big><strong>%.2f</strong></big></font>", BaseApplication.getInstance().mRedColor, 0f)));
            if (initCode)
                toast("部分项目已下架，请重新选择");
            return;
        }
        mProjectAdapter.addAll(items);

        // Prices are summed with 0.00 as the SafeDouble fallback. For example, prices 12.5 and 30
        // total 42.5, shown as 42.50 with two decimals.
        double totalPrice = 0d;
        for (ProjectData item : mOrderSubmitReq.getItems()) {
            totalPrice += StringUtils.SafeDouble(item.getRetailPrice(),0.00);
        }
        mLayoutTvCountPrice.setText(Html.fromHtml(String.format(Locale.CHINA, "共%d个项目", mOrderSubmitReq.getItems() == null ? 0 : mOrderSubmitReq.getItems().size())));
        mLayoutTvProjectPrice.setText(Html.fromHtml(String.format(Locale.CHINA, "<font color='%s'><small>¥</small><big><strong>%.2f</strong></big></font>", BaseApplication.getInstance().mRedColor, totalPrice)));

        // Consumables passed in with the request are used as-is only on first load. After a
        // project change, or when none were passed, they are fetched for the current project IDs.
        if (initCode && mOrderSubmitReq.getConsumables() != null && mOrderSubmitReq.getConsumables().size() > 0) {
            mCodeAdapter.clear();
            mCodeAdapter.addAll(mOrderSubmitReq.getConsumables());
        } else {
            initConsumableData();
        }
    }

    /**
     * Requests the consumables for every current project ID and replaces the code list with the
     * server's answer.
     */
    private void initConsumableData() {
        ConsumableReq consumableReq = new ConsumableReq();
        List<Long> projectIDs = new ArrayList<>();
        for (ProjectData item : mOrderSubmitReq.getItems()) {
            projectIDs.add(item.getID());
        }
        consumableReq.setProjectIDs(projectIDs);
        ServiceFactory.getInstance().getLIMHttp().getConsumableList(consumableReq, new ProgressSubscriber<>(res -> {
            // An empty answer clears the list, discarding any bar codes already bound.
            if (res == null || res.getConsumableList() == null || res.getConsumableList().size() == 0) {
                mCodeAdapter.clear();
                return;
            }

            // Keep bar codes already bound to the same consumable
            List<ConsumableData> consumableList = res.getConsumableList();
            // A new row inherits the first non-empty bar code found on an old row with the same
            // ship ID; counts from the old rows are not carried over.
            if(mCodeAdapter.getData() != null && mCodeAdapter.getData().size() > 0){
                for(ConsumableData item : consumableList){
                    for(ConsumableData model : mCodeAdapter.getData()){
                        if(!TextUtils.isEmpty(model.getBindNumber()) && model.getShipID() == item.getShipID()){
                            item.setBindNumber(model.getBindNumber());
                            break;
                        }
                    }
                }
            }
            // The list is cleared only after the merge, because the merge reads the old rows.
            mCodeAdapter.clear();
            mCodeAdapter.addAll(consumableList);
        }, mContext, mDialog));
    }

    /**
     * After the base handling, branches on the clicked view's id.
     */
    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_user_info) {
            // Uses request code 1; the chosen doctor comes back with result 118.
            SearchClinicInspectionActivity.showActivity(mContext, 1, new SearchClinicInspectionActivity.SearchClinicInspectionParams(true));
        } else if (id == R.id.layout_count_price_view) {
            InspectionProjectListActivity.InspectionProjectParams projectParams = new InspectionProjectListActivity.InspectionProjectParams();
            // The current projects are passed as preselected, and the list opens with request code
            // 2 so that its result replaces the projects.
            projectParams.mReturnValue = true;
            projectParams.mCheckList = mOrderSubmitReq.getItems();
            projectParams.mUserRole = "业务员";
            projectParams.mDrugStore = mOrderSubmitReq.getDoctor().getDrugStore();
            InspectionProjectListActivity.showActivity(mContext, 2, projectParams);
        } else if (id == R.id.layout_age) {
        } else if (id == R.id.layout_date_inspection) {
            showCreateDateDialog();
        } else if (id == R.id.layout_tv_submit) {
            submit();
        }
    }

    /**
     * The dialog opens at the stored sampling time. The chosen value is stored in the request and
     * shown as yyyy/MM/dd HH:mm.
     */
    private void showCreateDateDialog() {
        DateTimeDialog dateTimeDialog = new DateTimeDialog(this, true, mOrderSubmitReq.getSamplingTime(), samplingTime -> {
            mOrderSubmitReq.setSamplingTime(samplingTime);
            mLayoutTvDateValue.setText(DateUtil.formatDateString(samplingTime, "yyyy/MM/dd HH:mm"));
        });
        dateTimeDialog.show();
        dateTimeDialog.setTitle("请选择采样时间");
    }

    /**
     * Returns early when male is already chosen. Otherwise it applies the male styling and resets
     * the female button, so only one button looks selected at a time.
     */
    private void checkManView() {
        if (!TextUtils.isEmpty(mCheckSex) && mCheckSex.equals("男")) return;
        mCheckSex = "男";
        mLayoutSexMan.setBackgroundResource(R.drawable.corner_sex_man);
        mLayoutImgSexMan.setImageResource(R.mipmap.general_gender_man_no);
        mLayoutSexWoman.setBackgroundResource(R.drawable.corner_sex_common);
        mLayoutImgSexWoman.setImageResource(R.mipmap.general_gender_woman_off);
    }

    /**
     * Mirror of checkManView for female: it styles the female button and resets the male one.
     */
    private void checkWomanView() {
        if (!TextUtils.isEmpty(mCheckSex) && mCheckSex.equals("女")) return;
        mCheckSex = "女";
        mLayoutSexMan.setBackgroundResource(R.drawable.corner_sex_common);
        mLayoutImgSexMan.setImageResource(R.mipmap.general_gender_man_off);
        mLayoutSexWoman.setBackgroundResource(R.drawable.corner_sex_woman);
        mLayoutImgSexWoman.setImageResource(R.mipmap.general_gender_woman_no);
    }

    /**
     * Looks up every widget by id; this must run before any adapter or listener setup touches
     * them.
     */
    private void initView() {
        mLayoutImgRightUser = findViewById(R.id.layout_img_right_user);
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutUserInfo = findViewById(R.id.layout_user_info);
        mItemImg = findViewById(R.id.item_img);
        mLayoutTvAddress = findViewById(R.id.layout_tv_address);
        mLayoutTvName = findViewById(R.id.layout_tv_name);
        mLayoutProjectsView = findViewById(R.id.layout_projects_view);
        mLayoutTvCountPrice = findViewById(R.id.layout_tv_count_price);
        mLayoutListViewProject = findViewById(R.id.layout_listView_project);
        mLayoutBindCodeView = findViewById(R.id.layout_bind_code_view);
        mLayoutTvBindCodeTitle = findViewById(R.id.layout_tv_bind_code_title);
        mLayoutListViewCode = findViewById(R.id.layout_listView_code);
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
        mLayoutTvDateTitle = findViewById(R.id.layout_tv_date_title);
        mLayoutTvDateValue = findViewById(R.id.layout_tv_date_value);
        mLayoutImgDate = findViewById(R.id.layout_img_date);
        mLayoutTvSubmit = findViewById(R.id.layout_tv_submit);
        mLayoutCountPriceView = findViewById(R.id.layout_count_price_view);
        mLayoutDateInspection = findViewById(R.id.layout_date_inspection);
        mLayoutTvProjectPrice = findViewById(R.id.layout_tv_project_price);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: bar codes, name,
     * sex, age, mobile presence, mobile format, then sampling time.
     */
    private void submit() {
        List<ConsumableData> consumableList = mCodeAdapter.getData();
        for (ConsumableData item : consumableList) {
            // Every consumable row must carry a bar code; an empty list passes this check.
            if (TextUtils.isEmpty(item.getBindNumber())) {
                toast("请录入条形码后提交");
                return;
            }
        }
        String name = mLayoutEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            // The field hints double as the error messages for an empty name, age or mobile.
            toast(mLayoutEtName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mCheckSex)) {
            toast("请选择性别");
            return;
        }
        // A non-numeric or empty age falls back to 0 and is rejected just like zero.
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
        // A null result from checkMobile is treated as an invalid number.
        if (PatternUtil.checkMobile(mobile) == null) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mOrderSubmitReq.getSamplingTime())) {
            toast(mLayoutTvDateValue.getHint().toString());
            return;
        }
        // A new patient object replaces any incoming one; only these five fields are sent, taken
        // from the form and mCheckBirthday.
        PatientData patientData = new PatientData();
        patientData.setTrueName(name);
        patientData.setSex(mCheckSex);
        patientData.setBirthdate(mCheckBirthday);
        patientData.setMobileNumber(mobile);
        patientData.setAge(age);
        mOrderSubmitReq.setPatient(patientData);
        mOrderSubmitReq.setConsumables(consumableList);
        // On success the result dialog is shown; the response itself is not read there.
        ServiceFactory.getInstance().getLIMHttp().submitOrder(mOrderSubmitReq, new ProgressSubscriber<>(res -> addSuccessTip(res), mContext, mDialog));
    }

    /**
     * Each button posts an EventBus event and closes this screen; "view order" also opens the
     * order list first.
     */
    private void addSuccessTip(LIMOrderSubmitRes res) {
        TooltipDialog confirmDialog = new TooltipDialog(mContext);
        confirmDialog.show();
        confirmDialog.setTitleView("订单录入成功");
        confirmDialog.setCancelTextClick("查看订单", view -> {
            launchActivity(InspectionOrderListActivity.class);
            EventBus.getDefault().post(new InspectionEvent.FinishInspectionOrderEvent());
            finishActivity();
        });
        confirmDialog.setOKTextClick("继续录单", view -> {
            EventBus.getDefault().post(new InspectionEvent.ContinueAddInspectionOrderEvent());
            finishActivity();
        });
        confirmDialog.setBackCancel(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result arrives as request 33 with result 99 and carries the code under
        // Key_Object; an empty code leaves the row unchanged.
        if (requestCode == 33
                && resultCode == 99 && data != null) {
            String qrCode = data.getStringExtra("Key_Object");
            if (TextUtils.isEmpty(qrCode)) {
                return;
            }
            // Writes into the remembered row and refreshes the list, so its code text and clear
            // button are redrawn.
            mScanConsumableData.setBindNumber(qrCode);
            mCodeAdapter.notifyDataSetChanged();
        } else if (requestCode == 1
                && resultCode == 118 && data != null) {
            DoctorData doctorData = data.getParcelableExtra("Key_Object");
            if (doctorData == null) {
                return;
            }
            // The new doctor is stored on the request, so that submit sends it, and is redrawn in
            // the header.
            mOrderSubmitReq.setDoctor(doctorData);
            showDoctor(doctorData);
        } else if (requestCode == 2
                && resultCode == 118 && data != null) {
            LIMOrderSubmitReq orderSubmitReq = data.getParcelableExtra("Key_Object");
            // Only the items are taken from the returned request. initProjectData(false) then
            // recomputes the totals and fetches consumables again, keeping bar codes matched by
            // ship ID.
            mOrderSubmitReq.setItems(orderSubmitReq.getItems());
            initProjectData(false);
        }
    }
}
