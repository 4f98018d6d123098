/*
 * Carries two text filters, pay state and creation date, as a small Parcelable request.
 * writeToParcel sends PayState then CreateDate, and the Parcel constructor reads them back in that
 * sequence.
 */
package com.brabelor.library.model.limss;

import android.os.Parcel;
import android.os.Parcelable;

public class LIMOrderStaticReq implements Parcelable {
    private String PayState;

    private String CreateDate;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getPayState() {
        return PayState;
    }

    public void setPayState(String payState) {
        PayState = payState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * PayState precedes CreateDate, and this sequence is what the Parcel constructor below relies
     * on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PayState);
        dest.writeString(this.CreateDate);
    }

    /**
     * Both filters stay null until set.
     */
    public LIMOrderStaticReq() {
    }

    protected LIMOrderStaticReq(Parcel in) {
        this.PayState = in.readString();
        this.CreateDate = in.readString();
    }

    public static final Creator<LIMOrderStaticReq> CREATOR = new Creator<LIMOrderStaticReq>() {
        @Override
        public LIMOrderStaticReq createFromParcel(Parcel source) {
            return new LIMOrderStaticReq(source);
        }

        @Override
        public LIMOrderStaticReq[] newArray(int size) {
            return new LIMOrderStaticReq[size];
        }
    };
}
