/*
 * Base screen for setting how a herbal prescription package is taken: the UsageDay, UsageDayAgent,
 * UsageAgent, UsageAgentTime and DrugsNumber counters, a usage period and a remark. The package
 * arrives as HerbalUsageParams in the intent. initMedicineData copies its values into the counter
 * views and turns its herbs into mDataList. initMedicineState then asks the server for stock and
 * price before the herb tags are drawn. Changing the first two counters or the usage period asks
 * the server to recompute the drug number, and subclasses supply add and editBack and can call
 * saveData2Memory to write the views back into the package.
 */
package com.brabelor.library.ui.patient.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.DosageBadeRes;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.MedicineStateReq;
import com.brabelor.library.model.clinics.UsageInfo;
import com.brabelor.library.model.clinics.medicine.HerbReckonCountReq;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineQuickData;
import com.brabelor.library.model.clinics.medicine.MedicineTagReq;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.MedicineTagsActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ModelConvertHelper;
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
import java.util.regex.Pattern;

/**
 * 功能描述：中草药用法设置
 */

public abstract class BaseHerbalMedicineUsageActivity extends BaseActivity {
    @BindView(R2.id.layout_usage_day)
    RelativeLayout mLayoutUsageDay;
    @BindView(R2.id.layout_tv_add)
    TextView mLayoutTvAdd;
    @BindView(R2.id.layout_herbal_edit_1)
    RelativeLayout mLayoutHerbalEdit1;
    @BindView(R2.id.layout_stock_tip)
    LinearLayout mLayoutStockTip;
    @BindView(R2.id.layout_herbal_company)
    protected RelativeLayout mLayoutHerbalCompany;
    @BindView(R2.id.layout_et_remark)
    EditText mLayoutEtRemark;
    @BindView(R2.id.layout_count)
    AddSubCountView mLayoutCount;
    @BindView(R2.id.layout_count_c)
    AddSubCountView mLayoutCountC;
    @BindView(R2.id.layout_count_jifuyong)
    AddSubCountView mLayoutCountJifuyong;
    @BindView(R2.id.layout_button)
    LinearLayout mLayoutButtons;
    @BindView(R2.id.layout_flow_herbal)
    TagFlowLayout mLayoutTagFlowHerbal;
    @BindView(R2.id.layout_flow)
    protected TagFlowLayout mLayoutTagFlow;
    @BindView(R2.id.layout_count_day)
    AddSubCountView mLayoutCountDay;
    @BindView(R2.id.layout_count_ji)
    AddSubCountView mLayoutCountJi;
    @BindView(R2.id.layout_tv_usage_day)
    protected TextView mLayoutTvUsageDay;
    @BindView(R2.id.layout_tv_usage_day_tooltip)
    TextView mLayoutTvUsageDayTooltip;
    @BindView(R2.id.layout_tv_change_company)
    protected TextView mLayoutTvChangeCompany;
    @BindView(R2.id.layout_tv_company)
    protected TextView mLayoutTvCompany;
    @BindView(R2.id.layout_tv_medicine_tip)
    TextView mLayoutTvMedicineTip;
    @BindView(R2.id.layout_scrollView)
    ScrollView mLayoutScrollView;
    @BindView(R2.id.layout_tv_medicine_edit)
    TextView mLayoutTvMedicineEdit;
    @BindView(R2.id.layout_tv_medicine_count)
    TextView mLayoutTvMedicineCount;
    @BindView(R2.id.layout_tv_unit)
    TextView mLayoutTvUnit;
    @BindView(R2.id.layout_line)
    View mLayoutLine;
    @BindView(R2.id.layout_tv_rx)
    TextView mLayoutTvRx;

    /**
     * Selected usage period; only its key is read. It stays null until the package has a use time
     * or the user picks one. While it is null, reckonCount does nothing and saveData2Memory stores
     * an empty use time.
     */
    protected UsageInfo mCheckUsageDay;
    /**
     * Herbs shown as tags, in package order. initMedicineData rebuilds it and updateDataView
     * replaces it outright, and the state reply updates its items in place.
     */
    protected List<MedicineQuickData> mDataList = new ArrayList<>();
    /**
     * Usage period choices, built on the first opening of the period dialog and reused afterwards,
     * even when the config yields none.
     */
    private List<UsageInfo> mUsageDayList;

    /**
     * Created in initPageView; setHerbalMedicineStr fills it, so it must exist before any stock
     * state reply arrives.
     */
    protected TagAdapter<MedicineQuickData> mHerbalAdapter;
    /**
     * Read from the intent; its package object is read at load and written back in place by
     * saveData2Memory.
     */
    protected HerbalUsageParams mHerbalUsageParams;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_herbal_medicine_usage;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        //数据接受与判断
        mHerbalUsageParams = (HerbalUsageParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // A missing parcel stops the screen at once, since nearly every method below reads
        // mHerbalUsageParams.
        if (mHerbalUsageParams == null) throw new NullPointerException(getString(R.string.str_param_error));
        mLayoutTvAdd.setText(mHerbalUsageParams.mButtonRightName);

        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);

        // Tapping the herb tag area takes the same subclass edit path as the edit row.
        mLayoutTagFlowHerbal.setOnClickListener(v -> editBack());

        initHerbalTagAdpter();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The day and per-day counters have no typed-input dialog; each step change asks the
        // server for a new drug number through reckonCount.
        mLayoutCountDay.setCountClickListener(v -> {

        });
        mLayoutCountDay.setOnSubAddCountListener(aDouble -> reckonCount());
        mLayoutCountJi.setCountClickListener(v -> {

        });
        mLayoutCountJi.setOnSubAddCountListener(aDouble -> reckonCount());
        // The other three counters only change locally; tapping their number opens a dialog for
        // typed input.
        mLayoutCountJifuyong.setOnSubAddCountListener(aDouble -> {

        });
        mLayoutCountJifuyong.setCountClickListener(v -> updateCountDialog("修改用量剂数", mLayoutCountJifuyong));

        mLayoutCountC.setCountClickListener(v -> updateCountDialog("修改用量剂数服用的次数", mLayoutCountC));
        mLayoutCountC.setOnSubAddCountListener(aDouble -> {

        });

        mLayoutCount.setCountClickListener(v -> updateCountDialog("修改剂数", mLayoutCount));
        mLayoutCount.setOnSubAddCountListener(aDouble -> {

        });

        // These three views are handled by id in setOnDoubleClickListener.
        mLayoutUsageDay.setOnClickListener(mDoubleClickListener);
        mLayoutTvAdd.setOnClickListener(mDoubleClickListener);
        mLayoutHerbalEdit1.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Herbs load first, which also fires the stock request, then the remark tags load from
        // local config.
        initMedicineData();
        initDosageBade();
    }

    protected void initMedicineData() {

        // A positive producer ID marks a granule package, shown with its producer name in
        // brackets; otherwise the label is the pieces type followed by a space and nothing else.
        boolean isGranule = mHerbalUsageParams.mHerbalMedicinePackageInfo.getMedicineProducerID() > 0;
        String type = isGranule ? "颗粒" : "饮片";
        mLayoutTvCompany.setText(String.format("%s %s", type, isGranule ? "[" +
                mHerbalUsageParams.mHerbalMedicinePackageInfo.getMedicineProducerName() + "]" : ""));

        mLayoutTvChangeCompany.setVisibility(View.GONE);

        mLayoutTvMedicineCount.setText(String.format(Locale.CHINA, "包含%d种药材", mDataList.size()));

        // Fallback counts are 1, 1, 1, 2 and 5, each replaced below only by a positive package
        // value. A stored 0 therefore shows the default: DrugsNumber 0 leaves 5, while DrugsNumber
        // 7 shows 7.
        mLayoutCountDay.setCount(1);
        mLayoutCountJi.setCount(1);
        mLayoutCountJifuyong.setCount(1);
        mLayoutCountC.setCount(2);
        mLayoutCount.setCount(5);

        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageDay() > 0)
            mLayoutCountDay.setCount(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageDay());
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageDayAgent() > 0)
            mLayoutCountJi.setCount(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageDayAgent());
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageAgent() > 0)
            mLayoutCountJifuyong.setCount(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageAgent());
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageAgentTime() > 0)
            mLayoutCountC.setCount(mHerbalUsageParams.mHerbalMedicinePackageInfo.getUsageAgentTime());
        if (mHerbalUsageParams.mHerbalMedicinePackageInfo.getDrugsNumber() > 0)
            mLayoutCount.setCount(mHerbalUsageParams.mHerbalMedicinePackageInfo.getDrugsNumber());

        // Only the period key is restored. A blank use time leaves mCheckUsageDay as it was and
        // the label untouched.
        String strUsageDay = mHerbalUsageParams.mHerbalMedicinePackageInfo.getUseTime();
        if (!TextUtils.isEmpty(strUsageDay)) {
            mCheckUsageDay = new UsageInfo();
            mCheckUsageDay.setKey(strUsageDay);
            mLayoutTvUsageDay.setText(strUsageDay);
        }
        mLayoutEtRemark.setText(StringUtils.SafeString(mHerbalUsageParams.mHerbalMedicinePackageInfo.getRemark()));
        mLayoutTvUnit.setText("剂");
        // The list is rebuilt from the package each time; the state request that follows refreshes
        // the tags, the herb count and the stock tip.
        mDataList.clear();
        for (final HerbalMedicineInfo herbalMedicineInfo : mHerbalUsageParams.mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
            MedicineQuickData medicineQuickData = ModelConvertHelper.herbalMedicine2MedicineQuick(herbalMedicineInfo);
            mDataList.add(medicineQuickData);
        }

        initMedicineState();
    }

    /**
     * 功能描述：初始化中草药标签
     *
     */
    private void initHerbalTagAdpter() {
        mHerbalAdapter = new TagAdapter<MedicineQuickData>(new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, MedicineQuickData s) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_tag_white, mLayoutTagFlow, false);
                RoundTextView tv = linearLayout.findViewById(R.id.item_textView);
                // Each tag shows the name, two spaces, then count and unit in grey, plus a red
                // stockout mark when the item reports one. For example, a herb counted 10 with
                // unit g shows 10g in grey after its name.
                String strHtml = String.format(Locale.CHINA, "%s  <font color='#666666'>%d%s</font>%s",
                        s.getName(), s.getCount(), s.getUnit(), s.stockoutMedicine() ? "<font color='#ff0000'>[缺货]</font>" : "");
                tv.setText(Html.fromHtml(strHtml));
                return linearLayout;
            }
        };
        mLayoutTagFlowHerbal.setAdapter(mHerbalAdapter);
    }

    protected void updateDataView(List<MedicineQuickData> dataList) {
        // A null list becomes an empty one, so the request below carries no IDs rather than
        // failing. A non-null list is held as given, not copied.
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        initMedicineState();
    }

    /**
     * 功能描述：更新数据
     *
     */
    private void setHerbalMedicineStr() {
        // Clearing and then adding everything keeps the tag row in the same order as mDataList.
        mHerbalAdapter.clear();
        mHerbalAdapter.addAll(mDataList);
        mLayoutTvMedicineCount.setText(String.format(Locale.CHINA, "包含%d种药材", mDataList.size()));
        showStockTip();
    }

    /**
     * 功能描述：中草药是否有缺货
     *
     */
    private void showStockTip() {
        boolean mStock = false;
        // Stops at the first stockout item; an empty list hides the tip.
        for (MedicineQuickData medicineQuickData : mDataList) {
            if (medicineQuickData.stockoutMedicine()) {
                mStock = true;
                break;
            }
        }
        mLayoutStockTip.setVisibility(mStock ? View.VISIBLE : View.GONE);

    }

    /**
     * 功能描述：加载当前有库存状态和商品价格信息
     *
     */
    private void initMedicineState() {
        MedicineStateReq req = new MedicineStateReq();
        // Drug store and user number are read from the shared MedicineDataHelper instance at call
        // time.
        req.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        req.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        List<Long> medicineIDs = new ArrayList<>();
        // IDs are sent in list order, and duplicate herbs send duplicate IDs.
        for (MedicineQuickData medicineQuickData : mDataList) {
            medicineIDs.add(medicineQuickData.getID());
        }
        req.setMedicineIDs(medicineIDs);
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineState(req, new ProgressSubscriber<>(
                medicineDrugStoreStates -> {
                    // A null or empty reply skips the state update but still refreshes the tag
                    // row and count. On error the tags are still shown, without
                    // stock or price.
                    if (medicineDrugStoreStates == null || medicineDrugStoreStates.size() == 0) {
                        setHerbalMedicineStr();
                        return;
                    }

                    // Each herb takes the first state carrying its ID, and herbs with no match
                    // keep their earlier state and price. The cost is list size times reply size.
                    for (int i = 0; i < mDataList.size(); i++) {
                        MedicineQuickData medicine = mDataList.get(i);
                        for (MedicineDrugStoreState medicineDrugStoreState : medicineDrugStoreStates) {
                            if (medicine.getID() == medicineDrugStoreState.getMedicineID()) {
                                medicine.setState(medicineDrugStoreState.getInventoryState());
                                medicine.set_Price(medicineDrugStoreState.getPrice());
                                mDataList.set(i, medicine);
                                break;
                            }
                        }
                    }
                    setHerbalMedicineStr();
                }, s -> setHerbalMedicineStr(), mContext, mDialog));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Only the three ids registered in initPageViewListener are handled here; add and editBack
        // are left to subclasses.
        int id = view.getId();
        if (id == R.id.layout_usage_day) {
            showUsageDayDialog();
        } else if (id == R.id.layout_tv_add) {
            add();
        } else if (id == R.id.layout_herbal_edit_1) {
            editBack();
        }
    }

    protected abstract void add();

    protected abstract void editBack();

    /**
     * 功能描述：修改剂数
     *
     */
    private void updateCountDialog(String title, AddSubCountView view) {
        // The dialog is primed with the current count cut to an int and limited to number input;
        // the typed result replaces the counter's value.
        int count = (int) view.getCount();
        UpdateCountDialog dialog = new UpdateCountDialog(mContext);
        dialog.show();
        dialog.setCountTitle(title);
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setEditContent(String.valueOf(count));
        dialog.setResultListener(s -> view.setCount(StringUtils.SafeInt(s, 1)));
    }

    /**
     * 功能描述：根据用药周期重新计算剂数
     *
     */
    protected void reckonCount() {
        // Without a chosen usage period there is nothing to send, so the drug number stays as it
        // is.
        if (mCheckUsageDay == null) return;
        HerbReckonCountReq req = new HerbReckonCountReq();
        int usageDay = (int) mLayoutCountDay.getCount();
        int usageDayAgent = (int) mLayoutCountJi.getCount();
        req.setUsageDay(usageDay);
        req.setUsageDayAgent(usageDayAgent);
        req.setUseTime(mCheckUsageDay.getKey());
        ServiceFactory.getInstance().getRxMedicineHttp().herbSumReckonCount(req, new ProgressSubscriber<>(
                reckonCountRes -> {
                    // A missing or non-positive count from the server leaves the current drug
                    // number unchanged.
                    if (reckonCountRes == null || reckonCountRes.getCount() <= 0) return;
                    mLayoutCount.setCount(reckonCountRes.getCount());
                }, mContext, mDialog));
    }

    protected HerbalMedicinePackageInfo saveData2Memory() {
        // Each counter is cast to int and written into the package in place, so the object held by
        // mHerbalUsageParams is the one that is stored and returned.
        int usageDay = (int) mLayoutCountDay.getCount();
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUsageDay(usageDay);
        int usageDayAgent = (int) mLayoutCountJi.getCount();
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUsageDayAgent(usageDayAgent);
        int usageAgent = (int) mLayoutCountJifuyong.getCount();
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUsageAgent(usageAgent);
        int usageAgentTime = (int) mLayoutCountC.getCount();
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUsageAgentTime(usageAgentTime);
        String strUsageDay = mCheckUsageDay == null ? "" : mCheckUsageDay.getKey();
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setUseTime(strUsageDay);
        if (!TextUtils.isEmpty(strUsageDay)) {
            // Value is every digit in the period, and unit is the period with that digit run
            // removed: "7天" gives value "7" and unit "天". With no digits, value is empty and the
            // unit is the whole string. An empty period leaves both as they were.
            String value = Pattern.compile("[^0-9]").matcher(strUsageDay).replaceAll("");
            mHerbalUsageParams.mHerbalMedicinePackageInfo.setUseTimeValue(value);
            mHerbalUsageParams.mHerbalMedicinePackageInfo.setUseTimeUnit(strUsageDay.replace(value, ""));
        }
        int count = (int) mLayoutCount.getCount();
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setDrugsNumber(count);
        String strRemark = mLayoutEtRemark.getText().toString().trim();
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setRemark(strRemark);
        mHerbalUsageParams.mHerbalMedicinePackageInfo.setShowInList(true);

        // The package is also stored on the shared MedicineDataHelper instance before it is
        // returned.
        MedicineDataHelper.getInstance().setHerbalMedicinePackageInfo(mHerbalUsageParams.mHerbalMedicinePackageInfo);
        return mHerbalUsageParams.mHerbalMedicinePackageInfo;
    }

    /**
     * 功能描述：用药周期
     *
     */
    protected void showUsageDayDialog() {
        // The list is built once from the comma-separated user config value; later openings reuse
        // it, so config changes made while the screen is open do not show.
        if (mUsageDayList == null) {
            String strUsageDay = DataHelper.getInstance().getUserConfigInfo(ModularType.HerbalMedicine, ModularKeyType.HerbalMedicine_YYZQ).getValue();
            String[] arrayUsageDay = StringUtils.stringToArray(strUsageDay, ",");
            List<String> listStrUsageDay = arrayUsageDay == null ? null : Arrays.asList(arrayUsageDay);
            mUsageDayList = new ArrayList<>();
            if (listStrUsageDay != null && listStrUsageDay.size() > 0) {
                for (String usage : listStrUsageDay) {
                    UsageInfo usageInfo = new UsageInfo();
                    usageInfo.setKey(usage);
                    mUsageDayList.add(usageInfo);
                }
            }
        }
        BottomUsageListDialog dialog = new BottomUsageListDialog(mContext);
        // A null choice clears the label, and every choice calls reckonCount, which returns at
        // once when the choice is null.
        dialog.setUsageCheckListener(usage -> {
            mCheckUsageDay = usage;
            mLayoutTvUsageDay.setText(usage == null ? "" : mCheckUsageDay.getKey());
            reckonCount();
        });
        dialog.show();
        dialog.setTitle("选择用药周期");
        dialog.addData(mUsageDayList, mCheckUsageDay);
    }

    /**
     * 功能描述：备注
     *
     */
    List<DosageBadeInfo> mNewBadeList = null;

    /**
     * Loads the remark tag list from local config; a missing or empty list shows no tags and no
     * more button. At most three are shown: five stored tags show the first three, and two show
     * both.
     */
    private void initDosageBade() {
        mNewBadeList = DataHelper.getInstance().getDosageBades(ModularType.Herbal, ModularKeyType.Herbal_YYZF);
        if (mNewBadeList == null || mNewBadeList.size() == 0)
            return;
        initDosageBade(mNewBadeList.subList(0, mNewBadeList.size() < 3 ? mNewBadeList.size() : 3));
    }

    private void initDosageBade(List<DosageBadeInfo> dataList) {
        // copy so the "more" tag is not inserted into mNewBadeList through the sub list
        List<DosageBadeInfo> tagList = new ArrayList<>(dataList);
        // The more entry goes after the copied tags, so tag positions 0 to 2 match mNewBadeList
        // indexes and the more entry is always last.
        DosageBadeInfo item = new DosageBadeInfo();
        item.setValue("+更多");
        tagList.add(item);
        TagAdapter<DosageBadeInfo> mAdapter = new TagAdapter<DosageBadeInfo>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, DosageBadeInfo s) {
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_textview_new, mLayoutTagFlow, false);
                tv.getDelegate().setCornerRadius(40);
                tv.getDelegate().setStrokeWidth(1);
                tv.getDelegate().setStrokeColor(getResources().getColor(R.color.color_main_theme));
                tv.setTextColor(getResources().getColor(R.color.color_main_theme));
                tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent));
                tv.setText(s.getValue());
                return tv;
            }
        };
        mLayoutTagFlow.setAdapter(mAdapter);
        mLayoutTagFlow.setOnTagClickListener((view, position, parent) -> {

            DosageBadeInfo item1 = mAdapter.getItem(position);
            // The more entry is recognised by its text, so any stored tag whose value contains
            // that word also opens the tag list screen instead of adding to the remark.
            if (item1.getValue().contains("更多")) {
                MedicineTagReq req = new MedicineTagReq();
                req.setModularType(ModularType.Herbal);
                req.setModularKeyType(ModularKeyType.Herbal_YYZF);
                req.setTitle("用药嘱咐");
                req.setReturnItem(true);
                MedicineTagsActivity.showActivity(mContext, req);
            } else {
                String strRemark = mLayoutEtRemark.getText().toString().trim();
                StringBuilder builder = new StringBuilder();
                // Tags are joined with 、: a remark A plus tag B gives A、B, and an empty remark
                // gives just B. The cursor then moves to the end.
                if (!TextUtils.isEmpty(strRemark)) {
                    builder.append(strRemark).append("、");
                }
                builder.append(item1.getValue());
                mLayoutEtRemark.setText(builder.toString());
                mLayoutEtRemark.setSelection(mLayoutEtRemark.getText().toString().length());
                // The clicked tag moves to the front of the stored order.
                move2Top(position);
            }
            return false;
        });
    }

    /**
     * 功能描述：移动到顶部
     *
     */
    private void move2Top(int index) {
        // Position 0 is already first. Otherwise the item is inserted at the front and its old
        // slot, now shifted to index + 1, is removed: [a, b, c, d] with index 2 becomes [c, a, b,
        // c, d], then [c, a, b, d]. hasUpdate marks the order for upload on back.
        if (index == 0)
            return;
        hasUpdate = true;
        DosageBadeInfo remove = mNewBadeList.get(index);
        mNewBadeList.add(0, remove);
        mNewBadeList.remove(index + 1);
        // The tag row is rebuilt from the new first three.
        initDosageBade(mNewBadeList.subList(0, mNewBadeList.size() < 3 ? mNewBadeList.size() : 3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handled, and only when it carries a non-empty
        // list.
        if (requestCode == 1 && resultCode == 118 && data != null) {
            DosageBadeRes res = data.getParcelableExtra("Key_Object");
            if (res != null && res.getList() != null && res.getList().size() != 0) {
                // The returned list replaces the stored order entirely, and its first entry is
                // appended to the remark the same way a tag click appends one.
                mNewBadeList = res.getList();
                hasUpdate = true;
                initDosageBade(mNewBadeList.subList(0, mNewBadeList.size() < 3 ? mNewBadeList.size() : 3));
                DosageBadeInfo item1 = mNewBadeList.get(0);
                String strRemark = mLayoutEtRemark.getText().toString().trim();
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(strRemark)) {
                    builder.append(strRemark).append("、");
                }
                builder.append(item1.getValue());
                mLayoutEtRemark.setText(builder.toString());
                mLayoutEtRemark.setSelection(mLayoutEtRemark.getText().length());
            }
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The upload runs after the base back handling, and only when the tag order changed.
        submitUserConfig();
    }

    protected void submitUserConfig() {
        if (!hasUpdate) return;
        if (mNewBadeList == null || mNewBadeList.size() == 0)
            return;
        // Order numbers are rewritten from list position, starting at 1.
        for (int i = 0; i < mNewBadeList.size(); i++) {
            mNewBadeList.get(i).setOrderNumber(i + 1);
        }
        List<UserConfigInfo> list = new ArrayList<>();
        UserConfigInfo info = new UserConfigInfo();
        info.setModularName(ModularType.Herbal.getType());
        info.setName(ModularKeyType.Herbal_YYZF.getType());
        // The whole list is sent as a single JSON value under the Herbal modular name and the
        // Herbal_YYZF key.
        info.setValue(new Gson().toJson(mNewBadeList));
        list.add(info);
        ServiceFactory.getInstance()
                .getRxUserHttp()
                .setUserConfig(list, new ProgressSubscriber<CommonJson>(commonJson -> {
                    // The local config cache is updated only after the server accepts the change;
                    // on failure it keeps the old order.
                    DataHelper.getInstance().setUserConfigInfo(ModularType.Herbal, ModularKeyType.Herbal_YYZF, info.getValue());
                }, mContext));
    }

    /**
     * Screen input passed through the intent under Key_Object; the button labels default to the
     * add and save-as-template texts.
     */
    public static class HerbalUsageParams implements Parcelable {
        public HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;
        public String mButtonRightName = "确定添加";
        public String mButtonLeftName = "保存为模板";
        public long mMedicineTemplateID = 0;
        public String mMedicineTemplateName;
        public boolean mOpenClinics = false;
        public boolean mCanEdited = true;
        public boolean mShowSaveButton = true;

        public HerbalUsageParams() {
        }

        /**
         * Fields are read in the exact order writeToParcel writes them. Adding or reordering a
         * field must change both, or values shift into the wrong fields.
         */
        protected HerbalUsageParams(Parcel in) {
            mHerbalMedicinePackageInfo = in.readParcelable(HerbalMedicinePackageInfo.class.getClassLoader());
            mButtonRightName = in.readString();
            mButtonLeftName = in.readString();
            mMedicineTemplateID = in.readLong();
            mMedicineTemplateName = in.readString();
            // Each boolean is one byte, and any nonzero byte reads as true.
            mOpenClinics = in.readByte() != 0;
            mCanEdited = in.readByte() != 0;
            mShowSaveButton = in.readByte() != 0;
        }

        public static final Creator<HerbalUsageParams> CREATOR = new Creator<HerbalUsageParams>() {
            @Override
            public HerbalUsageParams createFromParcel(Parcel in) {
                return new HerbalUsageParams(in);
            }

            @Override
            public HerbalUsageParams[] newArray(int size) {
                return new HerbalUsageParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mHerbalMedicinePackageInfo, flags);
            dest.writeString(mButtonRightName);
            dest.writeString(mButtonLeftName);
            dest.writeLong(mMedicineTemplateID);
            dest.writeString(mMedicineTemplateName);
            dest.writeByte(mOpenClinics ? (byte) 1 : (byte) 0);
            dest.writeByte(mCanEdited ? (byte) 1 : (byte) 0);
            dest.writeByte(mShowSaveButton ? (byte) 1 : (byte) 0);
        }
    }
}
