/*
 * Counts the login captcha button down, one step per message. Each message takes one from the
 * count kept in the app's count map under the button id. At zero it stops the timer and enables
 * the button again; otherwise it shows the remaining seconds on the button.
 */
package app.activity.handlers;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 倒计时处理
 */
public final class CaptchaCountdownHandler extends Handler {

    public final LoginActivity activity;

    @Override
    public void handleMessage(@org.jetbrains.annotations.Nullable Message msg) {
        int key = R.id.activity_login_captcha_btn;
        // With no entry under this key, the message changes nothing.
        Integer mapGet = activity.getMApp().getCountMap().get(key);
        if (mapGet != null) {
            int count = mapGet - 1;
            activity.getMApp().getCountMap().put(key, count);
            // Example: a stored 1 becomes 0 here, so the timer stops and the button is enabled
            // instead of showing "0s".
            if (count <= 0) {
                LoginActivity.callStopTimer(activity);
                LoginActivity.setCaptchaButtonState(activity, true);
            } else {
                TextView captchaBtn = (AppCompatTextView) activity.getCachedView(R.id
                        .activity_login_captcha_btn);
                Intrinsics.checkExpressionValueIsNotNull(captchaBtn, "activity_login_captcha_btn");
                captchaBtn.setText(count + "s");
            }
        }
    }

    public CaptchaCountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }
}
