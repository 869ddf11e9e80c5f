/*
 * Builds the OkHttp clients, Retrofit builders and service proxies for the app's HTTP calls. A
 * caller first makes a client: either the default one, which adds a multipart Content-Type header,
 * or one wrapped around a supplied header interceptor such as authInterceptor. It then turns that
 * client into a Retrofit.Builder and hands the builder to a service factory, which sets the base
 * URL from AppConfig and creates the proxy. Both interceptors share buildErrorResponse, which
 * turns any non-IO Exception raised while proceeding into a synthetic HTTP 200 error reply.
 */
package app.network

import app.core.context.AppConfig
import app.core.context.LoggingInterceptor
import app.preferences.AppPreferences
import com.google.gson.Gson
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.core_network.service.BmService
import com.zaldebex.global.core_network.service.CommonService
import com.zaldebex.global.core_network.service.FindAccountService
import com.zaldebex.global.core_network.service.GifService
import com.zaldebex.global.core_network.service.HistoryService
import com.zaldebex.global.core_network.service.HomeService
import com.zaldebex.global.core_network.service.JoinService
import com.zaldebex.global.core_network.service.LoginService
import com.zaldebex.global.core_network.service.MapService
import com.zaldebex.global.core_network.service.MessageBoxService
import com.zaldebex.global.core_network.service.MessageChatService
import com.zaldebex.global.core_network.service.MsgService
import com.zaldebex.global.core_network.service.PayService
import com.zaldebex.global.core_network.service.PhotoServerService
import com.zaldebex.global.core_network.service.ProfileService
import com.zaldebex.global.core_network.service.SplashService
import com.zaldebex.global.core_network.service.VideoCallService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.network.adapter.FlowCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * Connect, write and read timeouts are each two minutes (120 s), and OkHttp retries on
     * connection failure.
     */
    fun createDefaultHttpClient(): OkHttpClient {
        // Application interceptors run in the order they are added, so LoggingInterceptor receives
        // each request before multipartInterceptor has added its header.
        return OkHttpClient.Builder()
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(multipartInterceptor())
            .connectTimeout(2L, TimeUnit.MINUTES)
            .writeTimeout(2L, TimeUnit.MINUTES)
            .readTimeout(2L, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * Has the same timeouts and retry as createDefaultHttpClient, but headers come only from the
     * caller's interceptor and no multipart header is added.
     */
    fun createHttpClient(headerInterceptor: Interceptor): OkHttpClient {
        // headerInterceptor is added first, so LoggingInterceptor is handed requests that already
        // carry those headers. When headerInterceptor is authInterceptor, its catch also covers
        // non-IO Exceptions thrown by LoggingInterceptor.
        return OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(LoggingInterceptor())
            .connectTimeout(2L, TimeUnit.MINUTES)
            .writeTimeout(2L, TimeUnit.MINUTES)
            .readTimeout(2L, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * Retrofit tries converter factories in the order they are added, so String and primitive
     * bodies go through the scalars converter and every other type falls through to Gson.
     */
    fun createRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
    }

    /**
     * Configured exactly like createRetrofitBuilder: the same call adapter and the same converters
     * in the same order, on the client passed in.
     */
    fun createAltRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
    }

    fun multipartInterceptor(): Interceptor {
        return Interceptor { chain: Interceptor.Chain ->
            val requestBuilder = chain.request().newBuilder()
            // The header goes onto a copy made by newBuilder, and that copy is what proceeds down
            // the chain.
            requestBuilder.addHeader("Content-Type", "multipart/form-data")
            // An IOException thrown in the try reaches the caller; any other Exception is caught
            // and answered with buildErrorResponse. Throwables that are not Exceptions still
            // propagate.
            try {
                chain.proceed(requestBuilder.build())
            } catch (e: IOException) {
                // Rethrown so that network failures, such as a timeout after 120 s, fail the call
                // instead of producing a fake reply.
                throw e
            } catch (e: Exception) {
                // For example, a RuntimeException from a later interceptor yields code 200,
                // message "error", and the body {"code":"0","result":null,"description":"error"}
                // with no media type.
                buildErrorResponse(chain)
            }
        }
    }

    // Stands in for a failed call: HTTP 200 whose body reports an error.
    private fun buildErrorResponse(chain: Interceptor.Chain): Response =
        Response.Builder()
            .request(chain.request())
            .code(200)
            .protocol(Protocol.HTTP_2)
            .message("error")
            .body(
                "{\"code\":\"0\",\"result\":null,\"description\":\"error\"}".toResponseBody(
                    null
                )
            )
            .build()

    /**
     * The preferences and AppConfig are read each time a request passes through, not once when the
     * interceptor is built.
     */
    fun authInterceptor(
        preferenceUtil: AppPreferences
    ): Interceptor {
        // With authToken "t1" the Cookie is "HONEY_ENC_DATA=t1". With an empty token,
        // AppConfig.locale is sent unchanged as the Cookie value.
        return Interceptor { chain: Interceptor.Chain ->

            val honeyEncCookie = if (preferenceUtil.authToken.isNotEmpty())
                "HONEY_ENC_DATA=" + preferenceUtil.authToken
            else
                AppConfig.locale

            val requestBuilder = chain.request().newBuilder()

            requestBuilder.addHeader("Content-Type", "application/json;charset=UTF-8")
            // The two AppConfig values are joined with no separator, so "a" and "b" give "ab".
            requestBuilder.addHeader(
                "User-Agent",
                AppConfig.tokenValue + AppConfig.trackingId
            )
            requestBuilder.addHeader("AppAdId", preferenceUtil.appAdId)
            requestBuilder.addHeader("Cookie", honeyEncCookie)
            requestBuilder.addHeader("Accept-Language", InitialConstants.myLocaleMiddleBar)

            // As in multipartInterceptor, an IOException here reaches the caller and any other
            // Exception ends in buildErrorResponse.
            try {
                chain.proceed(requestBuilder.build())
            } catch (e: IOException) {
                throw e
            } catch (e: Exception) {
                buildErrorResponse(chain)
            }
        }
    }

    /**
     * baseUrl mutates the shared builder passed in. Each factory sets its own URL immediately
     * before build(), so every Retrofit it builds gets the intended base.
     */
    fun payService(retrofit: Retrofit.Builder): PayService {
        return retrofit.baseUrl(AppConfig.getServerInfo().payApiUrl + "/").build().create(PayService::class.java)
    }

    /**
     * Retrofit's baseUrl throws IllegalArgumentException when the URL path does not end in "/",
     * which is why "/" is appended to each configured server URL.
     */
    fun bmService(retrofit: Retrofit.Builder): BmService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(BmService::class.java)
    }

    /**
     * The server info is read when the service is created, so a proxy that is already built keeps
     * its base URL even if AppConfig changes later.
     */
    fun msgService(retrofit: Retrofit.Builder): MsgService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(MsgService::class.java)
    }

    fun gifService(retrofit: Retrofit.Builder): GifService {
        // The Tenor URL is passed without an added slash, so getTenorBaseUrl must itself end in
        // "/" or baseUrl throws.
        return retrofit.baseUrl(AppConfig.getTenorBaseUrl()).build().create(GifService::class.java)
    }

    fun profileService(retrofit: Retrofit.Builder): ProfileService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(ProfileService::class.java)
    }

    fun messageBoxService(retrofit: Retrofit.Builder): MessageBoxService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(MessageBoxService::class.java)
    }

    fun messageChatService(retrofit: Retrofit.Builder): MessageChatService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(MessageChatService::class.java)
    }
    fun findAccountService(retrofit: Retrofit.Builder): FindAccountService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(FindAccountService::class.java)
    }
    fun loginService(retrofit: Retrofit.Builder): LoginService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(LoginService::class.java)
    }
    fun homeService(retrofit: Retrofit.Builder): HomeService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(HomeService::class.java)
    }
    fun videoCallService(retrofit: Retrofit.Builder): VideoCallService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(VideoCallService::class.java)
    }
    fun historyService(retrofit: Retrofit.Builder): HistoryService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(HistoryService::class.java)
    }
    fun mapService(retrofit: Retrofit.Builder): MapService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(MapService::class.java)
    }
    fun photoServerService(retrofit: Retrofit.Builder): PhotoServerService {
        return retrofit.baseUrl(AppConfig.getServerInfo().photoUploadUrl + "/").build().create(PhotoServerService::class.java)
    }
    fun commonService(retrofit: Retrofit.Builder): CommonService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(CommonService::class.java)
    }
    fun joinService(retrofit: Retrofit.Builder): JoinService {
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(JoinService::class.java)
    }
    fun splashService(retrofit: Retrofit.Builder): SplashService {
        // Each factory call builds a new Retrofit instance, so calling a factory twice yields two
        // separate proxies.
        return retrofit.baseUrl(AppConfig.getServerInfo().apiUrl + "/").build().create(SplashService::class.java)
    }
}
