/*
 * Models a tree node with an ID, name, medicine count, image and a list of child nodes of the same
 * type, and makes the whole tree Parcelable. Writing a node writes its children recursively
 * through writeList. Reading rebuilds each child through this same Parcel constructor, so the
 * field order must match between the two methods.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UnitData implements Parcelable {
    private int ID;
    private String Name;
    private int MedicineCount;
    private String FaceImage;

    private List<UnitData> Children;

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public int getMedicineCount() {
        return MedicineCount;
    }

    public void setMedicineCount(int medicineCount) {
        MedicineCount = medicineCount;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<UnitData> getChildren() {
        return Children;
    }

    public void setChildren(List<UnitData> Children) {
        this.Children = Children;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeString(this.Name);
        dest.writeInt(this.MedicineCount);
        // writeList writes the size and then each child as a tagged value; a null list is written
        // as a size of -1.
        dest.writeList(this.Children);
        dest.writeString(this.FaceImage);
    }

    public UnitData() {
    }

    protected UnitData(Parcel in) {
        this.ID = in.readInt();
        this.Name = in.readString();
        this.MedicineCount = in.readInt();
        // Always starts from a new list, so a node written with null Children comes back with an
        // empty list instead of null; UnitData's own class loader lets readList resolve the nested
        // nodes.
        this.Children = new ArrayList<>();
        in.readList(this.Children, UnitData.class.getClassLoader());
        this.FaceImage = in.readString();
    }

    public static final Parcelable.Creator<UnitData> CREATOR = new Parcelable.Creator<UnitData>() {
        public UnitData createFromParcel(Parcel source) {
            return new UnitData(source);
        }

        public UnitData[] newArray(int size) {
            return new UnitData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
