/*
 * Request payload naming a mall and a UseType string, parcelled as a nested MallData followed by
 * the string.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

public class MallMedicineClassifyReq implements Parcelable {
    private MallData Mall;
    private String UseType;

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public String getUseType() {
        return UseType;
    }

    public void setUseType(String useType) {
        UseType = useType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The mall goes first because the Parcel constructor reads the nested parcelable before
        // UseType; reversing the order here alone would make readParcelable consume the string's
        // bytes.
        dest.writeParcelable(this.Mall, flags);
        dest.writeString(this.UseType);
    }

    public MallMedicineClassifyReq() {
    }

    protected MallMedicineClassifyReq(Parcel in) {
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
        // A null UseType is preserved as null by writeString and readString.
        this.UseType = in.readString();
    }

    public static final Parcelable.Creator<MallMedicineClassifyReq> CREATOR = new Parcelable.Creator<MallMedicineClassifyReq>() {
        @Override
        public MallMedicineClassifyReq createFromParcel(Parcel source) {
            return new MallMedicineClassifyReq(source);
        }

        @Override
        public MallMedicineClassifyReq[] newArray(int size) {
            return new MallMedicineClassifyReq[size];
        }
    };
}
