/*
 * Keeps one Retrofit per resolved server URL and hands out ApiService implementations from it.
 * getInstance maps the caller's URL through toServer and looks it up in the static map under the
 * class lock. On a miss it builds a Retrofit with Gson conversion and RxJava call adapting.
 */
package app.core.common.net;

import java.util.HashMap;

import app.net.Client;
import cn.garnevex.jobking.App;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the OCR ApiService (RxJava 1) for a base URL. The outside host a caller names is not
 * called: the URL's path is put on the server the app's setting points Client at (the manifest's
 * SERVER_URL or the system property jobking.server, which App hands to Client).
 */
public class RetrofitHelper {

    /**
     * Only read and written inside the synchronized getInstance, so concurrent callers never build
     * two helpers for one URL.
     */
    private static final HashMap<String, RetrofitHelper> instances = new HashMap<>();

    private final Retrofit retrofit;

    private RetrofitHelper(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitHelper getInstance(String baseUrl) {
        String url = toServer(baseUrl);
        // The key is the resolved URL, so two outside hosts with the same path share one instance.
        RetrofitHelper helper = instances.get(url);
        if (helper == null) {
            helper = new RetrofitHelper(url);
            instances.put(url, helper);
        }
        return helper;
    }

    public ApiService create() {
        return retrofit.create(ApiService.class);
    }

    /**
     * The same path on the app's server: "https://api.example/a/b/" becomes "<server>/a/b/".
     */
    public static String toServer(String url) {
        Client.Companion.obtainInstance(App.getInstance());
        String server = Client.Companion.getBaseUrl();
        return HttpUrl.parse(server).resolve(HttpUrl.parse(url).encodedPath().substring(1)).toString();
    }
}
