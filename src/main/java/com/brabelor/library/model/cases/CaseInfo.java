/*
 * Holds one case record as private fields with getters and setters, and lets it move between
 * Android components as a Parcelable. writeToParcel flattens the ID that CommonObject declares and
 * then every field of this class in a fixed sequence. The protected Parcel constructor, reached
 * through CREATOR, reads them back in exactly that sequence. Nested lists and objects are
 * flattened by their own Parcelable code, so CasesAudio, StatisticData, MavinInfo and CaseShowHand
 * must all be parcelable for this class to compile. Any new field has to be written and read at
 * the same position in both methods.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

/**
 * 案例信息
 */

public class CaseInfo extends CommonObject {

    /**
     * Title is declared first but parcelled last, after IsSubmitAuth, so its read must also stay
     * at the very end of the Parcel constructor.
     */
    private String Title;
    private long LastID;
    private boolean IsAvailable;
    /**
     * CreateDate and ReleaseDate are kept as text; nothing in this class parses or checks their
     * format.
     */
    private String CreateDate;
    private long UserNumber;
    private long ColumnID;
    private String ColumnName;
    private String Depict;
    private String CureExplain;
    private String CureScheme;
    private String CuredResult;
    private String CuredSituation;
    private String AudioUrl;
    /**
     * Price is a double here and goes through the parcel with writeDouble and readDouble, so its
     * value comes back unchanged.
     */
    private double Price;
    private String SeeType;
    private String State;
    private String ReleaseDate;
    private long AudioID;
    private String AudioSize;
    private int AudioTime;
    /**
     * The three image lists may be null; writeStringList and createStringArrayList carry a null
     * list through the parcel as null, not as an empty list, so readers must still check for null.
     */
    private List<String> DepictImages;
    private List<String> CureImages;
    private List<String> CuredImages;
    /**
     * Each CasesAudio entry is flattened by its own writeToParcel and rebuilt with
     * CasesAudio.CREATOR when read.
     */
    private List<CasesAudio> AudioList;
    private StatisticData StatisticData;
    private MavinInfo Doctor;
    private CaseShowHand ShowHand;

    /**
     * Declared apart from the field block above but still parcelled, just before Title at the end
     * of the sequence.
     */
    private boolean IsSubmitAuth;

    public boolean isSubmitAuth() {
        return IsSubmitAuth;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public CaseShowHand getShowHand() {
        return ShowHand;
    }

    public void setShowHand(CaseShowHand showHand) {
        ShowHand = showHand;
    }

    public void setSubmitAuth(boolean submitAuth) {
        IsSubmitAuth = submitAuth;
    }

    public MavinInfo getDoctor() {
        return Doctor;
    }

    public void setDoctor(MavinInfo doctor) {
        Doctor = doctor;
    }

    public List<CasesAudio> getAudioList() {
        return AudioList;
    }

    public void setAudioList(List<CasesAudio> audioList) {
        AudioList = audioList;
    }

    public StatisticData getStatisticData() {
        return StatisticData;
    }

    public void setStatisticData(StatisticData statisticData) {
        StatisticData = statisticData;
    }

    public long getAudioID() {
        return AudioID;
    }

    public void setAudioID(long audioID) {
        AudioID = audioID;
    }

    public String getAudioSize() {
        return AudioSize;
    }

    public void setAudioSize(String audioSize) {
        AudioSize = audioSize;
    }

    public int getAudioTime() {
        return AudioTime;
    }

    public void setAudioTime(int audioTime) {
        AudioTime = audioTime;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

    public long getColumnID() {
        return ColumnID;
    }

    public void setColumnID(long columnID) {
        ColumnID = columnID;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        ColumnName = columnName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public List<String> getCuredImages() {
        return CuredImages;
    }

    public void setCuredImages(List<String> curedImages) {
        CuredImages = curedImages;
    }

    public String getCuredResult() {
        return CuredResult;
    }

    public void setCuredResult(String curedResult) {
        CuredResult = curedResult;
    }

    public String getCuredSituation() {
        return CuredSituation;
    }

    public void setCuredSituation(String curedSituation) {
        CuredSituation = curedSituation;
    }

    public String getCureExplain() {
        return CureExplain;
    }

    public void setCureExplain(String cureExplain) {
        CureExplain = cureExplain;
    }

    public List<String> getCureImages() {
        return CureImages;
    }

    public void setCureImages(List<String> cureImages) {
        CureImages = cureImages;
    }

    public String getCureScheme() {
        return CureScheme;
    }

    public void setCureScheme(String cureScheme) {
        CureScheme = cureScheme;
    }

    public String getDepict() {
        return Depict;
    }

    public void setDepict(String depict) {
        Depict = depict;
    }

    public List<String> getDepictImages() {
        return DepictImages;
    }

    public void setDepictImages(List<String> depictImages) {
        DepictImages = depictImages;
    }

    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public long getLastID() {
        return LastID;
    }

    public void setLastID(long lastID) {
        LastID = lastID;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    public String getSeeType() {
        return SeeType;
    }

    public void setSeeType(String seeType) {
        SeeType = seeType;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(long userNumber) {
        UserNumber = userNumber;
    }


    /**
     * The order of the writes below is the layout that the Parcel constructor decodes. Reading in
     * a different order would not always throw: swapping two string fields, for example, would
     * silently put each value in the other's field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID comes from CommonObject and is written first, so the constructor must read it before
        // any field of this class.
        dest.writeLong(this.ID);
        dest.writeLong(this.LastID);
        // Booleans go out as one byte, 1 for true and 0 for false; when read back, any non-zero
        // byte becomes true.
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.CreateDate);
        dest.writeLong(this.UserNumber);
        dest.writeLong(this.ColumnID);
        dest.writeString(this.ColumnName);
        dest.writeString(this.Depict);
        dest.writeString(this.CureExplain);
        dest.writeString(this.CureScheme);
        dest.writeString(this.CuredResult);
        dest.writeString(this.CuredSituation);
        dest.writeString(this.AudioUrl);
        dest.writeDouble(this.Price);
        dest.writeString(this.SeeType);
        dest.writeString(this.State);
        dest.writeString(this.ReleaseDate);
        dest.writeLong(this.AudioID);
        dest.writeString(this.AudioSize);
        dest.writeInt(this.AudioTime);
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(this.DepictImages);
        dest.writeStringList(this.CureImages);
        dest.writeStringList(this.CuredImages);
        // writeTypedList writes no class name for its elements, so the reader has to name
        // CasesAudio.CREATOR explicitly to rebuild them.
        dest.writeTypedList(this.AudioList);
        // writeParcelable records the object's class name before its contents, and a null object
        // is read back as null. The reader therefore needs a class loader that can find that
        // class.
        dest.writeParcelable(this.StatisticData, flags);
        dest.writeParcelable(this.Doctor, flags);
        dest.writeParcelable(this.ShowHand, flags);
        // IsSubmitAuth and Title sit after all the other fields, so any new field added before
        // them must also be read before them.
        dest.writeByte(this.IsSubmitAuth ? (byte) 1 : (byte) 0);
        dest.writeString(this.Title);
    }

    /**
     * Leaves every field at its Java default: null for objects and lists, 0 for numbers and false
     * for flags.
     */
    public CaseInfo() {
    }

    /**
     * Rebuilds an instance from a parcel in the same order that writeToParcel used. CREATOR calls
     * it, and it stays protected so that subclasses can reuse it.
     */
    protected CaseInfo(Parcel in) {
        this.ID = in.readLong();
        this.LastID = in.readLong();
        // Same decoding as the IsSubmitAuth read further down: a 0 byte gives false, and any other
        // value gives true.
        this.IsAvailable = in.readByte() != 0;
        this.CreateDate = in.readString();
        this.UserNumber = in.readLong();
        this.ColumnID = in.readLong();
        this.ColumnName = in.readString();
        this.Depict = in.readString();
        this.CureExplain = in.readString();
        this.CureScheme = in.readString();
        this.CuredResult = in.readString();
        this.CuredSituation = in.readString();
        this.AudioUrl = in.readString();
        this.Price = in.readDouble();
        this.SeeType = in.readString();
        this.State = in.readString();
        this.ReleaseDate = in.readString();
        this.AudioID = in.readLong();
        this.AudioSize = in.readString();
        this.AudioTime = in.readInt();
        this.DepictImages = in.createStringArrayList();
        this.CureImages = in.createStringArrayList();
        this.CuredImages = in.createStringArrayList();
        this.AudioList = in.createTypedArrayList(CasesAudio.CREATOR);
        // Each nested object is read with the class loader of its expected type, matching the
        // class name that writeParcelable stored.
        this.StatisticData = in.readParcelable(StatisticData.class.getClassLoader());
        this.Doctor = in.readParcelable(MavinInfo.class.getClassLoader());
        this.ShowHand = in.readParcelable(CaseShowHand.class.getClassLoader());
        this.IsSubmitAuth = in.readByte() == 0 ? false : true;
        this.Title = in.readString();
    }

    /**
     * Returns 0, which declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild CaseInfo objects and arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<CaseInfo> CREATOR = new Parcelable.Creator<CaseInfo>() {
        @Override
        public CaseInfo createFromParcel(Parcel source) {
            return new CaseInfo(source);
        }

        @Override
        public CaseInfo[] newArray(int size) {
            // Returns an array of the requested size in which every slot is still null.
            return new CaseInfo[size];
        }
    };
}
