/*
 * Tests the reminder settings screen reached from the clock-in tab's title. pick opens a row's
 * time picker dialog, sets its hour and minute wheels, and taps finish, cancel or clear. shown
 * reads the time on screen, and stored reads the value kept under a per-shift key such as
 * daylight_onwork or night_offwork. alarms drains every activity the screen started and keeps only
 * set-alarm intents as label and time, so it should be called once, after the alarms are
 * requested.
 */
package cn.garnevex.jobking.attendance;

import static cn.garnevex.jobking.TestSupport.text;
import static cn.garnevex.jobking.TestSupport.toastIs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.AlarmClock;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.user.ClockSettingActivity;
import cn.garnevex.jobking.fragment.DakaFragment;
import util.LoginHelper;

/** Clock-in reminders: the times of both shifts, stored, cleared and set as alarms. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class ClockSettingTest {
    /**
     * Built fresh in setUp for each test from a signed-in worker's clock-in tab.
     */
    private ClockSettingActivity settings;

    @Before
    public void setUp() {
        TestSupport.start();
        Att.placeDevice();
        DakaFragment daka = Att.openDaka("13800000002");
        daka.getView().findViewById(R.id.title_clock).performClick();
        settings = TestSupport.next(daka.getActivity(), ClockSettingActivity.class);
    }

    /** Opens the picker of a row, turns its wheels to hour:minute, then taps the given action. */
    private void pick(int row, int hour, int minute, int action) {
        settings.findViewById(row).performClick();
        // The picker is the newest dialog; options1 is the hour wheel and options2 the minute
        // wheel.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.options1)).setValue(hour);
        ((NumberPicker) picker.findViewById(R.id.options2)).setValue(minute);
        // Per the tests below, tv_finish saves the time, iv_cancel leaves everything as it was,
        // and iv_clear empties the row and its stored value.
        picker.findViewById(action).performClick();
    }

    private String shown(int id) {
        return text(settings.getWindow().getDecorView(), id);
    }

    private String stored(String key) {
        return LoginHelper.INSTANCE.getString(settings, key);
    }

    /** The alarms the screen asked the clock app for, as "label hour:minute". */
    private Set<String> alarms() {
        Set<String> alarms = new HashSet<>();
        // Each queued intent is taken so none is seen twice, and other started activities are
        // dropped. Minutes are not zero-padded, so 20:05 reads as 20:5.
        for (Intent alarm; (alarm = shadowOf(settings).getNextStartedActivity()) != null; ) {
            if (AlarmClock.ACTION_SET_ALARM.equals(alarm.getAction())) {
                alarms.add(alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE) + " "
                        + alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1) + ":" + alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
            }
        }
        return alarms;
    }

    @Test
    public void timesAreStoredPerShiftAndSetAsAlarms() {
        pick(R.id.activity_clock_setting_dakaonwork_group, 8, 30, R.id.tv_finish);
        assertEquals("08:30", shown(R.id.activity_clock_setting_dakaonwork_choose_tv));
        assertEquals("08:30", stored("daylight_onwork"));
        // The night tab shows its own times, so the day's 08:30 does not appear there.
        settings.findViewById(R.id.activity_clock_setting_night_tab).performClick();
        assertEquals("", shown(R.id.activity_clock_setting_dakaonwork_choose_tv));
        pick(R.id.activity_clock_setting_dakaoffwork_group, 20, 5, R.id.tv_finish);
        assertEquals("20:05", stored("night_offwork"));
        // a screen opened again shows what is stored
        ClockSettingActivity again = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();
        assertEquals("08:30", text(again.getWindow().getDecorView(), R.id.activity_clock_setting_dakaonwork_choose_tv));
        // a cancelled picker changes nothing
        pick(R.id.activity_clock_setting_dakaonwork_group, 9, 0, R.id.iv_cancel);
        // The cancelled pick was on the night tab's on-work row, so night_onwork stays empty.
        assertEquals("", stored("night_onwork"));

        // without the calendar permission a dialog asks for it
        settings.findViewById(R.id.activity_clock_setting_addnotice_btn).performClick();
        // The first tap, made without the calendar permission, raises a dialog whose title
        // mentions the calendar.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_title)).getText()
                .toString().contains("日历"));
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        settings.findViewById(R.id.activity_clock_setting_addnotice_btn).performClick();
        // Only stored times produce alarms: day on-work at 8:30 and night off-work at 20:5; the
        // empty rows add none.
        assertEquals(new HashSet<>(Arrays.asList("白班上班提醒 8:30", "夜班下班提醒 20:5")), alarms());
        assertTrue(toastIs("提醒设置成功"));
    }

    @Test
    public void aClearedTimeIsForgottenAndItsCalendarReminderDeleted() {
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        pick(R.id.activity_clock_setting_dakaoffwork_group, 18, 0, R.id.tv_finish);
        assertEquals("18:00", stored("daylight_offwork"));
        // The wheel values do not matter here; clear empties both the label and the stored value.
        pick(R.id.activity_clock_setting_dakaoffwork_group, 0, 0, R.id.iv_clear);
        assertEquals("", shown(R.id.activity_clock_setting_dakaoffwork_choose_tv));
        assertEquals("", stored("daylight_offwork"));
        // The latest delete on the content resolver carries the off-work reminder title as its
        // only selection argument.
        List<ShadowContentResolver.DeleteStatement> deletes = shadowOf(settings.getContentResolver()).getDeleteStatements();
        assertArrayEquals(new String[]{"下班打卡提醒"}, deletes.get(deletes.size() - 1).getSelectionArgs());
    }
}
