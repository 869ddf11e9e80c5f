/*
 * An OkHttp interceptor that times the call with nanoTime around chain.proceed and returns the
 * response with its body buffered into a string.
 */
package app.core.context

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

// 응답 바디를 읽어서 다시 생성
class LoggingInterceptor : Interceptor {
    private val tag = LoggingInterceptor::class.java.simpleName

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()
        String.format(
            "Sending request %s on %s%n%s",
            request.url, chain.connection(), request.headers
        )

        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        String.format(
            "Received response for %s in %.1fms%n%s",
            response.request.url, (t2 - t1) / 1e6, response.headers
        )

        // string() reads and closes the original body, so a new body with the same content type is
        // built from the string. The whole body is held in memory, and a null body throws at !!.
        val respBodyAsString = response.body!!.string() // 응답을 문자열로 변환
        return response.newBuilder()
            .body(respBodyAsString.toResponseBody(response.body!!.contentType()))
            .build()
    }
}
