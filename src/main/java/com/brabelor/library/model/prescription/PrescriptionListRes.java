/*
 * Represents one prescription order row: its store, staff, patient and doctor numbers, the amount,
 * status and pay fields, times, images, the nested store, prescription and doctor objects, and the
 * patient's personal fields. It extends CommonObject and adds its own fields to the Parcel after
 * the superclass's data. For that reason writeToParcel and the Parcel constructor must keep the
 * super call first and the same field order. The nested DrugStoreInfo, PrescriptionRes and
 * OrderDoctorInfo are written as Parcelables and read back with their own class loaders.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.common.CommonObject;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;

import java.util.List;

public class PrescriptionListRes extends CommonObject {

    private long DrugStoreID;

    private long DrugStoreGridID;

    private long StaffUserNumber;

    private long DrugStorePatientID;

    private long DoctorUserNumber;

    private double Amount;

    /**
     * Status code paired with OrderStatusString; this class does no mapping between the two.
     */
    private int OrderStatus;
    // 开方时间
    private String PrescribeTime;

    private long PrescriptionID;

    private int PayStatus;

    private String PayTime;

    private int OrderType;

    /**
     * Held as text, unlike the long numeric IDs above.
     */
    private String DrugStoreOrderID;
    // 处方图
    private List<String> PrescriptionImg;

    private String VisitTime;

    //execution of a medical procedure or prescribing medicines or devices by a properly licensed health professional.
    private String LicensedScope;
    // 药店信息
    private DrugStoreInfo DrugStore;
    // 处方
    private PrescriptionRes Prescription;

    private String OrderStatusString;
    // 医生信息
    private OrderDoctorInfo DoctorInfo;

    /**
     * Creates an empty instance; every field keeps its Java default (0, false or null) until set.
     */
    public PrescriptionListRes() {

    }

    public OrderDoctorInfo getDoctorInfo() {
        return DoctorInfo;
    }

    public void setDoctorInfo(OrderDoctorInfo doctorInfo) {
        DoctorInfo = doctorInfo;
    }

    public String getOrderStatusString() {
        return OrderStatusString;
    }

    public void setOrderStatusString(String orderStatusString) {
        OrderStatusString = orderStatusString;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    public void setLicensedScope(String x) {
        LicensedScope = x;
    }

    public List<String> getPrescriptionImg() {
        return PrescriptionImg;
    }

    public void setPrescriptionImg(List<String> x) {
        PrescriptionImg = x;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double x) {
        Amount = x;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int x) {
        OrderStatus = x;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(int x) {
        PayStatus = x;
    }

    public String getPrescribeTime() {
        return PrescribeTime;
    }

    public void setPrescribeTime(String x) {
        PrescribeTime = x;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long x) {
        this.DoctorUserNumber = x;
    }

    public long getDrugStorePatientID() {
        return DrugStorePatientID;
    }

    public void setDrugStorePatientID(long x) {
        DrugStorePatientID = x;
    }

    public long getStaffUserNumber() {
        return StaffUserNumber;
    }

    public void setStaffUserNumber(long x) {
        StaffUserNumber = x;
    }

    public long getPrescriptionID() {
        return PrescriptionID;
    }

    public void setPrescriptionID(long x) {
        PrescriptionID = x;
    }

    public long getDrugStoreID() {
        return DrugStoreID;
    }

    public void setDrugStoreID(long x) {
        DrugStoreID = x;
    }

    public long getDrugStoreGridID() {
        return DrugStoreGridID;
    }

    public void setDrugStoreGridID(long x) {
        DrugStoreGridID = x;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String x) {
        PayTime = x;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int x) {
        OrderType = x;
    }

    public String getDrugStoreOrderID() {
        return DrugStoreOrderID;
    }

    public void setDrugStoreOrderID(String x) {
        DrugStoreOrderID = x;
    }

    public String getVisitTime() {
        return VisitTime;
    }

    public void setVisitTime(String x) {
        VisitTime = x;
    }

    public DrugStoreInfo getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreInfo x) {
        DrugStore = x;
    }

    public PrescriptionRes getPrescription() {
        return Prescription;
    }

    public void setPrescription(PrescriptionRes x) {
        Prescription = x;
    }


    /**
     * The patient fields are declared after the accessors, but they are written to the Parcel
     * before the order fields, right after ID.
     */
    private String Name;// 患者姓名
    private String MobileNumber;// 手机号
    /**
     * Age and Sex are plain strings, so no numeric or range check applies to them.
     */
    private String Age;
    private String Sex;
    private String Married;// 是否结婚
    private String IMUserName;// IM账号
    private String CreateDate;// 问诊单日期
    private String IdentityCard;// 身份证号
    // 过敏列表 List<String>
    private List<String> MedicineAllergic;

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

    public String getMarried() {
        return Married;
    }

    public void setMarried(String x) {
        Married = x;
    }

    public String getIMUserName() {
        return IMUserName;
    }

    public void setIMUserName(String x) {
        IMUserName = x;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String x) {
        CreateDate = x;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String x) {
        IdentityCard = x;
    }

    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> x) {
        MedicineAllergic = x;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, and the Parcel constructor calls super(in) first
        // to consume the same bytes, so this call must stay at the top.
        super.writeToParcel(dest, flags);
        // ID is not declared in this class, so it is the inherited field; it is written here after
        // the superclass data and read back at the same position.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.Age);
        dest.writeString(this.Sex);
        dest.writeString(this.Married);
        dest.writeString(this.IMUserName);
        dest.writeString(this.CreateDate);
        dest.writeString(this.IdentityCard);
        dest.writeStringList(this.MedicineAllergic);
        // Adding or moving a field means changing both this method and the Parcel constructor at
        // the same place, or the later reads take the wrong values.
        dest.writeLong(this.DrugStoreID);
        dest.writeLong(this.DrugStoreGridID);
        dest.writeLong(this.StaffUserNumber);
        dest.writeLong(this.DrugStorePatientID);
        dest.writeLong(this.DoctorUserNumber);
        // Amount goes out as a double and is read back with readDouble, so its exact binary value
        // is kept.
        dest.writeDouble(this.Amount);
        dest.writeInt(this.OrderStatus);
        dest.writeString(this.PrescribeTime);
        dest.writeLong(this.PrescriptionID);
        dest.writeInt(this.PayStatus);
        dest.writeString(this.PayTime);
        dest.writeInt(this.OrderType);
        dest.writeString(this.DrugStoreOrderID);
        dest.writeStringList(this.PrescriptionImg);
        dest.writeString(this.VisitTime);
        dest.writeString(this.LicensedScope);
        // writeParcelable stores the object's class name and then its data; a null DrugStore,
        // Prescription or DoctorInfo is written as null and read back as null.
        dest.writeParcelable(this.DrugStore, flags);
        dest.writeParcelable(this.Prescription, flags);
        // OrderStatusString sits between two Parcelables, so its read must stay between the
        // matching readParcelable calls.
        dest.writeString(this.OrderStatusString);
        dest.writeParcelable(this.DoctorInfo, flags);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read takes the next value,
     * so the sequence must mirror the writes one for one. For example, swapping the reads of
     * Amount and OrderStatus would give both fields wrong values.
     */
    protected PrescriptionListRes(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.Name = in.readString();
        this.MobileNumber = in.readString();
        this.Age = in.readString();
        this.Sex = in.readString();
        this.Married = in.readString();
        this.IMUserName = in.readString();
        this.CreateDate = in.readString();
        this.IdentityCard = in.readString();
        this.MedicineAllergic = in.createStringArrayList();
        this.DrugStoreID = in.readLong();
        this.DrugStoreGridID = in.readLong();
        this.StaffUserNumber = in.readLong();
        this.DrugStorePatientID = in.readLong();
        this.DoctorUserNumber = in.readLong();
        this.Amount = in.readDouble();
        this.OrderStatus = in.readInt();
        this.PrescribeTime = in.readString();
        this.PrescriptionID = in.readLong();
        this.PayStatus = in.readInt();
        this.PayTime = in.readString();
        this.OrderType = in.readInt();
        this.DrugStoreOrderID = in.readString();
        this.PrescriptionImg = in.createStringArrayList();
        this.VisitTime = in.readString();
        this.LicensedScope = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can find and
        // instantiate the stored class name.
        this.DrugStore = in.readParcelable(DrugStoreInfo.class.getClassLoader());
        this.Prescription = in.readParcelable(PrescriptionRes.class.getClassLoader());
        this.OrderStatusString = in.readString();
        this.DoctorInfo = in.readParcelable(OrderDoctorInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * The platform uses this to rebuild instances from a Parcel and to size arrays of them;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<PrescriptionListRes> CREATOR = new Parcelable.Creator<PrescriptionListRes>() {
        @Override
        public PrescriptionListRes createFromParcel(Parcel source) {
            return new PrescriptionListRes(source);
        }

        @Override
        public PrescriptionListRes[] newArray(int size) {
            // Returns an array of nulls of the given length.
            return new PrescriptionListRes[size];
        }
    };
}
