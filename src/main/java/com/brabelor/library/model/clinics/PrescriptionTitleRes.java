/*
 * Carries a prescription title, an order type and a doctor's licensed scope as three strings.
 * writeToParcel writes them and the Parcel constructor restores them in the same order: title,
 * order type, scope.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class PrescriptionTitleRes implements Parcelable {

    private String PrescriptionTitle;
    private String OrderType;
    private String DoctorLicensedScope;

    public String getPrescriptionTitle() {
        return PrescriptionTitle;
    }

    public void setPrescriptionTitle(String prescriptionTitle) {
        this.PrescriptionTitle = prescriptionTitle;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        this.OrderType = orderType;
    }

    public String getDoctorLicensedScope() {
        return DoctorLicensedScope;
    }

    public void setDoctorLicensedScope(String doctorLicensedScope) {
        this.DoctorLicensedScope = doctorLicensedScope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these strings may be null, and writeString marks the null so that readString
        // restores null rather than an empty string.
        dest.writeString(this.PrescriptionTitle);
        dest.writeString(this.OrderType);
        dest.writeString(this.DoctorLicensedScope);
    }

    public PrescriptionTitleRes() {
    }

    /**
     * These reads must mirror writeToParcel exactly. Swapping two readString calls would still
     * compile and run, but each value would go into the wrong field, because all three share one
     * type.
     */
    protected PrescriptionTitleRes(Parcel in) {
        this.PrescriptionTitle = in.readString();
        this.OrderType = in.readString();
        this.DoctorLicensedScope = in.readString();
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field to build instances from a
     * Parcel or to allocate typed arrays.
     */
    public static final Parcelable.Creator<PrescriptionTitleRes> CREATOR = new Parcelable.Creator<PrescriptionTitleRes>() {
        @Override
        public PrescriptionTitleRes createFromParcel(Parcel source) {
            return new PrescriptionTitleRes(source);
        }

        @Override
        public PrescriptionTitleRes[] newArray(int size) {
            return new PrescriptionTitleRes[size];
        }
    };
}
