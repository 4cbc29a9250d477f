/*
 * Updates the login phone box after each edit. Null or empty text hides the delete button, resets
 * the box to a plain rounded background and removes its compound drawables. Any other text shows
 * the delete button and adds a primary-colour stroke. The callbacks before and during the edit are
 * empty.
 */
package app.activity.handlers;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

import util.ShapeHelper;
import util.StringUtil;

/**
 * 手机输入实时监听
 */
public final class PhoneTextWatcher implements TextWatcher {

    public final LoginActivity activity;

    @Override
    public void afterTextChanged(@org.jetbrains.annotations.Nullable Editable editable) {
        // The null check comes before toString(), so a null Editable takes the empty branch.
        if (editable == null || StringUtil.INSTANCE.isEmpty(editable.toString())) {
            ImageView deleteBtn = (AppCompatImageView) activity.getCachedView(R.id
                    .activity_login_delete_btn);
            Intrinsics.checkExpressionValueIsNotNull(deleteBtn, "activity_login_delete_btn");
            deleteBtn.setVisibility(View.GONE);
            AppCompatEditText numberEd = (AppCompatEditText) activity.getCachedView(R.id
                    .activity_login_number_ed);
            Intrinsics.checkExpressionValueIsNotNull(numberEd, "activity_login_number_ed");
            float radius = activity.getResources().getDimension(R.dimen.dp_4);
            // Both branches use the same background and dp_4 radius, so the box keeps its shape.
            // They differ only in the stroke arguments.
            ShapeHelper.INSTANCE.setShape(numberEd, activity.getResources().getColor(R.color.commonBackground), null,
                    null, null, null, radius, 0, 0, 0, 0);
            ((AppCompatEditText) activity.getCachedView(R.id.activity_login_number_ed)).setCompoundDrawables(null, null, null, null);
        } else {
            ImageView deleteBtn = (AppCompatImageView) activity.getCachedView(R.id
                    .activity_login_delete_btn);
            Intrinsics.checkExpressionValueIsNotNull(deleteBtn, "activity_login_delete_btn");
            // The delete button stays visible only while the box has text.
            deleteBtn.setVisibility(View.VISIBLE);
            AppCompatEditText phoneEd = (AppCompatEditText) activity.getCachedView(R.id
                    .activity_login_number_ed);
            Intrinsics.checkExpressionValueIsNotNull(phoneEd, "activity_login_number_ed");
            float radius = activity.getResources().getDimension(R.dimen.dp_4);
            // The int cast drops the fraction of the dp_1 dimension, e.g. 2.75 px becomes a 2 px
            // stroke.
            Integer strokeWidth =
                    (int) activity.getResources().getDimension(R.dimen.dp_1);
            Integer strokeColor =
                    activity.getResources().getColor(R.color.colorPrimary);
            // This branch does not touch the compound drawables; only the empty branch clears
            // them.
            ShapeHelper.INSTANCE.setShape(phoneEd,
                    activity.getResources().getColor(R.color.commonBackground),
                    null, null, strokeWidth, strokeColor,
                    radius, 0, 0, 0, 0);
        }
    }

    /**
     * Only the text after the edit is used, so this callback and the next are empty.
     */
    @Override
    public void beforeTextChanged(@org.jetbrains.annotations.Nullable CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(@org.jetbrains.annotations.Nullable CharSequence charSequence, int i, int i1, int i2) {
    }

    public PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }
}
