package app.net;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body whole into an ImageLoader2.
 */
public class ImageLoader2ResponseConverter implements Converter<ResponseBody, ImageLoader2> {
    private final ResponseConverterFactory factory;

    public ImageLoader2ResponseConverter(ResponseConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public ImageLoader2 convert(ResponseBody value) throws IOException {
        try {
            return new ImageLoader2(value.bytes());
        } finally {
            value.close();
        }
    }
}
