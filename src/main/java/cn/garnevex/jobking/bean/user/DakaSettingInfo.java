/*
 * Holds one shift's on-work and off-work reminder times as editable text, with checks for whether
 * each one is set.
 */
package cn.garnevex.jobking.bean.user;

/**
 * The reminder times (HH:mm) of one shift; an empty time means no reminder.
 */
public class DakaSettingInfo {

    public String onWork;
    public String offWork;

    public DakaSettingInfo(String onWork, String offWork) {
        this.onWork = onWork;
        this.offWork = offWork;
    }

    public String getOffWork() {
        return offWork;
    }

    public String getOnWork() {
        return onWork;
    }

    public void setOffWork(String offWork) {
        this.offWork = offWork;
    }

    public void setOnWork(String onWork) {
        this.onWork = onWork;
    }

    /**
     * Both null and the empty string count as unset, so setting "" through the setter clears a
     * reminder.
     */
    public boolean hasOnWorkSetting() {
        return onWork != null && !onWork.isEmpty();
    }

    public boolean hasOffWorkSetting() {
        return offWork != null && !offWork.isEmpty();
    }
}
