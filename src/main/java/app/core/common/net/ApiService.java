/*
 * Retrofit declaration that RetrofitHelper.create turns into an implementation. Each text value is
 * its own named part, and the image is a prebuilt part carrying its own name. POST "." resolves to
 * the base URL itself.
 */
package app.core.common.net;

import cn.garnevex.jobking.bean.common.IDCardInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The ID-card OCR service (its base URL names the service itself): one multipart call with the
 * key, the secret, the image and whether to judge its legality. The reply is the bare IDCardInfo.
 */
public interface ApiService {

    @Multipart
    @POST(".")
    Observable<IDCardInfo> ocrIdCard(@Part("api_key") RequestBody apiKey, @Part("api_secret") RequestBody apiSecret,
            @Part MultipartBody.Part image, @Part("legality") RequestBody legality);
}
