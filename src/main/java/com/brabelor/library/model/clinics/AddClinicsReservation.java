/*
 * A read-only reservation result: a day and a time window as strings, a queue count, an expected
 * time string and a doctor's user number, all parcelled in declaration order.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约挂号结果
 */
public class AddClinicsReservation implements Parcelable {

    /**
     * Day, BeginTime and EndTime are kept as raw strings. This class neither parses them nor
     * checks their order, so callers get whatever format was supplied.
     */
    private String Day;
    private String BeginTime;
    private String EndTime;
    private int BeforeCount; //前面排队人数
    private String ReceiverTime; //预计接诊时间
    private long DoctorUserNumber;

    public AddClinicsReservation() {
    }

    public String getDay() {
        return Day;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getBeforeCount() {
        return BeforeCount;
    }

    public String getReceiverTime() {
        return ReceiverTime;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, string, string, int, string, long, and the constructor must mirror
        // it exactly. Three consecutive strings could be swapped without any error being raised.
        dest.writeString(this.Day);
        dest.writeString(this.BeginTime);
        dest.writeString(this.EndTime);
        dest.writeInt(this.BeforeCount);
        dest.writeString(this.ReceiverTime);
        dest.writeLong(this.DoctorUserNumber);
    }

    protected AddClinicsReservation(Parcel in) {
        this.Day = in.readString();
        this.BeginTime = in.readString();
        this.EndTime = in.readString();
        this.BeforeCount = in.readInt();
        this.ReceiverTime = in.readString();
        this.DoctorUserNumber = in.readLong();
    }

    public static final Creator<AddClinicsReservation> CREATOR = new Creator<AddClinicsReservation>() {
        @Override
        public AddClinicsReservation createFromParcel(Parcel source) {
            return new AddClinicsReservation(source);
        }

        @Override
        public AddClinicsReservation[] newArray(int size) {
            return new AddClinicsReservation[size];
        }
    };
}
