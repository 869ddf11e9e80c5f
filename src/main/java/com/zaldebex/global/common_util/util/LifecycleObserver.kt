/*
 * Passes the owner's pause and resume events on to each registered LifecycleCallbacks as
 * onBackground and onForeground calls.
 */
package com.zaldebex.global.common_util.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lifecycle.LifecycleCallbacks

class LifecycleObserver: DefaultLifecycleObserver {

    /**
     * Callbacks are called in the order they were added, and nothing here removes one. Adding the
     * same listener twice makes it fire twice per event.
     */
    private val listeners = ArrayList<LifecycleCallbacks>()

    fun addListener(listener: LifecycleCallbacks) {
        listeners.add(listener)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        listeners.forEach {
            it.onBackground()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        listeners.forEach {
            it.onForeground()
        }
    }

}
