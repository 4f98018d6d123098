/*
 * Collects a patient's details, either typed in row by row or filled from a previously registered
 * patient, saves them through editPatient, and then opens the next page chosen by the entry type.
 * Each row opens an edit dialog or a two-option picker that writes its answer back into the row's
 * right-hand value. The rows therefore hold the form state until savePatient copies them into
 * mPatientInfo. A patient picked on the search page replaces mPatientInfo as a whole. nextStep
 * runs only after a successful save, because every following page receives the patient ID returned
 * by the server.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.pattern.PatternUtil;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.prescription.medicine.Prescribe2PatientActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.model.prescription.PatientInfoRes;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.dialog.BottomStringListDialog;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能模块：填写就诊人信息
 * 1 视频问诊  2 远程审方  3 远程开方  4 药师审方
 */
public class PatientInfoInputActivity extends BaseActivity {
    @BindView(R.id.layout_tirv_mobile)
    NormalTextImageRightView mLayoutTirvMobile;
    @BindView(R.id.layout_tirv_truename)
    NormalTextImageRightView mLayoutTirvTruename;
    @BindView(R.id.layout_tirv_card_number)
    NormalTextImageRightView mLayoutTirvCardNumber;
    @BindView(R.id.layout_tirv_drug)
    NormalTextImageRightView mLayoutTirvDrug;
    @BindView(R.id.layout_tirv_age)
    NormalTextImageRightView mLayoutTirvAge;
    @BindView(R.id.layout_tirv_sex)
    NormalTextImageRightView mLayoutTirvSex;
    @BindView(R.id.layout_tirv_marry)
    NormalTextImageRightView mLayoutTirvMarry;
    @BindView(R.id.layout_tirv_address)
    NormalTextImageRightView mLayoutTirvAddress;
    @BindView(R.id.layout_scrollView)
    ScrollView mLayoutScrollView;
    @BindView(R.id.layout_next_step)
    NoShadowButton mLayoutNextStep;

    /**
     * Read from "Key_1" with a default of 1; nextStep maps 1 to 4 to a next page, and any other
     * value saves the patient but opens nothing.
     */
    private int mType;
    // 就诊人信息：选择已登记患者时带回ID，保存时更新该患者
    private PatientInfoRes mPatientInfo = new PatientInfoRes();

    public static void showActivity(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Key_1", type);
        // The caller receives this screen's result under request code 1.
        AGActivity.showActivityForResult(activity, PatientInfoInputActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_patient_info_input;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mType = BundleHelper.getBundleInt(getIntent(), "Key_1", 1);
        mNormalTitleView.setTitleName("患者信息");
        // 搜索已登记的患者
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_search, v ->
                AGActivity.showActivityForResult(mContext, ChoiceVisitPatientActivity.class, 2));
        // Only the video consultation entry (type 1) labels the button "选择医生", since that path
        // leads straight to the doctor list.
        mLayoutNextStep.setText(mType == 1 ? "选择医生" : "下一步");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // All nine views share one listener, and setOnDoubleClickListener tells them apart by view
        // id.
        mLayoutTirvMobile.setOnClickListener(mDoubleClickListener);
        mLayoutTirvTruename.setOnClickListener(mDoubleClickListener);
        mLayoutTirvCardNumber.setOnClickListener(mDoubleClickListener);
        mLayoutTirvDrug.setOnClickListener(mDoubleClickListener);
        mLayoutTirvAge.setOnClickListener(mDoubleClickListener);
        mLayoutTirvSex.setOnClickListener(mDoubleClickListener);
        mLayoutTirvMarry.setOnClickListener(mDoubleClickListener);
        mLayoutTirvAddress.setOnClickListener(mDoubleClickListener);
        mLayoutNextStep.setOnClickListener(mDoubleClickListener);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tirv_mobile) {
            // The last argument caps the input length, for example 11 characters for the phone
            // number and 18 for the ID card.
            showEditDialog("手机号码", mLayoutTirvMobile, InputType.TYPE_CLASS_PHONE, 11);
        } else if (id == R.id.layout_tirv_truename) {
            showEditDialog("姓名", mLayoutTirvTruename, InputType.TYPE_CLASS_TEXT, 10);
        } else if (id == R.id.layout_tirv_card_number) {
            showEditDialog("身份证号", mLayoutTirvCardNumber, InputType.TYPE_CLASS_TEXT, 18);
        } else if (id == R.id.layout_tirv_drug) {
            showEditDialog("过敏药物（多个用“、”隔开）", mLayoutTirvDrug, InputType.TYPE_CLASS_TEXT, 50);
        } else if (id == R.id.layout_tirv_age) {
            // 2 is the value of InputType.TYPE_CLASS_NUMBER. This is the only call that passes 2,
            // so it is the only dialog that gets false for setCanIsNull.
            showEditDialog("年龄", mLayoutTirvAge, 2, 3);
        } else if (id == R.id.layout_tirv_sex) {
            showChoiceDialog("性别", mLayoutTirvSex, "男", "女");
        } else if (id == R.id.layout_tirv_marry) {
            showChoiceDialog("婚姻状况", mLayoutTirvMarry, "未婚", "已婚");
        } else if (id == R.id.layout_tirv_address) {
            showEditDialog("地址", mLayoutTirvAddress, InputType.TYPE_CLASS_TEXT, 50);
        } else if (id == R.id.layout_next_step) {
            savePatient();
        }
    }

    private void showEditDialog(String title, NormalTextImageRightView view, int inputType, int maxLength) {
        // The callback writes straight into the row, and nothing touches mPatientInfo until
        // savePatient runs. The dialog is configured after show() and starts from the row's
        // current value.
        EditDialog dialog = new EditDialog(mContext, value -> view.setRightValue(value));
        dialog.show();
        dialog.setTitle(title);
        dialog.setCanIsNull(inputType != 2);
        dialog.setInputType(inputType);
        dialog.setMaxLeng(maxLength);
        dialog.setContent(view.getRightValue());
    }

    private void showChoiceDialog(String title, NormalTextImageRightView view, String... values) {
        BottomStringListDialog dialog = new BottomStringListDialog(mContext);
        // The chosen option goes straight into the row; addData receives the options together with
        // the row's current value.
        dialog.setOnBottomStringListListener(value -> view.setRightValue(value));
        dialog.show();
        dialog.setTitle(title);
        dialog.addData(Arrays.asList(values), view.getRightValue());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择的已登记患者
        if (resultCode == 118 && data != null && data.getParcelableExtra("Key_Object") instanceof PatientInfoRes) {
            mPatientInfo = data.getParcelableExtra("Key_Object");
            // Overwrites all eight rows, discarding anything typed before the patient was picked.
            setPatientView();
        }
    }

    private void setPatientView() {
        mLayoutTirvMobile.setRightValue(StringUtils.SafeString(mPatientInfo.getMobileNumber()));
        mLayoutTirvTruename.setRightValue(StringUtils.SafeString(mPatientInfo.getName()));
        mLayoutTirvCardNumber.setRightValue(StringUtils.SafeString(mPatientInfo.getIdentityCard()));
        // A list of ["A", "B"] shows as "A、B". That is the same separator savePatient splits on,
        // so the entries round-trip unchanged.
        mLayoutTirvDrug.setRightValue(mPatientInfo.getMedicineAllergic() == null ? ""
                : StringUtils.listToString(mPatientInfo.getMedicineAllergic(), "、"));
        mLayoutTirvAge.setRightValue(StringUtils.SafeString(mPatientInfo.getAge()));
        mLayoutTirvSex.setRightValue(StringUtils.SafeString(mPatientInfo.getSex()));
        mLayoutTirvMarry.setRightValue(StringUtils.SafeString(mPatientInfo.getMarried()));
        mLayoutTirvAddress.setRightValue(StringUtils.SafeString(mPatientInfo.getAddress()));
    }

    /**
     * 校验并保存就诊人，成功后按入口进入下一步
     */
    private void savePatient() {
        // Checks run in a fixed order: name, phone, sex, then age. The first failure shows a toast
        // and returns before anything is sent.
        String name = mLayoutTirvTruename.getRightValue().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入患者姓名");
            return;
        }
        // A null return from checkMobile means the number was rejected; the returned string, not
        // the raw row text, is what gets saved.
        String mobile = PatternUtil.checkMobile(mLayoutTirvMobile.getRightValue());
        if (mobile == null) {
            toast("请输入正确手机号");
            return;
        }
        // Sex and age are only checked for being non-empty; age input is limited by its dialog to
        // at most 3 characters.
        String sex = mLayoutTirvSex.getRightValue();
        if (TextUtils.isEmpty(sex)) {
            toast("请选择性别");
            return;
        }
        String age = mLayoutTirvAge.getRightValue();
        if (TextUtils.isEmpty(age)) {
            toast("请填写年龄");
            return;
        }
        List<String> allergic = new ArrayList<>();
        // Splits on "、" and drops blank pieces, so "A、 、B " becomes [A, B] and an empty row gives
        // an empty list.
        for (String temp : mLayoutTirvDrug.getRightValue().split("、")) {
            if (!TextUtils.isEmpty(temp.trim()))
                allergic.add(temp.trim());
        }
        mPatientInfo.setName(name);
        mPatientInfo.setMobileNumber(mobile);
        // ID card, marital status and address are optional and saved as typed; marital status is
        // the one text value that is not trimmed.
        mPatientInfo.setIdentityCard(mLayoutTirvCardNumber.getRightValue().trim());
        mPatientInfo.setSex(sex);
        mPatientInfo.setAge(age);
        mPatientInfo.setMedicineAllergic(allergic);
        mPatientInfo.setMarried(mLayoutTirvMarry.getRightValue());
        mPatientInfo.setAddress(mLayoutTirvAddress.getRightValue().trim());

        // Sends the whole mPatientInfo, including any ID brought back from the search page; a null
        // response stops before nextStep.
        ServiceFactory.getInstance().getPrescriptionHttp().editPatient(mPatientInfo, new ProgressSubscriber<>(res -> {
            if (res == null)
                return;
            // Keeps the returned ID on mPatientInfo, so pressing the button again on this screen
            // sends that ID with the next save.
            mPatientInfo.setID(res.getID());
            nextStep(res.getID());
        }, mContext, mDialog));
    }

    /**
     * Only the patient ID carries over into each next page; the entry types that build a request
     * create a new one every time.
     */
    private void nextStep(long patientID) {
        if (mType == 1) {//视频问诊
            CommitPrescriptionReq req = new CommitPrescriptionReq();
            req.setDrugStorePatientID(patientID);
            ChoiceVisitDoctorActivity.showActivity(mContext, req);
        } else if (mType == 2) {//远程审方：上传处方或订单
            UploadPrescriptionActivity.showActivity(mContext, patientID);
        } else if (mType == 3) {//远程开方
            // Clears the MedicineDataHelper data before the prescribing flow starts;
            // ChoicePrescribtionDoctorActivity clears it again after a successful commit.
            MedicineDataHelper.getInstance().clearAllData();
            CommitRemotePrescribingReq req = new CommitRemotePrescribingReq();
            req.setDrugStorePatientID(patientID);
            // Order types 4 and 5 set here decide the title and doctor filter later in
            // ChoicePrescribtionDoctorActivity.
            req.setOrderType(4);
            Prescribe2PatientActivity.showActivity(mContext, req);
        } else if (mType == 4) {//药师审方
            CommitRemotePrescribingReq req = new CommitRemotePrescribingReq();
            req.setDrugStorePatientID(patientID);
            req.setOrderType(5);
            UploadHandPrescriptionActivity.showActivity(mContext, req);
        }
    }
}
