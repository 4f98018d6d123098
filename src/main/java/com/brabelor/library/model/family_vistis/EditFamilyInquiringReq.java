/*
 * Carries the fields of one person record to be saved, with plain getters and setters, and makes
 * the record Parcelable. A Parcel stores no field names, so writeToParcel and the protected Parcel
 * constructor must handle the fields in the same order. The boxed Integer and Boolean go through
 * writeValue and readValue, which lets null survive the round-trip, and the allergy list uses the
 * string-list calls.
 */
package com.brabelor.library.model.family_vistis;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 保存就诊人
 */

public class EditFamilyInquiringReq implements Parcelable {


    private long ID;
    /**
     * Boxed so it can stay null, unlike ID, which is a primitive long that defaults to 0.
     */
    private Integer UserNumber;
    private String Relationship;
    private String Name;
    private String IDCard;
    private String Sex;
    private String Age;
    private String BirthDay;
    private String MobileNumber;
    /**
     * A boxed Boolean with three states: true, false, or null when never set.
     */
    private Boolean IsDefault;
    private List<String> MedicineAllergic;

    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> medicineAllergic) {
        MedicineAllergic = medicineAllergic;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public Integer getUserNumber() {
        return UserNumber;
    }

    public void setUserNumber(Integer userNumber) {
        UserNumber = userNumber;
    }

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it in a condition gets an exception when
     * it was never set.
     */
    public Boolean getDefault() {
        return IsDefault;
    }

    public void setDefault(Boolean aDefault) {
        IsDefault = aDefault;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // writeValue writes a type tag before the value, which is how a null Integer can be
        // written and read back as null.
        dest.writeValue(this.UserNumber);
        dest.writeString(this.Relationship);
        dest.writeString(this.Name);
        dest.writeString(this.IDCard);
        dest.writeString(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.BirthDay);
        dest.writeString(this.MobileNumber);
        dest.writeValue(this.IsDefault);
        // writeStringList also accepts a null list, and createStringArrayList in the constructor
        // gives null back for it.
        dest.writeStringList(this.MedicineAllergic);
    }

    public EditFamilyInquiringReq() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: a long, an Integer, seven strings, a
     * Boolean, then the list. Adding a field means adding it at the same place in both methods, or
     * every later field reads the wrong bytes.
     */
    protected EditFamilyInquiringReq(Parcel in) {
        this.ID = in.readLong();
        // readValue returns Object, so the cast restores the Integer; the class loader is the one
        // used if the tag names a class to load.
        this.UserNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Relationship = in.readString();
        this.Name = in.readString();
        this.IDCard = in.readString();
        this.Sex = in.readString();
        this.Age = in.readString();
        this.BirthDay = in.readString();
        this.MobileNumber = in.readString();
        this.IsDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // When a list was written, this builds a new ArrayList, so the rebuilt object never shares
        // its list with the sender.
        this.MedicineAllergic = in.createStringArrayList();
    }

    public static final Parcelable.Creator<EditFamilyInquiringReq> CREATOR = new Parcelable.Creator<EditFamilyInquiringReq>() {
        @Override
        public EditFamilyInquiringReq createFromParcel(Parcel source) {
            return new EditFamilyInquiringReq(source);
        }

        @Override
        public EditFamilyInquiringReq[] newArray(int size) {
            return new EditFamilyInquiringReq[size];
        }
    };
}
