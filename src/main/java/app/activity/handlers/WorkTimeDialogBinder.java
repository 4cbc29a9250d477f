/*
 * Builds the custom layout of the work-time picker. It finds the cancel, finish and clear views in
 * the given layout. Each view gets a listener that holds this binder, and through it reaches the
 * clock-setting screen and the type the dialog was built with.
 */
package app.activity.handlers;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.ClockSettingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 构建上下班时间选择界面
 */
public final class WorkTimeDialogBinder implements com.bigkoo.pickerview.listener.CustomListener {

    public final ClockSettingActivity activity;

    /**
     * Passed on to the clear action, which clears the notice for this type.
     */
    public final int type;

    @Override public void customLayout(@org.jetbrains.annotations.NotNull View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // All three views are looked up in the picker's layout, so it must contain these ids;
        // findViewById returns null for a missing one, and setting its listener then fails.
        TextView cancelTv = (AppCompatTextView) v.findViewById(R.id.iv_cancel);
        TextView finishTv = (AppCompatTextView) v.findViewById(R.id.tv_finish);
        TextView clearTv = (AppCompatTextView) v.findViewById(R.id.iv_clear);
        finishTv.setOnClickListener(new ConfirmClickListener(this));
        cancelTv.setOnClickListener(new CancelClickListener(this));
        clearTv.setOnClickListener(new ClearClickListener(this));
    }

    public WorkTimeDialogBinder(ClockSettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
}
