/*
 * Carries one enrolled customer's id, phone, name, ID-card number and ID picture, and makes it
 * Parcelable. CREATOR and the Parcel constructor rebuild an instance from what writeToParcel
 * wrote. Both must keep the same order of five strings, or fields come back swapped. Only three
 * getters exist, so id and idPicture are read as public fields.
 */
package cn.garnevex.jobking.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person an agent enrols for a position, as the server returns it from addCustomer and
 * takes it back inside PositionApplyBody. Handed between screens in an Intent.
 */
public class CustomerInfo implements Parcelable {

    public static final Creator<CustomerInfo> CREATOR = new Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel source) {
            return new CustomerInfo(source);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };

    public String id;
    public String phone;
    public String name;
    public String idCard;
    public String idPicture;

    /**
     * Leaves every field null for code that fills the fields one by one.
     */
    public CustomerInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public CustomerInfo(Parcel in) {
        this.id = in.readString();
        this.phone = in.readString();
        this.name = in.readString();
        this.idCard = in.readString();
        this.idPicture = in.readString();
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same place in
        // the order.
        dest.writeString(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.idCard);
        dest.writeString(this.idPicture);
    }
}
