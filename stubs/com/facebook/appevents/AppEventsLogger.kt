// Stand-in for the Facebook SDK's app events (com.facebook.appevents): events are kept in memory, sent nowhere.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle

class AppEventsLogger private constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()
    fun logEvent(eventName: String) { events.add(eventName to null) }
    fun logEvent(eventName: String, parameters: Bundle?) { events.add(eventName to parameters) }

    companion object {
        /**
         * Each call makes a new logger with its own empty event list.
         */
        @JvmStatic fun newLogger(context: Context) = AppEventsLogger()
    }
}
