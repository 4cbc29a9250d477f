/*
 * An OkHttp interceptor for requests bound for Client's trusted hosts. It rebuilds each such
 * request and lets Client add the common headers for the encoded path. It then lets Client sign
 * the request with the current time and passes the rebuilt request down the chain.
 */
package app.net;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's common headers (device, token, location, supplier) and the signature to
 * requests for Client's trusted hosts; other hosts get the request as it is.
 */
public class HeaderInterceptor implements Interceptor {
    private final Client client;

    public HeaderInterceptor(Client client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        ArrayList<String> hosts = Client.Companion.getTrustedHosts();
        // A host matches either by its bare name or in host:port form, such as host:8080.
        // App.useServer registers its server in the host:port form. HttpUrl always fills in the
        // port, using the scheme's default when the URL leaves it out.
        if (!hosts.contains(url.host()) && !hosts.contains(url.host() + ":" + url.port())) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        client.addCommonHeader(builder, url.encodedPath());
        // The signing step runs after the common headers are set. It gets the original request and
        // the builder that already holds those headers.
        client.md5(request, builder, System.currentTimeMillis());
        return chain.proceed(builder.build());
    }
}
