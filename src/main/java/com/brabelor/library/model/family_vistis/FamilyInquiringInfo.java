/*
 * Describes one listed person with the same fields as the save request plus a DefaultSelected
 * flag, and makes it Parcelable. writeToParcel and the protected Parcel constructor must stay in
 * the same order because the Parcel holds no field names. The boxed fields go through writeValue
 * and readValue so that null survives. DefaultSelected is packed into one byte, and the allergy
 * list uses the string-list calls.
 */
package com.brabelor.library.model.family_vistis;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 身边就诊人列表
 */

public class FamilyInquiringInfo implements Parcelable {


    private long ID;
    private Integer UserNumber;
    private String Relationship;
    private String Name;
    private String IDCard;
    private String Sex;
    private String Age;
    private String BirthDay;
    private String MobileNumber;
    private Boolean IsDefault;
    /**
     * A primitive, so it is false until set, unlike IsDefault, which can be null.
     */
    private boolean DefaultSelected;

    //医疗档案所需
    private List<String> MedicineAllergic;//过敏史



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
     * Returns the boxed IsDefault, which can be null; unboxing it without a check throws.
     */
    public Boolean getDefault() {
        return IsDefault;
    }

    public void setDefault(Boolean aDefault) {
        IsDefault = aDefault;
    }

    /**
     * Reads DefaultSelected, which is separate from IsDefault; setting one never changes the
     * other.
     */
    public boolean isDefaultSelected() {
        return DefaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        DefaultSelected = defaultSelected;
    }



    public List<String> getMedicineAllergic() {
        return MedicineAllergic;
    }

    public void setMedicineAllergic(List<String> medicineAllergic) {
        MedicineAllergic = medicineAllergic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        // writeValue tags the value with its type so that a null UserNumber reads back as null
        // instead of 0.
        dest.writeValue(this.UserNumber);
        dest.writeString(this.Relationship);
        dest.writeString(this.Name);
        dest.writeString(this.IDCard);
        dest.writeString(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.BirthDay);
        dest.writeString(this.MobileNumber);
        dest.writeValue(this.IsDefault);
        // Stores the flag as a byte, 1 for true and 0 for false.
        dest.writeByte(this.DefaultSelected ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.MedicineAllergic);
    }

    public FamilyInquiringInfo() {
    }

    /**
     * Mirrors writeToParcel: a long, an Integer, seven strings, a Boolean, the selection byte,
     * then the list. A field added to only one side would shift every read after it.
     */
    protected FamilyInquiringInfo(Parcel in) {
        this.ID = in.readLong();
        this.UserNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Relationship = in.readString();
        this.Name = in.readString();
        this.IDCard = in.readString();
        this.Sex = in.readString();
        this.Age = in.readString();
        this.BirthDay = in.readString();
        this.MobileNumber = in.readString();
        this.IsDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.DefaultSelected = in.readByte() != 0;
        // Gives null if a null list was written, otherwise a fresh ArrayList not shared with the
        // sender.
        this.MedicineAllergic = in.createStringArrayList();
    }

    public static final Parcelable.Creator<FamilyInquiringInfo> CREATOR = new Parcelable.Creator<FamilyInquiringInfo>() {
        @Override
        public FamilyInquiringInfo createFromParcel(Parcel source) {
            return new FamilyInquiringInfo(source);
        }

        @Override
        public FamilyInquiringInfo[] newArray(int size) {
            return new FamilyInquiringInfo[size];
        }
    };
}
