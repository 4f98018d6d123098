/*
 * Models one medicine offered in a mall: names, producer, norms, unit, image, several price
 * strings, inventory state, advert title, prescription text, a medicine number and pricing
 * details, on top of what CommonObject holds. Parcelling first delegates to CommonObject, then
 * writes the inherited ID and the local fields, and the protected constructor calls super(in) and
 * reads back in exactly the same sequence. Prices and profits are kept as strings, so any
 * arithmetic must parse them. isCanAdd decides from InventoryState alone whether the item may be
 * added.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

public class MallMedicineData extends CommonObject implements Parcelable {
    /**
     * Returns true only for an exact match with one fixed status text; null, other text or extra
     * whitespace all give false, and calling equals on the literal keeps a null InventoryState
     * from throwing.
     */
    public boolean isCanAdd() {
        return "库存充足".equals(InventoryState);
    }

    private String Name;
    private String GeneralName;
    private String Producer;
    private String Norms;
    private String Unit;
    private String FaceImage;
    /**
     * Price and the other price and profit fields are held as strings, so a caller doing
     * arithmetic must parse them and handle null.
     */
    private String Price;
    private String RetailPrice;
    private String InventoryState;
    private String AdvertTitle;
    private String Prescription;
    private long MedicineNumber;
    /**
     * tabIndex and specialId are not part of the parcel, so an instance rebuilt through CREATOR
     * has them at 0 whatever the sender held.
     */
    private int tabIndex;
    private long specialId;
    private String LevelImage;
    private String SystemPrice;
    private String RestockPrice;
    private String GrossProfit;
    private String GrossProfitRate;
    private String PricingType;

    public String getLevelImage() {
        return LevelImage;
    }

    public void setLevelImage(String levelImage) {
        LevelImage = levelImage;
    }

    public String getSystemPrice() {
        return SystemPrice;
    }

    public void setSystemPrice(String systemPrice) {
        SystemPrice = systemPrice;
    }

    public String getRestockPrice() {
        return RestockPrice;
    }

    public void setRestockPrice(String restockPrice) {
        RestockPrice = restockPrice;
    }

    public String getGrossProfit() {
        return GrossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        GrossProfit = grossProfit;
    }

    public String getGrossProfitRate() {
        return GrossProfitRate;
    }

    public void setGrossProfitRate(String grossProfitRate) {
        GrossProfitRate = grossProfitRate;
    }

    public String getPricingType() {
        return PricingType;
    }

    public void setPricingType(String pricingType) {
        PricingType = pricingType;
    }

    public long getMedicineNumber() {
        return MedicineNumber;
    }

    public void setMedicineNumber(long medicineNumber) {
        MedicineNumber = medicineNumber;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGeneralName() {
        return GeneralName;
    }

    public void setGeneralName(String generalName) {
        GeneralName = generalName;
    }

    public String getProducer() {
        return Producer;
    }

    public void setProducer(String producer) {
        Producer = producer;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String norms) {
        Norms = norms;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getRetailPrice() {
        return RetailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        RetailPrice = retailPrice;
    }

    public String getInventoryState() {
        return InventoryState;
    }

    public void setInventoryState(String inventoryState) {
        InventoryState = inventoryState;
    }

    public String getAdvertTitle() {
        return AdvertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        AdvertTitle = advertTitle;
    }

    public String getPrescription() {
        return Prescription;
    }

    public void setPrescription(String prescription) {
        Prescription = prescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CommonObject's data goes first, so its Parcel constructor must consume exactly what its
        // writeToParcel produced before this class reads ID.
        super.writeToParcel(dest, flags);
        // ID is declared outside this class but written here right after the superclass data, and
        // the Parcel constructor assigns it at the same point.
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.GeneralName);
        dest.writeString(this.Producer);
        dest.writeString(this.Norms);
        dest.writeString(this.Unit);
        dest.writeString(this.FaceImage);
        dest.writeString(this.Price);
        dest.writeString(this.RetailPrice);
        dest.writeString(this.InventoryState);
        dest.writeString(this.AdvertTitle);
        dest.writeString(this.Prescription);
        // The only long among the strings; moving it in one method but not the other would shift
        // every later read and misalign LevelImage and the price strings.
        dest.writeLong(this.MedicineNumber);
        // New fields must be appended at the end here and read at the matching spot at the end of
        // the Parcel constructor.
        dest.writeString(this.LevelImage);
        dest.writeString(this.SystemPrice);
        dest.writeString(this.RestockPrice);
        dest.writeString(this.GrossProfit);
        dest.writeString(this.GrossProfitRate);
        dest.writeString(this.PricingType);
    }

    public MallMedicineData() {
    }

    protected MallMedicineData(Parcel in) {
        // Must run first to mirror super.writeToParcel; reading ID before it would take bytes
        // belonging to CommonObject.
        super(in);
        this.ID = in.readLong();
        this.Name = in.readString();
        this.GeneralName = in.readString();
        this.Producer = in.readString();
        this.Norms = in.readString();
        this.Unit = in.readString();
        this.FaceImage = in.readString();
        this.Price = in.readString();
        this.RetailPrice = in.readString();
        this.InventoryState = in.readString();
        this.AdvertTitle = in.readString();
        this.Prescription = in.readString();
        // This long read must match the writeLong placed between Prescription and LevelImage in
        // writeToParcel.
        this.MedicineNumber = in.readLong();
        this.LevelImage=in.readString();
        this.SystemPrice=in.readString();
        this.RestockPrice=in.readString();
        this.GrossProfit=in.readString();
        this.GrossProfitRate=in.readString();
        this.PricingType=in.readString();
    }

    /**
     * readParcelable in MallCarMedicineData reaches this CREATOR to rebuild a nested medicine.
     */
    public static final Parcelable.Creator<MallMedicineData> CREATOR = new Parcelable.Creator<MallMedicineData>() {
        @Override
        public MallMedicineData createFromParcel(Parcel source) {
            return new MallMedicineData(source);
        }

        @Override
        public MallMedicineData[] newArray(int size) {
            return new MallMedicineData[size];
        }
    };
}
