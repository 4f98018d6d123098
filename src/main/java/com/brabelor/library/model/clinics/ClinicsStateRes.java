/*
 * Bundles a title, a text count and a nested ChatPackageInfoForCanUseService object, and parcels
 * them as a string, then a nested Parcelable, then an int. Reading mirrors that order, so a new
 * field must be added at the same position on both sides.
 */
package com.brabelor.library.model.clinics;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicsStateRes implements Parcelable {
    private String Title;
    private ChatPackageInfoForCanUseService CanUseService;
    private int TextCount;

    public int getTextCount() {
        return TextCount;
    }

    public void setTextCount(int textCount) {
        TextCount = textCount;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public ChatPackageInfoForCanUseService getCanUseService() {
        return CanUseService;
    }

    public void setCanUseService(ChatPackageInfoForCanUseService canUseService) {
        CanUseService = canUseService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        // The nested object goes through writeParcelable with its class name and the caller's
        // flags; a null CanUseService is written as null.
        dest.writeParcelable(this.CanUseService, flags);
        dest.writeInt(this.TextCount);
    }

    public ClinicsStateRes() {
    }

    protected ClinicsStateRes(Parcel in) {
        this.Title = in.readString();
        // The nested type's class loader is passed so readParcelable can resolve that class by
        // name, and a null that was written comes back as null.
        this.CanUseService = in.readParcelable(ChatPackageInfoForCanUseService.class.getClassLoader());
        this.TextCount = in.readInt();
    }

    public static final Parcelable.Creator<ClinicsStateRes> CREATOR = new Parcelable.Creator<ClinicsStateRes>() {
        @Override
        public ClinicsStateRes createFromParcel(Parcel source) {
            return new ClinicsStateRes(source);
        }

        @Override
        public ClinicsStateRes[] newArray(int size) {
            return new ClinicsStateRes[size];
        }
    };
}
