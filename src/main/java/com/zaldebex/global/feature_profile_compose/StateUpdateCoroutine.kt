/*
 * Holds a RequestBody and, on each call, sends it as ProfileEvent.Request through the given scope
 * without changing any state.
 */
package com.zaldebex.global.feature_profile_compose

import okhttp3.RequestBody
import ii.FlowScope
import ii.sendEvent

class StateUpdateCoroutine(
    private val request: RequestBody
) {
    suspend operator fun invoke(state: FlowScope) {
        state.sendEvent(
            ProfileEvent.Request(request)
        )
    }
}
