/*
 * Sorts UserMember results into two lists, Doctor and Patient, and parcels both as typed lists
 * whose elements are rebuilt with UserMember.CREATOR.
 */
package com.brabelor.library.model.im_friend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索用户结果
 */
public class SearchUserList implements Parcelable {

    private List<UserMember> Doctor;
    private List<UserMember> Patient;

    public SearchUserList() {
    }

    public List<UserMember> getDoctor() {
        return Doctor;
    }

    public List<UserMember> getPatient() {
        return Patient;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length and then each element. A null list is written as -1, and
        // createTypedArrayList then returns null, so either getter may return null rather than an
        // empty list.
        dest.writeTypedList(this.Doctor);
        dest.writeTypedList(this.Patient);
    }

    protected SearchUserList(Parcel in) {
        this.Doctor = in.createTypedArrayList(UserMember.CREATOR);
        this.Patient = in.createTypedArrayList(UserMember.CREATOR);
    }

    public static final Creator<SearchUserList> CREATOR = new Creator<SearchUserList>() {
        @Override
        public SearchUserList createFromParcel(Parcel source) {
            return new SearchUserList(source);
        }

        @Override
        public SearchUserList[] newArray(int size) {
            return new SearchUserList[size];
        }
    };
}
