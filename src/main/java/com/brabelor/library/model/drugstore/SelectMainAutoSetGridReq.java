/*
 * Bundles a user number with a DrugStoreData and implements Parcelable so Android can pass the
 * pair between components.
 */
package com.brabelor.library.model.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class SelectMainAutoSetGridReq implements Parcelable {

  private long UserNumber;
  private DrugStoreData DrugStore;

  public long getUserNumber() {
    return UserNumber;
  }

  public void setUserNumber(long UserNumber) {
    this.UserNumber = UserNumber;
  }

  public DrugStoreData getDrugStore() {
    return DrugStore;
  }

  public void setDrugStore(DrugStoreData DrugStore) {
    this.DrugStore = DrugStore;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes the long first and the nested store second, and the Parcel constructor reads them back
   * in that same order, so reordering either side would misalign the fields.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.UserNumber);
    dest.writeParcelable(this.DrugStore, flags);
  }

  public SelectMainAutoSetGridReq() {
  }

  protected SelectMainAutoSetGridReq(Parcel in) {
    this.UserNumber = in.readLong();
    // DrugStoreData's class loader lets the nested Parcelable be rebuilt, and a null store written
    // by writeParcelable comes back as null.
    this.DrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild single instances and typed
   * arrays from a Parcel.
   */
  public static final Creator<SelectMainAutoSetGridReq> CREATOR =
      new Creator<SelectMainAutoSetGridReq>() {
        @Override public SelectMainAutoSetGridReq createFromParcel(Parcel source) {
          return new SelectMainAutoSetGridReq(source);
        }

        @Override public SelectMainAutoSetGridReq[] newArray(int size) {
          return new SelectMainAutoSetGridReq[size];
        }
      };
}
