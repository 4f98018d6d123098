/*
 * Holds the same note content as DiagnosisNoteAddReq but is keyed by a long ID instead of a user
 * number. Its parcel layout also differs: TreatmentInstructions comes first, ConsultationTime
 * fourth and ID last. The two classes cannot read each other's parcels even though most fields
 * match.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiagnosisNoteEditReq implements Parcelable {

    private String ConsultationTime;
    private String TreatmentInstructions;
    private List<ImageRemarkReq> Images;
    private List<AudioRemarkReq> Audios;
    private long ID;

    public String getConsultationTime() {
        return ConsultationTime;
    }

    public void setConsultationTime(String consultationTime) {
        ConsultationTime = consultationTime;
    }

    public String getTreatmentInstructions() {
        return TreatmentInstructions;
    }

    public void setTreatmentInstructions(String treatmentInstructions) {
        TreatmentInstructions = treatmentInstructions;
    }

    public List<ImageRemarkReq> getImages() {
        return Images;
    }

    public void setImages(List<ImageRemarkReq> images) {
        Images = images;
    }

    public List<AudioRemarkReq> getAudios() {
        return Audios;
    }

    public void setAudios(List<AudioRemarkReq> audios) {
        Audios = audios;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order. DiagnosisNoteEditReq(Parcel) reads
        // in this same order, so both must change together.
        dest.writeString(this.TreatmentInstructions);
        dest.writeTypedList(this.Images);
        dest.writeTypedList(this.Audios);
        dest.writeString(this.ConsultationTime);
        // ID stays 0 unless setID runs, and 0 is written like any other value.
        dest.writeLong(this.ID);
    }

    public DiagnosisNoteEditReq() {
    }

    /**
     * ConsultationTime is read fourth, after both lists, because it was written fourth.
     */
    protected DiagnosisNoteEditReq(Parcel in) {
        this.TreatmentInstructions = in.readString();
        this.Images = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.Audios = in.createTypedArrayList(AudioRemarkReq.CREATOR);
        this.ConsultationTime = in.readString();
        this.ID = in.readLong();
    }

    public static final Creator<DiagnosisNoteEditReq> CREATOR = new Creator<DiagnosisNoteEditReq>() {
        @Override
        public DiagnosisNoteEditReq createFromParcel(Parcel source) {
            return new DiagnosisNoteEditReq(source);
        }

        @Override
        public DiagnosisNoteEditReq[] newArray(int size) {
            return new DiagnosisNoteEditReq[size];
        }
    };
}
