/*
 * Adapts a Retrofit Call into a Flow that emits the decoded body once, after
 * enqueueForContinuation's status-code screening.
 */
package app.network.adapter

import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException

class BodyCallAdapter(
    private val responseType: Type
) : CallAdapter<Any, Flow<Any>> {
    override fun responseType(): Type = responseType

    /**
     * Collection enqueues the Call, which Retrofit runs only once, so collect this flow once.
     */
    override fun adapt(call: Call<Any>): Flow<Any> = flow {
        val body = suspendCancellableCoroutine<Any> { cont ->
            call.enqueueForContinuation(cont) { response ->
                cont.resumeWith(
                    runCatching {
                        if (!response.isSuccessful) throw HttpException(response)
                        // A successful empty response, such as 204, fails here instead of emitting
                        // null.
                        response.body() ?: throw NullPointerException("Response body is null: $response")
                    }
                )
            }
            call.cancelOnCancellation(cont)
        }
        emit(body)
    }
}
