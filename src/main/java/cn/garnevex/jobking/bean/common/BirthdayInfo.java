/*
 * Holds a birthday as three strings and can cross an Intent as a Parcelable. toString joins the
 * parts with hyphens and adds no padding, so year 1990, month 5, day 3 gives "1990-5-3". A null
 * part prints as "null".
 */
package cn.garnevex.jobking.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The birthday the OCR reads from an ID card; toString gives year-month-day.
 */
public class BirthdayInfo implements Parcelable {

    public static final Creator<BirthdayInfo> CREATOR = new Creator<BirthdayInfo>() {
        @Override
        public BirthdayInfo createFromParcel(Parcel source) {
            return new BirthdayInfo(source);
        }

        @Override
        public BirthdayInfo[] newArray(int size) {
            return new BirthdayInfo[size];
        }
    };

    public String year;
    public String month;
    public String day;

    public BirthdayInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public BirthdayInfo(Parcel in) {
        this.year = in.readString();
        this.month = in.readString();
        this.day = in.readString();
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes year, month and day; the Parcel constructor must read them in that order.
        dest.writeString(this.year);
        dest.writeString(this.month);
        dest.writeString(this.day);
    }
}
