/*
 * Holds what is sent when a remote prescription passes audit: its id, the prescription image list
 * and a pharmacist comparison image. writeToParcel writes the id, then the image list, then the
 * single image, and the Parcel constructor reads them back in that order.
 */
package com.brabelor.library.model.remote_prescribing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The sample id 457614245551408390 is larger than Integer.MAX_VALUE (2147483647) but below
 * Long.MAX_VALUE, so ID is a long and is parcelled with writeLong and readLong.
 */
public class AuditPassedReq implements Parcelable {

    /**
     * ID : 457614245551408390
     * PrescriptionImgs : ["aaa","bbb"]
     * ContrastPharmacistImage : aaaa
     */

    private long ID;
    private String ContrastPharmacistImage;
    private List<String> PrescriptionImgs;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public List<String> getPrescriptionImgs() {
        return PrescriptionImgs;
    }

    public void setPrescriptionImgs(List<String> PrescriptionImgs) {
        this.PrescriptionImgs = PrescriptionImgs;
    }

    public String getContrastPharmacistImage() {
        return ContrastPharmacistImage;
    }

    public void setContrastPharmacistImage(String ContrastPharmacistImage) {
        this.ContrastPharmacistImage = ContrastPharmacistImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // The image list is written before ContrastPharmacistImage even though it is declared
        // after it, and the constructor reads it at the same position. A null list stays null
        // after the round trip.
        dest.writeStringList(this.PrescriptionImgs);
        dest.writeString(this.ContrastPharmacistImage);
    }

    public AuditPassedReq() {
    }

    protected AuditPassedReq(Parcel in) {
        this.ID = in.readLong();
        this.PrescriptionImgs = in.createStringArrayList();
        this.ContrastPharmacistImage = in.readString();
    }

    public static final Creator<AuditPassedReq> CREATOR = new Creator<AuditPassedReq>() {
        @Override
        public AuditPassedReq createFromParcel(Parcel source) {
            return new AuditPassedReq(source);
        }

        @Override
        public AuditPassedReq[] newArray(int size) {
            return new AuditPassedReq[size];
        }
    };
}
