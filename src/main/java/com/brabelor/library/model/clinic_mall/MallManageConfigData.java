/*
 * Holds mall management settings, a ChangeMall flag and the list of permission codes granted to
 * the user, parcelled as one byte followed by a string list. The has...Permission helpers answer
 * each question by an exact, case-sensitive lookup in that list, so UserPermissions must be set,
 * by the setter or by unparcelling, before any of them is called.
 */
package com.brabelor.library.model.clinic_mall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MallManageConfigData implements Parcelable {

    /**
     * 是否有损益查看权限
     */
    public boolean hasLossViewPermission() {
        // With a null UserPermissions, contains throws NullPointerException; an empty list makes
        // every check return false.
        return (this.UserPermissions.contains("MallMedicine_Loss_View"));
    }


    /**
     * 是否有修改价格的权限
     */
    public boolean hasEditPricePermission() {
        return (this.UserPermissions.contains("MallMedicine_Price_Edit"));
    }

    /**
     * 是否有进货价格的权限
     */
    public boolean hasRestockPricePermission() {
        return (this.UserPermissions.contains("MallMedicine_RestockPrice_View"));
    }

    /**
     * 是否有毛利查看权限
     */
    public boolean hasGrossProfitPermission() {
        // True when either of the two profit codes is present, so holding only the doctor-profit
        // code also grants this view.
        return (this.UserPermissions.contains("MallMedicine_GrossProfit_View") ||
                this.UserPermissions.contains("MallMedicine_DoctorProfit_View"));
    }

    /**
     * 是否毛利率查看权限
     */
    public boolean hasGrossProfitRatePermission() {
        // Same either-of-two rule as the gross profit check, applied to the two rate codes.
        return (this.UserPermissions.contains("MallMedicine_GrossProfitRate_View") ||
                this.UserPermissions.contains("MallMedicine_DoctorProfitRate_View"));
    }

    private boolean ChangeMall;
    private List<String> UserPermissions;

    public boolean isChangeMall() {
        return ChangeMall;
    }

    public void setChangeMall(boolean changeMall) {
        ChangeMall = changeMall;
    }

    public List<String> getUserPermissions() {
        return UserPermissions;
    }

    public void setUserPermissions(List<String> userPermissions) {
        UserPermissions = userPermissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.ChangeMall ? (byte) 1 : (byte) 0);
        // A null list is written as a negative length and comes back null, after which the helpers
        // above would throw.
        dest.writeStringList(this.UserPermissions);
    }

    public MallManageConfigData() {
    }

    protected MallManageConfigData(Parcel in) {
        this.ChangeMall = in.readByte() != 0;
        this.UserPermissions = in.createStringArrayList();
    }

    public static final Parcelable.Creator<MallManageConfigData> CREATOR = new Parcelable.Creator<MallManageConfigData>() {
        @Override
        public MallManageConfigData createFromParcel(Parcel source) {
            return new MallManageConfigData(source);
        }

        @Override
        public MallManageConfigData[] newArray(int size) {
            return new MallManageConfigData[size];
        }
    };
}
