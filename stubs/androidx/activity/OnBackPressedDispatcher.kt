// Stand-in for androidx.activity (androidx.activity:activity): back-press callbacks, newest enabled one first, tied to a lifecycle.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Only the press itself is handled; the library's callback also has the predictive-back hooks
 * handleOnBackStarted, handleOnBackProgressed and handleOnBackCancelled.
 */
abstract class OnBackPressedCallback(enabled: Boolean) {
    var isEnabled: Boolean = enabled
        set(value) {
            field = value
            enabledChanged?.invoke()
        }
    internal val cancellables = mutableListOf<() -> Unit>()
    internal var enabledChanged: (() -> Unit)? = null

    abstract fun handleOnBackPressed()

    fun remove() = cancellables.toList().forEach { it() }
}

interface OnBackPressedDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}

/**
 * The library's dispatcher can also be given an OnBackInvokedDispatcher to take part in the
 * platform's back handling; this stub cannot.
 */
class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable? = null) {
    private val callbacks = ArrayDeque<OnBackPressedCallback>()

    fun addCallback(onBackPressedCallback: OnBackPressedCallback) {
        callbacks.addLast(onBackPressedCallback)
        onBackPressedCallback.cancellables.add(object : () -> Unit {
            override fun invoke() {
                callbacks.remove(onBackPressedCallback)
                onBackPressedCallback.cancellables.remove(this)
            }
        })
    }

    /** The callback is active only while [owner] is at least STARTED, and is dropped when it is destroyed. */
    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        var current: (() -> Unit)? = null
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> if (current == null) {
                        addCallback(onBackPressedCallback)
                        current = onBackPressedCallback.cancellables.last()
                    }
                    Lifecycle.Event.ON_STOP -> { current?.invoke(); current = null }
                    Lifecycle.Event.ON_DESTROY -> cancel()
                    else -> {}
                }
            }

            fun cancel() {
                lifecycle.removeObserver(this)
                current?.invoke(); current = null
                onBackPressedCallback.cancellables.remove(cancelAll)
            }

            val cancelAll: () -> Unit = { cancel() }
        }
        onBackPressedCallback.cancellables.add(observer.cancelAll)
        lifecycle.addObserver(observer)
    }

    fun hasEnabledCallbacks(): Boolean = callbacks.any { it.isEnabled }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else fallbackOnBackPressed?.run()
    }
}

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    if (owner != null) addCallback(owner, callback) else addCallback(callback)
    return callback
}
