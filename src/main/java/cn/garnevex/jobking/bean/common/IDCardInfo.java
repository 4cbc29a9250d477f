/*
 * Holds one card record's text fields (address, gender, id_card_number, name and others) plus
 * nested birthday and legality objects, a request_id and a time_used figure, and lets Android pass
 * it between components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must be edited together. Getters and setters mirror the public fields and add no checks.
 */
package cn.garnevex.jobking.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCardInfo implements Parcelable {

    public String request_id;
    public double time_used;

    public String address;
    public String gender;
    public String id_card_number;
    public String name;
    public String race;
    public String side;
    public String issued_by;
    public BirthdayInfo birthday;
    public String valid_date;
    public LegalityInfo legality;

    /**
     * Leaves every reference field null and time_used at 0.0, for callers that fill the object
     * through setters or direct field writes.
     */
    public IDCardInfo() {
    }

    public String getAddress() {
        return address;
    }

    public BirthdayInfo getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public String getIssued_by() {
        return issued_by;
    }

    public LegalityInfo getLegality() {
        return legality;
    }

    public String getName() {
        return name;
    }

    public String getRace() {
        return race;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getSide() {
        return side;
    }

    public double getTime_used() {
        return time_used;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(BirthdayInfo birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }

    public void setIssued_by(String issued_by) {
        this.issued_by = issued_by;
    }

    public void setLegality(LegalityInfo legality) {
        this.legality = legality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setTime_used(double time_used) {
        this.time_used = time_used;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    /**
     * Prints only id_card_number, name and gender, under Chinese labels; the other fields,
     * including the nested birthday and legality objects, are left out.
     */
    @Override
    public String toString() {
        return "IDCardInfo{" +
                "身份证号='" + id_card_number + '\'' +
                ", 姓名='" + name + '\'' +
                ", 性别='" + gender + '\'' +
                '}';
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances: createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of the requested size whose
     * slots start null.
     */
    public static final Creator<IDCardInfo> CREATOR = new Creator<IDCardInfo>() {
        @Override
        public IDCardInfo createFromParcel(Parcel source) {
            return new IDCardInfo(source);
        }

        @Override
        public IDCardInfo[] newArray(int size) {
            return new IDCardInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes request_id, time_used, seven strings, birthday, valid_date and legality, in the order
     * the Parcel constructor reads them. Inserting, dropping or reordering a write without the
     * same change in the constructor shifts every later read onto the wrong data. The flags are
     * passed on to the nested writes unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(request_id);
        dest.writeDouble(time_used);

        dest.writeString(address);
        dest.writeString(gender);
        dest.writeString(id_card_number);
        dest.writeString(name);
        dest.writeString(race);
        dest.writeString(side);
        dest.writeString(issued_by);
        // writeParcelable records the nested object's class before its data, and writes a null
        // marker instead when birthday is null, so a missing birthday comes back as null.
        dest.writeParcelable(birthday, flags);
        dest.writeString(valid_date);
        dest.writeParcelable(legality, flags);
    }

    /**
     * Reads the fields in exactly the write order; each nested object is loaded with its own
     * class's class loader so readParcelable can locate that class and its CREATOR.
     */
    public IDCardInfo(Parcel in) {
        request_id = in.readString();
        time_used = in.readDouble();

        address = in.readString();
        gender = in.readString();
        id_card_number = in.readString();
        name = in.readString();
        race = in.readString();
        side = in.readString();
        issued_by = in.readString();
        birthday = in.readParcelable(BirthdayInfo.class.getClassLoader());
        valid_date = in.readString();
        legality = in.readParcelable(LegalityInfo.class.getClassLoader());
    }
}
