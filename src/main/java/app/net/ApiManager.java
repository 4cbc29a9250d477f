/*
 * Declares each route as a Retrofit method returning an RxJava 1 Observable. No request is sent
 * until the Observable is subscribed, which DakaPresenter does after moving the work to the io
 * scheduler and the results to the main thread. Paths are relative, so the base URL decides the
 * host. @FormUrlEncoded methods send their @Field values as form text, @Body objects go through
 * the Retrofit instance's converter, and @Query values are appended to the URL, with null ones
 * left out.
 */
package app.net;

import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.CustomerInfo;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;
import cn.garnevex.jobking.bean.bankcard.BankCardPostInfo;
import cn.garnevex.jobking.bean.common.CityInfo;
import cn.garnevex.jobking.bean.common.FileInfo;
import cn.garnevex.jobking.bean.common.SaveLocationBody;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;
import cn.garnevex.jobking.bean.common.VersionInfo;
import cn.garnevex.jobking.bean.position.ApplyDetailInfo;
import cn.garnevex.jobking.bean.position.PositionApplyBody;
import cn.garnevex.jobking.bean.position.PositionDetailInfo;
import cn.garnevex.jobking.bean.position.PositionSearchSummaryRet;
import cn.garnevex.jobking.bean.user.DakaRecordInfo;
import cn.garnevex.jobking.bean.user.DakaRespInfo;
import cn.garnevex.jobking.bean.user.LoginResp;
import cn.garnevex.jobking.bean.user.OrderInfo;
import cn.garnevex.jobking.bean.user.RealNameIdentityInfo;
import cn.garnevex.jobking.bean.user.SupplierInfo;
import cn.garnevex.jobking.bean.user.UserAgentInfo;
import cn.garnevex.jobking.bean.user.UserInfo;
import cn.garnevex.jobking.bean.user.UserUnderOrderInfo;
import cn.garnevex.jobking.bean.user.WageRecordInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The one API of the app (Client builds it on the API base, and on the h5 base for checkVersion).
 * Every reply but checkVersion comes in the BaseResponseInfo envelope. Calls that need a signed-in
 * user carry the token Client adds as the Authorization header.
 *
 * <p>Statistics go to the analytics base: BasePresenter calls
 * {@code sendStatistics(Client.Companion.getAnalyticsBaseUrl() + "statistics", params)}; the answer
 * is empty and nobody waits for it.
 *
 * <p>The routes are served by the stub server (stubs/server/server/StubServer.java lists them).
 */
public interface ApiManager {

    // ---------------------------------------------------------------- sign in, user

    @FormUrlEncoded
    @POST("user/captcha")
    Observable<BaseResponseInfo<Object>> sendCaptcha(@Field("phone") String phone);

    /**
     * Phone and captcha travel as form fields in the request body. Callers read the LoginResp
     * content only after checking isSuccess, as the attendance subscribers do with theirs.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponseInfo<LoginResp>> login(@Field("phone") String phone, @Field("captcha") String captcha);

    /**
     * Used by DakaPresenter.queryUserInfo, whose answer goes to DakaUserSubscriber.
     */
    @GET("user/info")
    Observable<BaseResponseInfo<UserInfo>> getUserInfo();

    /**
     * Takes no arguments; the user it answers for is the one the Authorization header identifies.
     */
    @GET("user/agent")
    Observable<BaseResponseInfo<UserAgentInfo>> getUserAgent();

    /** Whether the "my" tab shows its wage-records entry. */
    @GET("user/flag")
    Observable<BaseResponseInfo<Boolean>> getFlag();

    /** Logs out: the server invalidates the token and answers true. */
    @POST("user/logout")
    Observable<BaseResponseInfo<Boolean>> logout();

    /**
     * The info object is serialized as the request body; the reply carries only a Boolean.
     */
    @POST("user/realname")
    Observable<BaseResponseInfo<Boolean>> submitRealNameIdentity(@Body RealNameIdentityInfo info);

    // ---------------------------------------------------------------- common, h5, analytics

    @GET("common/cities")
    Observable<BaseResponseInfo<ArrayList<CityInfo>>> getCityList();

    /** On the h5 base; the version file is a bare VersionInfo. time only defeats caches. */
    @GET("app/version.json")
    Observable<VersionInfo> checkVersion(@Query("t") long time);

    /** Fire-and-forget statistics; url = analytics base + "statistics". */
    @POST
    Observable<BaseResponseInfo<Object>> sendStatistics(@Url String url, @Body HashMap<String, String> params);

    // ---------------------------------------------------------------- positions

    @GET("position/suppliers")
    Observable<BaseResponseInfo<ArrayList<SupplierInfo>>> getSuppliers();

    /** params: cityId ("0" = any), query (optional), page (from 1), size; the supplierId header filters. */
    @GET("position/list")
    Observable<BaseResponseInfo<ArrayList<PositionDetailInfo>>> getPositions(@QueryMap HashMap<String, String> params);

    /**
     * The id replaces {id} in the path and is URL-encoded, so "42" asks for "position/detail/42".
     */
    @GET("position/detail/{id}")
    Observable<BaseResponseInfo<PositionDetailInfo>> loadDetail(@Path("id") String jobId);

    /**
     * keyWord is appended as a query value and left out of the URL when null.
     */
    @GET("position/summary")
    Observable<BaseResponseInfo<ArrayList<PositionSearchSummaryRet>>> searchSummary(@Query("keyWord") String keyWord);

    /**
     * The page is an int, so it is always sent.
     */
    @GET("position/search")
    Observable<BaseResponseInfo<ArrayList<PositionDetailInfo>>> searchPositions(@Query("keyWord") String keyWord, @Query("page") int page);

    /**
     * The apply body is serialized whole; the reply carries only a Boolean.
     */
    @POST("position/apply")
    Observable<BaseResponseInfo<Boolean>> apply(@Body PositionApplyBody body);

    /** map: phone, name, idCard, idPicture (optional). */
    @POST("customer/add")
    Observable<BaseResponseInfo<CustomerInfo>> addCustomer(@Body HashMap<String, String> map);

    // ---------------------------------------------------------------- files

    @POST("file/upload")
    Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> uploadFileInfos(@Body ArrayList<FileInfo> files);

    /** Parts named "files"; the answer lists the stored files in the same order. */
    @Multipart
    @POST("file/uploads")
    Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> uploadFiles(@Part List<MultipartBody.Part> files);

    // ---------------------------------------------------------------- bank cards

    @GET("bankcard/list")
    Observable<BaseResponseInfo<ArrayList<BankCardInfo>>> getBankCards();

    /**
     * The content type is Object, so only the envelope's success and message matter to callers.
     */
    @POST("bankcard/bind")
    Observable<BaseResponseInfo<Object>> bindCard(@Body BankCardPostInfo info);

    /**
     * The card id goes as the single form field "id".
     */
    @FormUrlEncoded
    @POST("bankcard/delete")
    Observable<BaseResponseInfo<Boolean>> deleteCard(@Field("id") String id);

    /** The salary card, or null content when there is none. */
    @GET("bankcard/salary")
    Observable<BaseResponseInfo<BankCardInfo>> getSalaryCard();

    /**
     * Unlike deleteCard, the form field here is named bankCardId.
     */
    @FormUrlEncoded
    @POST("bankcard/salary/delete")
    Observable<BaseResponseInfo<Boolean>> deleteSalaryCard(@Field("bankCardId") String bankCardId);

    // ---------------------------------------------------------------- attendance

    /** The company the user works at, or null content when none. */
    @GET("attendance/entry")
    Observable<BaseResponseInfo<String>> getEntryPosition();

    /**
     * onWork is sent as the form text true or false. DakaSignSubscriber handles the reply and
     * reports any failure with that same onWork.
     */
    @FormUrlEncoded
    @POST("attendance/sign")
    Observable<BaseResponseInfo<DakaRespInfo>> dakaSign(@Field("onWork") boolean onWork, @Field("imageUrl") String imageUrl,
            @Field("bgImageUrl") String bgImageUrl, @Field("delta") String delta);

    /** month "yyyy-MM"; the content maps each day ("yyyy-MM-dd") with clock-ins to its records. */
    @GET("attendance/records")
    Observable<BaseResponseInfo<HashMap<String, ArrayList<DakaRecordInfo>>>> getAttendanceRecords(@Query("month") String month);

    /** Whether a badge may be uploaded now (an enrolment still waits for one). */
    @GET("attendance/badge/status")
    Observable<BaseResponseInfo<Boolean>> getBadgeUploadStatus();

    /** The enrolments still waiting for a badge. */
    @GET("attendance/companies")
    Observable<BaseResponseInfo<ArrayList<ApplyDetailInfo>>> getCompanies();

    /**
     * applyId and path are sent as two form fields; the reply carries only a Boolean.
     */
    @FormUrlEncoded
    @POST("attendance/badge")
    Observable<BaseResponseInfo<Boolean>> submitBadge(@Field("applyId") String applyId, @Field("path") String path);

    /**
     * The location body is serialized as JSON-free of any envelope of its own; only the reply is
     * wrapped.
     */
    @POST("attendance/location")
    Observable<BaseResponseInfo<Object>> saveLocation(@Body SaveLocationBody body);

    // ---------------------------------------------------------------- orders, wages

    @GET("order/list")
    Observable<BaseResponseInfo<ArrayList<OrderInfo>>> getMyOrders(@Query("page") int page, @Query("size") int size);

    /**
     * page and size are always sent; a null applyDate or recruitId is left out of the URL.
     */
    @GET("order/users")
    Observable<BaseResponseInfo<ArrayList<UserUnderOrderInfo>>> getUserUnderOrders(@Query("page") int page, @Query("size") int size,
            @Query("applyDate") String applyDate, @Query("recruitId") String recruitId);

    /**
     * Paged like getMyOrders, with page and size always sent.
     */
    @GET("wage/records")
    Observable<BaseResponseInfo<ArrayList<WageRecordInfo>>> getWageRecords(@Query("page") int page, @Query("size") int size);
}
