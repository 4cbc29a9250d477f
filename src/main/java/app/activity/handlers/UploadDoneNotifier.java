/*
 * Runs after a badge image has been saved: it decodes the file at the activity's temp path, stores
 * the bitmap on the activity, and sends the image-ready message so the activity's handler updates
 * the views on its own thread.
 */
package app.activity.handlers;

import android.graphics.BitmapFactory;

import cn.garnevex.jobking.activity.user.UploadBadgeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UploadDoneNotifier implements UploadBadgeActivity.UploadDoneListener {
    public final UploadBadgeActivity activity;

    @Override
    public void onUploadDone() {


        String tempImagePath = UploadBadgeActivity.getTempImagePath(activity);
        // A null temp path throws a null-pointer exception before any bitmap is stored or message
        // sent.
        if (tempImagePath == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        UploadBadgeActivity.setBitmap(activity, BitmapFactory.decodeFile(tempImagePath));
        UploadBadgeActivity.getHandler(
                activity).sendEmptyMessage(UploadBadgeActivity.getMsgImageReady(activity));
    }

    public UploadDoneNotifier(UploadBadgeActivity activity) {
        this.activity = activity;
    }
}
