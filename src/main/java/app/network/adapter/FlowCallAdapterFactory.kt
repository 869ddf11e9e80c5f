/*
 * Lets Retrofit service methods return Flow: the factory reads the Flow's type argument and picks
 * an adapter by whether that argument is Response.
 */
package app.network.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Hands a service method that returns Flow<T> to BodyCallAdapter, and one that returns
 * Flow<Response<T>> to ResponseCallAdapter; other return types are left to the next factory.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        // A raw Flow with no type argument yields null here, which leaves the method to later
        // factories.
        val flowType = getParameterUpperBound(0, returnType as? ParameterizedType ?: return null)
        if (getRawType(flowType) == Response::class.java && flowType is ParameterizedType) {
            // For Flow<Response<User>> the adapter gets User.
            return ResponseCallAdapter(getParameterUpperBound(0, flowType))
        }
        return BodyCallAdapter(flowType)
    }
}
