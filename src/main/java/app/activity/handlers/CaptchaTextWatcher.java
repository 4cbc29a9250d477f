package app.activity.handlers;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.LoginActivity;

import h.l.b.I;

import util.ShapeHelper;
import util.text.StringUtils;

/**
 * Applies the phone field's outline rule to the captcha field: no stroke while empty, a dp_1
 * colorPrimary stroke once it holds text. There is no delete button or drawable clearing here.
 */
public final class CaptchaTextWatcher implements TextWatcher {

    public final LoginActivity activity;

    @Override
    public void afterTextChanged(@k.c.a.e_2 Editable editable) {
        // Null counts as empty.
        if (editable == null || StringUtils.isEmpty(editable.toString())) {
            ShapeHelper shape = ShapeHelper.instance;
            AppCompatEditText captchaEd = (AppCompatEditText) activity.getCachedView(R.id
                    .activity_login_captcha_ed);
            I.a(captchaEd, "activity_login_captcha_ed");
            float radius = activity.getResources().getDimension(R.dimen.dp_4);
            ShapeHelper.applyShape(shape, captchaEd, activity.getResources().getColor(R.color.commonBackground), null,
                    null, null, null, radius, 0, 0, 0, 0, 1980, null);
        } else {
            ShapeHelper shape = ShapeHelper.instance;
            AppCompatEditText captchaEd = (AppCompatEditText) activity.getCachedView(R.id
                    .activity_login_captcha_ed);
            I.a(captchaEd, "activity_login_captcha_ed");
            float radius = activity.getResources().getDimension(R.dimen.dp_4);
            Integer strokeX = (int) activity.getResources().getDimension(R.dimen.dp_1);
            Integer strokeColor = activity.getResources().getColor(com.reoclient.cn.R.color.colorPrimary);
            ShapeHelper.applyShape(shape, captchaEd,
                    activity.getResources().getColor(R.color.commonBackground),
                    null, null, strokeX, strokeColor,
                    radius, 0, 0, 0, 0, 1932, null);
        }
    }

    @Override
    public void beforeTextChanged(@k.c.a.e_2 CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(@k.c.a.e_2 CharSequence charSequence, int i, int i1, int i2) {
    }

    public CaptchaTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }
}
