/*
 * Collects the content of a diagnosis note: consultation time and treatment instructions as text,
 * lists of image and audio attachments, and the user number, here held as a String. Scalar fields
 * are parcelled directly and the two lists element by element through writeTypedList. They are
 * rebuilt with ImageRemarkReq.CREATOR and AudioRemarkReq.CREATOR, and the protected constructor
 * reads in the same order as the writes.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiagnosisNoteAddReq implements Parcelable {

    private String ConsultationTime;
    private String TreatmentInstructions;
    private List<ImageRemarkReq> Images;
    private List<AudioRemarkReq> Audios;
    private String UserNumber;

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

    /**
     * Returns the stored list reference itself, so a caller's changes to it show up in this
     * request.
     */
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

    public String getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(String userNumber) {
        UserNumber = userNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ConsultationTime);
        dest.writeString(this.TreatmentInstructions);
        // writeTypedList writes the element count followed by each element. A null list is written
        // as -1 and comes back null, while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.Images);
        dest.writeTypedList(this.Audios);
        dest.writeString(this.UserNumber);
    }

    public DiagnosisNoteAddReq() {
    }

    /**
     * Images must be read before Audios because that is the order in which they were written.
     */
    protected DiagnosisNoteAddReq(Parcel in) {
        this.ConsultationTime = in.readString();
        this.TreatmentInstructions = in.readString();
        // createTypedArrayList builds a new ArrayList, so the list read back is not the same
        // object that was set before parcelling.
        this.Images = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.Audios = in.createTypedArrayList(AudioRemarkReq.CREATOR);
        this.UserNumber = in.readString();
    }

    public static final Creator<DiagnosisNoteAddReq> CREATOR = new Creator<DiagnosisNoteAddReq>() {
        @Override
        public DiagnosisNoteAddReq createFromParcel(Parcel source) {
            return new DiagnosisNoteAddReq(source);
        }

        @Override
        public DiagnosisNoteAddReq[] newArray(int size) {
            return new DiagnosisNoteAddReq[size];
        }
    };
}
