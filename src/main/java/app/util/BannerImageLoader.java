/*
 * Loads images into ImageViews through Glide, both as the image loader for the banner widget and
 * through static helpers used elsewhere. The plain and placeholder helpers skip null or empty
 * URLs. They send URLs ending in ".gif" to the GIF loaders and load the rest as static images with
 * source disk caching. Every static helper first escapes its URL with encodeUrl.
 * downloadImageBytes hands its arguments to an ImageLoadTask on a new thread and returns at once.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import app.net.Client;

import cn.garnevex.jobking.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    /**
     * downloadImageBytes passes this to ImageLoadTask unchanged.
     */
    public interface ImageBytesCallback {
        void onImageBytes(byte[] bytes);
    }

    @Override
    public void displayImage(Context context, Object obj, ImageView imageView) {
        // The banner passes obj as it is, with no URL escaping and no empty check, so Glide gets
        // whatever the banner data holds.
        Glide.with(context).load(obj).placeholder( R.mipmap.ic_logo).into(imageView);
    }

    public static String encodeUrl(String url){
        // URL delimiters and already escaped sequences are left as they are
        return Uri.encode(url,"-![.:/,%?&=]");
    }


    public static void loadProductTypeImage(Context context, ImageView imageView,String type)
    {
        // The URL is the production API base, then "product-type/", then type. For example, type
        // "5" loads the base followed by product-type/5, with the logo as placeholder.
        loadImageWithPlaceholder(context,
                Client.Companion.getApiProdUrl()+"product-type/"+type,
                imageView, R.mipmap.ic_logo);
    }


    public static void loadImage(Context context, String url, ImageView imageView){
        // When url is null or empty, nothing loads and the view keeps whatever it showed.
        if(android.text.TextUtils.isEmpty(url)){
            return;
        }
        // The suffix test is case-sensitive and runs on the raw string, so "a.GIF" or "a.gif?v=2"
        // loads as a static image.
        if(url.endsWith(".gif")){
            loadGif(context,url,imageView);
        }else {
            Glide.with(context).load(encodeUrl(url)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder){
        if(android.text.TextUtils.isEmpty(url)){
            return;
        }
        if(url.endsWith(".gif")){
            loadGifWithPlaceholder(context,url,imageView,placeholder);
        }else {
            Glide.with(context).load(encodeUrl(url)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholder).into(imageView);
        }
    }

    /**
     * There is no empty check here. The image is center-cropped to a square and fades in over 1000
     * ms.
     */
    public static void loadTransformedImage(Context context,String url,ImageView imageView,int placeholder){
        Glide.with(context).load(encodeUrl(url)).placeholder(placeholder).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropSquareTransformation(context)}).crossFade(1000).into(imageView);
    }


    /**
     * Same result as encodeUrl.
     */
    public static String encodeImageUrl(String url) {
        return encodeUrl(url);
    }


    public static  void loadGif(Context context,String url,ImageView imageView){
        Glide.with(context).load(encodeUrl(url)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public static  void loadGifWithPlaceholder(Context context,String url,ImageView imageView,int placeholder){
        Glide.with(context).load(encodeUrl(url)).asGif().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * Each call starts its own thread. maxWidth and maxHeight go to ImageLoadTask as given.
     */
    public static  void downloadImageBytes(final Context context, final String url,
                                           final int maxWidth ,final int maxHeight,final ImageBytesCallback callback){
        new Thread(
                new ImageLoadTask(context, url, maxWidth, maxHeight, callback)
        ).start();
    }
}
