/*
 * Carries a clinic's ID and name, an OrderDoctorInfo for the doctor, and two ints, Online and
 * LineCount, as an Android Parcelable. The parcel starts with the nested doctor rather than the
 * clinic fields that are declared first. The protected constructor, reached through CREATOR, reads
 * in that same layout, and that match is what keeps the values aligned.
 */
package com.brabelor.library.model.prescription;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.rxjava.model.OrderDoctorInfo;

public class OrderDoctorListRes implements Parcelable{
    private long GrassrootsClinicID;
    private String GrassrootsClinicName;
    private OrderDoctorInfo Doctor;
    private int Online;
    private int LineCount;

    public long getGrassrootsClinicID() {
        return GrassrootsClinicID;
    }

    public void setGrassrootsClinicID(long grassrootsClinicID) {
        GrassrootsClinicID = grassrootsClinicID;
    }

    public String getGrassrootsClinicName() {
        return GrassrootsClinicName;
    }

    public void setGrassrootsClinicName(String grassrootsClinicName) {
        GrassrootsClinicName = grassrootsClinicName;
    }

    public OrderDoctorInfo getDoctor() {
        return Doctor;
    }

    public void setDoctor(OrderDoctorInfo doctor) {
        Doctor = doctor;
    }

    /**
     * Online is an int here, while OrderDoctorListReq holds its OnLine as a String.
     */
    public int getOnline() {
        return Online;
    }

    public void setOnline(int online) {
        Online = online;
    }

    public int getLineCount() {
        return LineCount;
    }

    public void setLineCount(int lineCount) {
        LineCount = lineCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The doctor is written first along with its class name. A null doctor is recorded as null
        // and reads back as null.
        dest.writeParcelable(this.Doctor, flags);
        dest.writeInt(this.Online);
        dest.writeInt(this.LineCount);
        // The clinic ID and name come after the two ints, which is not their declaration order.
        // The constructor reads them in this same place.
        dest.writeLong(this.GrassrootsClinicID);
        dest.writeString(this.GrassrootsClinicName);
    }

    public OrderDoctorListRes() {
    }

    protected OrderDoctorListRes(Parcel in) {
        // This read must come first because writeToParcel put the doctor first. OrderDoctorInfo's
        // class loader resolves the nested class named in the parcel.
        this.Doctor = in.readParcelable(OrderDoctorInfo.class.getClassLoader());
        this.Online = in.readInt();
        this.LineCount = in.readInt();
        this.GrassrootsClinicID = in.readLong();
        this.GrassrootsClinicName = in.readString();
    }

    /**
     * Android uses this field to rebuild OrderDoctorListRes from a parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<OrderDoctorListRes> CREATOR = new Parcelable.Creator<OrderDoctorListRes>() {
        @Override
        public OrderDoctorListRes createFromParcel(Parcel source) {
            return new OrderDoctorListRes(source);
        }

        @Override
        public OrderDoctorListRes[] newArray(int size) {
            return new OrderDoctorListRes[size];
        }
    };
}
