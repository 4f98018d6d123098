/*
 * One entry of a report list: an order id, the items tested under that order, and an order-state
 * text, with Parcel support. The write order is id, project list, then state, and the Parcel
 * constructor mirrors it.
 */
package com.brabelor.library.model.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.limss.ProjectData;

import java.util.List;

public class LIMSsReportData implements Parcelable {

    /**
     * OrderID : 13395730
     * Projects : [{"ItemID":42770,"ItemName":"丙氨酸氨基转移酶","IfAbormal":false,"ResultValue":"37","ResultUnit":"U/L","ResultHint":"↑","Info":"ALT"}]
     * OrderState : 状态 ()
     */

    private String OrderID;
    /**
     * Parcelled as a typed list and rebuilt with ProjectData.CREATOR, so null stays null after the
     * round trip.
     */
    private List<ProjectData> Projects;
    /**
     * Plain text that this class never interprets.
     */
    private String OrderState;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public List<ProjectData> getProjects() {
        return Projects;
    }

    public void setProjects(List<ProjectData> Projects) {
        this.Projects = Projects;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String OrderState) {
        this.OrderState = OrderState;
    }

    public LIMSsReportData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderID);
        // The list sits between the two strings, so reading it out of turn would misalign
        // OrderState.
        dest.writeTypedList(this.Projects);
        dest.writeString(this.OrderState);
    }

    protected LIMSsReportData(Parcel in) {
        this.OrderID = in.readString();
        this.Projects = in.createTypedArrayList(ProjectData.CREATOR);
        this.OrderState = in.readString();
    }

    /**
     * LIMReportDataRes uses this when it recreates its ReportList.
     */
    public static final Creator<LIMSsReportData> CREATOR = new Creator<LIMSsReportData>() {
        @Override
        public LIMSsReportData createFromParcel(Parcel source) {
            return new LIMSsReportData(source);
        }

        @Override
        public LIMSsReportData[] newArray(int size) {
            return new LIMSsReportData[size];
        }
    };
}
