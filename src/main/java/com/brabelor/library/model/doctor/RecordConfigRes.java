/*
 * Carries a status response as parcelable data: three status strings, a display text and a nested
 * DoctorMultiPointPracticeRecordInfo object. writeToParcel and the Parcel constructor handle the
 * five fields in the same order, and the round trip depends on that order.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordConfigRes implements Parcelable {

    /**
     * state : 0
     * message :
     * url :
     */

    private String State; //审核状态
    private String Message; //审核提交拒绝原因
    private String Url; //资质签字鉴定URL
    /**
     * This nested object is written with writeParcelable, so its class must implement Parcelable;
     * the field may be null.
     */
    private DoctorMultiPointPracticeRecordInfo MultiPointPracticeInfo;

    /**
     * StateText : 审核中
     */

    private String StateText;

    public String getStateText() {
        return StateText;
    }

    public void setStateText(String stateText) {
        StateText = stateText;
    }

    public DoctorMultiPointPracticeRecordInfo getMultiPointPracticeInfo() {
        return MultiPointPracticeInfo;
    }

    public void setMultiPointPracticeInfo(DoctorMultiPointPracticeRecordInfo multiPointPracticeInfo) {
        MultiPointPracticeInfo = multiPointPracticeInfo;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.State);
        dest.writeString(this.Message);
        dest.writeString(this.Url);
        // writeParcelable stores the nested object's class name before its data, or a null marker
        // when it is null, so the reader can rebuild the right type or return null.
        dest.writeParcelable(this.MultiPointPracticeInfo, flags);
        dest.writeString(this.StateText);
    }

    public RecordConfigRes() {
    }

    protected RecordConfigRes(Parcel in) {
        this.State = in.readString();
        this.Message = in.readString();
        this.Url = in.readString();
        // The class loader of DoctorMultiPointPracticeRecordInfo is passed so that readParcelable
        // can find the class under its stored name; without it, loading can fail where the default
        // loader does not see app classes.
        this.MultiPointPracticeInfo = in.readParcelable(DoctorMultiPointPracticeRecordInfo.class.getClassLoader());
        this.StateText = in.readString();
    }

    public static final Creator<RecordConfigRes> CREATOR = new Creator<RecordConfigRes>() {
        @Override
        public RecordConfigRes createFromParcel(Parcel source) {
            return new RecordConfigRes(source);
        }

        @Override
        public RecordConfigRes[] newArray(int size) {
            return new RecordConfigRes[size];
        }
    };
}
