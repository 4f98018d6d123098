/*
 * Carries only a list of project IDs through a Parcel; it is written with writeList and read back
 * into a new ArrayList with the Long class loader.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConsumableReq implements Parcelable {

    private List<Long> ProjectIDs;

    public List<Long> getProjectIDs() {
        return ProjectIDs;
    }

    public void setProjectIDs(List<Long> projectIDs) {
        ProjectIDs = projectIDs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.ProjectIDs);
    }

    public ConsumableReq() {
    }

    protected ConsumableReq(Parcel in) {
        // Created before the read because readList only appends; a list that was null when written
        // arrives here as an empty list, not null.
        this.ProjectIDs = new ArrayList<>();
        in.readList(this.ProjectIDs, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConsumableReq> CREATOR = new Parcelable.Creator<ConsumableReq>() {
        @Override
        public ConsumableReq createFromParcel(Parcel source) {
            return new ConsumableReq(source);
        }

        @Override
        public ConsumableReq[] newArray(int size) {
            return new ConsumableReq[size];
        }
    };
}
