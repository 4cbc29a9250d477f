/*
 * Builds one shared OkHttp client and three ApiManager proxies over it, one per base URL (API, H5,
 * assets), all sharing the same interceptors, a 10 MB disk cache and 30-second timeouts.
 * obtainInstance must run first: it stores the App, picks the environment's URLs through
 * applyEnvironment, then builds the single Client, whose constructor reads those companion URLs.
 * addCommonHeader fills a Request.Builder with app, device, token, location and supplier headers
 * taken from the App. md5 gathers a request's parameters as name=value strings (form fields, raw
 * body, query parameters, template path placeholders) and returns whatever packageParams makes of
 * them.
 */
package app.net

import android.app.Application
import android.text.TextUtils
import cn.garnevex.jobking.App
import okhttp3.Cache
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import util.StringUtil
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so instances come only from obtainInstance, which has set app and
 * baseUrl by then.
 */
class Client private constructor(application: Application) {
    // 定义Retrofit 对象，以及各种配置
    val apiManager: ApiManager
    /**
     * Same ApiManager interface, but resolved against h5BaseUrl instead of the API base URL.
     */
    val staticApiManager: ApiManager
    /**
     * Resolved against assetsBaseUrl, which applyEnvironment never changes.
     */
    val staticApiManagerNew: ApiManager

    private val headerInterceptor: Interceptor
    private val REWRITE_RESPONSE_INTERCEPTOR: Interceptor
    private val REWRITE_REQUEST_INTERCEPTOR: Interceptor

    /**
     * Reads the companion value on each access, so it reflects the latest applyEnvironment, while
     * the Retrofit instances keep the URL they were built with.
     */
    val baseUrl: String?
        get() = Companion.baseUrl

    interface HeaderName {
        companion object {
            val supplierId = "supplierId"
            val channel = "channel"
            val longitude = "longitude"
            val latitude = "latitude"
            val longitudeGd = "s-longitudeGd"
            val latitudeGd = "s-latitudeGd"
            val browser = "browser"
            val deviceId = "device-id"
            val deviceModel = "device-model"
            val deviceOsVersion = "device-os-version"
            val province = "province"
            val city = "city"
            val list = "list"
            val deviceOsType = "device-os-type"
            val networkType = "network-type"
            val macList = "mac-list"
            val authorization = "Authorization"
            val contentType = "Content-Type"
            val timestamp = "timestamp"
            val nonce = "nonce"
            val sign = "sign"
            val apiKey = "api_key"
            val source = "source"
            val deviceToken = "device-token"
            val appName = "app-name"
            val appVersion = "app-version"
            val versionCode = "version-code"
        }
    }

    init {

        this.REWRITE_REQUEST_INTERCEPTOR = RewriteRequestInterceptor()

        this.REWRITE_RESPONSE_INTERCEPTOR = RewriteResponseInterceptor()

        // HeaderInterceptor receives this Client while init is still running, so apiManager and
        // the other fields assigned later in init are not yet set at that point.
        this.headerInterceptor = HeaderInterceptor(this)
        val okHttpBuilder = OkHttpClient().newBuilder()

        //设置超时和缓存
        val cacheFile = File(application.cacheDir, "dxdCache")
        // 1024 * 1024 * 10 = 10,485,760 bytes is the cache's maximum size on disk.
        val cache = Cache(cacheFile, 1024 * 1024 * 10)

        // Application interceptors run in the order added: header, response rewrite, logging,
        // Default. The request rewriter is a network interceptor, so it runs only for requests
        // that pass the cache and reach the network.
        okHttpBuilder.retryOnConnectionFailure(true)//错误重连
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(headerInterceptor)//设置统一的请求头部参数
                .addNetworkInterceptor(REWRITE_REQUEST_INTERCEPTOR)
                .addInterceptor(REWRITE_RESPONSE_INTERCEPTOR)
        okHttpBuilder.cache(cache)

        // Added after headerInterceptor, so the logger sees the request with the common headers
        // already attached.
        okHttpBuilder.addInterceptor(NetworkInterceptors.logging())
        okHttpBuilder.addInterceptor(NetworkInterceptors.Default())

        // The three Retrofit instances below share this one client, and with it the connection
        // pool, cache and interceptors.
        val httpClient = okHttpBuilder
                .build()

        // baseUrl is non-null here because every branch of applyEnvironment assigns it before the
        // constructor runs.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl!!)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build()

        // Retrofit requires a base URL to end with "/", which each companion URL does.
        val staticRetrofit = Retrofit.Builder()
                .baseUrl(h5BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build()

        val staticRetrofitNew = Retrofit.Builder()
                .baseUrl(assetsBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build()
        //暴露api管理的接口
        apiManager = retrofit.create(ApiManager::class.java)
        staticApiManager = staticRetrofit.create(ApiManager::class.java)
        staticApiManagerNew = staticRetrofitNew.create(ApiManager::class.java)
    }

    /**
     * 设置request header
     */
    fun addCommonHeader(builder: Request.Builder, path: String) {
        val appName = StringUtil.defaultText("示例应用")
        builder.addHeader("Accept", "application/json")
        builder.addHeader(HeaderName.appName, appName)
        builder.addHeader(HeaderName.appVersion, "1.9")
        // The version code is sent as the text "11".
        builder.addHeader(HeaderName.versionCode, Integer.toString(11))
        // app is the companion's lateinit App; calling this before obtainInstance throws
        // UninitializedPropertyAccessException.
        builder.addHeader(HeaderName.channel, app.channel)
        val source = app.source
        builder.addHeader(HeaderName.source, source)
        // Device headers are sent only when deviceInfo exists, and each one only when its value is
        // non-empty.
        if (app.deviceInfo != null) {
            if (!StringUtil.isEmpty(app.deviceInfo!!.osType)) {
                builder.addHeader(HeaderName.deviceOsType, app.deviceInfo!!.osType)
            }
            if (!StringUtil.isEmpty(app.deviceInfo!!.netWorkType)) {
                builder.addHeader(HeaderName.networkType, app.deviceInfo!!.netWorkType)
            }
            if (!StringUtil.isEmpty(app.deviceInfo!!.deviceModel)) {
                builder.addHeader(HeaderName.deviceModel, app.deviceInfo!!.deviceModel)
            }
            if (!StringUtil.isEmpty(app.deviceInfo!!.deviceOSVersion)) {
                builder.addHeader(HeaderName.deviceOsVersion, app.deviceInfo!!.deviceOSVersion)
            }
            // device-id falls back to the MAC address when the device id is empty.
            val deviceId = app.deviceInfo!!.id
            if (!StringUtil.isEmpty(app.deviceInfo!!.id)) {
                builder.addHeader(HeaderName.deviceId, deviceId!!)
            } else {
                builder.addHeader(HeaderName.deviceId, app.macAddress)
            }
        }

        // mac-list is added on every call, even when deviceInfo is null.
        builder.addHeader(HeaderName.macList, app.macAddress)

        val token = app.token
        // The token is sent as the Authorization value unchanged; no scheme prefix is added.
        if (!StringUtil.isEmpty(token)) {
            builder.addHeader(HeaderName.authorization, token!!)
        }

        val bdLocation = app.bdLocation
        if (bdLocation != null) {
            // Zero and negative coordinates are not sent, so a longitude of -73.9 is omitted just
            // like an unset 0.0.
            if (bdLocation.longitude > 0) {
                builder.addHeader(HeaderName.longitude, java.lang.Double.toString(bdLocation.longitude))
            }
            if (bdLocation.longitudeGd > 0) {
                builder.addHeader(HeaderName.longitudeGd, java.lang.Double.toString(bdLocation.longitudeGd))
            }

            if (bdLocation.latitude > 0) {
                builder.addHeader(HeaderName.latitude, java.lang.Double.toString(bdLocation.latitude))
            }
            if (bdLocation.latitudeGd > 0) {
                builder.addHeader(HeaderName.latitudeGd, java.lang.Double.toString(bdLocation.latitudeGd))
            }

            if (!StringUtil.isEmpty(bdLocation.city)) {
                // City names can contain non-ASCII characters, which OkHttp refuses in header
                // values; the text goes through StringUtil.encodeText before being added.
                builder.addHeader(HeaderName.city, StringUtil.encodeText(bdLocation.city))
            }
        }

        val supplierInfo = app.currentSupplier
        if (supplierInfo != null) {
            // supplierId!! throws if the current supplier has a null id.
            builder.addHeader(HeaderName.supplierId, supplierInfo.supplierId!!)
        }
    }

    /**
     * 使用 Gzip 包装请求体
     */
    private fun gzip(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }

    // 收集 POST/PATCH/GET 请求参数并交给 packageParams 处理
    fun md5(request: Request, b: Request.Builder, timeMillis: Long): String {

        // Locks on this Client; packageParams is @Synchronized on the same monitor, and the lock
        // is reentrant, so the nested call does not block.
        synchronized(this) {

            // Returned unchanged for methods other than POST, PATCH and GET, so a PUT or DELETE
            // yields an empty string.
            var str = ""

            val method = request.method()
            // Only the encoded path, without the query string, such as "/user/list".
            val rootUrl = request.url().encodedPath()
            when (method) {
                "POST", "PATCH" -> {
                    val requestParams = ArrayList<String>()
                    val requestBody = request.body()
                    // Form fields become name=decodedValue, and empty values are skipped, so
                    // a=1&b= yields ["a=1"].
                    if (requestBody is FormBody) {
                        for (i in 0 until requestBody.size()) {
                            val encodeValue = requestBody.encodedValue(i)
                            val decodeValue = StringUtil.decodeValue(encodeValue)
                            if (!TextUtils.isEmpty(decodeValue)) {
                                requestParams.add(requestBody.encodedName(i) + "=" + decodeValue)
                            }
                        }
                    } else {
                        // OkHttp requires a body for POST and PATCH, so requestBody is present
                        // here; a non-form body is serialized whole into one "body=<text>" entry.
                        val buffer = Buffer()
                        try {
                            requestBody!!.writeTo(buffer)
                            buffer.flush()
                            val bodyStr = buffer.readUtf8()
                            if (!TextUtils.isEmpty(bodyStr)) {
                                requestParams.add("body=" + bodyStr)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                    return packageParams(requestParams, b, timeMillis, rootUrl)
                }
                "GET" -> {
                    val getParams = ArrayList<String>()
                    val httpUrl = request.url()
                    val querySize = httpUrl.querySize()
                    for (i in 0 until querySize) {
                        // Query values are decoded and empty ones dropped, so ?page=1&q= yields
                        // ["page=1"].
                        val queryValue = StringUtil.decodeValue(httpUrl.queryParameterValue(i))
                        if (!TextUtils.isEmpty(queryValue)) {
                            getParams.add(httpUrl.queryParameterName(i) + "=" + queryValue)
                        }
                    }
                    // If several "template" headers are present, the last one wins.
                    var template = ""
                    val headers = request.headers()
                    var i = 0
                    while (i < headers.size()) {
                        if ("template" == headers.name(i)) {
                            template = headers.value(i)
                        }
                        i++
                    }
                    if (!StringUtil.isEmpty(template)) {
                        getPathPlaceHolder(httpUrl, template, getParams)
                    }
                    return packageParams(getParams, b, timeMillis, rootUrl)
                }
                else -> return str
            }
        }
    }

    /**
     * Pairs each URL path segment with the template segment at the same index and records
     * "templateSegment=actualSegment" wherever they differ. With path /user/42/detail and template
     * "user/{id}/detail" it adds "{id}=42". A leading "/" in the template would produce an empty
     * first segment and shift every pair. A template with fewer segments than the path throws
     * IndexOutOfBoundsException.
     */
    fun getPathPlaceHolder(url: HttpUrl, template: String, names: ArrayList<String>) {
        val pathSegments = url.pathSegments()
        // dropLastWhile removes trailing empty pieces, so "user/{id}/" splits the same as
        // "user/{id}".
        val pathSegmentsAll = template.split("/".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
        for (i in 0 until pathSegments.size) {//pathSegments.size和pathSegmentsAll.length大小相等
            val paths = pathSegments[i]
            val pathTemplate = pathSegmentsAll[i]
            if (paths != pathTemplate) {
                names.add(pathTemplate + "=" + paths)
            }
        }
    }

    /**
     * Shares the Client monitor with the synchronized block in md5.
     */
    @Synchronized
    fun packageParams(names: ArrayList<String>, b: Request.Builder,
                      timeMillis: Long, path: String): String {
        return ""
    }

    companion object {
        /**
         * These are vars so they can be reassigned before obtainInstance; applyEnvironment copies
         * them into the active base URLs.
         */
        var apiDevUrl = "http://10.100.10.24:30131/"
        var apiTestUrl = "http://10.100.10.98:8080/"
        var apiProdUrl = "https://203.0.113.10:8078/"
        var h5TestUrl = "http://h5-test.stage-site.example/"
        var h5ActivityTestUrl = "http://h5activity-test.stage-site.example/"
        var h5DevUrl = "http://h5-dev.stage-site.example/"
        var h5ActivityDevUrl = "http://h5activity-dev.stage-site.example/"
        var h5Url = "http://h5.jobs-portal.example/"
        var h5ActivityUrl = "https://h5activity.jobs-portal.example/"
        var assetsUrl = "https://assets.jobs-portal.example/app/"
        var analyticsDevUrl = "http://analytics.dev.metrics-lab.example/"
        var analyticsTestUrl = "http://analytics.test.metrics-lab.example/"
        var analyticsUrl = "https://analytics.jobs-portal.example/"

        /**
         * Compared against app.environment in applyEnvironment.
         */
        var devEnvironment = 1
        var testEnvironment = 2
        var prodEnvironment = 3

        /**
         * Set on every obtainInstance call, before applyEnvironment reads it.
         */
        private lateinit var app: App
        /**
         * Stays null until applyEnvironment assigns it.
         */
        var baseUrl: String? = null
        /**
         * These start with the production values and are overwritten by applyEnvironment.
         */
        var h5BaseUrl = h5Url
        var h5ActivityBaseUrl = h5ActivityUrl
        var assetsBaseUrl = assetsUrl
        var analyticsBaseUrl = analyticsUrl
        //默认超时
        val timeoutMillis: Long = 30000

        //默认缓存时间
        val cacheMaxAge = 3 * 24 * 3600 * 1000

        //设置版本
        val apiVersion = "1"

        private var instance: Client? = null

        /**
         * Filled by applyEnvironment with host names and one host:port entry.
         */
        val trustedHosts = ArrayList<String>()

        /**
         * Casts application to App, so any other Application subclass throws ClassCastException.
         * app and the environment URLs are refreshed on every call, but the Client is built only
         * once, so later environment changes do not reach the existing Retrofit instances.
         */
        fun obtainInstance(application: Application): Client {

            app = application as App
            applyEnvironment()
            if (instance == null) {
                // Double-checked locking: the second null check inside the lock stops two threads
                // that both passed the first check from each building a Client.
                synchronized(Client::class.java) {
                    if (instance == null) {
                        instance = Client(application)
                    }
                }
            }
            return instance!!
        }

        private fun applyEnvironment() {
            // Unknown environment codes, such as 0, fall through to the production URLs.
            val environment = app.environment

            if (environment == devEnvironment) {
                baseUrl = apiDevUrl
                h5BaseUrl = h5DevUrl
                h5ActivityBaseUrl = h5ActivityDevUrl
                analyticsBaseUrl = analyticsDevUrl
            } else if (environment == testEnvironment) {
                baseUrl = apiTestUrl
                h5BaseUrl = h5TestUrl
                h5ActivityBaseUrl = h5ActivityTestUrl
                analyticsBaseUrl = analyticsTestUrl
            } else if (environment == prodEnvironment) {
                baseUrl = apiProdUrl
                h5BaseUrl = h5Url
                h5ActivityBaseUrl = h5ActivityUrl
                analyticsBaseUrl = analyticsUrl
            } else {
                baseUrl = apiProdUrl
                h5BaseUrl = h5Url
                h5ActivityBaseUrl = h5ActivityUrl
                analyticsBaseUrl = analyticsUrl
            }

            // These entries are appended on every call.
            trustedHosts.add("mapi.jobs-portal.example")
            trustedHosts.add("h5.jobs-portal.example")
            trustedHosts.add("analytics.jobs-portal.example")
            trustedHosts.add("assets.jobs-portal.example")
            trustedHosts.add("203.0.113.10:8078")
        }
    }
}
