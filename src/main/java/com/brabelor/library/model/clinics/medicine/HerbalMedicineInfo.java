/*
 * Describes one herbal medicine entry: its identity, dosage as both text and a number, display
 * images and a link, price, specification, producer, stock state, order position and producing
 * enterprise. Apart from the getters and setters, the only logic is stockoutMedicine, which hands
 * InventoryState to AppHelper for a yes-or-no answer. The class is Parcelable so that
 * HerbalMedicinePackageInfo can carry lists of it, rebuilding each element through this class's
 * CREATOR.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.utils.helper.AppHelper;

public class HerbalMedicineInfo implements Parcelable {

    private long MedicineID;// ID
    private String Name;//名称
    /**
     * Dosage is text and DosageNumber is the numeric amount. The two are set independently, and
     * nothing keeps them consistent.
     */
    private String Dosage;//剂量
    private double DosageNumber;//剂量数
    private String DosageString;//用法字符串
    private String FaceImage;//图片路径
    private String Unit;//单位
    private String LevelImage;//君药佐药图片
    /**
     * Price is a String here but a double in HerbalMedicineInfoReq, so moving a price into a
     * request needs an explicit parse.
     */
    private String Price;//价格
    private String Url;//超链接
    private String Norms;//规格
    private String Producer;//厂商
    private long MedicineNumber;
    private String ProductName;// 药品名称

    /**
     * InventoryState is free text. Its meaning is decided only by AppHelper.stockoutMedicine and
     * by the literal comparisons in HerbalMedicinePackageInfo.stockoutMedicines.
     */
    private String InventoryState;

    private long ArrivalTime;
    private String Prescription;// 备注
    private String MedicineForm;// 剂型
    private String HideName;

    public String getHideName() {
        return HideName;
    }

    public void setHideName(String hideName) {
        HideName = hideName;
    }

    public String getMedicineForm() {
        return MedicineForm;
    }

    public void setMedicineForm(String medicineForm) {
        MedicineForm = medicineForm;
    }

    /**
     * Returns whatever AppHelper.stockoutMedicine decides for this herb's InventoryState, which is
     * null if it was never set or parcelled as null.
     */
    public boolean stockoutMedicine(){
        return AppHelper.stockoutMedicine(InventoryState);
    }

    /**
     * OrderNumber is declared among the methods, but it is parcelled right after HideName.
     * Declaration order has no effect on the Parcel layout; only the order in writeToParcel
     * counts.
     */
    private int OrderNumber;

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public long getMedicineID() {
        return MedicineID;
    }

    public void setMedicineID(long medicineID) {
        MedicineID = medicineID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public String getDosageString() {
        return DosageString;
    }

    public void setDosageString(String dosageString) {
        DosageString = dosageString;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getLevelImage() {
        return LevelImage;
    }

    public void setLevelImage(String levelImage) {
        LevelImage = levelImage;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String norms) {
        Norms = norms;
    }

    public String getProducer() {
        return Producer;
    }

    public void setProducer(String producer) {
        Producer = producer;
    }

    public long getMedicineNumber() {
        return MedicineNumber;
    }

    public void setMedicineNumber(long medicineNumber) {
        MedicineNumber = medicineNumber;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getInventoryState() {
        return InventoryState;
    }

    public void setInventoryState(String inventoryState) {
        InventoryState = inventoryState;
    }

    public long getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(long arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public String getPrescription() {
        return Prescription;
    }

    public void setPrescription(String prescription) {
        Prescription = prescription;
    }

    private long MedicineProducerID;//药企ID
    /**
     * WholePackage is an int flag rather than a boolean, with 1 and 0 as the values named in its
     * note. It is written and read as a plain int.
     */
    private int WholePackage;//是否整包装 1是 0否
    private String MedicineProducerName;





    /**
     * UnitNumber is declared after the producer fields, and it is also the last value written and
     * read.
     */
    private double UnitNumber;//盎司数

    public double getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(double unitNumber) {
        UnitNumber = unitNumber;
    }

    public long getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(long medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public int getWholePackage() {
        return WholePackage;
    }

    public void setWholePackage(int wholePackage) {
        WholePackage = wholePackage;
    }

    public String getMedicineProducerName() {
        return MedicineProducerName;
    }

    public void setMedicineProducerName(String medicineProducerName) {
        MedicineProducerName = medicineProducerName;
    }

    /**
     * Returning 0 states that no file descriptors are marshalled with this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all twenty-four fields in a fixed order that forms the wire layout. A new field
        // has to be added here and read at the same position in the Parcel constructor.
        dest.writeLong(this.MedicineID);
        dest.writeString(this.Name);
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeString(this.DosageString);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Unit);
        dest.writeString(this.LevelImage);
        dest.writeString(this.Price);
        dest.writeString(this.Url);
        dest.writeString(this.Norms);
        dest.writeString(this.Producer);
        dest.writeLong(this.MedicineNumber);
        dest.writeString(this.ProductName);
        dest.writeString(this.InventoryState);
        dest.writeLong(this.ArrivalTime);
        dest.writeString(this.Prescription);
        dest.writeString(this.MedicineForm);
        dest.writeString(this.HideName);
        dest.writeInt(this.OrderNumber);
        dest.writeLong(this.MedicineProducerID);
        dest.writeInt(this.WholePackage);
        dest.writeString(this.MedicineProducerName);
        dest.writeDouble(this.UnitNumber);
    }

    public HerbalMedicineInfo() {
    }

    /**
     * Reads the twenty-four values back with the same types in the same order. For example,
     * DosageNumber must be read with readDouble directly after Dosage, or every later field
     * shifts.
     */
    protected HerbalMedicineInfo(Parcel in) {
        this.MedicineID = in.readLong();
        this.Name = in.readString();
        this.Dosage = in.readString();
        this.DosageNumber = in.readDouble();
        this.DosageString = in.readString();
        this.FaceImage = in.readString();
        this.Unit = in.readString();
        this.LevelImage = in.readString();
        this.Price = in.readString();
        this.Url = in.readString();
        this.Norms = in.readString();
        this.Producer = in.readString();
        this.MedicineNumber = in.readLong();
        this.ProductName = in.readString();
        this.InventoryState = in.readString();
        this.ArrivalTime = in.readLong();
        this.Prescription = in.readString();
        this.MedicineForm = in.readString();
        this.HideName = in.readString();
        this.OrderNumber = in.readInt();
        this.MedicineProducerID = in.readLong();
        this.WholePackage = in.readInt();
        this.MedicineProducerName = in.readString();
        this.UnitNumber = in.readDouble();
    }

    /**
     * HerbalMedicinePackageInfo passes this creator to createTypedArrayList to rebuild each herb
     * in its list.
     */
    public static final Creator<HerbalMedicineInfo> CREATOR = new Creator<HerbalMedicineInfo>() {
        @Override
        public HerbalMedicineInfo createFromParcel(Parcel source) {
            return new HerbalMedicineInfo(source);
        }

        @Override
        public HerbalMedicineInfo[] newArray(int size) {
            return new HerbalMedicineInfo[size];
        }
    };
}
