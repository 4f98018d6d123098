/*
 * One diagnosis note as returned in a list, extending CommonObject. It holds an availability flag,
 * a creation date, two user numbers, image and audio attachment lists reusing ImageRemarkReq and
 * AudioRemarkReq, and the same text fields as the requests. Parcelling chains to CommonObject
 * first, with super.writeToParcel then super(in). The superclass's data therefore sits at the
 * front of the parcel and this class's fields follow.
 */
package com.brabelor.library.model.inquiry_form;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class DiagnosisNoteListRes extends CommonObject {

    private boolean IsAvailable;
    private String CreateDate;
    private long DoctorUserNumber;
    private long UserNumber;
    private List<ImageRemarkReq> Images;
    private List<AudioRemarkReq> Audios;
    private String ConsultationTime;
    private String TreatmentInstructions;

    /**
     * The accessors are named isAvailable and setAvailable rather than after the field
     * IsAvailable. Serialization libraries that map by accessor name may see the property as
     * available, not IsAvailable.
     */
    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public long getDoctorUserNumber() {
        return DoctorUserNumber;
    }

    public void setDoctorUserNumber(long doctorUserNumber) {
        DoctorUserNumber = doctorUserNumber;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the constructor calls super(in) before reading anything else.
        // The superclass must consume its own part before this class reads ID.
        super.writeToParcel(dest, flags);
        // ID is not declared in this class, so it is inherited from CommonObject. It is written
        // here explicitly, after whatever the superclass wrote.
        dest.writeLong(this.ID);
        // The flag goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.DoctorUserNumber);
        dest.writeLong(this.UserNumber);
        // A null attachment list is written as -1 and read back null; otherwise the count precedes
        // the elements.
        dest.writeTypedList(this.Images);
        dest.writeTypedList(this.Audios);
        dest.writeString(this.ConsultationTime);
        dest.writeString(this.TreatmentInstructions);
    }

    public DiagnosisNoteListRes() {
    }

    protected DiagnosisNoteListRes(Parcel in) {
        // Reads the superclass's portion before this class's fields, matching super.writeToParcel
        // at the top of writeToParcel.
        super(in);
        this.ID = in.readLong();
        // Any nonzero byte is read as true, so 1 gives true and 0 gives false.
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.DoctorUserNumber = in.readLong();
        this.UserNumber = in.readLong();
        // The lists are read in the same order they were written, images before audios, both after
        // UserNumber.
        this.Images = in.createTypedArrayList(ImageRemarkReq.CREATOR);
        this.Audios = in.createTypedArrayList(AudioRemarkReq.CREATOR);
        this.ConsultationTime = in.readString();
        this.TreatmentInstructions = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so that unparcelling by this class's name runs the constructor that reads both
     * the superclass part and every field of this class.
     */
    public static final Parcelable.Creator<DiagnosisNoteListRes> CREATOR = new Parcelable.Creator<DiagnosisNoteListRes>() {
        @Override
        public DiagnosisNoteListRes createFromParcel(Parcel source) {
            return new DiagnosisNoteListRes(source);
        }

        @Override
        public DiagnosisNoteListRes[] newArray(int size) {
            return new DiagnosisNoteListRes[size];
        }
    };
}
