// Stand-in for androidx.activity.result (androidx.activity:activity): launchers registered under a key, results handed back by request code.
package androidx.activity.result

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActivityResult(val resultCode: Int, val data: Intent?) {
    /**
     * Only RESULT_OK is named here; the library's toString also names RESULT_CANCELED.
     */
    override fun toString() = "ActivityResult{resultCode=" + (if (resultCode == Activity.RESULT_OK) "RESULT_OK" else resultCode) + ", data=" + data + "}"
}

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    abstract val contract: ActivityResultContract<I, *>
    abstract fun launch(input: I)
    abstract fun unregister()
}

interface ActivityResultCaller {
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I>
}

interface ActivityResultRegistryOwner {
    val activityResultRegistry: ActivityResultRegistry
}

/**
 * Unlike the library's registry, nothing here is saved to or restored from instance state, so
 * keys, codes and pending results end with the activity.
 */
abstract class ActivityResultRegistry {
    private class Entry<O>(val contract: ActivityResultContract<*, O>, var callback: ActivityResultCallback<O>?) {
        fun deliver(resultCode: Int, data: Intent?) = callback?.onActivityResult(contract.parseResult(resultCode, data))
    }

    private val keyToCode = HashMap<String, Int>()
    private val entries = HashMap<String, Entry<*>>()
    private val pendingResults = HashMap<String, Pair<Int, Intent?>>()
    /**
     * Codes count up from here; the library picks random unused codes from this value up.
     */
    private var nextCode = 0x10000

    /** Starts whatever [contract] makes of [input]; the result comes back through [dispatchResult]. */
    abstract fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I)

    /** Results that arrive while [lifecycleOwner] is below STARTED wait until it starts. */
    fun <I, O> register(key: String, lifecycleOwner: LifecycleOwner, contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val lifecycle = lifecycleOwner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "LifecycleOwner $lifecycleOwner is attempting to register while current state is ${lifecycle.currentState}. LifecycleOwners must call register before they are STARTED."
        }
        val launcher = launcher(key, contract)
        entries.remove(key)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        entries[key] = Entry(contract, callback)
                        pendingResults.remove(key)?.let { (code, data) -> callback.onActivityResult(contract.parseResult(code, data)) }
                    }
                    Lifecycle.Event.ON_STOP -> entries.remove(key)
                    Lifecycle.Event.ON_DESTROY -> { lifecycle.removeObserver(this); unregister(key) }
                    else -> {}
                }
            }
        })
        return launcher
    }

    fun <I, O> register(key: String, contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val launcher = launcher(key, contract)
        entries[key] = Entry(contract, callback)
        pendingResults.remove(key)?.let { (code, data) -> callback.onActivityResult(contract.parseResult(code, data)) }
        return launcher
    }

    private fun <I> launcher(key: String, contract: ActivityResultContract<I, *>): ActivityResultLauncher<I> {
        val code = keyToCode.getOrPut(key) { nextCode++ }
        return object : ActivityResultLauncher<I>() {
            override val contract = contract
            /**
             * The library throws when an unregistered launcher is launched; this one still calls
             * onLaunch with its old code.
             */
            override fun launch(input: I) = onLaunch(code, contract, input)
            override fun unregister() = unregister(key)
        }
    }

    fun unregister(key: String) {
        keyToCode.remove(key)
        entries.remove(key)
        pendingResults.remove(key)
    }

    /** Returns false when no launcher of this registry used [requestCode]. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = keyToCode.entries.firstOrNull { it.value == requestCode }?.key ?: return false
        val entry = entries[key]
        if (entry?.callback != null) entry.deliver(resultCode, data) else pendingResults[key] = resultCode to data
        return true
    }
}
