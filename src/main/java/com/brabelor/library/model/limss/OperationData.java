/*
 * Holds one operation entry (an ID, creation date, user number, name and text content) and passes
 * it through Android Parcels. writeToParcel and the Parcel constructor, reached via CREATOR,
 * handle the five fields in one shared order.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class OperationData implements Parcelable {

    private long ID;
    private String CreateDate;
    private long UserNumber;
    private String Name;
    private String Content;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longs and strings alternate here as long, string, long, string, string. The Parcel
        // constructor mirrors this sequence, and swapping the two long reads would silently
        // exchange ID and UserNumber, since both are read as plain longs.
        dest.writeLong(this.ID);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.UserNumber);
        dest.writeString(this.Name);
        dest.writeString(this.Content);
    }

    /**
     * Leaves the three strings null and both numbers at 0.
     */
    public OperationData() {}

    protected OperationData(Parcel in) {
        this.ID = in.readLong();
        this.CreateDate = in.readString();
        this.UserNumber = in.readLong();
        this.Name = in.readString();
        this.Content = in.readString();
    }

    public static final Creator<OperationData> CREATOR = new Creator<OperationData>() {
        @Override
        public OperationData createFromParcel(Parcel source) {
            return new OperationData(source);
        }

        @Override
        public OperationData[] newArray(int size) {
            return new OperationData[size];
        }
    };
}
