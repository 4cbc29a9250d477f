/*
 * Makes one agent order Parcelable. writeToParcel and the Parcel constructor must stay in step,
 * field by field and type by type, or every value after the first mismatch is read wrong.
 */
package cn.garnevex.jobking.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An agent's order: the people enrolled for one recruitment on one interview date.
 */
public class OrderInfo implements Parcelable {

    /**
     * Android finds this factory by the public static name CREATOR when it unparcels an OrderInfo;
     * renaming or removing it makes unparcelling fail.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public String id;
    public String positionId;
    public String recruitId;
    public String positionName;
    public String applyDate;
    public String commission;
    public int count;

    public OrderInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public OrderInfo(Parcel in) {
        this.id = in.readString();
        this.positionId = in.readString();
        this.recruitId = in.readString();
        this.positionName = in.readString();
        this.applyDate = in.readString();
        this.commission = in.readString();
        this.count = in.readInt();
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getCommission() {
        return commission;
    }

    public int getCount() {
        return count;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRecruitId() {
        return recruitId;
    }

    @Override
    public int describeContents() {
        // 0 because only strings and an int are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first and the int count last; a new field goes at the same place here and in
        // the Parcel constructor. Null strings are written and read back as null.
        dest.writeString(this.id);
        dest.writeString(this.positionId);
        dest.writeString(this.recruitId);
        dest.writeString(this.positionName);
        dest.writeString(this.applyDate);
        dest.writeString(this.commission);
        dest.writeInt(this.count);
    }
}
