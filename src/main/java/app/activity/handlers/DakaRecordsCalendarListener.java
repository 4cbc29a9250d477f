/*
 * Connects the records calendar widget to its screen. The arrow clicks move the cached calendar
 * back or forward by one month. A day click passes the records stored for that day string to the
 * screen. The widget's callback asks the screen to load the records for a date.
 */
package app.activity.handlers;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.DakaRecordsActivity;
import cn.garnevex.jobking.widget.CustomCalendar;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

public final class DakaRecordsCalendarListener implements CustomCalendar.CalendarListener {

    public final DakaRecordsActivity activity;

    /**
     * Both arrows look the calendar up through the activity's view cache on every click instead of
     * keeping a reference.
     */
    @Override public void clickLeftMonth() {
        ((CustomCalendar) this.activity.getCachedView(R.id.activity_daka_record_cal)).changeMonth(-1);
    }

    @Override public void clickRightMonth() {
        ((CustomCalendar) this.activity.getCachedView(R.id.activity_daka_record_cal)).changeMonth(1);
    }

    /**
     * Month and week clicks do nothing beyond the parameter checks.
     */
    @Override public void onMonthClick(@org.jetbrains.annotations.NotNull String monthStr, @org.jetbrains.annotations.NotNull Date month) {
        Intrinsics.checkParameterIsNotNull(monthStr, "monthStr");
        Intrinsics.checkParameterIsNotNull(month, "month");
    }

    @Override public void onDayClick(int index, @org.jetbrains.annotations.NotNull String dayStr) {
        Intrinsics.checkParameterIsNotNull(dayStr, "dayStr");
        DakaRecordsActivity recordsActivity = this.activity;
        // The day string is used as the map key as it is, so its format must match the keys the
        // screen stores its records under.
        DakaRecordsActivity.showDayRecords(recordsActivity,
                (ArrayList) DakaRecordsActivity.getRecordsMap(recordsActivity).get(dayStr));
    }

    @Override public void onWeekClick(int index, @org.jetbrains.annotations.NotNull String weekStr) {
        Intrinsics.checkParameterIsNotNull(weekStr, "weekStr");
    }

    /**
     * A null date reaches Intrinsics.throwNpe() before getRecords(date).
     */
    @Override public void callback(@org.jetbrains.annotations.Nullable String date) {
        DakaRecordsActivity recordsActivity = this.activity;
        if (date == null) {
            Intrinsics.throwNpe();
        }
        // Loading is handed to the activity; this listener does not touch the calendar after the
        // call.
        recordsActivity.getRecords(date);
    }

    public DakaRecordsCalendarListener(DakaRecordsActivity activity) {
        this.activity = activity;
    }
}
