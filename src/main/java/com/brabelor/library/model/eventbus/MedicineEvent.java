/*
 * Message classes for the prescription editor. They carry lists of Western or herbal medicines
 * pulled from prescription packages, prescription parameters for a new or repeated prescription,
 * single medicine or producer updates, a view for an add animation, and an image remark to delete.
 * Many others carry nothing and are identified only by their type. Each constructor stores its
 * argument reference as given, so lists, views and parameter objects are shared with the sender.
 */
package com.brabelor.library.model.eventbus;

import android.view.View;

import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.clinics.prescribe.Prescribe2PatientParams;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.rxjava.model.UserHealthy;

import java.util.List;

/**
 * eventBus事件
 */

public class MedicineEvent {

    /**
     * 从处方包中拉药到处方编辑
     */
    public static class MedicineChoiceReturnDataEvent {
        /**
         * Western medicine list; the herbal counterpart below holds HerbalMedicineInfo instead, so
         * the two are told apart by element type and class.
         */
        public List<MedicineData> mDataList;

        public MedicineChoiceReturnDataEvent(List<MedicineData> dataList) {
            mDataList = dataList;
        }
    }

    /**
     * 从处方包中拉药到中药处方编辑
     */
    public static class HerbalChoiceReturnDataEvent {
        public List<HerbalMedicineInfo> mDataList;

        public HerbalChoiceReturnDataEvent(List<HerbalMedicineInfo> dataList) {
            mDataList = dataList;
        }
    }

    /**
     * 重新开方
     */
    public static class PrescribeContinueEvent {
        /**
         * Parameters for prescribing again; AddNewPrescribeEvent holds the same type, so only the
         * class separates repeating from adding another.
         */
        public Prescribe2PatientParams mPrescriptionMedicineParam;

        public PrescribeContinueEvent(Prescribe2PatientParams prescriptionMedicineParam) {
            mPrescriptionMedicineParam = prescriptionMedicineParam;
        }
    }

    /**
     * 药品数据更新事件
     */
    public static class MedicineUpdateEvent {
        /**
         * The changed medicine data; receivers get the sender's object, not a copy.
         */
        public MedicineData mMedicineData;

        public MedicineUpdateEvent(MedicineData medicineData) {
            mMedicineData = medicineData;
        }
    }

    /**
     * 开方配置参数中是否校验就诊人
     */
    public static class PrescribePreviewPassEvent {
        /**
         * The only constructor overwrites this initial true with its argument, so the value is
         * always the one the sender passed.
         */
        public boolean mCheckUserNumber = true;

        public PrescribePreviewPassEvent(boolean checkUserNumber) {
            mCheckUserNumber = checkUserNumber;
        }
    }

    /**
     * 从就诊患者详情中，开方界面，返回处方包主记录ID。继续诊疗返回到处方包界面
     */
    public static class PrescribeContinueDetailEvent {
        /**
         * Patient health record handed back when continuing treatment from patient details.
         */
        public UserHealthy mUserHealthy;

        public PrescribeContinueDetailEvent(UserHealthy userHealthy) {
            mUserHealthy = userHealthy;
        }
    }

    /**
     * 多次开方事件
     */
    public static class AddNewPrescribeEvent {
        public Prescribe2PatientParams mPrescribe2PatientParams;

        public AddNewPrescribeEvent(Prescribe2PatientParams prescribe2PatientParams) {
            mPrescribe2PatientParams = prescribe2PatientParams;
        }

    }

    /**
     * 药箱保存成功事件
     */
    public static class DrugBoxSaveSuccessEvent {

    }

    /**
     * 更新西药的定时时间
     */
    public static class MedicineTimerEvent {

    }

    /**
     * 更新中药定时时间和服药时间
     */
    public static class MedicineDetailTimerEvent {

    }

    /**
     * 添加药品动画
     */
    public static class AddMedicineAnimEvent {
        /**
         * The view the add animation starts from; receivers get the same View instance, which
         * belongs to the sender's layout.
         */
        public View mStartView;

        public AddMedicineAnimEvent(View startView) {
            mStartView = startView;
        }
    }

    /**
     * 中药数据中厂家数据改变事件
     */
    public static class HerbalCompanyChangeEvent {
        /**
         * The producer now checked for the herb data.
         */
        public MedicineProducerInfo mCheckProducerInfo;

        public HerbalCompanyChangeEvent(MedicineProducerInfo checkProducerInfo) {
            mCheckProducerInfo = checkProducerInfo;
        }
    }

    /**
     * 清空事件
     */
    public static class MedicineClearEvent {
    }

    /**
     * 控诊事件
     */
    public static class MedicineControlEvent {

    }

    /**
     * 推荐事件
     */
    public static class MedicineRecommendEvent {

    }

    /**
     * 隐藏英文名事件
     */
    public static class MedicineHideNameEvent {

    }

    /**
     * 跳转拍照事件
     */
    public static class PrescriptionPhotographEvent {
    }

    /**
     * 删除拍照事件
     */
    public static class PrescriptionPhotographDeleteEvent {
        /**
         * The image remark describing which photo to delete, kept by reference.
         */
        public ImageRemarkReq mImageRemarkReq;

        public PrescriptionPhotographDeleteEvent(ImageRemarkReq imageRemarkReq) {
            mImageRemarkReq = imageRemarkReq;
        }
    }

    /**
     * 处方焦点不在ET输入框时保存数据事件（四个页签）
     */
    public static class PrescriptionSaveDataEvent {
    }

    /**
     * 当前处方中所有药材数据处方选择完毕后跳转支付选择页
     */
    public static class Prescribe2PatientEvent {
        /**
         * Holds the nested PrescriptionMedicineParam type, not a whole Prescribe2PatientParams
         * like the continue and add events.
         */
        public Prescribe2PatientParams.PrescriptionMedicineParam mPrescriptionMedicineParam;

        public Prescribe2PatientEvent(Prescribe2PatientParams.PrescriptionMedicineParam prescriptionMedicineParam) {
            mPrescriptionMedicineParam = prescriptionMedicineParam;
        }
    }
}
