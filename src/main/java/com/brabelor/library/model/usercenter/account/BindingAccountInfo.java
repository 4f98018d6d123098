/*
 * Describes one account bound to a user: ID, account and its type, bank card type, bank name, logo
 * URL, ID card number, real name, mobile number, user number and user type. It passes this record
 * between components as a Parcel. Unlike BankCardInfo, it implements Parcelable directly, so the
 * parcel holds only these eleven fields with no CommonObject prefix. The Parcel constructor must
 * read them in the order writeToParcel writes them: a long, eight strings, a long, then a string.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;
import android.os.Parcelable;

public class BindingAccountInfo  implements Parcelable{

    /**
     * ID and UserNumber default to 0 when never set, and the string fields default to null, which
     * writeString and readString carry through as null.
     */
    private long ID;
    private String Account;
    private String AccountType;
    private String BankCardType;
    private String BankName;
    private String LogUrl;
    private String IDCard;
    private String TrueName;
    private String MobileNumber;
    private long UserNumber;
    private String UserType;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String AccountType) {
        this.AccountType = AccountType;
    }

    public String getBankCardType() {
        return BankCardType;
    }

    public void setBankCardType(String BankCardType) {
        this.BankCardType = BankCardType;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getLogUrl() {
        return LogUrl;
    }

    public void setLogUrl(String LogUrl) {
        this.LogUrl = LogUrl;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long UserNumber) {
        this.UserNumber = UserNumber;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, with no field names, so moving or inserting a write
        // without the same change in the constructor shifts every later read onto the wrong field.
        dest.writeLong(this.ID);
        dest.writeString(this.Account);
        dest.writeString(this.AccountType);
        dest.writeString(this.BankCardType);
        dest.writeString(this.BankName);
        dest.writeString(this.LogUrl);
        dest.writeString(this.IDCard);
        dest.writeString(this.TrueName);
        dest.writeString(this.MobileNumber);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.UserType);
    }

    public BindingAccountInfo() {
    }

    protected BindingAccountInfo(Parcel in) {
        this.ID = in.readLong();
        this.Account = in.readString();
        this.AccountType = in.readString();
        this.BankCardType = in.readString();
        this.BankName = in.readString();
        this.LogUrl = in.readString();
        this.IDCard = in.readString();
        this.TrueName = in.readString();
        this.MobileNumber = in.readString();
        this.UserNumber = in.readLong();
        this.UserType = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; without it,
     * readParcelable and Intent extras cannot rebuild this type.
     */
    public static final Creator<BindingAccountInfo> CREATOR = new Creator<BindingAccountInfo>() {
        @Override
        public BindingAccountInfo createFromParcel(Parcel source) {
            return new BindingAccountInfo(source);
        }

        @Override
        public BindingAccountInfo[] newArray(int size) {
            return new BindingAccountInfo[size];
        }
    };
}
