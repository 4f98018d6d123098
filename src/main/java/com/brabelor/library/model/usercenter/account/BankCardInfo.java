/*
 * Carries one bank card record: holder, account, card type, bank, logo URL, label strings and the
 * actions allowed on it. It flattens the record to a Parcel after CommonObject's own fields. The
 * allowed actions are a nested BindingAccountDo written as a Parcelable, so that class's CREATOR
 * rebuilds it when the parcel is read. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so a new field must be added at the same position in both.
 */
package com.brabelor.library.model.usercenter.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

public class BankCardInfo  extends CommonObject {

    private String TrueName;
    private String AccountType;
    private String Account;
    private String BankCardType;
    private String BankName;
    private String LogUrl;
    /*可进行的操作*/
    private BindingAccountDo CanDo;

    public BindingAccountDo getCanDo() {
        return CanDo;
    }

    public void setCanDo(BindingAccountDo canDo) {
        CanDo = canDo;
    }

    public List<String> getLabel() {
        return Label;
    }

    public void setLabel(List<String> label) {
        Label = label;
    }

    /**
     * Written with writeStringList and read back with createStringArrayList, so a null list comes
     * back null and a non-null one comes back as a new ArrayList.
     */
    private List<String> Label;


    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String AccountType) {
        this.AccountType = AccountType;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getBankCardType() {
        return BankCardType;
    }

    public void setBankCardType(String BankCardType) {
        this.BankCardType = BankCardType;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getLogUrl() {
        return LogUrl;
    }

    public void setLogUrl(String LogUrl) {
        this.LogUrl = LogUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.TrueName);
        dest.writeString(this.AccountType);
        dest.writeString(this.Account);
        dest.writeString(this.BankCardType);
        dest.writeString(this.BankName);
        dest.writeString(this.LogUrl);
        dest.writeStringList(this.Label);
        // writeParcelable stores the class name before the data, and a null CanDo is written as a
        // null marker that reads back as null.
        dest.writeParcelable(this.CanDo, flags);
    }

    public BankCardInfo() {
    }

    protected BankCardInfo(Parcel in) {
        // Reads CommonObject's fields first, mirroring the super call at the top of writeToParcel.
        super(in);
        this.TrueName = in.readString();
        this.AccountType = in.readString();
        this.Account = in.readString();
        this.BankCardType = in.readString();
        this.BankName = in.readString();
        this.LogUrl = in.readString();
        this.Label = in.createStringArrayList();
        // The class loader passed here must be able to load BindingAccountDo, the class whose name
        // writeParcelable stored.
        this.CanDo = in.readParcelable(BindingAccountDo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BankCardInfo> CREATOR = new Parcelable.Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel source) {
            return new BankCardInfo(source);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };
}
