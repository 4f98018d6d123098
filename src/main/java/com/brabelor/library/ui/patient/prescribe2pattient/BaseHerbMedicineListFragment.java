/*
 * Edits the herbal part of a prescription: a list of herbs with dosages, plus one package record
 * holding the producer, the number of doses and the usage. When the host is a
 * BasePrescribe2PatientActivity, it shares the host's package and herb list; otherwise it starts
 * from a default package. It then takes the producer from MedicineDataHelper. Every change (adding
 * through a search event, editing a dosage, deleting, saving usage, changing the type) updates
 * mDataList or the package and then calls setDataView. setDataView redraws the list, the producer
 * and usage lines and the host's tab count, and getData and submitCheck hand the result to the
 * host.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.eventbus.HerbalEvent;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ModelConvertHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：基础草药list组件：草药、每味用量与整方用法
 */
public abstract class BaseHerbMedicineListFragment extends BaseFragment {
    private TextView mLayoutTvCompany;
    private TextView mLayoutTvUsage;
    private NormalNullDataView mLayoutNullDataView;
    private QuickAdapter<HerbalMedicineInfo> mAdapter;

    /**
     * Up to two decimals with trailing zeros dropped: 10.0 shows "10", 2.5 shows "2.5" and 1.234
     * shows "1.23".
     */
    private static final DecimalFormat DOSAGE_FORMAT = new DecimalFormat("#.##");

    protected List<HerbalMedicineInfo> mDataList = new ArrayList<>();
    protected HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;

    /**
     * 用法用量页
     */
    protected abstract void toHerbalUsageActivity();

    /**
     * 添加草药（未选剂型时先选剂型）
     */
    protected abstract void toAddHerbalMedicineActivity();

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_herb_medicine_list;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            BasePrescribe2PatientActivity activity = (BasePrescribe2PatientActivity) getActivity();
            // The host's package and herb list are used here as the same objects, so edits made in
            // this fragment are seen through the host's fields too.
            mHerbalMedicinePackageInfo = activity.mHerbalMedicinePackageInfo;
            if (activity.mHerbalMedicineInfos != null)
                mDataList = activity.mHerbalMedicineInfos;
        }
        // Without a host package a default one is used, so mHerbalMedicinePackageInfo is never
        // null after this.
        if (mHerbalMedicinePackageInfo == null)
            mHerbalMedicinePackageInfo = ModelConvertHelper.getDefaultHerbalPackageInfo();
        // This only writes the package, so it can run before the views are found; a null producer
        // stores id 0 and no name, which setDataView shows with the non-granule label.
        setProducer(MedicineDataHelper.getInstance().mMedicineProducerInfo);

        mLayoutTvCompany = view.findViewById(R.id.layout_tv_company);
        mLayoutTvUsage = view.findViewById(R.id.layout_tv_usage);
        mLayoutNullDataView = view.findViewById(R.id.layout_null_data_view);
        mLayoutNullDataView.setNullDataTitle("暂无草药，请添加");
        ListView listView = view.findViewById(R.id.layout_listView);

        mAdapter = new QuickAdapter<HerbalMedicineInfo>(mContext, R.layout.item_herb_medicine) {
            @Override
            protected void convert(BaseAdapterHelper helper, HerbalMedicineInfo item) {
                helper.setText(R.id.item_tv_title, item.getName());
                // A zero or negative dosage shows the prompt; otherwise the number and unit are
                // shown, so 12.5 with unit g shows "12.5g".
                helper.setText(R.id.item_tv_dosage, item.getDosageNumber() > 0
                        ? String.format(Locale.CHINA, "%s%s", DOSAGE_FORMAT.format(item.getDosageNumber()), StringUtils.SafeString(item.getUnit()))
                        : "请填写用量");
                // Listeners are set on every bind, so a recycled row always edits or deletes the
                // item it currently shows.
                helper.setOnClickListener(R.id.item_tv_dosage, v -> editDosage(item));
                helper.setOnClickListener(R.id.item_tv_delete, v -> deleteItem(item));
            }
        };
        listView.setAdapter(mAdapter);
        setDataView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // These clicks go through the base double-click listener, which calls
        // setOnDoubleClickListener below.
        mLayoutTvUsage.setOnClickListener(mDoubleClickListener);
        mRootView.findViewById(R.id.layout_add_medicine).setOnClickListener(mDoubleClickListener);
        mRootView.findViewById(R.id.layout_tv_change_company).setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_add_medicine) {
            toAddHerbalMedicineActivity();
        } else if (id == R.id.layout_tv_usage) {
            // The usage page needs at least one herb.
            if (mDataList.size() == 0) {
                toast("请先添加草药");
                return;
            }
            toHerbalUsageActivity();
        } else if (id == R.id.layout_tv_change_company) {
            // Clearing the producer before adding sends the user to pick the type again, and the
            // choice comes back as HerbalChangeTypeResultEvent.
            MedicineDataHelper.getInstance().setMedicineProducerInfo(null);
            toAddHerbalMedicineActivity();
        }
    }

    private void setProducer(MedicineProducerInfo info) {
        // Id 0 marks that no producer is set.
        mHerbalMedicinePackageInfo.setMedicineProducerID(info == null ? 0 : info.getID());
        mHerbalMedicinePackageInfo.setMedicineProducerName(info == null ? null : info.getName());
    }

    private void setDataView() {
        mAdapter.clear();
        mAdapter.addAll(mDataList);
        if (mDataList.size() == 0)
            mLayoutNullDataView.showNullDataView();
        else
            mLayoutNullDataView.hideNullDataView();
        // 颗粒剂显示厂家
        boolean isGranule = mHerbalMedicinePackageInfo.getMedicineProducerID() > 0;
        // A positive producer id shows the granule label with the producer name in brackets;
        // otherwise the plain label is shown.
        mLayoutTvCompany.setText(isGranule ? String.format("颗粒 [%s]", StringUtils.SafeString(mHerbalMedicinePackageInfo.getMedicineProducerName())) : "饮片");
        // With 3 doses the line shows 共3剂 followed by the use time; zero doses shows the not-set
        // text.
        mLayoutTvUsage.setText(mHerbalMedicinePackageInfo.getDrugsNumber() > 0
                ? String.format(Locale.CHINA, "用法用量：共%d剂  %s", mHerbalMedicinePackageInfo.getDrugsNumber(), StringUtils.SafeString(mHerbalMedicinePackageInfo.getUseTime()))
                : "用法用量：未设置");
        // Tab 1 of the host shows the number of herbs.
        if (getActivity() instanceof BasePrescribe2PatientActivity)
            ((BasePrescribe2PatientActivity) getActivity()).updateTabCount(1, mDataList.size());
    }

    private void editDosage(HerbalMedicineInfo item) {
        EditDialog dialog = new EditDialog(mContext, value -> {
            // Text that does not parse becomes 0, which the row then shows as the dosage prompt.
            item.setDosageNumber(StringUtils.SafeDouble(value, 0));
            setDataView();
        });
        dialog.show();
        dialog.setTitle(String.format("%s用量（%s）", item.getName(), StringUtils.SafeString(item.getUnit())));
        dialog.setInputType(EditDialog.TYPE_NUMBER_FLAG_DECIMAL);
        // The dialog is shown first and set up afterwards, with input limited to 0.1 through 9999.
        dialog.setInputNumberRange(0.1, 9999, "请输入正确用量");
        // An existing dosage is filled in; an unset one leaves the box empty.
        if (item.getDosageNumber() > 0)
            dialog.setContent(DOSAGE_FORMAT.format(item.getDosageNumber()));
    }

    private void deleteItem(HerbalMedicineInfo item) {
        DialogHelper.getInstance().showBottomDialog(mContext, "确定删除该草药吗？", "确定删除", v -> {
            // Removes the item from the list, which may be the host's, then redraws.
            mDataList.remove(item);
            setDataView();
        });
    }

    /**
     * 当前草药处方（整方用法 + 草药列表）
     */
    public HerbalMedicinePackageInfo getData() {
        // The current herb list is attached to the package before it is returned.
        mHerbalMedicinePackageInfo.setHerbalMedicineInfo(mDataList);
        return mHerbalMedicinePackageInfo;
    }

    /**
     * 提交前校验：每味草药需填写用量，整方需设置剂数
     */
    public boolean submitCheck() {
        for (HerbalMedicineInfo item : mDataList) {
            // The first herb without a positive dosage is named in the toast and ends the check.
            if (item.getDosageNumber() <= 0) {
                toast(String.format("请填写%s的用量", item.getName()));
                return false;
            }
        }
        // Herbs are checked first, then the package needs a positive dose count; an empty herb
        // list skips the loop and only this check applies.
        if (mHerbalMedicinePackageInfo.getDrugsNumber() <= 0) {
            toast("请设置草药用法用量");
            return false;
        }
        return true;
    }

    /**
     * 搜索选中草药后加入列表（同一味不重复添加）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineTempleteEvent.HerbalMedicineNameEvent event) {
        if (event.mMedicineData == null)
            return;
        for (HerbalMedicineInfo item : mDataList) {
            // A herb whose medicine id is already in the list is ignored, so picking it twice adds
            // only one row.
            if (item.getMedicineID() == event.mMedicineData.getID())
                return;
        }
        HerbalMedicineInfo info = ModelConvertHelper.medicineData2herbalMedicineInfo(event.mMedicineData);
        // Herbs without a unit default to grams.
        if (TextUtils.isEmpty(info.getUnit()))
            info.setUnit("g");
        mDataList.add(info);
        setDataView();
    }

    /**
     * 用法用量页保存
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineTempleteEvent.HerbalMedicineSaveEvent event) {
        // The usage page leaves its result in MedicineDataHelper; if that is null the current
        // package is kept.
        HerbalMedicinePackageInfo saved = MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo;
        if (saved != null)
            mHerbalMedicinePackageInfo = saved;
        // The saved package may replace the old one, so the herb list is attached to it again.
        mHerbalMedicinePackageInfo.setHerbalMedicineInfo(mDataList);
        setDataView();
    }

    /**
     * 剂型选择完成后继续添加草药
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HerbalEvent.HerbalChangeTypeResultEvent event) {
        // When mSuccess is false nothing changes.
        if (!event.mSuccess)
            return;
        setProducer(MedicineDataHelper.getInstance().mMedicineProducerInfo);
        setDataView();
        // Adding goes on only when a producer was chosen; with none, the list stays as it is.
        if (MedicineDataHelper.getInstance().mMedicineProducerInfo != null)
            toAddHerbalMedicineActivity();
    }
}
