package cn.garnevex.jobking.bean.user;

/**
 * One clock-in: its day (yyyy-MM-dd), time, on-work or off-work, where, and its photo.
 */
public class DakaRecordInfo {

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

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTime() {
        return time;
    }

    public boolean isOnWork() {
        return onWork;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOnWork(boolean onWork) {
        this.onWork = onWork;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
