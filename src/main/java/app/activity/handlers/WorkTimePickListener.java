package app.activity.handlers;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.ClockSettingActivity;

import h.l.b.I;
import h.l.b.ha;

import java.util.ArrayList;

import util.LoginHelper;

/**
 * Puts a time picked from the two-column picker on the on-work or off-work label and stores it
 * under the day or night shift.
 */
public final class WorkTimePickListener implements e.a.a.d.e_2 {

    public final ClockSettingActivity activity;

    public final ha.h_2 firstColumn;

    public final ha.h_2 secondColumn;

    public final int pickerType;

    @Override public void a(int options1, int options2, int options3, @k.c.a.d_2 View v) {
        I.f(v, "v");
        // One entry from each column, joined by a colon: entries "08" and "30" give "08:30".
        String times = ((ArrayList) firstColumn.a).get(options1) + ":" + ((ArrayList) secondColumn
                .a).get(options2);
        // Any picker type other than on-work is handled as off-work.
        if (pickerType == ClockSettingActivity.getDakaTypeOnWork(activity)) {
            TextView firstTv = (AppCompatTextView) activity.getCachedView(R.id
                    .activity_clock_setting_dakaonwork_choose_tv);
            I.a(firstTv, "activity_clock_setting_dakaonwork_choose_tv");
            firstTv.setText(times);
            // Any work type other than daylight goes to the night setting and night keys. The
            // in-memory setting and the stored string are written together.
            if (ClockSettingActivity.getWorkType(activity) == ClockSettingActivity
                    .getDaylightWorkType(activity)) {
                ClockSettingActivity.getDaylightSetting(activity).setOnWork(times);
                LoginHelper.instance.putString(activity, "daylight_onwork", times);
            } else {
                ClockSettingActivity.getNightSetting(activity).setOnWork(times);
                LoginHelper.instance.putString(activity, "night_onwork", times);
            }
        } else {
            TextView secondTv = (AppCompatTextView) activity.getCachedView(R.id
                    .activity_clock_setting_dakaoffwork_choose_tv);
            I.a(secondTv, "activity_clock_setting_dakaoffwork_choose_tv");
            secondTv.setText(times);
            if (ClockSettingActivity.getWorkType(activity) == ClockSettingActivity
                    .getDaylightWorkType(activity)) {
                ClockSettingActivity.getDaylightSetting(activity).setOffWork(times);
                LoginHelper.instance.putString(activity, "daylight_offwork", times);
            } else {
                ClockSettingActivity.getNightSetting(activity).setOffWork(times);
                LoginHelper.instance.putString(activity, "night_offwork", times);
            }
        }
    }

    public WorkTimePickListener(ClockSettingActivity activity, ha.h_2 firstColumn, ha.h_2 secondColumn,
                         int pickerType) {
        this.activity = activity;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.pickerType = pickerType;
    }
}
