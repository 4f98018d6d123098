/*
 * Carries a list of project IDs plus one optional project ID across Android Parcel boundaries.
 * writeToParcel writes the list and then the single ID, and the Parcel constructor reads them back
 * in that same order, so the two must change together. CREATOR is what Android uses to rebuild
 * instances.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CheckProjectContactReq implements Parcelable {

    private List<Long> ProjectIDs;
    /**
     * Boxed, so it may be null; writeValue stores a type tag before the value, which lets
     * readValue return either null or a Long.
     */
    private Long InsertProjectID;

    public List<Long> getProjectIDs() {
        return ProjectIDs;
    }

    public void setProjectIDs(List<Long> ProjectIDs) {
        this.ProjectIDs = ProjectIDs;
    }

    public Long getInsertProjectID() {
        return InsertProjectID;
    }

    public void setInsertProjectID(Long InsertProjectID) {
        this.InsertProjectID = InsertProjectID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.ProjectIDs);
        dest.writeValue(this.InsertProjectID);
    }

    public CheckProjectContactReq() {
    }

    protected CheckProjectContactReq(Parcel in) {
        // A new list is created first because readList only appends to the list it is given; a
        // ProjectIDs that was null when written therefore arrives as an empty list, not null.
        this.ProjectIDs = new ArrayList<Long>();
        in.readList(this.ProjectIDs, Long.class.getClassLoader());
        this.InsertProjectID = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<CheckProjectContactReq> CREATOR = new Parcelable.Creator<CheckProjectContactReq>() {
        @Override
        public CheckProjectContactReq createFromParcel(Parcel source) {
            return new CheckProjectContactReq(source);
        }

        @Override
        public CheckProjectContactReq[] newArray(int size) {
            return new CheckProjectContactReq[size];
        }
    };
}
