/*
 * Asks for one project's details by its numeric ID, together with a role string and a drug store
 * record. The three fields are parcelled in order: long, string, then nested Parcelable.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class LIMProjectDetailReq implements Parcelable {
    private long ProjectID;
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

    public long getProjectID() {
        return ProjectID;
    }

    public void setProjectID(long projectID) {
        ProjectID = projectID;
    }

    public LIMProjectDetailReq() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ProjectID);
        dest.writeString(UserRole);
        // writeParcelable stores the nested object's class name before its contents, so
        // DrugStoreData must be Parcelable. A null store is written as a null marker and read back
        // as null.
        dest.writeParcelable(DrugStore, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected LIMProjectDetailReq(Parcel in) {
        ProjectID = in.readLong();
        UserRole = in.readString();
        // The DrugStoreData class loader lets readParcelable resolve the class name written above.
        // A loader that cannot see that class would make unparceling fail.
        DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
    }

    public static final Creator<LIMProjectDetailReq> CREATOR = new Creator<LIMProjectDetailReq>() {
        @Override
        public LIMProjectDetailReq createFromParcel(Parcel in) {
            return new LIMProjectDetailReq(in);
        }

        @Override
        public LIMProjectDetailReq[] newArray(int size) {
            return new LIMProjectDetailReq[size];
        }
    };
}
