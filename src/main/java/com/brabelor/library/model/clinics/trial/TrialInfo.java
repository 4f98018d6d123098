/*
 * Models one trial order: status text, dates held as strings, the application channel, the doctor,
 * pharmacist and patient user numbers, a nested TrialContentBean with medicine ID lists and
 * images, and an InquiryRes with patient details. It extends CommonObject and implements the
 * Parcel contract itself. writeToParcel and the protected Parcel constructor walk the fields in
 * one fixed order, and CREATOR connects that constructor to Android's unparceling. The nested bean
 * follows the same pattern for its three lists and is embedded with writeParcelable.
 */
package com.brabelor.library.model.clinics.trial;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.model.inquiry_form.InquiryRes;

import java.util.ArrayList;
import java.util.List;

/**
 * TrialInfo
 * 试用订单对象
 *
 */
public class TrialInfo extends CommonObject {

    /**
     * 试用订单状态描述
     */
    private String OrderStatusString;
    /**
     * 试用内容对象
     */
    private TrialContentBean TrialContent;
    /**
     * 患者信息
     */
    private InquiryRes PatientInfo;
    /**
     * 是否可以领取订单
     */
    private boolean IsAvailable;
    /**
     * 申请时间
     */
    private String CreateDate;
    /**
     * 申请渠道
     */
    private long TrialSourceID;
    /**
     * 渠道名称
     */
    private String TrialSource;
    /**
     * 试用状态
     */
    private int Status;
    /**
     * 审核时间
     */
    private String AssignedDate;
    /**
     * 开始试用时间
     */
    private String BeginTrialDate;
    /**
     * 已试用时间
     */
    private String TrialedDate;
    /**
     * 试用终止时间
     */
    private String TrialFailureDate;
    /**
     * 完成时间
     */
    private String CompleteDate;
    /**
     * 药师用户编号
     */
    private long PharmacistUserNumber;
    /**
     * 医生用户编号
     */
    private long DoctorUserNumber;
    /**
     * 备注
     */
    private String Remark;
    /**
     * 最后时间
     */
    private String LastDate;
    /**
     * 患者用户编号
     */
    private long PatientUserNumber;
    /**
     * 患者手机号码
     */
    private String PatientMobileNumber;
    /**
     * 医生姓名
     */
    private String DoctorTrueName;

    public String getOrderStatusString() {
        return OrderStatusString;
    }

    public void setOrderStatusString(String orderStatusString) {
        OrderStatusString = orderStatusString;
    }

    public TrialContentBean getTrialContent() {
        return TrialContent;
    }

    public void setTrialContent(TrialContentBean trialContent) {
        TrialContent = trialContent;
    }

    public InquiryRes getPatientInfo() {
        return PatientInfo;
    }

    public void setPatientInfo(InquiryRes patientInfo) {
        PatientInfo = patientInfo;
    }

    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public long getTrialSourceID() {
        return TrialSourceID;
    }

    public void setTrialSourceID(long trialSourceID) {
        TrialSourceID = trialSourceID;
    }

    public String getTrialSource() {
        return TrialSource;
    }

    public void setTrialSource(String trialSource) {
        TrialSource = trialSource;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getAssignedDate() {
        return AssignedDate;
    }

    public void setAssignedDate(String assignedDate) {
        AssignedDate = assignedDate;
    }

    public String getBeginTrialDate() {
        return BeginTrialDate;
    }

    public void setBeginTrialDate(String beginTrialDate) {
        BeginTrialDate = beginTrialDate;
    }

    public String getTrialedDate() {
        return TrialedDate;
    }

    public void setTrialedDate(String trialedDate) {
        TrialedDate = trialedDate;
    }

    public String getTrialFailureDate() {
        return TrialFailureDate;
    }

    public void setTrialFailureDate(String trialFailureDate) {
        TrialFailureDate = trialFailureDate;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String completeDate) {
        CompleteDate = completeDate;
    }

    public long getPharmacistUserNumber() {
        return PharmacistUserNumber;
    }

    public void setPharmacistUserNumber(long pharmacistUserNumber) {
        PharmacistUserNumber = pharmacistUserNumber;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String lastDate) {
        LastDate = lastDate;
    }

    public long getPatientUserNumber() {
        return PatientUserNumber;
    }

    public void setPatientUserNumber(long patientUserNumber) {
        PatientUserNumber = patientUserNumber;
    }

    public String getPatientMobileNumber() {
        return PatientMobileNumber;
    }

    public void setPatientMobileNumber(String patientMobileNumber) {
        PatientMobileNumber = patientMobileNumber;
    }

    public String getDoctorTrueName() {
        return DoctorTrueName;
    }

    public void setDoctorTrueName(String doctorTrueName) {
        DoctorTrueName = doctorTrueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID is not declared in this class, so it is the inherited field. It is written first and
        // read first, and every later field depends on the two sequences staying aligned.
        dest.writeLong(this.ID);
        dest.writeString(this.OrderStatusString);
        // Nested objects go through writeParcelable, which records the object's class so
        // readParcelable can find its CREATOR. A null TrialContent or PatientInfo is recorded as
        // null and read back as null.
        dest.writeParcelable(this.TrialContent, flags);
        dest.writeParcelable(this.PatientInfo, flags);
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        // Every date here is an opaque String, so it is copied as text with no parsing, and a null
        // date stays null.
        dest.writeString(this.CreateDate);
        dest.writeLong(this.TrialSourceID);
        dest.writeString(this.TrialSource);
        // Status is written as a raw int with no mapping, so any value survives the round trip
        // unchanged.
        dest.writeInt(this.Status);
        dest.writeString(this.AssignedDate);
        dest.writeString(this.BeginTrialDate);
        dest.writeString(this.TrialedDate);
        dest.writeString(this.TrialFailureDate);
        dest.writeString(this.CompleteDate);
        dest.writeLong(this.PharmacistUserNumber);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeString(this.Remark);
        dest.writeString(this.LastDate);
        dest.writeLong(this.PatientUserNumber);
        dest.writeString(this.PatientMobileNumber);
        dest.writeString(this.DoctorTrueName);
    }

    public TrialInfo() {
    }

    protected TrialInfo(Parcel in) {
        // Reads mirror writeToParcel line for line. Adding a field means inserting its write and
        // its read at the same position; otherwise every value after it is read from the wrong
        // place in the stream.
        this.ID = in.readLong();
        this.OrderStatusString = in.readString();
        // The class loader lets readParcelable resolve the class name recorded by writeParcelable
        // and locate that class's CREATOR.
        this.TrialContent = in.readParcelable(TrialContentBean.class.getClassLoader());
        this.PatientInfo = in.readParcelable(InquiryRes.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.TrialSourceID = in.readLong();
        this.TrialSource = in.readString();
        this.Status = in.readInt();
        this.AssignedDate = in.readString();
        this.BeginTrialDate = in.readString();
        this.TrialedDate = in.readString();
        this.TrialFailureDate = in.readString();
        this.CompleteDate = in.readString();
        this.PharmacistUserNumber = in.readLong();
        this.DoctorUserNumber = in.readLong();
        this.Remark = in.readString();
        this.LastDate = in.readString();
        this.PatientUserNumber = in.readLong();
        this.PatientMobileNumber = in.readString();
        this.DoctorTrueName = in.readString();
    }

    /**
     * Android finds this CREATOR by name when it rebuilds a TrialInfo from a Parcel.
     */
    public static final Creator<TrialInfo> CREATOR = new Creator<TrialInfo>() {
        @Override
        public TrialInfo createFromParcel(Parcel source) {
            return new TrialInfo(source);
        }

        @Override
        public TrialInfo[] newArray(int size) {
            return new TrialInfo[size];
        }
    };

    /**
     * Holds what a trial covers: two lists of medicine IDs, one per category, plus image strings.
     * It is parceled on its own so TrialInfo can embed it with writeParcelable.
     */
    public static class TrialContentBean implements Parcelable {
        /**
         * 西药ID集合
         */
        private List<Long> Medicines;
        /**
         * 中药ID集合
         */
        private List<Long> HerbalMedicines;
        /**
         * 图片
         */
        private List<String> Images;

        public List<Long> getMedicines() {
            return Medicines;
        }

        public void setMedicines(List<Long> medicines) {
            Medicines = medicines;
        }

        public List<Long> getHerbalMedicines() {
            return HerbalMedicines;
        }

        public void setHerbalMedicines(List<Long> herbalMedicines) {
            HerbalMedicines = herbalMedicines;
        }

        public List<String> getImages() {
            return Images;
        }

        public void setImages(List<String> images) {
            Images = images;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The ID lists go through writeList, which tags each element with its type. Images
            // uses writeStringList, which writes only strings. The constructor must use the
            // matching reader for each.
            dest.writeList(this.Medicines);
            dest.writeList(this.HerbalMedicines);
            dest.writeStringList(this.Images);
        }

        public TrialContentBean() {
        }

        protected TrialContentBean(Parcel in) {
            // readList appends into a list it is given instead of creating one, so each ID list is
            // allocated here first; without that the read would have no target.
            this.Medicines = new ArrayList<Long>();
            in.readList(this.Medicines, Long.class.getClassLoader());
            this.HerbalMedicines = new ArrayList<Long>();
            in.readList(this.HerbalMedicines, Long.class.getClassLoader());
            // createStringArrayList builds and returns its own list, pairing with writeStringList.
            // It returns null when a null list was written.
            this.Images = in.createStringArrayList();
        }

        /**
         * TrialInfo's readParcelable finds this field by name after reading the class recorded for
         * TrialContent.
         */
        public static final Creator<TrialContentBean> CREATOR = new Creator<TrialContentBean>() {
            @Override
            public TrialContentBean createFromParcel(Parcel source) {
                return new TrialContentBean(source);
            }

            @Override
            public TrialContentBean[] newArray(int size) {
                return new TrialContentBean[size];
            }
        };
    }
}
