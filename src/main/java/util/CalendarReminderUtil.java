/*
 * Removes calendar events by exact title through the calendar content provider. WRITE_CALENDAR is
 * checked first, so without it the call returns quietly and never reaches the provider.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;

/**
 * Calendar reminders of the clock-in settings.
 */
public final class CalendarReminderUtil {

    /**
     * Deletes the calendar events (and so their reminders) titled {@code title}. Without the
     * calendar permission there is nothing this app may delete.
     */
    public static void deleteCalendarEvent(Context context, String title) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Deletes every event whose title equals title exactly, in any calendar the provider
        // exposes; the title is passed as a bound selection argument.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
    }

    private CalendarReminderUtil() {
    }
}
