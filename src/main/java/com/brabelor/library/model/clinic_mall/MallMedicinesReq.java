/*
 * Parcelable request holding a pager, a mall, a special ID, classify IDs, a name and a show type,
 * each with a plain getter and setter. writeToParcel and the protected Parcel constructor must
 * handle the six fields in the same order: the two nested Parcelables first, then the four
 * strings. A Parcel is read by position, not by name. When Android rebuilds the object, CREATOR
 * passes the Parcel to that constructor.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

public class MallMedicinesReq implements Parcelable {

    private DataPager Pager;
    private MallData Mall;
    private String MallSpecialID;
    private String ClassifyIDs;
    private String Name;
    private String ShowType;

    public String getShowType() {
        return ShowType;
    }

    public void setShowType(String showType) {
        ShowType = showType;
    }

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public String getMallSpecialID() {
        return MallSpecialID;
    }

    public void setMallSpecialID(String mallSpecialID) {
        MallSpecialID = mallSpecialID;
    }

    public String getClassifyIDs() {
        return ClassifyIDs;
    }

    public void setClassifyIDs(String classifyIDs) {
        ClassifyIDs = classifyIDs;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class before its contents. That lets
        // readParcelable find the matching CREATOR through the given class loader, and a null
        // field reads back as null.
        dest.writeParcelable(this.Pager, flags);
        dest.writeParcelable(this.Mall, flags);
        dest.writeString(this.MallSpecialID);
        dest.writeString(this.ClassifyIDs);
        dest.writeString(this.Name);
        dest.writeString(this.ShowType);
    }

    public MallMedicinesReq() {
    }

    protected MallMedicinesReq(Parcel in) {
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.Mall = in.readParcelable(MallData.class.getClassLoader());
        this.MallSpecialID = in.readString();
        this.ClassifyIDs = in.readString();
        this.Name = in.readString();
        this.ShowType = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<MallMedicinesReq> CREATOR = new Parcelable.Creator<MallMedicinesReq>() {
        @Override
        public MallMedicinesReq createFromParcel(Parcel source) {
            return new MallMedicinesReq(source);
        }

        @Override
        public MallMedicinesReq[] newArray(int size) {
            return new MallMedicinesReq[size];
        }
    };
}
