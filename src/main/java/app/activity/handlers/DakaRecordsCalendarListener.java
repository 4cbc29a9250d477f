package app.activity.handlers;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.DakaRecordsActivity;
import cn.garnevex.jobking.widget.CustomCalendar;

import h.l.b.I;

import java.util.ArrayList;
import java.util.Date;

public final class DakaRecordsCalendarListener implements CustomCalendar.CalendarListener {

    public final DakaRecordsActivity activity;

    /**
     * The left arrow steps the calendar back one month; the right arrow steps forward one.
     */
    @Override public void clickLeftMonth() {
        ((CustomCalendar) this.activity.getCachedView(R.id.activity_daka_record_cal)).changeMonth(-1);
    }

    @Override public void clickRightMonth() {
        ((CustomCalendar) this.activity.getCachedView(R.id.activity_daka_record_cal)).changeMonth(1);
    }

    /**
     * Month and week clicks do nothing beyond the I.f calls.
     */
    @Override public void onMonthClick(@k.c.a.d_2 String monthStr, @k.c.a.d_2 Date month) {
        I.f(monthStr, "monthStr");
        I.f(month, "month");
    }

    /**
     * The clicked day string is used as the key into the records map, so it has to match that
     * map's key format.
     */
    @Override public void onDayClick(int index, @k.c.a.d_2 String dayStr) {
        I.f(dayStr, "dayStr");
        DakaRecordsActivity recordsActivity = this.activity;
        DakaRecordsActivity.showDayRecords(recordsActivity,
                (ArrayList) DakaRecordsActivity.getRecordsMap(recordsActivity).get(dayStr));
    }

    @Override public void onWeekClick(int index, @k.c.a.d_2 String weekStr) {
        I.f(weekStr, "weekStr");
    }

    /**
     * A null date reaches I.e() before call(date).
     */
    @Override public void callback(@k.c.a.e_2 String date) {
        DakaRecordsActivity recordsActivity = this.activity;
        if (date == null) {
            I.e();
        }
        recordsActivity.call(date);
    }

    public DakaRecordsCalendarListener(DakaRecordsActivity activity) {
        this.activity = activity;
    }
}
