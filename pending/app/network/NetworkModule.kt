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
import ih.Interceptor
import ih.OkHttpClient
import ih.Protocol
import ih.Response
import ih.ResponseBody
import java.util.concurrent.TimeUnit
import mi.Retrofit
import ni.GsonConverterFactory

object NetworkModule {

    /**
     * LoggingInterceptor is passed before multipartInterceptor, and each of the three duration
     * settings is two minutes.
     */
    fun createDefaultHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .a(LoggingInterceptor())
            .a(multipartInterceptor())
            .e(2L, TimeUnit.MINUTES)
            .b0(2L, TimeUnit.MINUTES)
            .M(2L, TimeUnit.MINUTES)
            .N(true)
            .c()
    }

    /**
     * Same settings as createDefaultHttpClient, except that the caller's headerInterceptor comes
     * first and multipartInterceptor is left out.
     */
    fun createHttpClient(headerInterceptor: Interceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .a(headerInterceptor)
            .a(LoggingInterceptor())
            .e(2L, TimeUnit.MINUTES)
            .b0(2L, TimeUnit.MINUTES)
            .M(2L, TimeUnit.MINUTES)
            .N(true)
            .c()
    }

    fun createRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder()
            .g(okHttpClient)
            .a(ga.a_2())
            .b(oi.k_2.f())
            .b(GsonConverterFactory.g(Gson()))
    }

    /**
     * Same steps as createRetrofitBuilder, so both return identically configured builders.
     */
    fun createAltRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder()
            .g(okHttpClient)
            .a(ga.a_2())
            .b(oi.k_2.f())
            .b(GsonConverterFactory.g(Gson()))
    }

    fun multipartInterceptor(): Interceptor {
        return Interceptor { chain: Interceptor.Chain ->
            val requestBuilder = chain.h().h()
            // Every request through this interceptor gets a Content-Type of multipart/form-data.
            requestBuilder.a("Content-Type", "multipart/form-data")
            // Any Exception thrown in the try is caught and answered with buildErrorResponse, so
            // callers get a response, not the exception. Throwables that are not Exceptions still
            // propagate.
            try {
                chain.a(requestBuilder.b())
            } catch (e: Exception) {
                buildErrorResponse(chain)
            }
        }
    }

    // Stands in for a failed call: HTTP 200 whose body reports an error.
    private fun buildErrorResponse(chain: Interceptor.Chain): Response =
        Response.Builder()
            .s(chain.h())
            .g(200)
            .q(Protocol.HTTP_2)
            .n("error")
            .b(
                ResponseBody.Companion.e(
                    ResponseBody.c,
                    "{\"code\":\"0\",\"result\":null,\"description\":\"error\"}",
                    null,
                    1,
                    null
                )
            )
            .c()

    /**
     * The token and ad id are read inside the lambda on every request, so a token saved after the
     * client is built is used by the next call.
     */
    fun authInterceptor(
        preferenceUtil: AppPreferences
    ): Interceptor {
        return Interceptor { chain: Interceptor.Chain ->

            val honeyEncCookie = if (preferenceUtil.getAuthToken().isNotEmpty())
                "HONEY_ENC_DATA=" + preferenceUtil.getAuthToken()
            else
                AppConfig.locale

            val requestBuilder = chain.h().h()

            // This is a JSON content type, unlike the multipart one that multipartInterceptor
            // sets.
            requestBuilder.a("Content-Type", "application/json;charset=UTF-8")
            // tokenValue and trackingId are joined with no separator.
            requestBuilder.a(
                "User-Agent",
                AppConfig.tokenValue + AppConfig.trackingId
            )
            requestBuilder.a("AppAdId", preferenceUtil.getAppAdId())
            requestBuilder.a("Cookie", honeyEncCookie)
            requestBuilder.a("Accept-Language", InitialConstants.myLocaleMiddleBar)

            // As in multipartInterceptor, an Exception here ends in buildErrorResponse instead of
            // reaching the caller.
            try {
                chain.a(requestBuilder.b())
            } catch (e: Exception) {
                buildErrorResponse(chain)
            }
        }
    }

    /**
     * The URL is read from AppConfig.getServerInfo() each time this runs, and a trailing "/" is
     * appended. Payments use payApiUrl rather than apiUrl.
     */
    fun payService(retrofit: Retrofit.Builder): PayService {
        return retrofit.d(AppConfig.getServerInfo().payApiUrl + "/").e().b(PayService::class.java)
    }

    fun bmService(retrofit: Retrofit.Builder): BmService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(BmService::class.java)
    }

    fun msgService(retrofit: Retrofit.Builder): MsgService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(MsgService::class.java)
    }

    /**
     * Unlike the other services, getTenorBaseUrl() is used as returned, with no "/" appended.
     */
    fun gifService(retrofit: Retrofit.Builder): GifService {
        return retrofit.d(AppConfig.getTenorBaseUrl()).e().b(GifService::class.java)
    }

    fun profileService(retrofit: Retrofit.Builder): ProfileService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(ProfileService::class.java)
    }

    fun messageBoxService(retrofit: Retrofit.Builder): MessageBoxService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(MessageBoxService::class.java)
    }

    fun messageChatService(retrofit: Retrofit.Builder): MessageChatService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(MessageChatService::class.java)
    }
    fun findAccountService(retrofit: Retrofit.Builder): FindAccountService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(FindAccountService::class.java)
    }
    fun loginService(retrofit: Retrofit.Builder): LoginService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(LoginService::class.java)
    }
    fun homeService(retrofit: Retrofit.Builder): HomeService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(HomeService::class.java)
    }
    fun videoCallService(retrofit: Retrofit.Builder): VideoCallService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(VideoCallService::class.java)
    }
    fun historyService(retrofit: Retrofit.Builder): HistoryService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(HistoryService::class.java)
    }
    fun mapService(retrofit: Retrofit.Builder): MapService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(MapService::class.java)
    }
    /**
     * Photo uploads use photoUploadUrl, with "/" appended like the apiUrl services.
     */
    fun photoServerService(retrofit: Retrofit.Builder): PhotoServerService {
        return retrofit.d(AppConfig.getServerInfo().photoUploadUrl + "/").e().b(PhotoServerService::class.java)
    }
    fun commonService(retrofit: Retrofit.Builder): CommonService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(CommonService::class.java)
    }
    fun joinService(retrofit: Retrofit.Builder): JoinService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(JoinService::class.java)
    }
    fun splashService(retrofit: Retrofit.Builder): SplashService {
        return retrofit.d(AppConfig.getServerInfo().apiUrl + "/").e().b(SplashService::class.java)
    }
}
