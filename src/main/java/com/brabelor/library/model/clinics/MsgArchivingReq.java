/*
 * Carries a user number, a doctor user number and two string lists, one of words and one of files,
 * and parcels them in that order. Both lists use writeStringList and createStringArrayList, so a
 * null list stays null and an empty list stays empty through the round trip.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MsgArchivingReq implements Parcelable {
    private long UserNumber;
    private long DoctorUserNumber;
    /**
     * The setters store the given lists directly, so any changes a caller makes to them afterwards
     * are visible here.
     */
    private List<String> WordList;
    private List<String> FileList;

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public List<String> getWordList() {
        return WordList;
    }

    public void setWordList(List<String> wordList) {
        WordList = wordList;
    }

    public List<String> getFileList() {
        return FileList;
    }

    public void setFileList(List<String> fileList) {
        FileList = fileList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.UserNumber);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeStringList(this.WordList);
        dest.writeStringList(this.FileList);
    }

    public MsgArchivingReq() {
    }

    protected MsgArchivingReq(Parcel in) {
        this.UserNumber = in.readLong();
        this.DoctorUserNumber = in.readLong();
        // WordList is read before FileList to match the write order; swapping the two reads would
        // exchange the lists without any error.
        this.WordList = in.createStringArrayList();
        this.FileList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<MsgArchivingReq> CREATOR = new Parcelable.Creator<MsgArchivingReq>() {
        @Override
        public MsgArchivingReq createFromParcel(Parcel source) {
            return new MsgArchivingReq(source);
        }

        @Override
        public MsgArchivingReq[] newArray(int size) {
            return new MsgArchivingReq[size];
        }
    };
}
