/*
 * Holds seven string fields (Url, TrueName, Sex, IDCard, BirthDay, Age and Address) and parcels
 * them in declaration order.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDiscernRes implements Parcelable {

    private String Url;
    private String TrueName;
    private String Sex;
    private String IDCard;
    private String BirthDay;
    /**
     * Age is a string here, unlike AgeRes, which also keeps an int AgeNumber. Callers that need
     * arithmetic must parse it themselves.
     */
    private String Age;
    private String Address;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven fields are strings, so a misordered pair would not fail at read time; it would
        // silently swap values, for example Sex landing in TrueName. This sequence must match the
        // Parcel constructor line for line.
        dest.writeString(this.Url);
        dest.writeString(this.TrueName);
        dest.writeString(this.Sex);
        dest.writeString(this.IDCard);
        dest.writeString(this.BirthDay);
        dest.writeString(this.Age);
        dest.writeString(this.Address);
    }

    public CardDiscernRes() {
    }

    /**
     * Reads Url, TrueName, Sex, IDCard, BirthDay, Age and Address in that order. Null strings
     * survive the round trip as null.
     */
    protected CardDiscernRes(Parcel in) {
        this.Url = in.readString();
        this.TrueName = in.readString();
        this.Sex = in.readString();
        this.IDCard = in.readString();
        this.BirthDay = in.readString();
        this.Age = in.readString();
        this.Address = in.readString();
    }

    /**
     * The platform uses this to rebuild instances and arrays. newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<CardDiscernRes> CREATOR = new Creator<CardDiscernRes>() {
        @Override
        public CardDiscernRes createFromParcel(Parcel source) {
            return new CardDiscernRes(source);
        }

        @Override
        public CardDiscernRes[] newArray(int size) {
            return new CardDiscernRes[size];
        }
    };
}
