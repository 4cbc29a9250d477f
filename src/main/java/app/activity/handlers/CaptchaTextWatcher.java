/*
 * Restyles the login captcha box after each edit. Null or empty text gives a plain rounded
 * background. Any other text keeps that background and radius and adds a primary-colour stroke.
 * The two callbacks before and during the edit do nothing.
 */
package app.activity.handlers;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

import util.ShapeHelper;
import util.StringUtil;

public final class CaptchaTextWatcher implements TextWatcher {

    public final LoginActivity activity;

    @Override
    public void afterTextChanged(@org.jetbrains.annotations.Nullable Editable editable) {
        // The null check comes before toString(), so a null Editable takes the plain branch.
        // StringUtil.isEmpty decides the empty case on the text itself.
        if (editable == null || StringUtil.INSTANCE.isEmpty(editable.toString())) {
            AppCompatEditText captchaEd = (AppCompatEditText) activity.getCachedView(R.id
                    .activity_login_captcha_ed);
            Intrinsics.checkExpressionValueIsNotNull(captchaEd, "activity_login_captcha_ed");
            float radius = activity.getResources().getDimension(R.dimen.dp_4);
            // Null stroke width and colour are the only difference from the non-empty branch's
            // call.
            ShapeHelper.INSTANCE.setShape(captchaEd, activity.getResources().getColor(R.color.commonBackground), null,
                    null, null, null, radius, 0, 0, 0, 0);
        } else {
            AppCompatEditText captchaEd = (AppCompatEditText) activity.getCachedView(R.id
                    .activity_login_captcha_ed);
            Intrinsics.checkExpressionValueIsNotNull(captchaEd, "activity_login_captcha_ed");
            float radius = activity.getResources().getDimension(R.dimen.dp_4);
            // The int cast drops the fraction of the dp_1 dimension, e.g. 2.75 px becomes a 2 px
            // stroke.
            Integer strokeWidth = (int) activity.getResources().getDimension(R.dimen.dp_1);
            Integer strokeColor = activity.getResources().getColor(R.color.colorPrimary);
            ShapeHelper.INSTANCE.setShape(captchaEd,
                    activity.getResources().getColor(R.color.commonBackground),
                    null, null, strokeWidth, strokeColor,
                    radius, 0, 0, 0, 0);
        }
    }

    /**
     * Only the text after the edit matters, so this callback and the next are empty.
     */
    @Override
    public void beforeTextChanged(@org.jetbrains.annotations.Nullable CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(@org.jetbrains.annotations.Nullable CharSequence charSequence, int i, int i1, int i2) {
    }

    public CaptchaTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }
}
