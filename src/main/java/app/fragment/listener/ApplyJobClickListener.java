/*
 * Click handler that asks the fragment's presenter for the badge-upload status; the answer returns
 * to the fragment through BadgeUploadStatusSubscriber. The presenter is looked up on every click,
 * not kept, so a replaced presenter is still used.
 */
package app.fragment.listener;

import android.view.View;

import app.attendance.DakaPresenter;
import cn.garnevex.jobking.fragment.DakaFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyJobClickListener implements View.OnClickListener {
    public final DakaFragment fragment;

    public ApplyJobClickListener(DakaFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View view) {
        DakaPresenter presenter = DakaFragment.getPresenter(fragment);
        // A null presenter throws a NullPointerException here instead of being skipped.
        if (presenter == null) {
            Intrinsics.throwNpe();
        }
        presenter.queryBadgeUploadStatus();
    }
}
