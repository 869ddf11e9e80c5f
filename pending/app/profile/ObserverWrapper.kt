/*
 * Adapts a plain function into a LiveData Observer that forwards every value to it. Equality and
 * hashing use the wrapped function, so two wrappers around one function count as the same
 * observer.
 */
package app.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverWrapper(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
}
