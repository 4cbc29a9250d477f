/*
 * Holds the raw bytes of a downloaded image body.
 */
package app.net;

/**
 * An image fetched through Retrofit: the bytes of the response body.
 */
public class ImageBytes {
    public final byte[] bytes;

    public ImageBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
