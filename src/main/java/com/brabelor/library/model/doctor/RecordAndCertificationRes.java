/*
 * Pairs a multi-point practice record with a doctor certification object and a state text string,
 * and makes the pair Parcelable. Both nested objects are written with writeParcelable, which
 * stores each one's class name before its fields. They are read back with readParcelable using
 * each type's class loader, and either one may be null. The string follows the two objects, and
 * the reading constructor keeps the same order.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordAndCertificationRes implements Parcelable {
    private DoctorMultiPointPracticeRecordInfo MultiPointPracticeInfo;
    /**
     * Must be Parcelable, because writeParcelable below accepts only Parcelable values.
     */
    private DoctorCertificationInfo DoctorCertificationInfo;
    private String StateText;

    public DoctorMultiPointPracticeRecordInfo getMultiPointPracticeInfo() {
        return MultiPointPracticeInfo;
    }

    public void setMultiPointPracticeInfo(com.brabelor.library.model.doctor.DoctorMultiPointPracticeRecordInfo multiPointPracticeInfo) {
        MultiPointPracticeInfo = multiPointPracticeInfo;
    }

    public DoctorCertificationInfo getDoctorCertificationInfo() {
        return DoctorCertificationInfo;
    }

    public void setDoctorCertificationInfo(DoctorCertificationInfo doctorCertificationInfo) {
        DoctorCertificationInfo = doctorCertificationInfo;
    }

    public String getStateText() {
        return StateText;
    }

    public void setStateText(String stateText) {
        StateText = stateText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.MultiPointPracticeInfo, flags);
        dest.writeParcelable(this.DoctorCertificationInfo, flags);
        // Written after both nested objects; moving this write without moving the read would
        // misalign the reads.
        dest.writeString(this.StateText);
    }

    public RecordAndCertificationRes() {
    }

    protected RecordAndCertificationRes(Parcel in) {
        // The whole practice record, including its own nested unit and account, is rebuilt here
        // through that class's CREATOR.
        this.MultiPointPracticeInfo = in.readParcelable(DoctorMultiPointPracticeRecordInfo.class.getClassLoader());
        this.DoctorCertificationInfo = in.readParcelable(DoctorCertificationInfo.class.getClassLoader());
        this.StateText = in.readString();
    }

    public static final Creator<RecordAndCertificationRes> CREATOR = new Creator<RecordAndCertificationRes>() {
        @Override
        public RecordAndCertificationRes createFromParcel(Parcel source) {
            return new RecordAndCertificationRes(source);
        }

        @Override
        public RecordAndCertificationRes[] newArray(int size) {
            return new RecordAndCertificationRes[size];
        }
    };
}
