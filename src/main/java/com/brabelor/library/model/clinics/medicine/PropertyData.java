/*
 * Category property with an ID, a display name and the name of its linked filter, parceled as a
 * long then two strings. The class comment ties FilterName to filter names, but no matching is
 * done here; MedicineClassify carries both kinds in separate lists.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药品分类属性，FilterName 对应筛选项名称
 */
public class PropertyData implements Parcelable {

    private long ID;
    private String Name;
    private String FilterName;

    public PropertyData() {
    }

    public long getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getFilterName() {
        return FilterName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        dest.writeString(this.FilterName);
    }

    protected PropertyData(Parcel in) {
        // The ID is read first because writeToParcel writes it first; reordering only one side
        // would mix the long's bytes into the strings.
        this.ID = in.readLong();
        this.Name = in.readString();
        this.FilterName = in.readString();
    }

    public static final Creator<PropertyData> CREATOR = new Creator<PropertyData>() {
        @Override
        public PropertyData createFromParcel(Parcel source) {
            return new PropertyData(source);
        }

        @Override
        public PropertyData[] newArray(int size) {
            return new PropertyData[size];
        }
    };
}
