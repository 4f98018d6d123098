/*
 * Request payload that pairs a list of clinic order results with inquiry details, parceled as a
 * typed list followed by a single nested Parcelable. The Parcel constructor reads them back in
 * that order. It rebuilds the list items through ClinicsOrderResult.CREATOR and the inquiry object
 * through the InquiryRes class loader.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;

import java.util.List;

/**
 * 处方标题请求参数实体类
 */
public class PrescriptionTitleReq implements Parcelable {

    private List<ClinicsOrderResult> List;
    private InquiryRes InquiryInfos;

    public List<ClinicsOrderResult> getList() {
        return List;
    }

    public void setList(List<ClinicsOrderResult> list) {
        this.List = list;
    }

    public InquiryRes getInquiryInfos() {
        return InquiryInfos;
    }

    public void setInquiryInfos(InquiryRes inquiryInfos) {
        this.InquiryInfos = inquiryInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length and then each element without class names. A null list is
        // written as -1, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.List);
        // writeParcelable records the class name before the contents so that readParcelable can
        // find the class, and a null InquiryInfos round-trips as null.
        dest.writeParcelable(this.InquiryInfos, flags);
    }

    public PrescriptionTitleReq() {
    }

    protected PrescriptionTitleReq(Parcel in) {
        this.List = in.createTypedArrayList(ClinicsOrderResult.CREATOR);
        this.InquiryInfos = in.readParcelable(InquiryRes.class.getClassLoader());
    }

    public static final Parcelable.Creator<PrescriptionTitleReq> CREATOR = new Parcelable.Creator<PrescriptionTitleReq>() {
        @Override
        public PrescriptionTitleReq createFromParcel(Parcel source) {
            return new PrescriptionTitleReq(source);
        }

        @Override
        public PrescriptionTitleReq[] newArray(int size) {
            return new PrescriptionTitleReq[size];
        }
    };
}
