/*
 * Carries a trial order ID and a patient name for a follow-up visit request, and copies them
 * through an Android Parcel.
 */
package com.brabelor.library.model.clinics.trial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 回访试用用户请求参数
 *
 */
public class VisitTrialReq implements Parcelable {

    /**
     * 试用订单号
     */
    private long ID;
    /**
     * 患者姓名
     */
    private String PatientName;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID is written before the name, and the constructor reads them in the same order. For ID
        // 7 and a null name, the stream holds long 7 followed by a null string, which reads back
        // as null.
        dest.writeLong(this.ID);
        dest.writeString(this.PatientName);
    }

    public VisitTrialReq() {
    }

    protected VisitTrialReq(Parcel in) {
        this.ID = in.readLong();
        this.PatientName = in.readString();
    }

    public static final Parcelable.Creator<VisitTrialReq> CREATOR = new Parcelable.Creator<VisitTrialReq>() {
        @Override
        public VisitTrialReq createFromParcel(Parcel source) {
            return new VisitTrialReq(source);
        }

        @Override
        public VisitTrialReq[] newArray(int size) {
            return new VisitTrialReq[size];
        }
    };
}
