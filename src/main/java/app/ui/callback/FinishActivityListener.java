/*
 * Click listener that closes the activity given at construction whenever the view it is attached
 * to is clicked.
 */
package app.ui.callback;

import android.view.View;

import cn.garnevex.jobking.base.BaseActivity;

public final class FinishActivityListener implements View.OnClickListener{
    public final BaseActivity activity;
    public FinishActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
       activity.finish();
    }
}
