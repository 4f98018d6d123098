/*
 * Bundles the data sent to check a bank card: the card number plus the holder's real name, ID card
 * number and mobile number, the DoType value and the requesting user. It parcels these as seven
 * strings. Each field is a plain String with a getter and setter, and nothing here checks format
 * or that the holder matches AccessUser. writeToParcel and the Parcel constructor handle the seven
 * values in one fixed order.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckBankCardReq implements Parcelable{

    /**
     * DoType :  Passenger/Driver/（ Carpool、Charter七座）/PersonalCar/PublicBus/LavaBus/EnterpriseBus
     * TrueName :银行卡的所属人 住户/ 工作人员
     * IDCard : 银行卡所属人==实名认证的用户//身份证号码
     * MobileNumber : 手机号码 与用户中心实名认证提供的手机号码一致
     * AccessUserType : 用户类型： Passenger /Driver
     * AccessUser : 用户UUID
     */

    private String DoType;
    /**
     * Kept as a String, so leading zeros and any spacing survive exactly as given.
     */
    private String CardNumber;
    private String TrueName;
    private String IDCard;
    private String MobileNumber;
    private String AccessUserType;
    private String AccessUser;

    public String getDoType() {
        return DoType;
    }

    public void setDoType(String DoType) {
        this.DoType = DoType;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getAccessUserType() {
        return AccessUserType;
    }

    public void setAccessUserType(String AccessUserType) {
        this.AccessUserType = AccessUserType;
    }

    public String getAccessUser() {
        return AccessUser;
    }

    public void setAccessUser(String AccessUser) {
        this.AccessUser = AccessUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null, so a partly filled
        // request survives the round trip.
        dest.writeString(this.DoType);
        dest.writeString(this.CardNumber);
        dest.writeString(this.TrueName);
        dest.writeString(this.IDCard);
        dest.writeString(this.MobileNumber);
        dest.writeString(this.AccessUserType);
        dest.writeString(this.AccessUser);
    }

    public CheckBankCardReq() {
    }

    protected CheckBankCardReq(Parcel in) {
        // Reads in the order written, from DoType first to AccessUser last; reading one field out
        // of place would, for example, put the ID card number into TrueName.
        this.DoType = in.readString();
        this.CardNumber = in.readString();
        this.TrueName = in.readString();
        this.IDCard = in.readString();
        this.MobileNumber = in.readString();
        this.AccessUserType = in.readString();
        this.AccessUser = in.readString();
    }

    /**
     * Android finds this CREATOR by name to rebuild the request from a Parcel.
     */
    public static final Creator<CheckBankCardReq> CREATOR = new Creator<CheckBankCardReq>() {
        @Override
        public CheckBankCardReq createFromParcel(Parcel source) {
            return new CheckBankCardReq(source);
        }

        @Override
        public CheckBankCardReq[] newArray(int size) {
            return new CheckBankCardReq[size];
        }
    };
}
