/*
 * Holds four strings describing a person and makes them Parcelable, so Android can pass them
 * between components or nest them inside IMPushInfo.
 */
package com.brabelor.library.modules.emchat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtUserMessage implements Parcelable {

    /**
     * Name :
     * Sex : 1
     * Age :
     * Desc :
     */

    private String Name;
    /**
     * The field names keep the capitalized keys of the sample above, which also appears as the im
     * entry in IMPushInfo's sample.
     */
    private String Sex;
    private String Age;
    private String Desc;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Name, Sex, Age and Desc in that order; the Parcel constructor must read them in the
     * same order, because a parcel is read by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.Desc);
    }

    public ExtUserMessage() {
    }

    /**
     * Reads the four strings back in the order they were written; a string written as null comes
     * back null.
     */
    protected ExtUserMessage(Parcel in) {
        this.Name = in.readString();
        this.Sex = in.readString();
        this.Age = in.readString();
        this.Desc = in.readString();
    }

    /**
     * Android rebuilds instances through this public static field, and IMPushInfo's readParcelable
     * call relies on it for the im field.
     */
    public static final Parcelable.Creator<ExtUserMessage> CREATOR = new Parcelable.Creator<ExtUserMessage>() {
        @Override
        public ExtUserMessage createFromParcel(Parcel source) {
            return new ExtUserMessage(source);
        }

        @Override
        public ExtUserMessage[] newArray(int size) {
            return new ExtUserMessage[size];
        }
    };
}
