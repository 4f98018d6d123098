/*
 * Holds a card with a numeric UserNumber plus six strings for portrait, true name, NiceName,
 * professional titles, licensed place and licensed scope. Values arrive through the Parcel
 * constructor, and writeToParcel emits them in the same order, the long first and then the
 * strings.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 名片中的医生信息
 */
public class UserCardForCarder implements Parcelable {

    /**
     * UserNumber is a primitive long, so it is 0 rather than null when unset.
     */
    private long UserNumber;
    private String HeadPortrait;
    private String TrueName;
    private String NiceName;
    private String ProfessionalTitles;
    private String LicensedPlace;
    private String LicensedScope;

    /**
     * This constructor leaves UserNumber at 0 and every string null. No setters exist, so such an
     * instance stays that way.
     */
    public UserCardForCarder() {
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public String getTrueName() {
        return TrueName;
    }

    public String getNiceName() {
        return NiceName;
    }

    public String getProfessionalTitles() {
        return ProfessionalTitles;
    }

    public String getLicensedPlace() {
        return LicensedPlace;
    }

    public String getLicensedScope() {
        return LicensedScope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long is written first, and the reader calls readLong before any readString. Reading
        // it in another position would misparse the string data that follows.
        dest.writeLong(this.UserNumber);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.TrueName);
        dest.writeString(this.NiceName);
        dest.writeString(this.ProfessionalTitles);
        dest.writeString(this.LicensedPlace);
        dest.writeString(this.LicensedScope);
    }

    protected UserCardForCarder(Parcel in) {
        this.UserNumber = in.readLong();
        this.HeadPortrait = in.readString();
        this.TrueName = in.readString();
        this.NiceName = in.readString();
        this.ProfessionalTitles = in.readString();
        this.LicensedPlace = in.readString();
        this.LicensedScope = in.readString();
    }

    public static final Creator<UserCardForCarder> CREATOR = new Creator<UserCardForCarder>() {
        @Override
        public UserCardForCarder createFromParcel(Parcel source) {
            return new UserCardForCarder(source);
        }

        @Override
        public UserCardForCarder[] newArray(int size) {
            return new UserCardForCarder[size];
        }
    };
}
