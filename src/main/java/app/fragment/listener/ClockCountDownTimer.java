/*
 * Countdown timer that redraws the clock-in screen's date line and four clock digits on every
 * tick, using the device's current time. The remaining time passed to each tick is not used, and
 * nothing happens when the countdown ends. The fragment supplies the views through its view cache.
 * The duration and tick interval come from whoever creates the timer.
 */
package app.fragment.listener;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.fragment.DakaFragment;

import kotlin.jvm.internal.Intrinsics;

import util.DateTimeUtil;

public final class ClockCountDownTimer extends CountDownTimer {

    public final DakaFragment fragment;

    public ClockCountDownTimer(DakaFragment f, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = f;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The HH:mm pattern gives five characters, such as 09:45, with the colon at index 2. So
        // the digits are read from indexes 0, 1, 3 and 4, which for 09:45 shows 0, 9, 4 and 5.
        String timeDate = DateTimeUtil.INSTANCE.formatDate(System.currentTimeMillis(), "HH:mm");
        // Taken from the device clock, not a server time, and formatted with Chinese year, month
        // and day markers.
        String serverDate = DateTimeUtil.INSTANCE.formatDate(System.currentTimeMillis(), "yyyy年MM月dd日");

        AppCompatTextView activity_daka_date_tv = (AppCompatTextView) fragment.findCachedView(R.id.activity_daka_date_tv);
        Intrinsics.checkExpressionValueIsNotNull(activity_daka_date_tv, "activity_daka_date_tv");
        activity_daka_date_tv.setText(serverDate);
        AppCompatTextView activity_daka_digit_1_tv = (AppCompatTextView) fragment.findCachedView(R.id.activity_daka_digit_1_tv);
        Intrinsics.checkExpressionValueIsNotNull(activity_daka_digit_1_tv, "activity_daka_digit_1_tv");
        activity_daka_digit_1_tv.setText(String.valueOf(timeDate.charAt(0)));
        AppCompatTextView activity_daka_digit_2_tv = (AppCompatTextView) fragment.findCachedView(R.id.activity_daka_digit_2_tv);
        Intrinsics.checkExpressionValueIsNotNull(activity_daka_digit_2_tv, "activity_daka_digit_2_tv");
        activity_daka_digit_2_tv.setText(String.valueOf(timeDate.charAt(1)));
        AppCompatTextView activity_daka_digit_3_tv = (AppCompatTextView) fragment.findCachedView(R.id.activity_daka_digit_3_tv);
        Intrinsics.checkExpressionValueIsNotNull(activity_daka_digit_3_tv, "activity_daka_digit_3_tv");
        activity_daka_digit_3_tv.setText(String.valueOf(timeDate.charAt(3)));
        AppCompatTextView activity_daka_digit_4_tv = (AppCompatTextView) fragment.findCachedView(R.id.activity_daka_digit_4_tv);
        Intrinsics.checkExpressionValueIsNotNull(activity_daka_digit_4_tv, "activity_daka_digit_4_tv");
        activity_daka_digit_4_tv.setText(String.valueOf(timeDate.charAt(4)));
    }
}
