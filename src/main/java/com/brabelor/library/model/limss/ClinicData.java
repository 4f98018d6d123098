/*
 * Holds a clinic's numeric ID, its name and a list of DoctorData, and moves them through a Parcel
 * in the order ID, name, doctors. The Parcel constructor reads them in that same order, and each
 * doctor is written and rebuilt through DoctorData's own writeToParcel and CREATOR.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClinicData implements Parcelable {
    /**
     * A primitive, so a clinic whose ID was never set is written and read back as 0.
     */
    private long ID;
    private String Name;
    private List<DoctorData> Doctors;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<DoctorData> getDoctors() {
        return Doctors;
    }

    public void setDoctors(List<DoctorData> doctors) {
        Doctors = doctors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeTypedList(this.Doctors);
    }

    public ClinicData() {
    }

    protected ClinicData(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        // Pairs with writeTypedList; a null Doctors list is written as a negative count and comes
        // back as null, while an empty list comes back empty.
        this.Doctors = in.createTypedArrayList(DoctorData.CREATOR);
    }

    public static final Creator<ClinicData> CREATOR = new Creator<ClinicData>() {
        @Override
        public ClinicData createFromParcel(Parcel source) {
            return new ClinicData(source);
        }

        @Override
        public ClinicData[] newArray(int size) {
            return new ClinicData[size];
        }
    };
}
