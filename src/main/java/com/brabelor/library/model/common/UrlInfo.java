/*
 * Holds a set of URL strings and carries them between Android components by flattening them into a
 * Parcel. writeToParcel writes the eight fields in a fixed order, and the Parcel constructor reads
 * them back in that same order when CREATOR rebuilds an instance. Any field that is added or moved
 * must change both lists together, or values land in the wrong fields. Each value may be null,
 * since writeString and readString carry null through.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlInfo implements Parcelable
{
    /**
     * The eight fields have plain getters and setters with no validation; an unset field stays
     * null and is parcelled as null.
     */
    private  String RegisterAgreementUrl;
    private String HelpCenterUrl;
    private String RechargeGuideUrl;
    private String ChargeSetHelperUrl;
    private String PrescriptionInstrucUrl;
    private String ElectronicSignExplainUrl;
    private String PrivacyProtocolUrl;
    private String AddBankCardQuestionUrl;

    public String getAddBankCardQuestionUrl() {
        return AddBankCardQuestionUrl;
    }

    public void setAddBankCardQuestionUrl(String addBankCardQuestionUrl) {
        AddBankCardQuestionUrl = addBankCardQuestionUrl;
    }

    public String getPrivacyProtocolUrl() {
        return PrivacyProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        PrivacyProtocolUrl = privacyProtocolUrl;
    }

    public String getElectronicSignExplainUrl() {
        return ElectronicSignExplainUrl;
    }

    public void setElectronicSignExplainUrl(String electronicSignExplainUrl) {
        ElectronicSignExplainUrl = electronicSignExplainUrl;
    }

    public String getPrescriptionInstrucUrl() {
        return PrescriptionInstrucUrl;
    }

    public void setPrescriptionInstrucUrl(String prescriptionInstrucUrl) {
        PrescriptionInstrucUrl = prescriptionInstrucUrl;
    }

    public String getRechargeGuideUrl() {
        return RechargeGuideUrl;
    }

    public void setRechargeGuideUrl(String rechargeGuideUrl) {
        RechargeGuideUrl = rechargeGuideUrl;
    }

    public String getChargeSetHelperUrl() {
        return ChargeSetHelperUrl;
    }

    public void setChargeSetHelperUrl(String chargeSetHelperUrl) {
        ChargeSetHelperUrl = chargeSetHelperUrl;
    }

    public String getHelpCenterUrl() {
        return HelpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        HelpCenterUrl = helpCenterUrl;
    }

    public String getRegisterAgreementUrl() {
        return RegisterAgreementUrl;
    }

    public void setRegisterAgreementUrl(String registerAgreementUrl) {
        RegisterAgreementUrl = registerAgreementUrl;
    }


    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format, RegisterAgreementUrl first through AddBankCardQuestionUrl
     * last, and it must match the reading constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.RegisterAgreementUrl);
        dest.writeString(this.HelpCenterUrl);
        dest.writeString(this.RechargeGuideUrl);
        dest.writeString(this.ChargeSetHelperUrl);
        dest.writeString(this.PrescriptionInstrucUrl);
        dest.writeString(this.ElectronicSignExplainUrl);
        dest.writeString(this.PrivacyProtocolUrl);
        dest.writeString(this.AddBankCardQuestionUrl);
    }

    /**
     * Leaves every field null so the object can be filled through its setters.
     */
    public UrlInfo() {
    }

    /**
     * Reads the strings in the exact sequence writeToParcel wrote them; skipping or swapping one
     * read would shift every later value into the wrong field.
     */
    protected UrlInfo(Parcel in) {
        this.RegisterAgreementUrl = in.readString();
        this.HelpCenterUrl = in.readString();
        this.RechargeGuideUrl = in.readString();
        this.ChargeSetHelperUrl = in.readString();
        this.PrescriptionInstrucUrl = in.readString();
        this.ElectronicSignExplainUrl = in.readString();
        this.PrivacyProtocolUrl = in.readString();
        this.AddBankCardQuestionUrl = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<UrlInfo> CREATOR = new Creator<UrlInfo>() {
        @Override
        public UrlInfo createFromParcel(Parcel source) {
            return new UrlInfo(source);
        }

        @Override
        public UrlInfo[] newArray(int size) {
            return new UrlInfo[size];
        }
    };
}
