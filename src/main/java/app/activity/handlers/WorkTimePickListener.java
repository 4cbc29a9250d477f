/*
 * Handles a choice in the work-time picker. The chosen entries of the two columns are joined into
 * a time string. The string is shown in the on-work or off-work label, stored in the day or night
 * setting and saved under a matching key through LoginHelper. The picker type chooses the label,
 * and the screen's work type chooses day or night.
 */
package app.activity.handlers;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.ClockSettingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import util.LoginHelper;

public final class WorkTimePickListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {

    public final ClockSettingActivity activity;

    /**
     * Holder for the first column's list; its element is read when a choice is made, so the list
     * current at that moment is used.
     */
    public final Ref.ObjectRef firstColumn;

    public final Ref.ObjectRef secondColumn;

    public final int pickerType;

    @Override public void onOptionsSelect(int options1, int options2, int options3, @org.jetbrains.annotations.NotNull View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // Example: entries "08" and "30" give "08:30". The entries are joined as they are, with no
        // padding added.
        String times = ((ArrayList) firstColumn.element).get(options1) + ":" + ((ArrayList) secondColumn
                .element).get(options2);
        // Any pickerType other than the on-work code is handled as off-work.
        if (pickerType == ClockSettingActivity.getDakaTypeOnWork(activity)) {
            TextView firstTv = (AppCompatTextView) activity.getCachedView(R.id
                    .activity_clock_setting_dakaonwork_choose_tv);
            Intrinsics.checkExpressionValueIsNotNull(firstTv, "activity_clock_setting_dakaonwork_choose_tv");
            firstTv.setText(times);
            // Any work type other than daylight is saved as night.
            if (ClockSettingActivity.getWorkType(activity) == ClockSettingActivity
                    .getDaylightWorkType(activity)) {
                ClockSettingActivity.getDaylightSetting(activity).setOnWork(times);
                // Each key names the shift and the start or end, so four keys hold the four times:
                // daylight_onwork, night_onwork, daylight_offwork and night_offwork.
                LoginHelper.INSTANCE.putString(activity, "daylight_onwork", times);
            } else {
                ClockSettingActivity.getNightSetting(activity).setOnWork(times);
                LoginHelper.INSTANCE.putString(activity, "night_onwork", times);
            }
        } else {
            TextView secondTv = (AppCompatTextView) activity.getCachedView(R.id
                    .activity_clock_setting_dakaoffwork_choose_tv);
            Intrinsics.checkExpressionValueIsNotNull(secondTv, "activity_clock_setting_dakaoffwork_choose_tv");
            secondTv.setText(times);
            if (ClockSettingActivity.getWorkType(activity) == ClockSettingActivity
                    .getDaylightWorkType(activity)) {
                ClockSettingActivity.getDaylightSetting(activity).setOffWork(times);
                LoginHelper.INSTANCE.putString(activity, "daylight_offwork", times);
            } else {
                ClockSettingActivity.getNightSetting(activity).setOffWork(times);
                LoginHelper.INSTANCE.putString(activity, "night_offwork", times);
            }
        }
    }

    public WorkTimePickListener(ClockSettingActivity activity, Ref.ObjectRef firstColumn, Ref.ObjectRef secondColumn,
                         int pickerType) {
        this.activity = activity;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.pickerType = pickerType;
    }
}
