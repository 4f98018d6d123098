/*
 * Holds a staff member's account number, name, mobile number, three counters and the drug store
 * they belong to, and moves them between Android components as a Parcelable. Values come in
 * through the setters after the no-argument constructor. writeToParcel flattens them, and CREATOR
 * rebuilds a copy through the protected Parcel constructor. Both sides must list the same fields
 * in the same order, because a Parcel stores no field names and each read just takes the next
 * value in line.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class SalesManConfig implements Parcelable{

    /**
     * @apiSuccess {long} UserNumber 职员账号
     */
    private long UserNumber;

    /**
     * @apiSuccess {String} Name 姓名
     */
    private String Name;

    /**
     * @apiSuccess {String} MobileNumber 手机号码
     */
    private String MobileNumber;

    /**
     * @apiSuccess {int} UnPaidOrderCount 未支付订单数
     */
    private int UnPaidOrderCount;
    /**
     * @apiSuccess {int} PreOrderCount 预约订单数
     */
    private int PreOrderCount;
    /**
     * @apiSuccess {int} ReportUnReadCount 分享数据未读
     */
    private int ReportUnReadCount;

    /**
     * @apiSuccess {DrugStore} DrugStore 所属药店
     */
    private DrugStoreData DrugStore;

    /**
     * Returns the held DrugStoreData itself, so changes made through it show up here and in the
     * next parcel.
     */
    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public int getReportUnReadCount() {
        return ReportUnReadCount;
    }

    public void setReportUnReadCount(int reportUnReadCount) {
        ReportUnReadCount = reportUnReadCount;
    }

    public int getPreOrderCount() {
        return PreOrderCount;
    }

    public void setPreOrderCount(int preOrderCount) {
        PreOrderCount = preOrderCount;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public int getUnPaidOrderCount() {
        return UnPaidOrderCount;
    }

    public void setUnPaidOrderCount(int unPaidOrderCount) {
        UnPaidOrderCount = unPaidOrderCount;
    }

    /**
     * Numbers start at zero and references start as null. The parcel methods accept that: a null
     * string or a null store is written as a null marker and read back as null.
     */
    public SalesManConfig(){

    }

    @Override
    public int describeContents() {
        // Zero means no special content, such as a file descriptor, needs handling when this
        // object is parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire layout: a long, two strings, three ints, then the nested store. The three ints
        // can't be told apart in the parcel, so swapping two of them on only one side would
        // silently exchange the counts.
        dest.writeLong(this.UserNumber);
        dest.writeString(this.Name);
        dest.writeString(this.MobileNumber);
        dest.writeInt(this.UnPaidOrderCount);
        dest.writeInt(this.PreOrderCount);
        dest.writeInt(this.ReportUnReadCount);
        // The store is written last, together with its class name. The reader uses that name to
        // pick the right class.
        dest.writeParcelable(this.DrugStore, flags);
    }

    protected SalesManConfig(Parcel in) {
        // Each read below takes the next value that writeToParcel put in the parcel, so this
        // sequence must match that method line for line.
        this.UserNumber = in.readLong();
        this.Name = in.readString();
        this.MobileNumber = in.readString();
        this.UnPaidOrderCount = in.readInt();
        this.PreOrderCount = in.readInt();
        this.ReportUnReadCount = in.readInt();
        // DrugStoreData's class loader lets readParcelable resolve the class named in the parcel.
        // A null store comes back as null.
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel, and calls
     * newArray when it needs a typed array of them.
     */
    public static final Creator<SalesManConfig> CREATOR = new Creator<SalesManConfig>() {
        @Override
        public SalesManConfig createFromParcel(Parcel source) {
            return new SalesManConfig(source);
        }

        @Override
        public SalesManConfig[] newArray(int size) {
            return new SalesManConfig[size];
        }
    };
}
