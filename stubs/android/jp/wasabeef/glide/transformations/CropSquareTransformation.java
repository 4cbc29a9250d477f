/*
 * Stand-in for jp.wasabeef:glide-transformations' CropSquareTransformation (Glide 3), which no
 * registry here serves: crops the image to a centred square whose side is its shorter edge.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CropSquareTransformation extends BitmapTransformation {

    public CropSquareTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        return TransformationUtils.centerCrop(pool.get(size, size, toTransform.getConfig()), toTransform, size, size);
    }

    @Override
    public String getId() {
        return "CropSquareTransformation";
    }
}
