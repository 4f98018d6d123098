/*
 * Sign-in record with a creation date, title, money amount and sign-in date, built on CommonObject
 * and its Parcelable support. The parcel holds CommonObject's own data first, then the ID field
 * inherited from it, then the four fields declared here. The Parcel constructor consumes them in
 * that same order after super(in).
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

public class SignInRes extends CommonObject {
    private String CreateDate;
    private String Title;
    /**
     * A double, so amounts carry binary floating-point rounding.
     */
    private double Money;
    private String SignInDate;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public String getSignInDate() {
        return SignInDate;
    }

    public void setSignInDate(String signInDate) {
        SignInDate = signInDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first because the Parcel constructor calls super(in) before reading
        // anything; ID, which is not declared in this class, is then written from the inherited
        // field.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.ID);
        dest.writeString(this.CreateDate);
        dest.writeString(this.Title);
        dest.writeDouble(this.Money);
        dest.writeString(this.SignInDate);
    }

    public SignInRes() {
    }

    protected SignInRes(Parcel in) {
        super(in);
        // Reads the inherited ID after super(in), mirroring the explicit writeLong in
        // writeToParcel.
        this.ID = in.readLong();
        this.CreateDate = in.readString();
        this.Title = in.readString();
        this.Money = in.readDouble();
        this.SignInDate = in.readString();
    }

    public static final Parcelable.Creator<SignInRes> CREATOR = new Parcelable.Creator<SignInRes>() {
        @Override
        public SignInRes createFromParcel(Parcel source) {
            return new SignInRes(source);
        }

        @Override
        public SignInRes[] newArray(int size) {
            return new SignInRes[size];
        }
    };
}
