/*
 * Creates Retrofit-backed RestApiService clients and multipart file parts for uploads.
 * createApiService goes through makeRetrofit, which adds a JSON converter and a call adapter
 * factory to a new OkHttp client from createClient, so no client is shared between services.
 */
package app.upload2

import com.lib.videotrimmer.repository.RestApiService
import okhttp3.RequestBody as ApiRequest
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import w3.CallAdapterFactory
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor

object ApiFactory {
    /**
     * Paired with TIMEOUT_UNIT, this gives two-minute connect, write and read timeouts.
     */
    private const val TIMEOUT_TIME: Long = 2
    private val TIMEOUT_UNIT = TimeUnit.MINUTES

    private fun createClient(): OkHttpClient {
        // HEADERS level logs request and response headers but not bodies, which keeps uploaded
        // file contents out of the log.
        return OkHttpClient().newBuilder().addInterceptor(
            LoggingInterceptor().setLevel(LoggingInterceptor.Level.HEADERS)
        ).connectTimeout(TIMEOUT_TIME, TIMEOUT_UNIT)
            .writeTimeout(TIMEOUT_TIME, TIMEOUT_UNIT)
            .readTimeout(TIMEOUT_TIME, TIMEOUT_UNIT)
            .build()
    }

    private fun makeRetrofit(baseUrl: String): Retrofit {
        val builder = Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .client(createClient())
            .build()
        return builder
    }

    fun createPart(name: String, file: File, type: String): MultipartBody.PartBody {
        val fileBody = ApiRequest.create(file, MediaType.parse(type))
        // The name argument sets the form field, while file.name is sent as the uploaded filename.
        return MultipartBody.PartBody.createFormData(name, file.name, fileBody)
    }

    fun createApiService(baseUrl: String): RestApiService {
        val retrofit = makeRetrofit(baseUrl)
        return retrofit.create(RestApiService::class.java)
    }
}
