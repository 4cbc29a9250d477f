package app.activity.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.garnevex.jobking.activity.user.UploadBadgeActivity;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks the image at filePath to JPEG and writes it to `file`, then fires the
 * callback. Both the work and the callback run on whatever thread calls run().
 */
public final class BadgeImageSaver implements Runnable {
    public final String filePath;
    public final File file;
    public final UploadBadgeActivity.UploadDoneListener callback;

    @Override
    public final void run() {

        Bitmap bitmap = BitmapFactory.decodeFile(this.filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass uses full quality. Retries start at 80, not 95.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Each retry lowers quality by 5: 80, 75, 70 and so on.
        options = 80;
        // 循环判断如果压缩后图片是否大于1024kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 1024) {
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // 每次都减少5
            options -= 5;
        }

        this.file.delete();
        // The old file is deleted before the new bytes are written.
        try (FileOutputStream fos = new FileOutputStream(this.file)) {
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            // I/O errors are passed on to the caller unchecked
            throw rethrow(e);
        }
        // This is reached only after a successful write. An IOException skips the callback.
        this.callback.onUploadDone();
    }

    public BadgeImageSaver(String filePath, File file,
                           UploadBadgeActivity.UploadDoneListener callback) {
        this.filePath = filePath;
        this.file = file;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
