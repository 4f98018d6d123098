/*
 * Describes one medicine with catalogue data (barcode, names, specification, producer, prices,
 * unit, manual, pack), usage and dosage choices, stock and level data, a nested
 * MedicineDefaultUsage and two boolean states, and parcels them. It extends CommonObject.
 * writeToParcel lets the parent write first and the Parcel constructor lets the parent read first,
 * so this class's fields always follow the parent's bytes. Prices, dosage text and use times are
 * Strings, so any arithmetic on them needs parsing outside this class. Getters and setters only
 * read and store fields.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

public class MedicineData extends CommonObject {
    private String BarCode;
    private String Name;
    private String Norms;
    private String Producer;
    /**
     * 剂量*单个价格
     */
    private String Price;
    /**
     * A String like Price and written right after it. The two are parcelled independently, and
     * nothing here derives one from the other.
     */
    private String RetailPrice;
    private String Unit;
    private String Manual;
    private String Pack;
    private String Prepared;
    /**
     * 预设剂量
     */
    private String PresetDosage;
    /**
     * 预设频率
     */
    private String PresetFrequency;
    private String FaceImage;
    private String Usage;
    private String Frequency;
    private String Dosage;
    /**
     * Numeric dosage kept beside the text field Dosage. Each is parcelled on its own, so keeping
     * the pair consistent is left to the caller.
     */
    private double DosageNumber;
    private int Quantity;
    private String Remark;
    /**
     * 社保处方
     */
    private String Prescription;
    private String Url;
    private String Level;
    private String InventoryState;
    private long ArrivalTime;
    private String LevelImage;
    private String ProductName;
    /**
     * Nested usage defaults with the same kinds of fields as this class's own usage fields. It is
     * parcelled with its class name and may be null.
     */
    private MedicineDefaultUsage DefaultUsage;
    /**
     * A boolean state parcelled as one byte, 1 or 0.
     */
    private boolean isUpdate;
    /**
     * 用法的英文（结算）
     */
    private String FrequencyEn;
    /**
     * 几天
     */
    private String UseTime;
    /**
     * Stored apart from InventoryState, which is a String. Both are parcelled, but neither is
     * computed from the other.
     */
    private int Inventory;
    private int MedicineType;
    private String MedicineForm;
    /**
     * 如果选中的是缩略名就使用Name/HideName的话是大名
     */
    private String HideName;
    private String MedicineProducerID;
    private String MedicineProducerName;
    private String UseTimeValue;
    private String UseTimeUnit;
    /**
     * Not written by writeToParcel, so after a Parcel round trip it is always false, whatever it
     * was before.
     */
    private boolean isExpand;
    /**
     * Paired with UnitNumberUnit. These two are the last fields in the parcel order.
     */
    private double UnitNumber;
    private String UnitNumberUnit;

    public String getRetailPrice() {
        return RetailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        RetailPrice = retailPrice;
    }

    public String getUnitNumberUnit() {
        return UnitNumberUnit;
    }

    public void setUnitNumberUnit(String unitNumberUnit) {
        UnitNumberUnit = unitNumberUnit;
    }

    public double getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(double unitNumber) {
        UnitNumber = unitNumber;
    }

    /**
     * Boolean fields follow the isX and setX bean pattern, so the setter for isExpand is
     * setExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getUseTimeValue() {
        return UseTimeValue;
    }

    public void setUseTimeValue(String useTimeValue) {
        UseTimeValue = useTimeValue;
    }

    public String getUseTimeUnit() {
        return UseTimeUnit;
    }

    public void setUseTimeUnit(String useTimeUnit) {
        UseTimeUnit = useTimeUnit;
    }

    public String getMedicineProducerID() {
        return MedicineProducerID;
    }

    public void setMedicineProducerID(String medicineProducerID) {
        MedicineProducerID = medicineProducerID;
    }

    public String getMedicineProducerName() {
        return MedicineProducerName;
    }

    public void setMedicineProducerName(String medicineProducerName) {
        MedicineProducerName = medicineProducerName;
    }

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

    public int getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(int medicineType) {
        MedicineType = medicineType;
    }

    public int getInventory() {
        return Inventory;
    }

    public void setInventory(int inventory) {
        Inventory = inventory;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public String getFrequencyEn() {
        return FrequencyEn;
    }

    public void setFrequencyEn(String frequencyEn) {
        FrequencyEn = frequencyEn;
    }

    public MedicineDefaultUsage getDefaultUsage() {
        return DefaultUsage;
    }

    public void setDefaultUsage(MedicineDefaultUsage defaultUsage) {
        DefaultUsage = defaultUsage;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getLevelImage() {
        return LevelImage;
    }

    public void setLevelImage(String levelImage) {
        LevelImage = levelImage;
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

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getPrescription() {
        return Prescription;
    }

    public void setPrescription(String prescription) {
        Prescription = prescription;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public double getDosageNumber() {
        return DosageNumber;
    }

    public void setDosageNumber(double dosageNumber) {
        DosageNumber = dosageNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        Dosage = dosage;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    /**
     * Same isX and setX pattern as isExpand, here for isUpdate.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String Norms) {
        this.Norms = Norms;
    }

    public String getProducer() {
        return Producer;
    }

    public void setProducer(String Producer) {
        this.Producer = Producer;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getManual() {
        return Manual;
    }

    public void setManual(String manual) {
        Manual = manual;
    }

    public String getPack() {
        return Pack;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    public String getPrepared() {
        return Prepared;
    }

    public void setPrepared(String prepared) {
        Prepared = prepared;
    }

    public String getPresetDosage() {
        return PresetDosage;
    }

    public void setPresetDosage(String presetDosage) {
        PresetDosage = presetDosage;
    }

    public String getPresetFrequency() {
        return PresetFrequency;
    }

    public void setPresetFrequency(String presetFrequency) {
        PresetFrequency = presetFrequency;
    }

    /**
     * Needed because the Parcel constructor is the only other constructor. It leaves numbers at 0,
     * booleans false and references null.
     */
    public MedicineData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field of this class holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its part first. The Parcel constructor calls super(in) as its first
        // step, so the two sides line up at the same byte before the subclass fields.
        super.writeToParcel(dest, flags);
        // Writes the inherited ID field here, right after the parent's data. The constructor reads
        // it back at the matching point.
        dest.writeLong(this.ID);
        dest.writeString(this.BarCode);
        dest.writeString(this.Name);
        dest.writeString(this.Norms);
        dest.writeString(this.Producer);
        dest.writeString(this.Price);
        dest.writeString(this.RetailPrice);
        dest.writeString(this.Unit);
        dest.writeString(this.Manual);
        dest.writeString(this.Pack);
        dest.writeString(this.Prepared);
        dest.writeString(this.PresetDosage);
        dest.writeString(this.PresetFrequency);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Usage);
        dest.writeString(this.Frequency);
        dest.writeString(this.Dosage);
        dest.writeDouble(this.DosageNumber);
        dest.writeInt(this.Quantity);
        dest.writeString(this.Remark);
        dest.writeString(this.Prescription);
        dest.writeString(this.Url);
        dest.writeString(this.Level);
        dest.writeString(this.InventoryState);
        dest.writeLong(this.ArrivalTime);
        dest.writeString(this.LevelImage);
        dest.writeString(this.ProductName);
        // DefaultUsage goes out with its class name, so readParcelable can rebuild it through
        // MedicineDefaultUsage.CREATOR. A null value is written as a null marker.
        dest.writeParcelable(this.DefaultUsage, flags);
        // Parcel has no plain boolean write here, so true becomes byte 1 and false becomes byte 0.
        dest.writeByte(this.isUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.FrequencyEn);
        dest.writeString(this.UseTime);
        dest.writeInt(this.Inventory);
        dest.writeInt(this.MedicineType);
        dest.writeString(this.MedicineForm);
        dest.writeString(this.HideName);
        dest.writeString(this.MedicineProducerID);
        dest.writeString(this.MedicineProducerName);
        dest.writeString(this.UseTimeValue);
        dest.writeString(this.UseTimeUnit);
        // Written with writeDouble, so it takes 8 bytes in the Parcel, and the reader must use
        // readDouble at the same position.
        dest.writeDouble(this.UnitNumber);
        // Last write. A new field belongs after this line and after the matching last read in the
        // Parcel constructor.
        dest.writeString(this.UnitNumberUnit);
    }

    protected MedicineData(Parcel in) {
        // Consumes the parent's bytes first, mirroring super.writeToParcel in writeToParcel.
        // Skipping it would make ID read part of the parent's data.
        super(in);
        // Pairs with writeLong(this.ID) in writeToParcel. Both sit right after the parent's data.
        this.ID = in.readLong();
        this.BarCode = in.readString();
        this.Name = in.readString();
        this.Norms = in.readString();
        this.Producer = in.readString();
        this.Price = in.readString();
        this.RetailPrice = in.readString();
        this.Unit = in.readString();
        this.Manual = in.readString();
        this.Pack = in.readString();
        this.Prepared = in.readString();
        this.PresetDosage = in.readString();
        this.PresetFrequency = in.readString();
        this.FaceImage = in.readString();
        this.Usage = in.readString();
        this.Frequency = in.readString();
        this.Dosage = in.readString();
        // Read as a double to match writeDouble. DosageNumber and Quantity together take 12 bytes
        // before Remark.
        this.DosageNumber = in.readDouble();
        this.Quantity = in.readInt();
        this.Remark = in.readString();
        this.Prescription = in.readString();
        this.Url = in.readString();
        this.Level = in.readString();
        this.InventoryState = in.readString();
        this.ArrivalTime = in.readLong();
        this.LevelImage = in.readString();
        this.ProductName = in.readString();
        // The class loader lets the framework resolve the class name written with DefaultUsage. A
        // written null comes back as null.
        this.DefaultUsage = in.readParcelable(MedicineDefaultUsage.class.getClassLoader());
        // Any non-zero byte reads as true. The writer only ever emits 1 or 0.
        this.isUpdate = in.readByte() != 0;
        this.FrequencyEn = in.readString();
        this.UseTime = in.readString();
        this.Inventory = in.readInt();
        this.MedicineType = in.readInt();
        this.MedicineForm = in.readString();
        this.HideName = in.readString();
        this.MedicineProducerID = in.readString();
        this.MedicineProducerName = in.readString();
        this.UseTimeValue = in.readString();
        this.UseTimeUnit = in.readString();
        this.UnitNumber = in.readDouble();
        // Last read, mirroring the last write. After this call the Parcel position sits just past
        // this object.
        this.UnitNumberUnit = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR. It rebuilds MedicineData objects through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<MedicineData> CREATOR = new Parcelable.Creator<MedicineData>() {
        @Override
        public MedicineData createFromParcel(Parcel source) {
            return new MedicineData(source);
        }

        @Override
        public MedicineData[] newArray(int size) {
            return new MedicineData[size];
        }
    };
}
