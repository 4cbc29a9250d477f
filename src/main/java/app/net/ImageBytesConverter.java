/*
 * A Retrofit converter that reads a response body fully into memory and wraps the bytes in an
 * ImageBytes.
 */
package app.net;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body whole into an ImageBytes.
 */
public class ImageBytesConverter implements Converter<ResponseBody, ImageBytes> {
    private final ResponseConverterFactory factory;

    public ImageBytesConverter(ResponseConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public ImageBytes convert(ResponseBody value) throws IOException {
        try {
            return new ImageBytes(value.bytes());
        } finally {
            value.close();
        }
    }
}
