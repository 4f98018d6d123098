/*
 * Provides the shared screen for setting how one medicine is taken: frequency, dose unit, route,
 * course length, single dose, quantity and a free-text remark. The caller must pass a
 * MedicineUsageParams parcel under "Key_Object"; initPageView unpacks it, and initData fills each
 * view from the MedicineData, using its default usage wherever a field is empty. Choosing from a
 * picker, or changing the dose, calls reckonCount, which asks the server for a quantity once a
 * course length is set. Quick-remark tags come from user config; tapping one appends it to the
 * remark and moves it to the front, and any reorder is pushed to the server when the user leaves.
 * Subclasses supply the buttons, detail screen and submit action; saveData writes the selections
 * back, stores the medicine and posts an update event.
 */
package com.brabelor.library.ui.patient.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.DosageBadeRes;
import com.brabelor.library.model.clinics.UsageInfo;
import com.brabelor.library.model.clinics.medicine.AddMedicineEvent;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineDefaultUsage;
import com.brabelor.library.model.clinics.medicine.MedicineTagReq;
import com.brabelor.library.model.clinics.medicine.ReckonCountReq;
import com.brabelor.library.model.clinics.medicine.ReckonCountRes;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.eventbus.UpdateMedicineStateEvent;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.MedicineTagsActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.AddSubCountView;
import com.brabelor.library.widgets.dialog.BottomUsageListDialog;
import com.brabelor.library.widgets.dialog.UpdateCountDialog;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMedicineUsageActivity extends BaseActivity {
    @BindView(R.id.layout_top_title)
    protected RelativeLayout mLayoutTopTitle;
    @BindView(R.id.layout_scrollView)
    protected ScrollView mLayoutScrollView;

    @BindView(R.id.layout_img_drug)
    protected ImageView mLayoutImgDrug;
    @BindView(R.id.item_tv_title)
    protected TextView mItemTvTitle;
    @BindView(R.id.item_img_tag)
    protected ImageView mItemImgTag;
    @BindView(R.id.item_tv_timer)
    protected TextView mItemTvTimer;
    @BindView(R.id.item_tv_company)
    protected TextView mItemTvCompany;
    @BindView(R.id.item_tv_explain)
    protected TextView mItemTvExplain;

    @BindView(R.id.layout_tv_price)
    protected TextView mLayoutTvPrice;
    @BindView(R.id.layout_frequency)
    protected RelativeLayout mLayoutFrequency;
    @BindView(R.id.layout_tv_frequency)
    protected TextView mLayoutTvFrequency;
    @BindView(R.id.layout_dosage)
    protected RelativeLayout mLayoutDosage;
    @BindView(R.id.layout_tv_dosage)
    protected TextView mLayoutTvDosage;
    @BindView(R.id.layout_count_dosage)
    protected AddSubCountView mLayoutCountDosage;
    @BindView(R.id.layout_usage)
    protected RelativeLayout mLayoutUsage;
    @BindView(R.id.layout_tv_usage)
    protected TextView mLayoutTvUsage;
    @BindView(R.id.layout_usage_day)
    protected RelativeLayout mLayoutUsageDay;
    @BindView(R.id.layout_tv_usage_day)
    protected TextView mLayoutTvUsageDay;
    @BindView(R.id.layout_count)
    protected AddSubCountView mLayoutCount;
    @BindView(R.id.layout_tv_unit)
    protected TextView mLayoutTvUnit;
    @BindView(R.id.layout_unit)
    protected RelativeLayout mLayoutUnit;
    @BindView(R.id.layout_tag_flow)
    protected TagFlowLayout mLayoutTagFlow;
    @BindView(R.id.layout_et_remark)
    protected EditText mLayoutEtRemark;
    /**
     * The current pick for each row, where null means nothing is chosen. For frequency the key
     * holds the English form and the value holds the plain text; the other three use only the key.
     */
    protected UsageInfo mCheckUsage, mCheckFrequency, mCheckDosage, mCheckUsageDay;
    @BindView(R.id.layout_tv_remark_tip)
    protected TextView mLayoutTvRemarkTip;
    @BindView(R.id.layout_buttons_blank)
    protected View mLayoutButtonsBlank;

    @BindView(R.id.layout_tv_reply)
    protected RoundTextView mLayoutTvReply;
    @BindView(R.id.layout_tv_ok)
    protected TextView mLayoutTvOk;
    /**
     * Set in initPageView from the intent parameters and read by almost every method afterwards,
     * so it must not be replaced with null.
     */
    protected MedicineData mMedicineData;
    protected MedicineUsageParams mMedicineUsageParams;
    protected MedicineDataHelper.MedicineSaveType mSaveType;
    /**
     * Option lists for the four pickers, loaded from user config the first time each dialog opens
     * and then reused.
     */
    protected List<UsageInfo> mFrequencyList, mDosageList, mUsageList, mUsageDayList;
    @BindView(R.id.layout_medicine_info)
    protected RelativeLayout mLayoutMedicineInfo;
    @BindView(R.id.layout_drug_detail)
    protected LinearLayout mLayoutDrugDetail;
    @BindView(R.id.layout_img_info)
    protected RelativeLayout mLayoutImgInfo;
    /**
     * Subclasses may turn this off before initData runs to keep the level image hidden even when
     * the medicine has one.
     */
    protected boolean mShowImageTag = true;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medicine_usage;
    }


    @Override
    protected void initPageView() {
        super.initPageView();
        // The parameters must come under "Key_Object". Without them the screen throws at once,
        // because every later step dereferences mMedicineData.
        mMedicineUsageParams = (MedicineUsageParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mMedicineUsageParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        setBackFinish(false);
        mMedicineData = mMedicineUsageParams.mMedicineData;
        mSaveType = mMedicineUsageParams.mMedicineSaveType;
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        mLayoutCountDosage.setNumberType(2);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutImgDrug.setOnClickListener(mDoubleClickListener);
        mLayoutTopTitle.setOnClickListener(mDoubleClickListener);
        mLayoutFrequency.setOnClickListener(mDoubleClickListener);
        mLayoutDosage.setOnClickListener(mDoubleClickListener);
        mLayoutUsage.setOnClickListener(mDoubleClickListener);
        mLayoutUsageDay.setOnClickListener(mDoubleClickListener);
        mLayoutTvReply.setOnClickListener(mDoubleClickListener);
        mLayoutTvOk.setOnClickListener(mDoubleClickListener);
        // Each step of the dose counter cancels any pending recalculation and schedules a new one
        // after 300 ms. Rapid taps therefore send a single reckonCount request with the final
        // dose.
        mLayoutCountDosage.setOnSubAddCountListener(value -> {
            mMedicineData.setDosageNumber(value);
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 300);
        });
        mLayoutCountDosage.setCountClickListener(v -> updateDosageCountDialog());
        // A quantity change is only stored in the model and triggers no recalculation.
        mLayoutCount.setOnSubAddCountListener(value -> {
            mMedicineData.setQuantity((int) value);
        });
        mLayoutCount.setCountClickListener(v -> updateCountDialog());
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        // initData runs here, after initPageView has set mMedicineData and the views.
        initData();
    }

    /**
     * Fills every view from mMedicineData. For frequency, dose, unit, route, course length,
     * quantity and remark, an empty or non-positive value falls back to the default usage. The
     * dose, quantity and remark fallbacks are also written into the model; the others only set the
     * pick fields.
     */
    protected void initData() {
        // Forces a positive single dose when neither the medicine nor its default usage has one.
        // An unset dose therefore shows as 1.
        if (mMedicineData.getDosageNumber() <= 0 && (mMedicineData.getDefaultUsage() == null
                || mMedicineData.getDefaultUsage().getDosageNumber() <= 0)) {
            mMedicineData.setDosageNumber(1);
        }
        if (mShowImageTag && !TextUtils.isEmpty(mMedicineData.getLevelImage())) {
            mItemImgTag.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mMedicineData.getLevelImage(), mItemImgTag);
        }


        ImageLoader.getInstance().displayImage(mMedicineData.getFaceImage(), mLayoutImgDrug);
        // Builds the title as HTML, with the product name in grey brackets after the name. For
        // example, name "A" and product "B" show as "A[B]"; an empty product name adds nothing.
        mItemTvTitle.setText(Html.fromHtml(String.format("%s<font color='#999999'>%s</font>", mMedicineData.getName(), TextUtils.isEmpty(mMedicineData.getProductName()) ? "" : "[" + mMedicineData.getProductName() + "]")));
        mItemTvExplain.setText(mMedicineData.getNorms());
        mItemTvCompany.setText(mMedicineData.getProducer());
        // The price colour comes from the application-wide prescribe colour, not from a resource.
        mLayoutTvPrice.setText(Html.fromHtml(String.format(Locale.CHINA, "参考价：<big><font color='%s'>￥%s</font></big>",
                BaseApplication.getInstance().mPrescribeTextColor, mMedicineData.getPrice())));

        MedicineDefaultUsage defaultUsage = mMedicineData.getDefaultUsage();
        String frequencyEn = mMedicineData.getFrequencyEn();
        String frequency = mMedicineData.getFrequency();
        // The English and plain frequency are taken from the default as a pair, and only when the
        // plain frequency is empty. This keeps the two from mixing sources.
        if (TextUtils.isEmpty(frequency) && defaultUsage != null) {
            frequency = defaultUsage.getFrequency();
            frequencyEn = defaultUsage.getFrequencyEn();
        }

        // A frequency pick is created only when both forms are present, because the row and
        // saveData use both key and value.
        if (!TextUtils.isEmpty(frequencyEn) && !TextUtils.isEmpty(frequency)) {
            mCheckFrequency = new UsageInfo();
            mCheckFrequency.setKey(frequencyEn);
            mCheckFrequency.setValue(frequency);
            mLayoutTvFrequency.setText(Html.fromHtml(String.format("%s<font color='#999999'>(%s)</font>", frequencyEn, frequency)));
        }

        double dosageNumber = mMedicineData.getDosageNumber();
        // After the opening check, a dose of zero or less can remain only when a default usage
        // exists with a positive dose. In that case the default dose is copied in; for example, 0
        // with a default of 2.5 becomes 2.5.
        if (dosageNumber <= 0 && defaultUsage != null) {
            dosageNumber = (defaultUsage.getDosageNumber());
            mMedicineData.setDosageNumber(dosageNumber);
        }
        mLayoutCountDosage.setCount(dosageNumber);

        String dosage = mMedicineData.getDosage();
        if (TextUtils.isEmpty(dosage) && defaultUsage != null) {
            dosage = defaultUsage.getDosage();
        }
        if (!TextUtils.isEmpty(dosage)) {
            mCheckDosage = new UsageInfo();
            mCheckDosage.setKey(dosage);
            mLayoutTvDosage.setText(dosage);
        }

        String usage = mMedicineData.getUsage();
        if (TextUtils.isEmpty(usage) && defaultUsage != null) {
            usage = defaultUsage.getUsage();
        }
        // The route "按说明书使用" counts as no pick, so the route row stays blank and saveData later
        // stores an empty route.
        if (!TextUtils.isEmpty(usage) && !usage.equals("按说明书使用")) {
            mCheckUsage = new UsageInfo();
            mCheckUsage.setKey(usage);
            mLayoutTvUsage.setText(usage);
        }

        String useTime = mMedicineData.getUseTime();
        if (TextUtils.isEmpty(useTime) && defaultUsage != null) {
            useTime = defaultUsage.getUseTime();
        }
        if (!TextUtils.isEmpty(useTime)) {
            mCheckUsageDay = new UsageInfo();
            mCheckUsageDay.setKey(useTime);
            mLayoutTvUsageDay.setText(useTime);
        }
        int quantity = mMedicineData.getQuantity();
        // Quantity tries the default next and then falls back to 1. For example, a quantity of 0
        // with a default of 0 ends up as 1, and both the model and the counter show it.
        if (quantity <= 0 && defaultUsage != null) {
            quantity = defaultUsage.getQuantity();
            mMedicineData.setQuantity(quantity);
        }
        if (quantity <= 0) {
            quantity = 1;
            mMedicineData.setQuantity(quantity);
        }
        mLayoutCount.setCount(quantity);
        mLayoutTvUnit.setText(mMedicineData.getUnit());
        String remark = mMedicineData.getRemark();
        // A remark taken from the default is written into the model as well, so saving without
        // edits keeps it.
        if (TextUtils.isEmpty(remark) && defaultUsage != null) {
            remark = defaultUsage.getRemark();
            mMedicineData.setRemark(remark);
        }
        mLayoutEtRemark.setText(StringUtils.SafeString(remark));
        // Tags are built before setButtonView, so subclasses see a fully filled screen when they
        // set up their buttons.
        initDosageBade();
        setButtonView();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // All of these views use mDoubleClickListener, so every tap is routed through this one id
        // switch.
        int id = v.getId();
        if (id == R.id.layout_img_drug) {
            showDrugImage();
        } else if (id == R.id.layout_top_title) {
            showDetailActivity();
        } else if (id == R.id.layout_frequency) {
            showFrequencyDialog();
        } else if (id == R.id.layout_dosage) {
            showDosageDialog();
        } else if (id == R.id.layout_usage) {
            showUsageDialog();
        } else if (id == R.id.layout_usage_day) {
            showUsageDayDialog();
        } else if (id == R.id.layout_tv_ok) {
            submit();
        } else if (id == R.id.layout_tv_reply) {
            resetUsage();
        }
    }

    private void showFrequencyDialog() {
        // Unlike the other three pickers, frequency options are stored as a JSON array of
        // key/value UsageInfo objects. The list is also reloaded when it is empty, not only when
        // it is null.
        if (mFrequencyList == null || mFrequencyList.size() == 0) {
            UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.DrugUseCount, ModularKeyType.DrugUseCount_DrugFrequency);
            Gson gson = new Gson();
            String json = userConfigInfo.getValue();
            mFrequencyList = gson.fromJson(json, new TypeToken<List<UsageInfo>>() {
            }.getType());
        }
        BottomUsageListDialog usageListDialog = new BottomUsageListDialog(mContext);
        // The lambda parameter hides the field of the same name, so "this." is needed to store the
        // pick. Clearing the pick blanks the row, and every pick starts a quantity recalculation.
        usageListDialog.setUsageCheckListener(mCheckFrequency -> {
            this.mCheckFrequency = mCheckFrequency;
            mLayoutTvFrequency.setText(mCheckFrequency == null ? "" :
                    Html.fromHtml(String.format("%s<font color='#999999'>(%s)</font>", mCheckFrequency.getKey(),
                            mCheckFrequency.getValue())));
            reckonCount();
        });
        usageListDialog.show();
        usageListDialog.setTitle("选择用药频次");
        usageListDialog.addData(mFrequencyList, mCheckFrequency);
    }

    private void showDosageDialog() {
        if (mDosageList == null) {
            UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.DrugUseCount, ModularKeyType.DrugUseCount_DrugDosage);
            String json = userConfigInfo.getValue();
            // Dose units are stored as one comma-separated string, and each part becomes a
            // key-only UsageInfo. If the split yields nothing, the list stays empty but non-null,
            // so it is not loaded again while the screen is open.
            List<String> strings = StringUtils.stringToArray(json, ",") == null ? null : Arrays.asList(StringUtils.stringToArray(json, ","));
            mDosageList = new ArrayList<>();
            if (strings != null && strings.size() > 0) {
                for (String string : strings) {
                    UsageInfo usageInfo = new UsageInfo();
                    usageInfo.setKey(string);
                    mDosageList.add(usageInfo);
                }
            }
        }
        BottomUsageListDialog usageListDialog = new BottomUsageListDialog(mContext);
        usageListDialog.setUsageCheckListener(mCheckDosage -> {
            this.mCheckDosage = mCheckDosage;
            mLayoutTvDosage.setText(mCheckDosage == null ? "" :
                    mCheckDosage.getKey());
            reckonCount();
        });
        usageListDialog.show();
        usageListDialog.setTitle("选择单位");
        usageListDialog.addData(mDosageList, mCheckDosage);
    }

    private void showUsageDialog() {
        // Route options use the same comma-separated format and caching as the dose units.
        if (mUsageList == null) {
            UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.DrugUseCount, ModularKeyType.DrugUseCount_DrugUsage);
            String json = userConfigInfo.getValue();
            List<String> strings = StringUtils.stringToArray(json, ",") == null ? null : Arrays.asList(StringUtils.stringToArray(json, ","));
            mUsageList = new ArrayList<>();
            if (strings != null && strings.size() > 0) {
                for (String string : strings) {
                    UsageInfo usageInfo = new UsageInfo();
                    usageInfo.setKey(string);
                    mUsageList.add(usageInfo);
                }
            }
        }
        BottomUsageListDialog usageListDialog = new BottomUsageListDialog(mContext);
        usageListDialog.setUsageCheckListener(mCheckUsage -> {
            this.mCheckUsage = mCheckUsage;
            mLayoutTvUsage.setText(mCheckUsage == null ? "" :
                    mCheckUsage.getKey());
            reckonCount();
        });
        usageListDialog.show();
        usageListDialog.setTitle("选择给药途径");
        usageListDialog.addData(mUsageList, mCheckUsage);
    }

    /**
     * Course-length options use the same comma-separated format. This picker is the one that
     * enables reckonCount, since no request is sent until a course length is chosen.
     */
    protected void showUsageDayDialog() {
        if (mUsageDayList == null) {
            UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.DrugUseCount, ModularKeyType.DrugUseCount_DrugDay);
            String json = userConfigInfo.getValue();
            List<String> strings = StringUtils.stringToArray(json, ",") == null ? null : Arrays.asList(StringUtils.stringToArray(json, ","));
            mUsageDayList = new ArrayList<>();
            if (strings != null && strings.size() > 0) {
                for (String string : strings) {
                    UsageInfo usageInfo = new UsageInfo();
                    usageInfo.setKey(string);
                    mUsageDayList.add(usageInfo);
                }
            }
        }
        BottomUsageListDialog usageListDialog = new BottomUsageListDialog(mContext);
        usageListDialog.setUsageCheckListener(mCheckUsageDay -> {
            this.mCheckUsageDay = mCheckUsageDay;
            mLayoutTvUsageDay.setText(mCheckUsageDay == null ? "" :
                    mCheckUsageDay.getKey());
            reckonCount();
        });
        usageListDialog.show();
        usageListDialog.setTitle("选择用药周期");
        usageListDialog.addData(mUsageDayList, mCheckUsageDay);
    }


    private void showDrugImage() {
        // The viewer gets a one-item list holding the medicine's face image, opened at index 0.
        List<String> mImages = new ArrayList<>();
        mImages.add(mMedicineData.getFaceImage());
        ShowBigImageActivity.showActivity(mContext, mLayoutImgDrug, new ShowImageParams(mImages, 0));
    }

    /**
     * 修改单次剂量
     */
    protected void updateDosageCountDialog() {
        final UpdateCountDialog dialog = new UpdateCountDialog(mContext);
        dialog.show();
        dialog.setCountTitle("修改单次剂量");
        // Decimal input is allowed because a single dose may be fractional.
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.setEditContent(AppHelper.getSignFloatNumber(mMedicineData.getDosageNumber() + ""));
        dialog.setResultListener(count -> {
            // Input that cannot be parsed becomes 0 through the default passed to SafeDouble. That
            // value is stored, shown and sent to reckonCount.
            double s = StringUtils.SafeDouble(count, 0);
            mMedicineData.setDosageNumber(s);
            mLayoutCountDosage.setCount(s);
            reckonCount();
        });
    }

    /**
     * 更新药品数量
     */
    private void updateCountDialog() {
        final UpdateCountDialog dialog = new UpdateCountDialog(mContext);
        dialog.show();
        dialog.setCountTitle("修改药品数量");
        // Quantity accepts whole numbers only.
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setEditContent(mMedicineData.getQuantity() + "");
        dialog.setResultListener(count -> {
            // Input that cannot be parsed becomes 0. A quantity typed here is not recalculated,
            // but the next reckonCount reply with a positive count replaces it.
            int s = StringUtils.SafeInt(count, 0);
            mMedicineData.setQuantity(s);
            mLayoutCount.setCount(s);
        });
    }

    /**
     * 设置按钮显示
     */
    protected abstract void setButtonView();

    /**
     * 计时信息
     *
     * @param medicineEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMedicineTimerEvent(MedicineEvent.MedicineTimerEvent medicineEvent) {
        // The stocking countdown is never shown for templates. It is shown only while the
        // inventory state is 备货中 and time remains. Otherwise the timer view is hidden.
        if (mSaveType == MedicineDataHelper.MedicineSaveType.Medicine_Template) {
            return;
        }
        // A null inventory state becomes an empty string, so it simply fails the stocking check
        // instead of throwing.
        String state = StringUtils.SafeString(mMedicineData.getInventoryState());
        Log.i("", "MedicineTimerEvent=" + state);
        if (!state.equals("备货中")) {
            mItemTvTimer.setVisibility(View.GONE);
            return;
        }
        // The arrival time is cast to long before it is multiplied by 1000, so the product does
        // not overflow int. A remaining delta of zero or less hides the timer.
        int tiem = (int) DateUtil.getTimeDelta((long) mMedicineData.getArrivalTime() * 1000);
        Log.i("", "MedicineTimerEvent=" + tiem);
        if (tiem <= 0) {
            mItemTvTimer.setVisibility(View.GONE);
            return;
        }
        mItemTvTimer.setVisibility(View.VISIBLE);
        String value = DateUtil.getTimeStringBySecond2(tiem);
        mItemTvTimer.setText(String.format("备货中\n%s", value));
        Log.i("", "MedicineTimerEvent=" + value);
    }

    protected abstract void showDetailActivity();

    protected abstract void submit();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreAddMedicine(AddMedicineEvent medicineEvent) {
        // A medicine being added elsewhere may change which buttons apply, so only the buttons are
        // rebuilt.
        setButtonView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMedicineState(UpdateMedicineStateEvent medicineEvent) {
        if (medicineEvent == null) {
            return;
        }
        // Events for any other medicine ID are ignored. For this medicine, the new arrival time
        // and state are stored, and the next timer event uses them.
        if (mMedicineData.getID() != medicineEvent.MedicineID) {
            return;
        }
        mMedicineData.setArrivalTime(medicineEvent.ArrivalTime);
        mMedicineData.setInventoryState(medicineEvent.InventoryState);
        setButtonView();
    }

    /**
     * Shared by the dose-counter debounce, so removeCallbacks can cancel a pending run by
     * identity.
     */
    protected Runnable mRunnable = () -> reckonCount();

    /**
     * 计算药品数量
     */
    protected void reckonCount() {
        // No request is sent until a course length is chosen. Frequency, unit and route are
        // optional and are left out of the request when they are not picked.
        if (mCheckUsageDay == null) {
            return;
        }

        ReckonCountReq body = new ReckonCountReq();
        body.setMedicineID(mMedicineData.getID());
        if (mCheckUsage != null) {
            body.setUsage(mCheckUsage.getKey());
        }
        if (mCheckDosage != null) {
            body.setDosage(mCheckDosage.getKey());
        }
        if (mCheckFrequency != null) {
            // The server receives the plain frequency text (the value), not the English key.
            body.setFrequency(mCheckFrequency.getValue());
        }
        if (mCheckUsageDay != null) {
            body.setUseTime(mCheckUsageDay.getKey());
        }
        body.setDosageNumber(mMedicineData.getDosageNumber());
        ServiceFactory.getInstance().getRxMedicineHttp().sumReckonCount(body, new ProgressSubscriber<>((ReckonCountRes patientUserInfoRes) -> {
            // Only a positive count replaces the quantity. A null reply or a count of zero leaves
            // the current quantity on screen and in the model.
            if (patientUserInfoRes != null && patientUserInfoRes.getCount() > 0) {
                mMedicineData.setQuantity(patientUserInfoRes.getCount());
                mLayoutCount.setCount(patientUserInfoRes.getCount());
            }
        }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns, so the check stops a second registration.
        // Unregistering happens only in onDestroy, so events still arrive while the screen is
        // paused.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The parcel carried in the intent under "Key_Object". The constructor leaves mExistMemory
     * false; it is only ever set by reading from a parcel or by direct field access.
     */
    public static class MedicineUsageParams implements Parcelable {
        public MedicineData mMedicineData;
        public MedicineDataHelper.MedicineSaveType mMedicineSaveType;
        public boolean mExistMemory;

        public MedicineUsageParams(MedicineData mMedicineData, MedicineDataHelper.MedicineSaveType mMedicineSaveType) {
            this.mMedicineData = mMedicineData;
            this.mMedicineSaveType = mMedicineSaveType;
        }

        protected MedicineUsageParams(Parcel in) {
            mMedicineData = in.readParcelable(MedicineData.class.getClassLoader());
            int tmpMMedicineSaveType = in.readInt();
            // The save type is written as its ordinal, with -1 for null, and read back through
            // values(). Reads must follow the same order as writeToParcel: medicine, save type,
            // then flag.
            mMedicineSaveType = tmpMMedicineSaveType == -1 ? null : MedicineDataHelper.MedicineSaveType.values()[tmpMMedicineSaveType];
            mExistMemory = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mMedicineData, flags);
            dest.writeInt(mMedicineSaveType == null ? -1 : mMedicineSaveType.ordinal());
            dest.writeByte(mExistMemory ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MedicineUsageParams> CREATOR = new Creator<MedicineUsageParams>() {
            @Override
            public MedicineUsageParams createFromParcel(Parcel in) {
                return new MedicineUsageParams(in);
            }

            @Override
            public MedicineUsageParams[] newArray(int size) {
                return new MedicineUsageParams[size];
            }
        };
    }

    private void initDosageBade() {
        // Loads the full tag list in its stored order. An empty or missing list leaves the tag row
        // unset.
        mNewBadeList = DataHelper.getInstance().getDosageBades(ModularType.Medicine, ModularKeyType.Medicine_Bade);
        if (mNewBadeList == null || mNewBadeList.size() == 0) {
            return;
        }
        // At most three tags are shown. For example, five stored tags produce three chips plus the
        // "more" chip. The subList is a view backed by mNewBadeList.
        initDosageBade(mNewBadeList.subList(0, mNewBadeList.size() < 3 ? mNewBadeList.size() : 3));
    }

    private void initDosageBade(List<DosageBadeInfo> mNewBadeList) {
        // The tags are copied into a new list so that adding the "+更多" chip does not change
        // mNewBadeList through the subList view.
        final List<DosageBadeInfo> mCareerList = new ArrayList<>();
        mCareerList.addAll(mNewBadeList);
        DosageBadeInfo careerInfo = new DosageBadeInfo();
        careerInfo.setValue("+更多");
        mCareerList.add(careerInfo);
        TagAdapter tagAdapter = new TagAdapter<DosageBadeInfo>(mCareerList) {
            @Override
            public View getView(FlowLayout parent, int position, DosageBadeInfo item) {
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_flow_textview_new, mLayoutTagFlow, false);
                tv.getDelegate().setCornerRadius(40);
                tv.getDelegate().setStrokeWidth(1);
                tv.getDelegate().setStrokeColor(getResources().getColor(R.color.color_main_theme));
                tv.setTextColor(getResources().getColor(R.color.color_main_theme));
                tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
                tv.setText(item.getValue());
                return tv;
            }
        };
        mLayoutTagFlow.setAdapter(tagAdapter);
        mLayoutTagFlow.setOnTagClickListener((view, position, parent) -> {
            DosageBadeInfo tag = (DosageBadeInfo) tagAdapter.getItem(position);
            // The "more" chip opens the full tag list screen. Its result is handled in
            // onActivityResult.
            if (tag.getValue().contains("更多")) {
                MedicineTagReq tagReq = new MedicineTagReq();
                tagReq.setModularType(ModularType.Medicine);
                tagReq.setModularKeyType(ModularKeyType.Medicine_Bade);
                tagReq.setTitle("用药嘱咐");
                tagReq.setReturnItem(true);
                MedicineTagsActivity.showActivity(mContext, tagReq);
            } else {
                // The tag is appended to the trimmed remark with "、" between them. For example,
                // remark "饭后" plus tag "多喝水" gives "饭后、多喝水"; an empty remark gives just the tag.
                String des = mLayoutEtRemark.getText().toString().trim();
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(des)) {
                    sb.append(des);
                    sb.append("、");
                }
                sb.append(tag.getValue());
                mLayoutEtRemark.setText(sb.toString());
                mLayoutEtRemark.setSelection(mLayoutEtRemark.getText().toString().length());
                // Chip positions 0 to 2 match indexes in mNewBadeList, because the visible chips
                // are its first three entries and the "more" chip never reaches this branch.
                move2Top(position);
            }
            return false;
        });
    }


    private void move2Top(int position) {
        // The front tag needs no move, so hasUpdate stays unchanged and leaving the screen saves
        // nothing.
        if (position == 0) {
            return;
        }
        hasUpdate = true;
        // The tag is inserted at the front, and the old copy, now one index further on, is
        // removed. For example, [A,B,C,D] with a tap at 2 becomes [C,A,B,C,D] and then [C,A,B,D].
        final DosageBadeInfo careerInfo = mNewBadeList.get(position);
        mNewBadeList.add(0, careerInfo);
        mNewBadeList.remove(position + 1);
        initDosageBade(mNewBadeList.subList(0, mNewBadeList.size() < 3 ? mNewBadeList.size() : 3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with request code 1, result 118 and a non-empty list replaces the whole tag list
        // and marks it changed. The first returned tag is then appended to the remark in the same
        // way as a tap.
        if (requestCode == 1) {
            if (resultCode == 118 && data != null) {
                DosageBadeRes patientUserInfoRes = data.getParcelableExtra("Key_Object");
                if (patientUserInfoRes != null && patientUserInfoRes.getList() != null && patientUserInfoRes.getList().size() != 0) {
                    mNewBadeList = patientUserInfoRes.getList();
                    hasUpdate = true;
                    initDosageBade(mNewBadeList.subList(0, mNewBadeList.size() < 3 ? mNewBadeList.size() : 3));
                    DosageBadeInfo dosageBadeInfo = mNewBadeList.get(0);
                    String des = mLayoutEtRemark.getText().toString().trim();
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(des)) {
                        sb.append(des);
                        sb.append("、");
                    }
                    sb.append(dosageBadeInfo.getValue());
                    mLayoutEtRemark.setText(sb.toString());
                    mLayoutEtRemark.setSelection(mLayoutEtRemark.getText().length());
                }

            }
        }
    }

    /**
     * The full tag list in its current order, shared by tag display, move2Top, onActivityResult
     * and submitUserConfig. It stays null until initDosageBade loads it.
     */
    List<DosageBadeInfo> mNewBadeList = null;

    @Override
    public void onBackListener() {
        super.onBackListener();
        // If no tag order changed, the screen closes at once. Otherwise it waits until the new
        // order has been saved.
        if (!hasUpdate) {
            finishActivity();
            return;
        }
        submitUserConfig();
    }

    private void submitUserConfig() {
        if (mNewBadeList == null || mNewBadeList.size() == 0) {
            finishActivity();
            return;
        }
        // Order numbers run from 1 to n in the current list order. For example, [C,A,B,D] gives
        // C=1, A=2, B=3, D=4.
        int i = 0;
        for (DosageBadeInfo bean : mNewBadeList) {
            i++;
            bean.setOrderNumber(i);
        }
        List<UserConfigInfo> mListConfig = new ArrayList<>();
        UserConfigInfo userConfigInfo = new UserConfigInfo();
        userConfigInfo.setModularName(ModularType.Medicine.getType());
        userConfigInfo.setName(ModularKeyType.Medicine_Bade.getType());
        Gson gson = new Gson();
        // The whole list, not just the three visible tags, is serialised to JSON as one config
        // value under the Medicine / Medicine_Bade keys.
        userConfigInfo.setValue(gson.toJson(mNewBadeList));
        mListConfig.add(userConfigInfo);
        ServiceFactory.getInstance().getRxUserHttp().setUserConfig(mListConfig, new ProgressSubscriber<CommonJson>((CommonJson bean) -> {
            // The local config cache is updated only after the server accepts the list, so the
            // next tag load uses the new order.
            DataHelper.getInstance().setUserConfigInfo(ModularType.Medicine, ModularKeyType.Medicine_Bade, userConfigInfo.getValue());
            updateSuccessAndFinish();
        }, mContext, mDialog));

    }

    /**
     * Reset clears frequency, unit and route and sets the dose to 1. Course length, quantity and
     * remark stay as they are.
     */
    protected void resetUsage() {
        mCheckFrequency = null;
        mLayoutTvFrequency.setText("");
        mMedicineData.setDosageNumber(1);
        mLayoutCountDosage.setCount(1);

        mCheckDosage = null;
        mLayoutTvDosage.setText("");
        mCheckUsage = null;
        mLayoutTvUsage.setText("");
        // The default usage is removed so that it no longer supplies values for the cleared
        // fields. The screen then saves and closes.
        mMedicineData.setDefaultUsage(null);
        saveData(true);
    }

    protected void saveData(boolean finish) {
        // Picks that are null are stored as empty strings. Frequency is split back into plain text
        // (value) and English form (key), the same way initData built it.
        mMedicineData.setDosage(mCheckDosage == null ? "" : mCheckDosage.getKey());
        mMedicineData.setUsage(mCheckUsage == null ? "" : mCheckUsage.getKey());
        mMedicineData.setFrequency(mCheckFrequency == null ? "" : mCheckFrequency.getValue());
        mMedicineData.setFrequencyEn(mCheckFrequency == null ? "" : mCheckFrequency.getKey());
        mMedicineData.setUseTime(mCheckUsageDay == null ? "" : mCheckUsageDay.getKey());
        // The remark is read from the text box, not from the model, so manual edits and appended
        // tags are both saved, trimmed.
        String remark = mLayoutEtRemark.getText().toString().trim();
        mMedicineData.setRemark(remark);
        MedicineDataHelper.getInstance().addMedicineData(mSaveType, mMedicineData);
        if (finish) {
            backActivity();
        }
        // The update event is posted after backActivity is called, so listeners get the saved
        // medicine whether or not the screen closes.
        EventBus.getDefault().post(new MedicineEvent.MedicineUpdateEvent(mMedicineData));
    }

}
