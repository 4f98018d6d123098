/*
 * Bundles a total count with a list of clinic orders and a list of clinic consultations, and makes
 * the bundle Parcelable. The lists are written with writeTypedList and rebuilt through each
 * element type's CREATOR, so both element types must be Parcelable and expose a CREATOR field.
 */
package com.brabelor.library.model.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.ClinicsConsultInfo;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;

import java.util.List;

/**
 * 医生团队实体类
 */
public class DoctorTeamArray implements Parcelable {
    /**
     * Declared first, but written and read last, after both lists.
     */
    private int totalCount;
    private List<ClinicsOrderInfo> orderInfoList;
    private List<ClinicsConsultInfo> consultInfoList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ClinicsOrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<ClinicsOrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public List<ClinicsConsultInfo> getConsultInfoList() {
        return consultInfoList;
    }

    public void setConsultInfoList(List<ClinicsConsultInfo> consultInfoList) {
        this.consultInfoList = consultInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as its size, or -1 when it is null, followed by each element's
        // fields.
        dest.writeTypedList(this.orderInfoList);
        dest.writeTypedList(this.consultInfoList);
        dest.writeInt(this.totalCount);
    }

    public DoctorTeamArray() {
    }

    protected DoctorTeamArray(Parcel in) {
        // Reads must follow the same order as the writes: the order list, then the consult list,
        // then the count. A null list comes back as null; otherwise the result is a new ArrayList.
        this.orderInfoList = in.createTypedArrayList(ClinicsOrderInfo.CREATOR);
        this.consultInfoList = in.createTypedArrayList(ClinicsConsultInfo.CREATOR);
        this.totalCount = in.readInt();
    }

    public static final Parcelable.Creator<DoctorTeamArray> CREATOR = new Parcelable.Creator<DoctorTeamArray>() {
        @Override
        public DoctorTeamArray createFromParcel(Parcel source) {
            return new DoctorTeamArray(source);
        }

        @Override
        public DoctorTeamArray[] newArray(int size) {
            return new DoctorTeamArray[size];
        }
    };
}
