/*
 * Updates the badge upload screen on the looper of the thread that created this handler, in
 * response to two message codes read from the activity. The image-ready code hides the loading
 * indicator and swaps the camera placeholder for the badge bitmap stored on the activity. The
 * show-loading code only shows the indicator. UploadDoneNotifier sends the image-ready message
 * once a saved image has been decoded.
 */
package app.activity.handlers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.UploadBadgeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UploadBadgeHandler extends Handler {


    public final UploadBadgeActivity activity;


    @Override
    public void handleMessage(@org.jetbrains.annotations.NotNull Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");


        // The codes are read from the activity on every message, so a message matching neither
        // code is ignored.
        if (msg.what == UploadBadgeActivity.getMsgImageReady(
                activity)) {
            activity.dismissLoading();
            Bitmap bitmap = UploadBadgeActivity.getBitmap(activity);
            // The stored bitmap is null when decoding failed; then the loading indicator is still
            // dismissed but both image views keep their current state.
            if (bitmap != null) {
                AppCompatImageView cameraImg = (AppCompatImageView) activity.
                        getCachedView(R.id.activity_add_workrecord_camera_img);

                Intrinsics.checkExpressionValueIsNotNull(cameraImg, "activity_add_workrecord_camera_img");

                cameraImg.setVisibility(View.GONE);
                ((AppCompatImageView) activity.
                        getCachedView(R.id.activity_add_workrecord_workcard_img))
                        .setVisibility(View.VISIBLE);
                ((AppCompatImageView) activity.
                        getCachedView(R.id.activity_add_workrecord_workcard_img))
                        .setImageBitmap(UploadBadgeActivity.getBitmap(activity));
            }


        } else if (msg.what == UploadBadgeActivity.getMsgShowLoading(activity)) {
            activity.showLoading();

        }
    }

    public UploadBadgeHandler(UploadBadgeActivity activity) {
        this.activity = activity;
    }
}
