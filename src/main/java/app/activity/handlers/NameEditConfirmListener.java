/*
 * Confirms the name typed in the given field. An empty name shows a toast and leaves the dialog
 * open. Otherwise the name is copied into the form's name field, the cursor is placed at its end
 * and the screen-centre dialog is dismissed.
 */
package app.activity.handlers;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NameEditConfirmListener implements View.OnClickListener {

    public final RealNameIdentityActivity activity;

    public final EditText nameField;

    @Override public final void onClick(View view) {
        String name = this.nameField.getText().toString();
        if (TextUtils.isEmpty((CharSequence) name)) {
            this.activity.showToast("姓名不能为空");
        } else {
            ((EditText) this.activity.getCachedView(R.id.card_verify_name)).setText((CharSequence) name);
            EditText nameEd = (EditText) this.activity.getCachedView(R.id.card_verify_name);
            int length = name.length();
            // Example: for a three-character name the selection is set to 3, which puts the cursor
            // after the last character.
            nameEd.setSelection(length);
            Dialog dialog = RealNameIdentityActivity.getScreenCenterDialog(this.activity);
            // The dialog must have been created before this fires; a null dialog reaches
            // throwNpe() instead of dismiss().
            if (dialog == null) {
                Intrinsics.throwNpe();
            }

            dialog.dismiss();
        }
    }

    public NameEditConfirmListener(RealNameIdentityActivity activity, EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }
}
