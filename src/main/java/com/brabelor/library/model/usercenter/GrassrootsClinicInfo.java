/*
 * Short clinic entry with an ID, a name, an electronic signature string and a Selected flag. It is
 * Parcelable, with writeToParcel and the Parcel constructor sharing a fixed long, string, string,
 * byte field order.
 */
package com.brabelor.library.model.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class GrassrootsClinicInfo implements Parcelable {
    private long ID;
    private String Name;
    private String ElectronicSign;
    /**
     * Selected travels through the parcel with the other fields, so a selection state set before
     * passing the object in an Intent or Bundle is kept on the other side.
     */
    private boolean Selected;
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

    public String getElectronicSign() {
        return ElectronicSign;
    }

    public void setElectronicSign(String electronicSign) {
        ElectronicSign = electronicSign;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.ElectronicSign);
        // Written as a byte, 1 or 0; the constructor turns any nonzero byte back into true.
        dest.writeByte(this.Selected ? (byte) 1 : (byte) 0);
    }

    public GrassrootsClinicInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes: ID, Name, ElectronicSign, then Selected.
     */
    protected GrassrootsClinicInfo(Parcel in) {
        this.ID = in.readLong();
        this.Name = in.readString();
        this.ElectronicSign = in.readString();
        this.Selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GrassrootsClinicInfo> CREATOR = new Parcelable.Creator<GrassrootsClinicInfo>() {
        @Override
        public GrassrootsClinicInfo createFromParcel(Parcel source) {
            return new GrassrootsClinicInfo(source);
        }

        @Override
        public GrassrootsClinicInfo[] newArray(int size) {
            return new GrassrootsClinicInfo[size];
        }
    };
}
