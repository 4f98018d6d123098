/*
 * Request payload that bundles project IDs, a user role string and an optional DrugStoreData, and
 * moves them through a Parcel in the order list, role, drug store. The Parcel constructor reads
 * them back in that same order, using the Long class loader for the list elements and the
 * DrugStoreData class loader for the nested object.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

import java.util.ArrayList;
import java.util.List;

public class LIMCheckOnlineReq implements Parcelable {

    private List<Long> ProjectIDs;
    private String UserRole;
    private DrugStoreData DrugStore;

    public String getUserRole() {
        return UserRole;
    }

    public void setUserRole(String userRole) {
        UserRole = userRole;
    }

    public DrugStoreData getDrugStore() {
        return DrugStore;
    }

    public void setDrugStore(DrugStoreData drugStore) {
        DrugStore = drugStore;
    }

    public List<Long> getProjectIDs() {
        return ProjectIDs;
    }

    public void setProjectIDs(List<Long> projectIDs) {
        ProjectIDs = projectIDs;
    }

    public LIMCheckOnlineReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with a type tag, so null entries inside the list are kept
        // as null.
        dest.writeList(this.ProjectIDs);
        dest.writeString(this.UserRole);
        dest.writeParcelable(this.DrugStore, flags);
    }

    protected LIMCheckOnlineReq(Parcel in) {
        // Created before the read because readList only adds to it; a null ProjectIDs on the
        // writing side arrives as an empty list.
        this.ProjectIDs = new ArrayList<Long>();
        in.readList(this.ProjectIDs, Long.class.getClassLoader());
        this.UserRole = in.readString();
        // A drug store that was null when written comes back as null.
        this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
    }

    public static final Parcelable.Creator<LIMCheckOnlineReq> CREATOR = new Parcelable.Creator<LIMCheckOnlineReq>() {
        @Override
        public LIMCheckOnlineReq createFromParcel(Parcel source) {
            return new LIMCheckOnlineReq(source);
        }

        @Override
        public LIMCheckOnlineReq[] newArray(int size) {
            return new LIMCheckOnlineReq[size];
        }
    };
}
