/*
 * A non-instantiable holder for interceptors. logging builds an OkHttp logging interceptor at the
 * BASIC level, and Default forwards each request untouched. The two rewrite interceptors reuse
 * Default.
 */
package app.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The interceptors Client adds last: request logging and the default pass-through.
 */
public final class NetworkInterceptors {
    private NetworkInterceptors() {
    }

    // Logs each request line and the response status
    public static Interceptor logging() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    public static class Default implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Passing the same request on leaves both the request and its response as they are.
            return chain.proceed(chain.request());
        }
    }
}
