package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent

/* Handles server change events */
class ServerChangeEventHandler(
    private val activity: MainActivity
) {
    /**
     * Callers must pass a CommonEvent.ShowServerChangeFragment, or the cast throws
     * ClassCastException.
     */
    suspend fun handleEvent(event: Any) {
        val serverChangeEvent = event as CommonEvent.ShowServerChangeFragment
        val container = MainActivity.getBinding(activity).containerServerChange
        // Handling this event always fails with a NullPointerException
        throw NullPointerException()
    }
}
