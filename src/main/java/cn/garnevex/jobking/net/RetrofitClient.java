/*
 * Wraps one Retrofit instance per create call, set up with Gson parsing and RxJava 2 call
 * adapting, and hands out OcrService implementations from it.
 */
package cn.garnevex.jobking.net;

import app.core.common.net.RetrofitHelper;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the OCR service (RxJava 2) for a base URL, put on the app's server the same way as
 * RetrofitHelper does, so the outside host it names is never called.
 */
public class RetrofitClient {

    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in "/", so the value
        // RetrofitHelper.toServer returns must end with one or build() throws.
        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitHelper.toServer(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient create(String baseUrl) {
        return new RetrofitClient(baseUrl);
    }

    public OcrService createService() {
        return retrofit.create(OcrService.class);
    }
}
