/*
 * Gathers a patient prescription from three tabs (patent medicines, herbal medicines and
 * attachment photos) and passes it on to doctor choice. Launching requires a
 * CommitRemotePrescribingReq in the bundle. Tab data is preloaded from the shared
 * MedicineDataHelper, and the tabs are built from mMedicineData. On confirm, recommend reads each
 * tab, fills the request with medicines, herbs and image URLs, and opens the doctor chooser. A
 * commit success event closes this screen.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.prescription.ChoicePrescribtionDoctorActivity;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.OrderMedicineReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.ui.patient.prescribe2pattient.BasePrescribe2PatientActivity;
import com.brabelor.library.utils.helper.MedicineDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 开处方给患者
 */
public class Prescribe2PatientActivity extends BasePrescribe2PatientActivity{
    public static void showActivity(Activity activity, CommitRemotePrescribingReq commitRemotePrescribingReq){
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object",commitRemotePrescribingReq);

        AGActivity.showActivityForResult(activity,Prescribe2PatientActivity.class,1,"Key_Bundle",bundle);
    }

    private CommitRemotePrescribingReq mPrescribingReq;

    @Override
    protected void initPageView() {
        super.initPageView();
        // This reads the request passed by showActivity, and launching without one throws, so
        // later steps never see a null request.
        mPrescribingReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Object" ,getClass());
        if(mPrescribingReq == null)
            throw new NullPointerException(getString(R.string.str_param_error));
        // Registration is needed for the commit success event handled at the bottom of the class.
        registerEventBus();
        mUploadTitle = "附件";
        // Tab data is restored from the helper: the Medicine_Comment list, the herbal package and
        // the photos each replace the defaults only when non-null.
        List<MedicineData> list = MedicineDataHelper.getInstance().getMedicineDataList(MedicineDataHelper.MedicineSaveType.Medicine_Comment);

        if(list!=null)
            mMedicineData=list;

        if(MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo != null){
            mHerbalMedicinePackageInfo = MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo;
            mHerbalMedicineInfos = mHerbalMedicinePackageInfo.getHerbalMedicineInfo();
        }

        if(MedicineDataHelper.getInstance().mPrescriptionPhotos != null){
            mImageRemarkReqs = MedicineDataHelper.getInstance().mPrescriptionPhotos;
        }
        mNormalTitleView.setTitleName("选择药品");
        mLayoutTvSave.setVisibility(View.GONE);
        mLayoutButtonsBlank.setVisibility(View.GONE);
        mLayoutTvSend.setVisibility(View.VISIBLE);
        mLayoutTvSend.setText("确定");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Tabs are created after super.process, using the medicine list chosen in initPageView.
        initTabs(mMedicineData);
    }

    @Override
    protected void changeTabSave() {
    }

    @Override
    protected List<Fragment> getFragmentTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // The order matters, because recommend casts tabs 0, 1 and 2 back to these three types by
        // index.
        fragments.add(new PatentMedicineListFragment());
        fragments.add(new HerbMedicineListFragment());
        fragments.add(new HandPrescriptionFragment());
        return fragments;
    }

    @Override
    protected void recommend() {
        PatentMedicineListFragment menu0 = (PatentMedicineListFragment) mAdapter.getItem(0);
        HerbMedicineListFragment menu1 = (HerbMedicineListFragment) mAdapter.getItem(1);
        HandPrescriptionFragment menu2 = (HandPrescriptionFragment) mAdapter.getItem(2);

        List<MedicineData> list1 = menu0.getDataList();
        HerbalMedicinePackageInfo herbalMedicinePackageInfo1 = menu1.getData();
        List<ImageRemarkReq> imageRemarkReqs1 = menu2.getDataList();

        // The flags are offset by one: menu1Null tracks tab 0, menu2Null the herbal tab and
        // menu3Null the attachments.
        boolean menu1Null = false;
        boolean menu2Null = false;
        boolean menu3Null = false;

        if(list1 == null || list1.size() == 0){
            menu1Null = true;
        }
        if(herbalMedicinePackageInfo1 == null || herbalMedicinePackageInfo1.getHerbalMedicineInfo() == null ||
                herbalMedicinePackageInfo1.getHerbalMedicineInfo().size() == 0){
            menu2Null = true;
        }
        if(imageRemarkReqs1 == null || imageRemarkReqs1.size() == 0){
            menu3Null = true;
        }
        // Confirm is refused with a toast only when all three tabs are empty; a non-null package
        // with an empty herb list counts as empty.
        if(menu1Null && menu2Null && menu3Null){
            toast("请添加药品或上传附件");
            return;
        }
        // Herbs are validated only when present; if the herbal tab fails its check, the pager
        // switches to it and nothing is sent.
        if(!menu2Null && !menu1.submitCheck()){
            mPager.setCurrentItem(1);
            return;
        }

        // A non-null but empty list still sets an empty medicines list on the request.
        if(list1 != null){
            List<OrderMedicineReq> orderMedicineReqs = new ArrayList<>();
            for (MedicineData medicineData:list1){
                OrderMedicineReq orderMedicineReq = MedicineDataHelper.getInstance().medicineData2OrderMedicineReq(medicineData);
                orderMedicineReqs.add(orderMedicineReq);
            }
            mPrescribingReq.setMedicines(orderMedicineReqs);
        }
        if(herbalMedicinePackageInfo1 != null){
            long tempProID = MedicineDataHelper.getInstance().getCurrentMedicineProducerID();
            // Negative producer IDs are clamped to 0, so -1 becomes 0 while 7 stays 7.
            tempProID = tempProID > 0 ? tempProID:0;
            herbalMedicinePackageInfo1.setMedicineProducerID(tempProID);
        }
        // The conversion runs even when the package is null, and its result is set on the request
        // either way.
        mPrescribingReq.setHerbalMedicines(MedicineDataHelper.convertHerbalPackageInfoReq(herbalMedicinePackageInfo1));

        if(imageRemarkReqs1 != null && imageRemarkReqs1.size() > 0){
            List<String> strings = new ArrayList<>();
            // Only each item's URL is kept for the request.
            for (ImageRemarkReq url:imageRemarkReqs1){
                strings.add(url.getUrl());
            }
            mPrescribingReq.setPrescriptionImgs(strings);
        }
        // The filled request goes to doctor choice, and this screen stays open until the commit
        // success event arrives.
        ChoicePrescribtionDoctorActivity.showActivity(mContext,mPrescribingReq);
    }

    @Override
    protected void setInquiryInfo() {

    }

    @Override
    protected void showInquiryInfo() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionCommitSuccessEvent event){
        finishActivity();
    }
}
