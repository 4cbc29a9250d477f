/*
 * Holds one clock-in record; its date uses the same yyyy-MM-dd form as CustomCalendar's record
 * keys.
 */
package cn.garnevex.jobking.bean.user;

/**
 * One clock-in: its day (yyyy-MM-dd), time, on-work or off-work, where, and its photo.
 */
public class DakaRecordInfo {

    /**
     * id has no getter and is read directly.
     */
    public String id;
    public String date;
    public String time;
    public boolean onWork;
    public String address;
    public String imageUrl;

    public DakaRecordInfo() {
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public boolean isOnWork() {
        return onWork;
    }
}
