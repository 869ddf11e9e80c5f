// Stand-in for Google Play services tasks (com.google.android.gms.tasks): a task that is already
// complete, with a result or a failure; listeners run at once.
package com.google.android.gms.tasks

class Task<T> private constructor(private val value: T?, private val failure: Exception?) {
    val isSuccessful: Boolean get() = failure == null
    val exception: Exception? get() = failure
    /**
     * A failure that is a RuntimeException is thrown as is, where the real Task wraps every
     * failure in RuntimeExecutionException.
     */
    val result: T get() = getResult(RuntimeException::class.java)

    fun <X : Throwable> getResult(exceptionType: Class<X>): T {
        failure?.let { if (exceptionType.isInstance(it)) throw exceptionType.cast(it)!! else throw RuntimeException(it) }
        @Suppress("UNCHECKED_CAST") return value as T
    }

    fun addOnSuccessListener(listener: (T) -> Unit) = apply { if (failure == null) @Suppress("UNCHECKED_CAST") listener(value as T) }
    fun addOnSuccessListener(activity: android.app.Activity, listener: (T) -> Unit) = addOnSuccessListener(listener)
    fun addOnFailureListener(listener: (Exception) -> Unit) = apply { failure?.let(listener) }
    fun addOnFailureListener(activity: android.app.Activity, listener: (Exception) -> Unit) = addOnFailureListener(listener)
    fun addOnCompleteListener(listener: (Task<T>) -> Unit) = apply { listener(this) }

    companion object {
        @JvmStatic fun <T> forResult(value: T) = Task(value, null)
        @JvmStatic fun <T> forException(e: Exception) = Task<T>(null, e)
    }
}
