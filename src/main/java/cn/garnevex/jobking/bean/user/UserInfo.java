/*
 * Holds one user's profile, counters, flags and membership fields, and moves them between Android
 * components as a Parcelable. writeToParcel flattens all twenty-one instance fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in the same order
 * and types, so any added or moved field has to change in both places in step. Booleans travel as
 * single bytes. Beyond plain getters and setters, realNameIdentityDone adds a derived check on
 * realNameStatus.
 */
package cn.garnevex.jobking.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人用户信息
 */

public class UserInfo implements Parcelable {

    public static final int MALE = 1;
    public static final int FEMALE = 0;

    /**
     * Fixed Chinese membership labels; memberLevel itself is a free String that is stored and
     * parcelled as given, so nothing here limits it to these two values.
     */
    public static final String MEMBER_LEV_GOLDER = "黄金会员";
    public static final String MEMBER_LEV_NORMAL = "普通会员";

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size with null slots.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String phone;
    public String idCard;
    public String minzu;
    public String nickName;
    public String birthDate;
    public String picture;
    public String realName;
    /**
     * An int code rather than a flag: only the value 1 counts as done in realNameIdentityDone, and
     * the default 0 does not.
     */
    public int realNameStatus;
    public int sex;
    /**
     * Kept as a String, not a number, so it is parcelled with writeString and no arithmetic on it
     * happens here.
     */
    public String balance;
    public int watches;
    public int applies;
    public boolean hasRewards;
    public int reservations;
    public boolean hasHourlyWage;
    public boolean hasIdPicture;
    public boolean hasRrf;
    public String memberExpires;
    public String memberLevel;
    public String memberIcon;
    public String memberBg;

    /**
     * Reads the fields in exactly the order and types writeToParcel writes them. Reading one with
     * the wrong type, for example readInt where a string was written, misaligns every field after
     * it. Each boolean comes back from one byte, where any nonzero byte reads as true.
     */
    public UserInfo(Parcel in) {
        this.phone = in.readString();
        this.idCard = in.readString();
        this.minzu = in.readString();
        this.nickName = in.readString();
        this.birthDate = in.readString();
        this.picture = in.readString();
        this.realName = in.readString();
        this.realNameStatus = in.readInt();
        this.sex = in.readInt();
        this.balance = in.readString();
        this.watches = in.readInt();
        this.applies = in.readInt();
        this.hasRewards = in.readByte() != 0;
        this.reservations = in.readInt();
        this.hasHourlyWage = in.readByte() != 0;
        this.hasIdPicture = in.readByte() != 0;
        this.hasRrf = in.readByte() != 0;
        this.memberExpires = in.readString();
        this.memberLevel = in.readString();
        this.memberIcon = in.readString();
        this.memberBg = in.readString();
    }

    public int getApplies() {
        return applies;
    }

    public String getBalance() {
        return balance;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMemberBg() {
        return memberBg;
    }

    public String getMemberExpires() {
        return memberExpires;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMinzu() {
        return minzu;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getReservations() {
        return reservations;
    }

    public int getSex() {
        return sex;
    }

    public int getWatches() {
        return watches;
    }

    public boolean isHasHourlyWage() {
        return hasHourlyWage;
    }

    public boolean isHasIdPicture() {
        return hasIdPicture;
    }

    public boolean isHasRewards() {
        return hasRewards;
    }

    public boolean isHasRrf() {
        return hasRrf;
    }

    /**
     * True only when realNameStatus is exactly 1; 0, 2, negative values and the default all give
     * false.
     */
    public boolean realNameIdentityDone(){
        return 1 == realNameStatus;
    }

    public void setApplies(int applies) {
        this.applies = applies;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setHasHourlyWage(boolean hasHourlyWage) {
        this.hasHourlyWage = hasHourlyWage;
    }

    public void setHasIdPicture(boolean hasIdPicture) {
        this.hasIdPicture = hasIdPicture;
    }

    public void setHasRewards(boolean hasRewards) {
        this.hasRewards = hasRewards;
    }

    public void setHasRrf(boolean hasRrf) {
        this.hasRrf = hasRrf;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMemberBg(String memberBg) {
        this.memberBg = memberBg;
    }

    public void setMemberExpires(String memberExpires) {
        this.memberExpires = memberExpires;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMinzu(String minzu) {
        this.minzu = minzu;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setReservations(int reservations) {
        this.reservations = reservations;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWatches(int watches) {
        this.watches = watches;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 21 fields in the layout the Parcel constructor expects: seven strings, two ints,
     * balance as a string, two ints, hasRewards as a byte, reservations as an int, three boolean
     * bytes, then the four member strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.idCard);
        dest.writeString(this.minzu);
        dest.writeString(this.nickName);
        dest.writeString(this.birthDate);
        dest.writeString(this.picture);
        dest.writeString(this.realName);
        dest.writeInt(this.realNameStatus);
        dest.writeInt(this.sex);
        dest.writeString(this.balance);
        dest.writeInt(this.watches);
        dest.writeInt(this.applies);
        // Parcel here writes a boolean as byte 1 or 0 through writeByte, and the constructor turns
        // it back with != 0, so true returns as true and false as false.
        dest.writeByte(this.hasRewards ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reservations);
        dest.writeByte(this.hasHourlyWage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasIdPicture ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRrf ? (byte) 1 : (byte) 0);
        dest.writeString(this.memberExpires);
        dest.writeString(this.memberLevel);
        dest.writeString(this.memberIcon);
        dest.writeString(this.memberBg);
    }
}
