/*
 * Parcelable tree node with an ID, title, subtitle, show type, order number, a list of
 * MallMedicineData, a list of child nodes of this same type and a face image string, each with a
 * getter and setter. writeToParcel and the protected constructor walk the fields in one fixed
 * order. Both lists go through typed-list calls, so each element writes itself. Writing a node
 * therefore writes its whole subtree, and reading rebuilds that subtree through this class's own
 * CREATOR.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MallSpecialData implements Parcelable {

    private long ID;
    private String Title;
    private String Subtitle;
    private String ShowType;
    private int OrderNumber;
    private List<MallMedicineData> Medicines;
    /**
     * The nesting must form a tree with no cycles, because writing recurses into every child. For
     * example, a root with two children that each have one child writes four nodes in total.
     */
    private List<MallSpecialData> Children;
    private String FaceImage;

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String ShowType) {
        this.ShowType = ShowType;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public List<MallMedicineData> getMedicines() {
        return Medicines;
    }

    public void setMedicines(List<MallMedicineData> Medicines) {
        this.Medicines = Medicines;
    }

    public List<MallSpecialData> getChildren() {
        return Children;
    }

    public void setChildren(List<MallSpecialData> Children) {
        this.Children = Children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Title);
        dest.writeString(this.Subtitle);
        dest.writeString(this.ShowType);
        // OrderNumber is a primitive int, so it is always written and is 0 when never set.
        dest.writeInt(this.OrderNumber);
        dest.writeTypedList(this.Medicines);
        // Each child's writeToParcel runs here, so this call returns only after the entire subtree
        // has been written.
        dest.writeTypedList(this.Children);
        dest.writeString(this.FaceImage);
    }

    public MallSpecialData() {
    }

    protected MallSpecialData(Parcel in) {
        this.ID = in.readLong();
        this.Title = in.readString();
        this.Subtitle = in.readString();
        this.ShowType = in.readString();
        this.OrderNumber = in.readInt();
        this.Medicines = in.createTypedArrayList(MallMedicineData.CREATOR);
        this.Children = in.createTypedArrayList(MallSpecialData.CREATOR);
        // FaceImage comes last in both methods, so it is read only after both lists and all nested
        // nodes have been consumed.
        this.FaceImage = in.readString();
    }

    public static final Parcelable.Creator<MallSpecialData> CREATOR = new Parcelable.Creator<MallSpecialData>() {
        @Override
        public MallSpecialData createFromParcel(Parcel source) {
            return new MallSpecialData(source);
        }

        @Override
        public MallSpecialData[] newArray(int size) {
            return new MallSpecialData[size];
        }
    };
}
