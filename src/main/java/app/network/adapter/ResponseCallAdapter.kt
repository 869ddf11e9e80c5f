/*
 * Adapts a Retrofit Call into a Flow that emits the whole Response once, so callers can read
 * headers and status; it shares enqueueForContinuation's screening and cancellation with
 * BodyCallAdapter.
 */
package app.network.adapter

import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response

class ResponseCallAdapter(
    private val responseType: Type
) : CallAdapter<Any, Flow<Response<Any>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<Any>): Flow<Response<Any>> = flow {
        val response = suspendCancellableCoroutine<Response<Any>> { cont ->
            call.enqueueForContinuation(cont) { response ->
                cont.resumeWith(
                    runCatching {
                        if (!response.isSuccessful) throw HttpException(response)
                        // Unlike BodyCallAdapter, a null body is passed through, so a 204 response
                        // is emitted as is.
                        response
                    }
                )
            }
            call.cancelOnCancellation(cont)
        }
        emit(response)
    }
}
