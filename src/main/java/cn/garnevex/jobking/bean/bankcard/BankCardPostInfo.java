/*
 * Holds the fields of a card-binding request and can travel in a Parcel. The six-argument
 * constructor sets every field, and the empty one leaves them all null. writeToParcel and the
 * Parcel constructor use the same six strings in the same order, which lets CREATOR rebuild an
 * instance. Keep them in step when adding a field.
 */
package cn.garnevex.jobking.bean.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request body of bindCard. The server fills bank code, name and card type from the number.
 */
public class BankCardPostInfo implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel and to make typed arrays of them.
     */
    public static final Creator<BankCardPostInfo> CREATOR = new Creator<BankCardPostInfo>() {
        @Override
        public BankCardPostInfo createFromParcel(Parcel source) {
            return new BankCardPostInfo(source);
        }

        @Override
        public BankCardPostInfo[] newArray(int size) {
            return new BankCardPostInfo[size];
        }
    };

    public String bankCode;
    public String bankName;
    public String cardType;
    public String idCard;
    public String realName;
    public String bankCard;

    public BankCardPostInfo() {
    }

    /**
     * All six arguments are Strings, so swapping two still compiles. Pass them in the order
     * declared here.
     */
    public BankCardPostInfo(String bankCode, String bankName, String cardType, String idCard, String realName, String bankCard) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.cardType = cardType;
        this.idCard = idCard;
        this.realName = realName;
        this.bankCard = bankCard;
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public BankCardPostInfo(Parcel in) {
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.cardType = in.readString();
        this.idCard = in.readString();
        this.realName = in.readString();
        this.bankCard = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order sets the parcel layout: bankCode, bankName, cardType, idCard, realName,
        // bankCard.
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.cardType);
        dest.writeString(this.idCard);
        dest.writeString(this.realName);
        dest.writeString(this.bankCard);
    }
}
