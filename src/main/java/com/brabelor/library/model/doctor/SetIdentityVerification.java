/*
 * Bundles four identity strings into a Parcelable value so they can be passed between Android
 * components. writeToParcel and the Parcel constructor handle the fields in the same order: name,
 * ID card, card number, then mobile number. Changing that order on one side only would put values
 * into the wrong fields.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class SetIdentityVerification implements Parcelable {
    /**
     * TrueName :
     * IDCard :
     * CardNumber :
     * MobileNumber :
     */

    private String TrueName;
    /**
     * All four fields are Strings and start out null; a null is written and read back as null, so
     * parceling does not turn a missing value into an empty string.
     */
    private String IDCard;
    private String CardNumber;
    private String MobileNumber;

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

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TrueName);
        dest.writeString(this.IDCard);
        dest.writeString(this.CardNumber);
        dest.writeString(this.MobileNumber);
    }

    public SetIdentityVerification() {
    }

    protected SetIdentityVerification(Parcel in) {
        this.TrueName = in.readString();
        this.IDCard = in.readString();
        this.CardNumber = in.readString();
        this.MobileNumber = in.readString();
    }

    public static final Creator<SetIdentityVerification> CREATOR = new Creator<SetIdentityVerification>() {
        @Override
        public SetIdentityVerification createFromParcel(Parcel source) {
            return new SetIdentityVerification(source);
        }

        @Override
        public SetIdentityVerification[] newArray(int size) {
            return new SetIdentityVerification[size];
        }
    };
}
