/*
 * Parcelable holder for one boolean flag, written as a single byte and read back as true for any
 * nonzero byte.
 */
package com.brabelor.library.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

public class TestConfigData implements Parcelable {
    private boolean TestUser;

    public boolean isTestUser() {
        return TestUser;
    }

    public void setTestUser(boolean testUser) {
        TestUser = testUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false.
        dest.writeByte(this.TestUser ? (byte) 1 : (byte) 0);
    }

    public TestConfigData() {
    }

    protected TestConfigData(Parcel in) {
        // Reads the one byte written by writeToParcel; any change to the written fields must keep
        // the same order here.
        this.TestUser = in.readByte() != 0;
    }

    /**
     * Android's Parcel uses this creator to rebuild the object when it is read back.
     */
    public static final Parcelable.Creator<TestConfigData> CREATOR = new Parcelable.Creator<TestConfigData>() {
        @Override
        public TestConfigData createFromParcel(Parcel source) {
            return new TestConfigData(source);
        }

        @Override
        public TestConfigData[] newArray(int size) {
            return new TestConfigData[size];
        }
    };
}
