/*
 * Holds a title, two enum selections, two flags, a hint text and a maximum length, and makes them
 * Parcelable. Enums are parceled as ordinals with a sentinel for null, and booleans as single
 * bytes, so writeToParcel and the Parcel constructor must keep the same field order and encoding.
 * maxLength starts at 100 for objects built with the no-argument constructor.
 */
package com.brabelor.library.model.clinics.medicine;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;

public class MedicineTagReq implements Parcelable {

    private String Title;
    private ModularType modularType;
    private ModularKeyType modularKeyType;
    private boolean mListEdit;
    private boolean returnItem;
    private String hintText;
    /**
     * This initializer also runs before the Parcel constructor's body, but there the parceled
     * value overwrites it.
     */
    private int maxLength = 100;

    public MedicineTagReq() {
    }

    protected MedicineTagReq(Parcel in) {
        Title = in.readString();
        // Enums are stored by ordinal, -1 stands for null
        int tmpModularType = in.readInt();
        // values()[ordinal] assumes the enum constants are declared in the same order when reading
        // as when writing. An ordinal outside the array would throw
        // ArrayIndexOutOfBoundsException.
        this.modularType = tmpModularType == -1 ? null : ModularType.values()[tmpModularType];
        int tmpModularKeyType = in.readInt();
        this.modularKeyType = tmpModularKeyType == -1 ? null : ModularKeyType.values()[tmpModularKeyType];
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.mListEdit = in.readByte() != 0;
        this.returnItem = in.readByte() != 0;
        this.hintText = in.readString();
        this.maxLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        // For example, the constant at position 2 is stored as 2, and a null modularType is stored
        // as -1.
        dest.writeInt(modularType == null ? -1 : modularType.ordinal());
        dest.writeInt(modularKeyType == null ? -1 : modularKeyType.ordinal());
        dest.writeByte(this.mListEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.returnItem ? (byte) 1 : (byte) 0);
        dest.writeString(this.hintText);
        dest.writeInt(this.maxLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a parcel: createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<MedicineTagReq> CREATOR = new Creator<MedicineTagReq>() {
        @Override
        public MedicineTagReq createFromParcel(Parcel in) {
            return new MedicineTagReq(in);
        }

        @Override
        public MedicineTagReq[] newArray(int size) {
            return new MedicineTagReq[size];
        }
    };

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isReturnItem() {
        return returnItem;
    }

    public void setReturnItem(boolean returnItem) {
        this.returnItem = returnItem;
    }

    public boolean isListEdit() {
        return mListEdit;
    }

    public void setListEdit(boolean listEdit) {
        this.mListEdit = listEdit;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public ModularType getModularType() {
        return modularType;
    }

    public void setModularType(ModularType modularType) {
        this.modularType = modularType;
    }

    public ModularKeyType getModularKeyType() {
        return modularKeyType;
    }

    public void setModularKeyType(ModularKeyType modularKeyType) {
        this.modularKeyType = modularKeyType;
    }

}
