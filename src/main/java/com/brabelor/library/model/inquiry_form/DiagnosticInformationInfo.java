/*
 * Pairs a Number and a Name, both strings, in a parcelable holder. writeToParcel emits Number then
 * Name, and the protected constructor reads them in that order.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagnosticInformationInfo implements Parcelable {

    private String Number;
    private String Name;

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, so swapping only these writes would not fail at run time; it
        // would exchange Number and Name on the reading side.
        dest.writeString(this.Number);
        dest.writeString(this.Name);
    }

    public DiagnosticInformationInfo() {
    }

    protected DiagnosticInformationInfo(Parcel in) {
        this.Number = in.readString();
        this.Name = in.readString();
    }

    /**
     * Rebuilds each instance from the next two strings in the parcel.
     */
    public static final Creator<DiagnosticInformationInfo> CREATOR = new Creator<DiagnosticInformationInfo>() {
        @Override
        public DiagnosticInformationInfo createFromParcel(Parcel source) {
            return new DiagnosticInformationInfo(source);
        }

        @Override
        public DiagnosticInformationInfo[] newArray(int size) {
            return new DiagnosticInformationInfo[size];
        }
    };
}
