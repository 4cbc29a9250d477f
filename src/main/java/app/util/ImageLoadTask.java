/*
 * A Runnable that waits for Glide to load url as a bitmap encoded to bytes, sized to fit within
 * maxWidth by maxHeight, and then passes the bytes to callback. Because get() blocks until the
 * load ends, run belongs on a worker thread.
 */
package app.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Downloads an image, scaled to fit maxWidth x maxHeight, and hands its bytes to the callback;
 * runs on its own thread.
 */
public final class ImageLoadTask implements Runnable {
    private final Context context;
    private final String url;
    private final int maxWidth;
    private final int maxHeight;
    private final BannerImageLoader.ImageBytesCallback callback;

    public ImageLoadTask(Context context, String url, int maxWidth, int maxHeight, BannerImageLoader.ImageBytesCallback callback) {
        this.context = context;
        this.url = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            byte[] bytes = Glide.with(context).load(url).asBitmap().toBytes().into(maxWidth, maxHeight).get();
            // The callback runs on the thread that ran this task, not on the main thread.
            callback.onImageBytes(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
