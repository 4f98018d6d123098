/*
 * Configures the inherited medicine picker for prescribing to a patient. Setup parses the
 * prescription drug store setting into the shared MedicineDataHelper and wires an optional scan
 * button. An add button saves the medicine at once. Tapping a row depends on the params' medicine
 * type: type 0 opens the usage screen and type 1 returns the herb by event. Add buttons and the
 * empty view are restyled to show added items and failed searches.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.tw.sylero.R;
import com.tw.sylero.ui.patient.MedicineUsageActivity;
import com.tw.sylero.ui.usercenter.prescription.ScanBarCodeActivity;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineListParams;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.ui.patient.medicine.BaseMedicineChoiceActivity;
import com.brabelor.library.ui.patient.medicine.BaseMedicineUsageActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.YssPermissionHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 药品选择
 */
public class MedicineChoiceActivity extends BaseMedicineChoiceActivity{
    /**
     * The medicine type doubles as the request code of the result launch; both callers shown pass
     * 1, whichever type they choose.
     */
    public static void showActivity(Activity activity,int medicineType, MedicineListParams requestParams){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params",requestParams);
        AGActivity.showActivityForResult(activity, MedicineChoiceActivity.class,medicineType ,"Key_Bundle",bundle);
    }

    DrugStoreData mDrugStoreData;
    @Override
    protected void initPageView() {
        super.initPageView();
        mDrugStoreData = new DrugStoreData();
        UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.Prescription, ModularKeyType.Prescription_DrugStore);
        if(userConfigInfo != null){
            // The setting is a comma-separated list: the first entry is the store ID and the
            // second the grid ID, each parsed with 0 as fallback. For example "12,3" gives store
            // 12 and grid 3, while "12" leaves the grid unset.
            List<String> drugStoreIDs = StringUtils.stringToList(userConfigInfo.getValue(),",");
            if(drugStoreIDs != null && drugStoreIDs.size() > 0)
                mDrugStoreData.setDrugStoreID(StringUtils.safeLong(drugStoreIDs.get(0),0L));
            if(drugStoreIDs != null && drugStoreIDs.size() > 1)
                mDrugStoreData.setDrugStoreGridID(StringUtils.safeLong(drugStoreIDs.get(1),0L));
        }
        // The store data is handed to the helper even when no setting exists, and then holds only
        // its defaults.
        MedicineDataHelper.getInstance().setDrugStoreID(mDrugStoreData);
        // The scan button is wired only when the params enable scanning; the patent list turns it
        // on and the herbal list turns it off.
        if(mMedicineListParams.isShowScan()){
            mLayoutSearchView.setScanImage(true);
            mLayoutSearchView.getScanImageView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    YssPermissionHelper.showScanMarketDialog(mContext, view1 -> launchActivity(ScanBarCodeActivity.class));
                }
            });
        }
    }

    @Override
    protected void addDrugBoxViewListener() {

    }

    @Override
    protected void medicineStateControl(RoundTextView mTVAdd, MedicineData medicineData) {
        // Any tap on an add button saves the medicine through saveData with true, without checking
        // whether it was already added.
        saveData(medicineData,true);
    }

    @Override
    protected void setOnItemClickListener(View v, int position) {
        // 0: western medicine, 1: herbal medicine
        if(mMedicineListParams.getMedicineType() == 0) {
            // Type 0 builds usage params from the tapped item and the list's save type and opens
            // the usage screen, while this picker stays open.
            BaseMedicineUsageActivity.MedicineUsageParams params = new BaseMedicineUsageActivity.MedicineUsageParams(mAdapter.getItem(position),mMedicineListParams.getMedicineSaveType());
            MedicineUsageActivity.showActivity(mContext,params);
        }
        else if(mMedicineListParams.getMedicineType() == 1){
            // Type 1 hands the herb back through an event rather than a result and closes the
            // picker; any other type does nothing.
            EventBus.getDefault().post(new MedicineTempleteEvent.HerbalMedicineNameEvent(mAdapter.getItem(position)));
            finishActivity();
        }
    }

    @Override
    protected void setItemAddView(RoundTextView mTVAdd, TextView mTVName, MedicineData medicineData) {
        RoundViewDelegate delegate = mTVAdd.getDelegate();
        // Prescription saves allow duplicates, so the button styling is left as it is for that
        // save type.
        if(mMedicineListParams.getMedicineSaveType() == MedicineDataHelper.MedicineSaveType.Medicine_Prescribing){
            //保存处方的药品可以重复
        } else if(MedicineDataHelper.getInstance().containMedicineDatas(mMedicineListParams.getMedicineSaveType(),medicineData)){
            delegate.setStrokeWidth(0);
            delegate.setBackgroundColor(getResources().getColor(R.color.color_white));
            mTVAdd.setTextColor(getResources().getColor(R.color.color_font_light_gray));
            mTVAdd.setText("已添加");
        }
        else{
            delegate.setBackgroundColor(getResources().getColor(R.color.color_main_theme));
            delegate.setStrokeWidth(0);
            mTVAdd.setTextColor(getResources().getColor(R.color.color_white));
            mTVAdd.setText("+ 添加");
        }
    }

    @Override
    protected boolean isShowCollectView() {
        return false;
    }

    @Override
    protected void setNullDataView() {
        if(mLayoutNullDataView == null)
            return;
        // With neither search text nor barcode, the list is just empty and no button shows;
        // otherwise a search missed and a close button is offered.
        if(TextUtils.isEmpty(mSearchContent) && TextUtils.isEmpty(mBarCode)){
            mLayoutNullDataView.setEmptyTooltip("暂无药品");
            mLayoutNullDataView.hideButton();
        }
        else{
            mLayoutNullDataView.setEmptyTooltip("搜索不到相关药品，请重新搜索");
            mLayoutNullDataView.setButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
        }
        mLayoutNullDataView.setEmptyVisible((mAdapter.getCount() == 0));
        mLayoutEtContent.addTextChangedListener(mTextWatcher);
    }
}
