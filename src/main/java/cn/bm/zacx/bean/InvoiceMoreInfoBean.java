/*
 * Holds a company invoice's bank name, account, phone and registered address. writeToParcel writes
 * the four strings in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR is how Android rebuilds an instance from a Parcel.
 */
package cn.bm.zacx.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bank and registration details of a company invoice. Parcelable, so it can be handed between
 * the invoice screens in an Intent.
 */
public class InvoiceMoreInfoBean implements Parcelable {

    private String bank;
    private String bankAccount;
    private String phone;
    private String registerAddress;

    /**
     * Empty constructor for building a fresh instance through setters; all four fields start null.
     */
    public InvoiceMoreInfoBean() {
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bank);
        dest.writeString(this.bankAccount);
        dest.writeString(this.phone);
        dest.writeString(this.registerAddress);
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two lines would put each value
     * into the wrong field.
     */
    protected InvoiceMoreInfoBean(Parcel in) {
        this.bank = in.readString();
        this.bankAccount = in.readString();
        this.phone = in.readString();
        this.registerAddress = in.readString();
    }

    /**
     * Android finds this by the name CREATOR, so it must stay public, static and final.
     */
    public static final Parcelable.Creator<InvoiceMoreInfoBean> CREATOR = new Parcelable.Creator<InvoiceMoreInfoBean>() {
        @Override
        public InvoiceMoreInfoBean createFromParcel(Parcel source) {
            return new InvoiceMoreInfoBean(source);
        }

        @Override
        public InvoiceMoreInfoBean[] newArray(int size) {
            return new InvoiceMoreInfoBean[size];
        }
    };
}
