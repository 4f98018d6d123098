/*
 * Describes a paged project search: a pager, a name, classify IDs held in one string, a role and a
 * drug store record. writeToParcel and the Parcel constructor handle the five fields in the same
 * order: pager, three strings, drug store. The three strings can only be told apart by their
 * position.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.common.DataPager;

public class LIMProjectReq implements Parcelable {
    private DataPager Pager;
    private String Name;
    private String ClassifyIDs;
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

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getClassifyIDs() {
        return ClassifyIDs;
    }

    public void setClassifyIDs(String classifyIDs) {
        ClassifyIDs = classifyIDs;
    }

    public LIMProjectReq() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pager and DrugStore are nested Parcelables written with their class names. Either one
        // may be null and is then read back as null.
        dest.writeParcelable(Pager, flags);
        dest.writeString(Name);
        dest.writeString(ClassifyIDs);
        dest.writeString(UserRole);
        dest.writeParcelable(DrugStore, flags);
    }

    protected LIMProjectReq(Parcel in) {
        // Each nested type is resolved with its own class loader. The three readString calls must
        // stay in the order Name, ClassifyIDs, UserRole, or the values move into the wrong fields.
        Pager = in.readParcelable(DataPager.class.getClassLoader());
        Name = in.readString();
        ClassifyIDs = in.readString();
        UserRole = in.readString();
        DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
    }

    public static final Creator<LIMProjectReq> CREATOR = new Creator<LIMProjectReq>() {
        @Override
        public LIMProjectReq createFromParcel(Parcel in) {
            return new LIMProjectReq(in);
        }

        @Override
        public LIMProjectReq[] newArray(int size) {
            return new LIMProjectReq[size];
        }
    };
}
