/*
 * Carries four int service settings, whose meanings are given by their field comments, with
 * getters and setters, and parcels them as four ints in declaration order. The Parcel constructor
 * reads them back in that same order.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

public class PrescriptionServiceRes implements Parcelable {
    /*
     * 视频问诊
     */
    private int VideoInquiry;
    /*
     * 远程处方试点
     */
    private int RemoteTrial;
    /*
     * 远程开方: 开启:1,关闭:0
     */
    private int RemotePrescribing;
    /*
     * 药师主动审试点
     */
    private int PharmacistTrial;

    public int getVideoInquiry() {
        return VideoInquiry;
    }

    public void setVideoInquiry(int videoInquiry) {
        VideoInquiry = videoInquiry;
    }

    public int getRemoteTrial() {
        return RemoteTrial;
    }

    public void setRemoteTrial(int remoteTrial) {
        RemoteTrial = remoteTrial;
    }

    /**
     * Returns the raw int. Only 1 and 0 are documented for this setting, and this class does not
     * reject any other value.
     */
    public int getRemotePrescribing() {
        return RemotePrescribing;
    }

    public void setRemotePrescribing(int remotePrescribing) {
        RemotePrescribing = remotePrescribing;
    }

    public int getPharmacistTrial() {
        return PharmacistTrial;
    }

    public void setPharmacistTrial(int pharmacistTrial) {
        PharmacistTrial = pharmacistTrial;
    }

    public PrescriptionServiceRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All four values are plain ints with no null case, so the parcel always holds exactly four
     * ints; reordering them here without matching the constructor would swap settings silently.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.VideoInquiry);
        dest.writeInt(this.RemoteTrial);
        dest.writeInt(this.RemotePrescribing);
        dest.writeInt(this.PharmacistTrial);
    }

    protected PrescriptionServiceRes(Parcel in) {
        this.VideoInquiry = in.readInt();
        this.RemoteTrial = in.readInt();
        this.RemotePrescribing = in.readInt();
        this.PharmacistTrial = in.readInt();
    }

    /**
     * Android rebuilds instances through this field, which calls the protected Parcel constructor.
     */
    public static final Creator<PrescriptionServiceRes> CREATOR = new Creator<PrescriptionServiceRes>() {
        @Override
        public PrescriptionServiceRes createFromParcel(Parcel source) {
            return new PrescriptionServiceRes(source);
        }

        @Override
        public PrescriptionServiceRes[] newArray(int size) {
            return new PrescriptionServiceRes[size];
        }
    };
}
