/*
 * Posts an ErrorAction side effect wrapping the given error through the supplied store, without
 * changing state.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import app.profile.screen.ErrorAction

internal class MapProfileErrorToastAction(private val error: Throwable) {
    suspend fun invokeWithStore(store: SimpleSyntax<MapProfileScreenState, Any>) {
        store.postSideEffect(ErrorAction(error))
    }
}
