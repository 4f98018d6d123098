/*
 * Shows a collapsible bar with the number of medicines in the current prescription cart and their
 * total price. All of its figures are read from the MedicineDataHelper singleton, including the
 * cart lists, the herbal package, the producer info, the drug store and the user number. Each
 * refresh method first calls setDrugBoxCount, which shows or hides the bar, and then writes the
 * price text. refreshPatentMedicineStates asks the server for the current inventory state and
 * price of each cart item. It stores the answers back into the helper and then refreshes the bar,
 * whether the call succeeds or fails.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.MedicineStateReq;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineQuickData;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DrugBoxView extends LinearLayout {

    ImageView mLayoutImgDrugCart;
    TextView mLayoutTvCount;
    TextView mLayoutTvDrugValue;
    TextView mLayoutTvDrugOpen;
    RelativeLayout mLayoutRoot;

    private String mPrescriptionType = "药品";


    public DrugBoxView(Context context) {
        super(context);
        init(null, 0);
    }

    public DrugBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DrugBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // The layout must be inflated into this view before initView runs, because every
        // findViewById there looks inside the inflated children.
        View.inflate(getContext(), R.layout.view_drug_box, this);
        initView();
    }

    private void initView() {
        mLayoutRoot = findViewById(R.id.item_layout_root);
        mLayoutImgDrugCart = findViewById(R.id.layout_img_drug_cart);
        mLayoutTvCount = findViewById(R.id.layout_tv_drug_count);
        mLayoutTvDrugValue = findViewById(R.id.layout_tv_drug_value);
        mLayoutTvDrugOpen = findViewById(R.id.layout_tv_drug_open);

        //自动适配高度
        mLayoutRoot.getLayoutParams().height = AutoUtils.getPercentWidthSize(72);
        mLayoutRoot.setVisibility(GONE);
    }

    public void setButtonName(String name) {
        mLayoutTvDrugOpen.setText(name);
    }

    /**
     * The given listener is called through NoDoubleClickListener.onNoDoubleClick, so it must not
     * be null once the cart icon can be clicked.
     */
    public void setDrugCartClickListener(final OnClickListener clickListener) {
        mLayoutImgDrugCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * Wraps the listener the same way as the cart icon, but binds it to the open button text.
     */
    public void setDrugBoxClickListener(final OnClickListener clickListener) {
        mLayoutTvDrugOpen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * Delegates the count for the given save type to the helper. synchronized locks only on this
     * view instance, so it orders calls only against the other synchronized methods of this view.
     */
    public synchronized int getMedicineCount(MedicineDataHelper.MedicineSaveType saveType) {
        return MedicineDataHelper.getInstance().getMedicineDataCount(saveType);
    }

    /**
     * Count first, then price, both for the same save type. This keeps the visibility and the
     * total in step.
     */
    public synchronized void refreshMedicineCount(MedicineDataHelper.MedicineSaveType saveType) {
        setDrugBoxCount(getMedicineCount(saveType));
        double price = MedicineDataHelper.getInstance().getMedicinesPrice(saveType);
        setDrugValue(price);
    }

    public void setDrugBoxCount(int count) {
        // A count of zero or less only hides the root, and the old count text is kept. The icon
        // switches to the multi-prescription image when the helper flag
        // mCurrentHasMorePrescription is set.
        if (count > 0) {
            mLayoutRoot.setVisibility(VISIBLE);
            boolean isHasMore = MedicineDataHelper.getInstance().mCurrentHasMorePrescription;
            mLayoutImgDrugCart.setImageResource(isHasMore ? R.mipmap.bar_drugs : R.mipmap.bar_drug);
            mLayoutTvCount.setText(String.valueOf(count));
        } else {
            mLayoutRoot.setVisibility(GONE);
        }
    }

    /**
     * 刷新处方列表成药数
     */
    public synchronized void refreshPatentCount() {
        setDrugBoxCount(getMedicineCount(MedicineDataHelper.MedicineSaveType.Medicine_Comment));
        refreshDrugValue("成药");
    }

    public int getPatentCount() {
        return getMedicineCount(MedicineDataHelper.MedicineSaveType.Medicine_Comment);
    }

    /**
     * 获取处方列表草药数
     */
    public int getHerbalCount() {
        // Returns 0 when either the herbal package or its herbal list is null, so callers can
        // treat "no package" as an empty cart.
        int count = 0;
        if (MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo != null &&
                MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo.getHerbalMedicineInfo() != null) {
            count = MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size();
        }
        return count;
    }

    public synchronized void refreshHerbalCount() {
        setDrugBoxCount(getHerbalCount());
        // Any value other than "成药" sends refreshDrugValue down the herbal branch. "草药" only needs
        // to differ from "成药".
        refreshDrugValue("草药");
    }

    public void refreshHerbalCount(List<MedicineQuickData> srcHerbalMedicineInfoList) {
        // A null list counts as empty, which hides the bar and shows a total of 0.00.
        int size = srcHerbalMedicineInfoList == null ? 0 : srcHerbalMedicineInfoList.size();
        setDrugBoxCount(size);
        double medicinePrice = 0;
        if (srcHerbalMedicineInfoList != null) {
            for (MedicineQuickData info : srcHerbalMedicineInfoList) {
                //单价
                double price = StringUtils.SafeDouble(info.get_Price(), 0);
                //计量
                double klNumber = MedicineDataHelper.getInstance().mMedicineProducerInfo == null ?
                        info.getCount() : MedicineDataHelper.getKLNumber(info.getCount(), info.getUnitNumber());
                medicinePrice = medicinePrice + klNumber * price;
            }
        }
        setDrugValue(medicinePrice);
    }

    public ImageView getLayoutImgDrugCart() {
        return mLayoutImgDrugCart;
    }

    public boolean isVisible() {
        return mLayoutRoot.getVisibility() == VISIBLE;
    }

    public void refreshDrugValue(String prescriptionType) {
        double price = 0;
        // prescriptionType must not be null. Any value except "成药" totals the herbal list, and if
        // the herbal package or its list is null the price stays 0.
        if (prescriptionType.equals("成药")) {
            MedicineDataHelper.MedicineSaveType saveType = MedicineDataHelper.MedicineSaveType.Medicine_Comment;
            //成药
            price = MedicineDataHelper.getInstance().getMedicinesPrice(saveType);
        } else if (MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo != null &&
                MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo.getHerbalMedicineInfo() != null) {
            //草药
            for (HerbalMedicineInfo info : MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
                //单价
                double medicinePrice = StringUtils.SafeDouble(info.getPrice(), 0);
                //计量
                double klNumber = MedicineDataHelper.getInstance().mMedicineProducerInfo == null ?
                        info.getDosageNumber() : MedicineDataHelper.getKLNumber(info.getDosageNumber(), info.getUnitNumber());
                price = price + klNumber * medicinePrice;
            }
        }
        setDrugValue(price);
    }

    private void setDrugValue(double price) {
        // Locale.CHINA fixes the decimal point, and %.2f rounds to two places, so a price of 25 is
        // shown as "合计25.00元".
        mLayoutTvDrugValue.setText(String.format(Locale.CHINA, "合计%.2f元", price));
    }

    // 刷新成药状态
    public void refreshPatentMedicineStates(final MedicineDataHelper.MedicineSaveType saveType) {
        final List<MedicineData> medicineDatas = MedicineDataHelper.getInstance().getMedicineDataList(saveType);
        // A null or empty cart returns before any request is sent and leaves the bar as it is.
        if (medicineDatas == null || medicineDatas.size() == 0) return;
        MedicineStateReq medicineStateReq = new MedicineStateReq();
        medicineStateReq.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        medicineStateReq.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        // IDs are collected in the cart order. The response is matched back by ID, not by
        // position.
        List<Long> medicineIDs = new ArrayList<>();
        for (MedicineData medicineData : medicineDatas) {
            medicineIDs.add(medicineData.getID());
        }
        medicineStateReq.setMedicineIDs(medicineIDs);
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineState(medicineStateReq,
                new ProgressSubscriber<>(medicineDrugStoreStates -> {
                    // An empty or null answer changes no cart data and only redraws the count and
                    // total.
                    if (medicineDrugStoreStates == null || medicineDrugStoreStates.size() == 0) {
                        refreshPatentCount();
                    } else {
                        //成药列表状态缓存
                        List<MedicineData> nowMedicineCartData = medicineDatas;
                        // For each cart item, only the first state with the same medicine ID is
                        // applied. Items without a matching state keep their old inventory state
                        // and price.
                        for (int i = 0; i < nowMedicineCartData.size(); i++) {
                            MedicineData data = nowMedicineCartData.get(i);
                            for (MedicineDrugStoreState state : medicineDrugStoreStates) {
                                if (data.getID() == state.getMedicineID()) {
                                    data.setInventoryState(state.getInventoryState());
                                    data.setPrice(state.getPrice());
                                    nowMedicineCartData.set(i, data);
                                    // Writes the updated item back into the helper under the save
                                    // type that was requested, so later reads of the cart see the
                                    // server price.
                                    MedicineDataHelper.getInstance().addMedicineData(saveType, data);
                                    break;
                                }
                            }
                        }
                        //刷新列表
                        refreshPatentCount();
                    }
                }, error -> refreshPatentCount(), getContext()));
    }

}
