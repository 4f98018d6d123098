/*
 * Requests the projects for a mall special: a mall record, a pager, the special's ID, a role and a
 * list of project IDs. Two nested Parcelables, two strings and a generic list are written and read
 * in the same order.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinic_mall.MallData;
import com.brabelor.library.model.common.DataPager;

import java.util.ArrayList;
import java.util.List;

public class LIMProjectSpecialReq implements Parcelable {
    private MallData Mall;
    private DataPager Pager;
    private String MallSpecialID;
    private String UserRole;
    private List<Long> ProjectIDs;

    public List<Long> getProjectIDs() {
        return ProjectIDs;
    }

    public void setProjectIDs(List<Long> projectIDs) {
        ProjectIDs = projectIDs;
    }

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public DataPager getPager() {
        return Pager;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }

    public String getMallSpecialID() {
        return MallSpecialID;
    }

    public void setMallSpecialID(String mallSpecialID) {
        MallSpecialID = mallSpecialID;
    }

    public String getUserRole() {
        return UserRole;
    }

    public void setUserRole(String userRole) {
        UserRole = userRole;
    }

    public LIMProjectSpecialReq() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Mall, flags);
        dest.writeParcelable(Pager, flags);
        dest.writeString(MallSpecialID);
        dest.writeString(UserRole);
        // writeList writes each Long as a tagged value instead of going through a CREATOR. That is
        // why the read side passes a class loader instead of making a typed-list call.
        dest.writeList(ProjectIDs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected LIMProjectSpecialReq(Parcel in) {
        Mall = in.readParcelable(MallData.class.getClassLoader());
        Pager = in.readParcelable(DataPager.class.getClassLoader());
        MallSpecialID = in.readString();
        UserRole = in.readString();
        // readList adds into a list that already exists, so a new ArrayList is created first. As a
        // result ProjectIDs is never null after unparceling: a list written as null comes back
        // empty.
        ProjectIDs = new ArrayList<>();
        in.readList(ProjectIDs, Long.class.getClassLoader());
    }

    public static final Creator<LIMProjectSpecialReq> CREATOR = new Creator<LIMProjectSpecialReq>() {
        @Override
        public LIMProjectSpecialReq createFromParcel(Parcel in) {
            return new LIMProjectSpecialReq(in);
        }

        @Override
        public LIMProjectSpecialReq[] newArray(int size) {
            return new LIMProjectSpecialReq[size];
        }
    };
}
