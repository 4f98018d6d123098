/*
 * Collects what is submitted for a pre-order: its ID, the chosen project items, a sampling time,
 * remarks and a seller number. writeToParcel and the Parcel constructor handle the fields in the
 * same order (string, typed list, two strings, long). A change to one method must be copied into
 * the other, or every later field is misread.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LIMPreOrderSubmitReq implements Parcelable {
    private String PreOrderID;
    private List<ProjectData> Items;
    private String SamplingTime;
    private String Remarks;
    private long SellManUserNumber;

    public String getPreOrderID() {
        return PreOrderID;
    }

    public void setPreOrderID(String preOrderID) {
        PreOrderID = preOrderID;
    }

    public List<ProjectData> getItems() {
        return Items;
    }

    public void setItems(List<ProjectData> items) {
        Items = items;
    }

    public String getSamplingTime() {
        return SamplingTime;
    }

    public void setSamplingTime(String samplingTime) {
        SamplingTime = samplingTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public long getSellManUserNumber() {
        return SellManUserNumber;
    }

    public void setSellManUserNumber(long sellManUserNumber) {
        SellManUserNumber = sellManUserNumber;
    }

    public static final Creator<LIMPreOrderSubmitReq> CREATOR = new Creator<LIMPreOrderSubmitReq>() {
        @Override
        public LIMPreOrderSubmitReq createFromParcel(Parcel in) {
            return new LIMPreOrderSubmitReq(in);
        }

        @Override
        public LIMPreOrderSubmitReq[] newArray(int size) {
            return new LIMPreOrderSubmitReq[size];
        }
    };

    public LIMPreOrderSubmitReq() {
    }

    protected LIMPreOrderSubmitReq(Parcel in) {
        PreOrderID = in.readString();
        // createTypedArrayList rebuilds each item through ProjectData.CREATOR, so ProjectData must
        // itself be Parcelable. A list written as null comes back as null, not as an empty list.
        Items = in.createTypedArrayList(ProjectData.CREATOR);
        SamplingTime = in.readString();
        Remarks = in.readString();
        SellManUserNumber = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PreOrderID);
        // Writes a length prefix and then each element, or a null marker. The matching
        // createTypedArrayList call in the constructor depends on this layout.
        dest.writeTypedList(Items);
        dest.writeString(SamplingTime);
        dest.writeString(Remarks);
        dest.writeLong(SellManUserNumber);
    }
}
