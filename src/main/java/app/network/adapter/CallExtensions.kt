/*
 * Bridges Retrofit callbacks to coroutine continuations: enqueueForContinuation screens status
 * codes before calling the caller's lambda, and cancelOnCancellation cancels the HTTP call once
 * the coroutine is cancelled.
 */
package app.network.adapter

import app.core.context.AppConfig
import app.core.events.EventBus
import app.core.events.ScreenAction
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T, R> Call<R>.enqueueForContinuation(
    continuation: CancellableContinuation<T>,
    success: (Response<R>) -> Unit
) {
    enqueue(object : Callback<R> {
        override fun onFailure(call: Call<R>, t: Throwable) {
            continuation.resumeWith(Result.failure(t))
        }

        override fun onResponse(call: Call<R>, response: Response<R>) {
            when (response.code()) {
                // These codes fail before the lambda runs: 500 yields Throwable("code: 500"),
                // while 404 reaches the lambda, where both adapters throw HttpException.
                403, 500, 502 -> continuation.resumeWith(Result.failure(Throwable("code: ${response.code()}")))
                800 -> {
                    // Code 800 also posts an OpenUrl screen action on EventBus before failing.
                    EventBus.post(ScreenAction.OpenUrl(url = AppConfig.inspectionUrl))
                    continuation.resumeWith(Result.failure(Throwable("code: ${response.code()}")))
                }
                else -> success(response)
            }
        }
    })
}

fun <T> Call<*>.cancelOnCancellation(continuation: CancellableContinuation<T>) {
    continuation.invokeOnCancellation {
        try {
            cancel()
        } catch (_: Exception) {
            // Ignore cancellation failures during continuation cleanup.
        }
    }
}
