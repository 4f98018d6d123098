/*
 * Holds one prescription: the patient's basic fields and allergies, the number, images, scope
 * text, diagnosis, doctor name, a status code and the list of MedicineInfo items. Like
 * PrescriptionListRes, which nests it, it extends CommonObject and appends its own fields to the
 * Parcel after the superclass's data. writeToParcel and the Parcel constructor keep the same
 * order.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class PrescriptionRes extends CommonObject {

    private String Name;// 患者姓名
    private String MobileNumber;// 手机号
    private String Age;
    private String Sex;
    // 过敏列表 List<String>
    private List<String> MedicineAllergic;

    // 处方编号
    private String PrescriptionNumber;
    // 处方图
    private List<String> PrescriptionImg;

    //execution of a medical procedure or prescribing medicines or devices by a properly licensed health professional.
    private String LicensedScope;
    // 诊断信息
    private String DiagnosticInformation;
    // 医生姓名
    private String DoctorName;
    /**
     * Numeric status code; this class keeps no text label or mapping for it.
     */
    private int Status;
    // 药品
    private List<MedicineInfo> Medicine;

    public String getPrescriptionNumber() {
        return PrescriptionNumber;
    }

    public void setPrescriptionNumber(String prescriptionNumber) {
        PrescriptionNumber = prescriptionNumber;
    }

    public List<String> getPrescriptionImg() {
        return PrescriptionImg;
    }

    public void setPrescriptionImg(List<String> prescriptionImg) {
        PrescriptionImg = prescriptionImg;
    }

    public String getName() {
        return Name;
    }

    public void setName(String x) {
        Name = x;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String x) {
        MobileNumber = x;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String x) {
        Age = x;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String x) {
        Sex = x;
    }

    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> x) {
        MedicineAllergic = x;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String x) {
        LicensedScope = x;
    }

    public String getDiagnosticInformation() {
        return DiagnosticInformation;
    }

    public void setDiagnosticInformation(String x) {
        DiagnosticInformation = x;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String x) {
        DoctorName = x;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int x) {
        Status = x;
    }

    public List<MedicineInfo> getMedicine() {
        return Medicine;
    }

    public void setMedicine(List<MedicineInfo> x) {
        Medicine = x;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first and is consumed by super(in) in the constructor.
        super.writeToParcel(dest, flags);
        // ID is the inherited field, since this class declares none; it follows the superclass
        // data in the stream.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.Age);
        dest.writeString(this.Sex);
        dest.writeStringList(this.MedicineAllergic);
        dest.writeString(this.LicensedScope);
        dest.writeString(this.DiagnosticInformation);
        dest.writeString(this.DoctorName);
        dest.writeInt(this.Status);
        dest.writeTypedList(this.Medicine);
        // PrescriptionNumber and PrescriptionImg come last in the stream even though they are
        // declared early. The constructor reads them last too, so any new field must go at the
        // same place in both methods.
        dest.writeString(this.PrescriptionNumber);
        dest.writeStringList(this.PrescriptionImg);
    }

    public PrescriptionRes() {
    }

    protected PrescriptionRes(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.Name = in.readString();
        this.MobileNumber = in.readString();
        this.Age = in.readString();
        this.Sex = in.readString();
        this.MedicineAllergic = in.createStringArrayList();
        this.LicensedScope = in.readString();
        this.DiagnosticInformation = in.readString();
        this.DoctorName = in.readString();
        this.Status = in.readInt();
        // The typed list reader needs the element CREATOR because writeTypedList stored no class
        // names; a null list written above reads back as null.
        this.Medicine = in.createTypedArrayList(MedicineInfo.CREATOR);
        this.PrescriptionNumber = in.readString();
        this.PrescriptionImg = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls this to rebuild a PrescriptionRes; PrescriptionListRes reaches it through
     * readParcelable when reading its nested Prescription.
     */
    public static final Parcelable.Creator<PrescriptionRes> CREATOR = new Parcelable.Creator<PrescriptionRes>() {
        @Override
        public PrescriptionRes createFromParcel(Parcel source) {
            return new PrescriptionRes(source);
        }

        @Override
        public PrescriptionRes[] newArray(int size) {
            return new PrescriptionRes[size];
        }
    };
}
