/*
 * Declares one multipart POST to the base URL itself ("."): key, secret and legality go as text
 * parts under the names shown, and the image goes as a ready-made part that carries its own name.
 * The Observable emits the parsed reply.
 */
package cn.garnevex.jobking.net;

import cn.garnevex.jobking.bean.common.IDCardInfo;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The ID-card OCR service for RxJava 2 callers: the key, the secret, the image and whether to
 * judge its legality; the reply is the bare IDCardInfo.
 */
public interface OcrService {

    @Multipart
    @POST(".")
    Observable<IDCardInfo> recognize(@Part("api_key") RequestBody apiKey, @Part("api_secret") RequestBody apiSecret,
            @Part MultipartBody.Part image, @Part("legality") RequestBody legality);
}
