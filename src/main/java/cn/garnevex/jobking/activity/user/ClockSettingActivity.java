/*
 * Lets the user pick day-shift and night-shift clock-in and clock-out times, stores them through
 * LoginHelper under four string keys, and turns them into system alarms. initData loads the four
 * stored values into two DakaSettingInfo objects, one per shift, and asks for calendar
 * permissions. The two tabs switch workType, which decides which shift's pair the two time rows
 * show and edit. Tapping a row opens an hour/minute picker whose selection first clears that row's
 * old value, then stores the new one and redraws. The add-reminder button, once calendar write
 * access is held, requests one alarm per time the settings report as present and sends statistics
 * through the presenter.
 */
package cn.garnevex.jobking.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.AlarmClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import app.activity.handlers.ClockSettingClickListener;
import app.activity.handlers.WorkTimeDialogBinder;
import app.attendance.ClockSettingPresenter;
import app.util.PopupManager;
import app.util.StatParams;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.user.DakaSettingInfo;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import util.DateTimeUtil;
import util.CalendarReminderUtil;
import util.LoginHelper;
import util.ScaleAnimHelper;
import util.ShapeHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class ClockSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the page title by initTitle.
     */
    public final String TITLE = "设置提醒";
    /**
     * Left at its default 0 and never assigned in this class, so it serves as the on-work row code
     * against dakaTypeOffWork = 1; cleanNotice and the picker callback branch on it.
     */
    public int dakaTypeOnWork;
    public final int dakaTypeOffWork = 1;
    /**
     * Default 0 marks the day shift, against nightWorkType = 1.
     */
    public int daylightWorkType;
    public final int nightWorkType = 1;
    /**
     * daylightWorkType is declared earlier and still 0 when this initializer runs, so the page
     * opens on the day shift.
     */
    public int workType = daylightWorkType;

    // 白班和夜班的打卡设置
    public DakaSettingInfo mDaylightSetting = new DakaSettingInfo("", "");
    public DakaSettingInfo mNightSetting = new DakaSettingInfo("", "");
    /**
     * Replaced on every showTimePickView call; getPvOptions returns the latest picker.
     */
    public OptionsPickerView<String> pvOptions;

    /**
     * Created in initViews; applySettings sends its statistics events through it.
     */
    public ClockSettingPresenter mPresenter;

    @Override
    public void initData() {
        // These four keys are the same ones the picker callback writes and cleanNotice removes.
        mDaylightSetting.setOnWork(LoginHelper.INSTANCE.getString(this, "daylight_onwork"));
        mDaylightSetting.setOffWork(LoginHelper.INSTANCE.getString(this, "daylight_offwork"));
        mNightSetting.setOnWork(LoginHelper.INSTANCE.getString(this, "night_onwork"));
        mNightSetting.setOffWork(LoginHelper.INSTANCE.getString(this, "night_offwork"));
        // Fills the two time rows for the current workType once the stored values are loaded.
        invalidateView();
        requestCalendarPermission();
    }

    @Override
    public void initViews() {
        mPresenter = new ClockSettingPresenter(this);
    }

    @Override
    public void initTitle() {
        setTitleText(TITLE);
        showTitleLine(false);
        // Styles the add-reminder button through ShapeHelper with the commonBtnColor colour and
        // the dp_25 dimension.
        ShapeHelper.INSTANCE.setShape((AppCompatTextView) findViewById(R.id.activity_clock_setting_addnotice_btn), Integer.valueOf(getResources().getColor(R.color.commonBtnColor)), null, null, null, null, getResources().getDimension(R.dimen.dp_25), 0f, 0f, 0f, 0f);
    }

    @Override
    public void setListeners() {
        ((LinearLayout) findViewById(R.id.activity_clock_setting_daylight_tab)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.activity_clock_setting_night_tab)).setOnClickListener(this);
        ((ConstraintLayout) findViewById(R.id.activity_clock_setting_dakaonwork_group)).setOnClickListener(this);
        ((ConstraintLayout) findViewById(R.id.activity_clock_setting_dakaoffwork_group)).setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_addnotice_btn)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two time rows pass their row type, so the picker knows whether it edits the on-work
        // or the off-work time.
        switch (v.getId()) {
            case R.id.activity_clock_setting_daylight_tab:
                onDaylightSelected();
                break;
            case R.id.activity_clock_setting_night_tab:
                onNightSelected();
                break;
            case R.id.activity_clock_setting_dakaonwork_group:
                showTimePickView((ConstraintLayout) findViewById(R.id.activity_clock_setting_dakaonwork_group), dakaTypeOnWork);
                break;
            case R.id.activity_clock_setting_dakaoffwork_group:
                showTimePickView((ConstraintLayout) findViewById(R.id.activity_clock_setting_dakaoffwork_group), dakaTypeOffWork);
                break;
            case R.id.activity_clock_setting_addnotice_btn:
                ScaleAnimHelper.INSTANCE.playScaleAnimation((AppCompatTextView) findViewById(R.id.activity_clock_setting_addnotice_btn));
                // Runtime permission checks apply from API 23 (M); on older versions calendar
                // permissions come with installation, so the alarms are requested directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                        // Without write access, only the dialog is shown and no alarms are
                        // requested; the dialog's click goes to ClockSettingClickListener.
                        PopupManager.instance.showTitleContentDialog(this, "该功能需要日历相关权限,请确认开启（请允许或在设置中开启权限）", "", new ClockSettingClickListener(this));
                    } else {
                        applySettings();
                    }
                } else {
                    applySettings();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开启必要权限
     */
    public final void requestCalendarPermission() {
        String[] permissionStrs = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 identifies this request in the permission result; below M nothing is
            // requested.
            requestPermissions(permissionStrs, 1);
        }
    }

    public final void invalidateView() {
        // Only the two text rows change: the day pair when workType is the day shift, otherwise
        // the night pair.
        if (workType == daylightWorkType) {
            ((AppCompatTextView) findViewById(R.id.activity_clock_setting_dakaonwork_choose_tv)).setText(mDaylightSetting.getOnWork());
            ((AppCompatTextView) findViewById(R.id.activity_clock_setting_dakaoffwork_choose_tv)).setText(mDaylightSetting.getOffWork());
        } else {
            ((AppCompatTextView) findViewById(R.id.activity_clock_setting_dakaonwork_choose_tv)).setText(mNightSetting.getOnWork());
            ((AppCompatTextView) findViewById(R.id.activity_clock_setting_dakaoffwork_choose_tv)).setText(mNightSetting.getOffWork());
        }
    }

    public final void onDaylightSelected() {
        // The shift is set first so the closing invalidateView shows day-shift times; the lines
        // between only swap tab icons, colours and underline visibility.
        workType = daylightWorkType;
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_daylight_icon)).setBackgroundResource(R.mipmap.ic_clock_daylight_active);
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_daylight_tv)).setTextColor(getResources().getColor(R.color.blue_0098FF));
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_night_icon)).setBackgroundResource(R.mipmap.ic_clock_night_inactive);
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_night_tv)).setTextColor(getResources().getColor(R.color.black_333333));
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_daylight_line)).setVisibility(View.VISIBLE);
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_night_line)).setVisibility(View.INVISIBLE);
        invalidateView();
    }

    public final void onNightSelected() {
        // Mirror of onDaylightSelected: after this, picker selections and cleanNotice act on the
        // night-shift values.
        workType = nightWorkType;
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_daylight_icon)).setBackgroundResource(R.mipmap.ic_clock_daylight_inactive);
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_daylight_tv)).setTextColor(getResources().getColor(R.color.black_333333));
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_night_icon)).setBackgroundResource(R.mipmap.ic_clock_night_active);
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_night_tv)).setTextColor(getResources().getColor(R.color.blue_0098FF));
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_daylight_line)).setVisibility(View.INVISIBLE);
        ((AppCompatTextView) findViewById(R.id.activity_clock_setting_night_line)).setVisibility(View.VISIBLE);
        invalidateView();
    }

    private void applySettings() {
        // Each of the four times becomes its own alarm, labelled by shift and on/off work, and
        // only when its setting reports a value, so unset times are skipped.
        if (mDaylightSetting.hasOnWorkSetting()) {
            setClock("白班上班提醒", mDaylightSetting.getOnWork());
        }
        if (mDaylightSetting.hasOffWorkSetting()) {
            setClock("白班下班提醒", mDaylightSetting.getOffWork());
        }
        if (mNightSetting.hasOnWorkSetting()) {
            setClock("夜班上班提醒", mNightSetting.getOnWork());
        }
        if (mNightSetting.hasOffWorkSetting()) {
            setClock("夜班下班提醒", mNightSetting.getOffWork());
        }
        // One statistics event per shift that has at least one time; with only a night on-work
        // time, only the nightWorkTips event is sent.
        if (mDaylightSetting.hasOnWorkSetting() || mDaylightSetting.hasOffWorkSetting()) {
            mPresenter.sendStat(this, StatParams.INSTANCE.buildEventParams(StatParams.INSTANCE.getBtnTag(), StatParams.INSTANCE.getClickTag(), "weekmoney-signtips:dayWorkTips"));
        }
        if (mNightSetting.hasOnWorkSetting() || mNightSetting.hasOffWorkSetting()) {
            mPresenter.sendStat(this, StatParams.INSTANCE.buildEventParams(StatParams.INSTANCE.getBtnTag(), StatParams.INSTANCE.getClickTag(), "weekmoney-signtips:nightWorkTips"));
        }
        // The toast shows even when no time was set and no alarm was requested.
        showToast("提醒设置成功");
    }

    /**
     * 添加系统闹钟
     *
     * @param msg  闹钟标签
     * @param date 时间，格式 HH:mm
     */
    private void setClock(String msg, String date) {
        // Expects "HH:mm": "08:30" splits into "08" and "30", and parseInt gives hour 8 and minute
        // 30; a value without a colon or with non-digit parts throws here.
        List<String> timeArray = StringsKt.split(date, new String[]{":"}, false, 0);
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, msg);
        intent.putExtra(AlarmClock.EXTRA_HOUR, Integer.parseInt(timeArray.get(0)));
        intent.putExtra(AlarmClock.EXTRA_MINUTES, Integer.parseInt(timeArray.get(1)));
        // EXTRA_SKIP_UI asks the clock app to create the alarm without showing its own screen, and
        // NEW_TASK starts that app in a task of its own.
        intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public final void cleanNotice(int type) {
        String key;
        // The calendar event title depends only on on-work versus off-work, not on the shift.
        String title = "上班打卡提醒";
        // type picks the row and workType the shift; together they select one of the four storage
        // keys and the matching in-memory value to clear.
        if (type == dakaTypeOnWork) {
            if (workType == daylightWorkType) {
                key = "daylight_onwork";
                mDaylightSetting.setOnWork("");
            } else {
                key = "night_onwork";
                mNightSetting.setOnWork("");
            }
        } else {
            if (workType == daylightWorkType) {
                key = "daylight_offwork";
                mDaylightSetting.setOffWork("");
            } else {
                key = "night_offwork";
                mNightSetting.setOffWork("");
            }
            title = "下班打卡提醒";
        }

        // With the key removed, initData finds no stored value for this row; the calendar event is
        // then deleted and the rows redrawn.
        LoginHelper.INSTANCE.remove(this, key);
        CalendarReminderUtil.deleteCalendarEvent(this, title);
        invalidateView();
    }

    public final void showTimePickView(View view, final int type) {
        // 选项1
        ArrayList<String> timeHourArray = new ArrayList<>();
        // 选项2
        ArrayList<String> timeMinuteArray = new ArrayList<>();
        // Both columns are zero-padded to match "HH:mm" text: 0–9 become "00"–"09" in both lists,
        // then hours run to "23" (24 items) and minutes to "59" (60 items).
        for (int i = 0; i <= 9; i++) {
            timeHourArray.add("0" + String.valueOf(i));
            timeMinuteArray.add("0" + String.valueOf(i));
        }
        for (int i = 10; i <= 23; i++) {
            timeHourArray.add(String.valueOf(i));
        }
        for (int i = 10; i <= 59; i++) {
            timeMinuteArray.add(String.valueOf(i));
        }

        // 选项选择器
        pvOptions = new OptionsPickerBuilder(this,
                (OnOptionsSelectListener) (options1, option2, options3, v) -> {
                    // Selected indices map straight into the lists, e.g. indices 8 and 30 give
                    // "08:30".
                    String timeValue = timeHourArray.get(options1) + ":" + timeMinuteArray.get(option2);
                    // The old value for this row is cleared first (storage, calendar event, view),
                    // then the new time is stored under the same key chosen by type and workType.
                    cleanNotice(type);
                    if (type == dakaTypeOnWork) {
                        if (workType == daylightWorkType) {
                            mDaylightSetting.setOnWork(timeValue);
                            LoginHelper.INSTANCE.putString(ClockSettingActivity.this, "daylight_onwork", timeValue);
                        } else {
                            mNightSetting.setOnWork(timeValue);
                            LoginHelper.INSTANCE.putString(ClockSettingActivity.this, "night_onwork", timeValue);
                        }
                    } else {
                        if (workType == daylightWorkType) {
                            mDaylightSetting.setOffWork(timeValue);
                            LoginHelper.INSTANCE.putString(ClockSettingActivity.this, "daylight_offwork", timeValue);
                        } else {
                            mNightSetting.setOffWork(timeValue);
                            LoginHelper.INSTANCE.putString(ClockSettingActivity.this, "night_offwork", timeValue);
                        }
                    }
                    invalidateView();
                }).setLayoutRes(R.layout.pickerview_custom_options, new WorkTimeDialogBinder(this, type)).build();
        // Only hours and minutes are shown; null leaves out a third column. The picker uses the
        // pickerview_custom_options layout bound by WorkTimeDialogBinder, which gets this activity
        // and the row type.
        pvOptions.setNPicker(timeHourArray, timeMinuteArray, null);
        // 默认选中当前时间
        List<String> time = StringsKt.split(DateTimeUtil.INSTANCE.formatDate(System.currentTimeMillis(), "HH:mm"), new String[]{":"}, false, 0);
        // The current time is formatted as "HH:mm", so at 07:05 the parts "07" and "05" are found
        // at indices 7 and 5 and preselected.
        int curHour = timeHourArray.indexOf(time.get(0));
        int curMinute = timeMinuteArray.indexOf(time.get(1));
        pvOptions.setSelectOptions(curHour, curMinute, 0);
        // The picker opens for the tapped row view.
        pvOptions.show(view);
    }

    // Static accessors for the picker's listeners.
    public static final OptionsPickerView<String> getPvOptions(ClockSettingActivity activity) {
        return activity.pvOptions;
    }

    public static final int getDakaTypeOnWork(ClockSettingActivity activity) {
        return activity.dakaTypeOnWork;
    }

    public static final int getWorkType(ClockSettingActivity activity) {
        return activity.workType;
    }

    public static final int getDaylightWorkType(ClockSettingActivity activity) {
        return activity.daylightWorkType;
    }

    public static final DakaSettingInfo getDaylightSetting(ClockSettingActivity activity) {
        return activity.mDaylightSetting;
    }

    public static final DakaSettingInfo getNightSetting(ClockSettingActivity activity) {
        return activity.mNightSetting;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_clock_setting;
    }

    @Override
    public String setPageId() {
        return "clock-setting";
    }

}
