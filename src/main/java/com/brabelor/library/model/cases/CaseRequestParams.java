/*
 * Carries the filters for a case-list request: a pager, a user number string, a state string and
 * two int filters. Values go in through write-only setters, and the object travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor walk the five fields in one
 * order, and CREATOR relies on that order to rebuild an equal copy.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.DataPager;

/**
 * 病例列表请求
 */
public class CaseRequestParams implements Parcelable {

    private DataPager Pager;
    private String UserNumber;
    private String State;
    private int Subscribe; //订阅筛选 SubscribeType
    private int Collection; //收藏筛选 SubscribeType

    public CaseRequestParams() {
    }

    public void setPager(DataPager pager) {
        this.Pager = pager;
    }

    public void setUserNumber(String userNumber) {
        this.UserNumber = userNumber;
    }

    public void setState(String state) {
        this.State = state;
    }

    public void setSubscribe(int subscribe) {
        this.Subscribe = subscribe;
    }

    public void setCollection(int collection) {
        this.Collection = collection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The pager is written with its class name, so the reader can rebuild it even when it is
        // null. Any new field must be added at the same position here and in the Parcel
        // constructor.
        dest.writeParcelable(this.Pager, flags);
        dest.writeString(this.UserNumber);
        dest.writeString(this.State);
        dest.writeInt(this.Subscribe);
        dest.writeInt(this.Collection);
    }

    protected CaseRequestParams(Parcel in) {
        this.Pager = in.readParcelable(DataPager.class.getClassLoader());
        this.UserNumber = in.readString();
        this.State = in.readString();
        this.Subscribe = in.readInt();
        this.Collection = in.readInt();
    }

    public static final Creator<CaseRequestParams> CREATOR = new Creator<CaseRequestParams>() {
        @Override
        public CaseRequestParams createFromParcel(Parcel source) {
            return new CaseRequestParams(source);
        }

        @Override
        public CaseRequestParams[] newArray(int size) {
            return new CaseRequestParams[size];
        }
    };
}
