package app.net;

/**
 * An image fetched through Retrofit: the bytes of the response body.
 */
public class ImageLoader2 {
    public final byte[] bytes;

    public ImageLoader2(byte[] bytes) {
        this.bytes = bytes;
    }
}
