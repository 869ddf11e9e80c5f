// Stand-in for the LiveData Kotlin helpers (lifecycle-livedata-ktx): map, switchMap, the liveData { } builder and Flow.asLiveData.
@file:JvmName("Transformations")
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@JvmName("map")
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    if (isInitialized) result.value = transform(value as X)
    result.addSource(this) { result.value = transform(it) }
    return result
}

@JvmName("switchMap")
fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>?): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    var current: LiveData<Y>? = null
    val follow = { value: X ->
        val next = transform(value)
        if (current !== next) {
            current?.let { result.removeSource(it) }
            current = next
            next?.let { source -> result.addSource(source) { result.value = it } }
        }
    }
    // The StateFlow case is not handled by asLiveData below: no current value is set up front,
    // unlike the library.
    if (isInitialized) follow(value as X)
    result.addSource(this) { follow(it) }
    return result
}

interface LiveDataScope<T> {
    suspend fun emit(value: T)
    suspend fun emitSource(source: LiveData<T>)
    val latestValue: T?
}

/** The block starts the first time the LiveData is observed and runs on the main thread in [context]. */
fun <T> liveData(context: CoroutineContext = EmptyCoroutineContext, timeoutInMs: Long = 5000L, block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> =
    object : MediatorLiveData<T>(), LiveDataScope<T> {
        private var job: Job? = null
        private var source: LiveData<T>? = null
        override val latestValue: T? get() = value

        override suspend fun emit(value: T) = withContext(Dispatchers.Main.immediate) {
            source?.let { removeSource(it) }
            source = null
            setValue(value)
        }

        override suspend fun emitSource(source: LiveData<T>) = withContext(Dispatchers.Main.immediate) { follow(source) }

        private fun follow(next: LiveData<T>) {
            source?.let { removeSource(it) }
            source = next
            addSource(next) { setValue(it) }
        }

        // timeoutInMs is ignored, so the block is never cancelled; the library cancels it after
        // that long without active observers and reruns it.
        override fun onActive() {
            super.onActive()
            if (job == null) job = CoroutineScope(Dispatchers.Main.immediate + context + SupervisorJob()).launch { block() }
        }
    }

fun <T> Flow<T>.asLiveData(context: CoroutineContext = EmptyCoroutineContext, timeoutInMs: Long = 5000L): LiveData<T> =
    liveData(context, timeoutInMs) { collect { emit(it) } }
