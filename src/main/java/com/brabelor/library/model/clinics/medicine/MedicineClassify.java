/*
 * Holds the medicine category properties and filter options as two typed lists, each element
 * parceled through its own CREATOR. writeTypedList and createTypedArrayList store no class names.
 * The element types must therefore stay PropertyData and FilterData on both sides, and the two
 * lists must be read in the order they were written.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 药品分类与筛选项
 */
public class MedicineClassify implements Parcelable {

    private List<PropertyData> PropertyList;
    private List<FilterData> FilterList;

    public MedicineClassify() {
    }

    public List<PropertyData> getPropertyList() {
        return PropertyList;
    }

    public List<FilterData> getFilterList() {
        return FilterList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.PropertyList);
        dest.writeTypedList(this.FilterList);
    }

    protected MedicineClassify(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.PropertyList = in.createTypedArrayList(PropertyData.CREATOR);
        this.FilterList = in.createTypedArrayList(FilterData.CREATOR);
    }

    public static final Creator<MedicineClassify> CREATOR = new Creator<MedicineClassify>() {
        @Override
        public MedicineClassify createFromParcel(Parcel source) {
            return new MedicineClassify(source);
        }

        @Override
        public MedicineClassify[] newArray(int size) {
            return new MedicineClassify[size];
        }
    };
}
