/*
 * Carries a city's id and name and makes it Parcelable. writeToParcel writes id, then name, and
 * the Parcel constructor reads them back in that order, so CREATOR restores both. After the empty
 * constructor, both fields stay null until set.
 */
package cn.garnevex.jobking.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city the positions are listed by. Handed back from the city picker in an Intent.
 */
public class CityInfo implements Parcelable {

    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel source) {
            return new CityInfo(source);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };

    public String id;
    public String name;

    public CityInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public CityInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }
}
