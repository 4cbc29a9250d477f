/*
 * Converts, shrinks, encodes, saves and rotates bitmaps. compressForUpload cuts pixel dimensions
 * with a bounds-only decode and inSampleSize, then passes the result to compressToLimit, which
 * lowers JPEG quality until the bytes fit. Both gallery savers take their root folder from the
 * EXTERNAL_STORAGE environment variable. They refuse an existing name with a toast, write the file
 * and broadcast a media-scan intent. readExifRotation gives the angle that rotateBitmap applies to
 * turn a photo upright.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

object BitmapUtil {
    /**
     * The drawable must report a positive intrinsic size, because createBitmap rejects zero or
     * negative dimensions. Any transparency selects ARGB_8888 to keep alpha; otherwise RGB_565 is
     * used, at two bytes per pixel.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        // A drawable renders only inside its bounds, so they are set to the bitmap's size before
        // drawing.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 按比例大小压缩
     */
    fun compressForUpload(image: Bitmap): Bitmap {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val options = 80
        // The integer KB test passes from 1025 KB up, and only then is the image re-encoded, once,
        // at quality 80.
        if (baos.toByteArray().size / 1024 > 1024) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)//这里压缩options%，把压缩后的数据存放到baos中
        }

        val isBm = ByteArrayInputStream(baos.toByteArray())
        val newOpts = BitmapFactory.Options()
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true
        // Fills outWidth and outHeight without allocating pixels; this consumes the stream, so the
        // second decode builds a new one.
        BitmapFactory.decodeStream(isBm, null, newOpts)
        newOpts.inJustDecodeBounds = false
        val w = newOpts.outWidth
        val h = newOpts.outHeight
        val hh = 512f//这里设置高度为512f
        val ww = 512f//这里设置宽度为512f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        var be = 1//be=1表示不缩放
        // For example, 3000x2000 has width as the longer side, and 3000/512 = 5.86 truncates to 5;
        // a longer side of 512 or less keeps 1.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (newOpts.outWidth / ww).toInt()
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (newOpts.outHeight / hh).toInt()
        }
        if (be <= 0)
            be = 1
        newOpts.inSampleSize = be//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false
        val b = BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, newOpts)
        return compressToLimit(b)//压缩好比例大小后再进行质量压缩
    }

    /**
     * 质量压缩
     */
    fun compressToLimit(image: Bitmap): Bitmap {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var options = 90
        // Quality steps 90, 80 and on down to 0, and the loop stops once the integer KB count is
        // 100 or less; if quality 0 is still larger, that encoding is kept.
        while (baos.toByteArray().size / 1024 > 100 && options >= 0) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }

        // The limit holds for the JPEG bytes; the bitmap decoded back from them keeps the quality
        // loss but is uncompressed again.
        return BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, null)
    }

    /**
     * 把bitmap转换成String
     * @param bitmap
     * @return string(Base64)
     */
    fun bitmapToBase64(bitmap: Bitmap): String? {

        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                // Always JPEG at quality 100, so alpha is dropped. Base64.DEFAULT wraps lines, so
                // the string contains newlines, and null is returned if an IOException was caught.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos!!.flush()
                baos!!.close()

                val bitmapBytes = baos!!.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos!!.flush()
                    baos!!.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * 复制文件到相册
     */
    @Throws(IOException::class)
    fun copyFileToGallery(context: Context, filepath: String?, name: String): Boolean {
        // Only FileNotFoundException is turned into false; any other IOException from the copy
        // reaches the caller.
        if (android.text.TextUtils.isEmpty(filepath)) {
            return false
        }
        try {
            // 创建目录
            val fosfrom = File(filepath!!)
            val folderpath = System.getenv("EXTERNAL_STORAGE") + "/"
            val updir = File(folderpath)
            if (!updir.exists()) {
                updir.mkdirs()
            }

            // name is appended directly to the root, so it must carry its own extension. An
            // existing file is never replaced, and the toast needs a Looper thread such as the
            // main thread.
            val tempFile = File(folderpath + name)
            if (tempFile.exists()) {
                Toast.makeText(context, "该图片已存在!", Toast.LENGTH_SHORT).show()
                return false
            }

            // 拷贝图片
            fosfrom.copyTo(tempFile, true)

            // 获取图片URI
            val uri = Uri.fromFile(tempFile)

            // 发送广播通知系统更新图库
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            // Asks the media scanner to index the new file so it appears in the gallery; true is
            // returned only after this.
            context.sendBroadcast(intent)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * 把图片存到相册
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, name: String): Boolean {
        // Uses the same directory, duplicate-name and scan steps as copyFileToGallery and writes a
        // quality-100 JPEG. use closes the stream even if compress throws.
        try {
            val folderpath = System.getenv("EXTERNAL_STORAGE") + "/"
            val updir = File(folderpath)
            if (!updir.exists()) {
                updir.mkdirs()
            }

            val tempFile = File(folderpath + name)
            if (tempFile.exists()) {
                Toast.makeText(context, "该图片已存在!", Toast.LENGTH_SHORT).show()
                return false
            }
            FileOutputStream(tempFile).use { fout ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)
            }
            val uri = Uri.fromFile(tempFile)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(intent)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * 读取照片的角度
     */
    fun readExifRotation(path: String): Int {
        var degree = 0
        var exifInterface: ExifInterface
        try {
            exifInterface = ExifInterface(path)
            val orientation = exifInterface!!.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three pure rotation values map to degrees; normal, missing, flipped or
            // transposed orientations and unreadable files give 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return degree
    }

    /**
     * 旋转图片
     */
    fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())

        // The output is sized to the rotated bounds, so 90 or 270 swaps width and height;
        // filtering smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
