// Stand-in for Firebase Analytics (com.google.firebase.analytics): events are kept in memory, sent nowhere.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics internal constructor() {
    val events = mutableListOf<Pair<String, Bundle>>()
    private var userId: String? = null

    fun logEvent(name: String, params: Bundle?) { events.add(name to (params ?: Bundle())) }
    /**
     * In this stub the id is stored only, and logged events do not carry it.
     */
    fun setUserId(id: String?) { userId = id }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
