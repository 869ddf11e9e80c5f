/*
 * Routes each API event to one of two static MainActivity handlers, chosen by the event's type.
 */
package com.zaldebex.global.ui.main

import usecase.ApiEvents

/* Dispatches API events to the activity */
class ConnectionStateHandler(
    private val activity: MainActivity
) {
    suspend fun handleState(state: ApiEvents) {
        // Idle events, and any other event type, lead to no handler call.
        if (state is ApiEvents.SuccessEvent) {
            MainActivity.handleSuccessEvent(activity)
        } else if (state is ApiEvents.ErrorEvent) {
            MainActivity.handleErrorEvent(activity)
        } else state is ApiEvents.IdleEvent
    }
}
