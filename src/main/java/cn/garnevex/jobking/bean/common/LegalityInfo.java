/*
 * Holds the score the OCR gives for the image being an ID photo; @SerializedName maps it from a
 * JSON key that contains a space. It is Parcelable as a single float, written with writeFloat and
 * read with readFloat. The field defaults to 0 when nothing sets it.
 */
package cn.garnevex.jobking.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The OCR's judgement of the ID-card image: the score that it is a real ID photo.
 */
public class LegalityInfo implements Parcelable {

    public static final Creator<LegalityInfo> CREATOR = new Creator<LegalityInfo>() {
        @Override
        public LegalityInfo createFromParcel(Parcel source) {
            return new LegalityInfo(source);
        }

        @Override
        public LegalityInfo[] newArray(int size) {
            return new LegalityInfo[size];
        }
    };

    /**
     * The JSON key has a space and so cannot match a Java field name; this annotation maps it.
     */
    @SerializedName("ID Photo")
    public float ID_Photo;

    public LegalityInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public LegalityInfo(Parcel in) {
        this.ID_Photo = in.readFloat();
    }

    public float getID_Photo() {
        return ID_Photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.ID_Photo);
    }
}
