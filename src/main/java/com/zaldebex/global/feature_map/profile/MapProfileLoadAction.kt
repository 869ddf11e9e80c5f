/*
 * Chooses which load side effect to post for a request body, based on the current state's
 * isSendLikeFree flag, without changing state.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import okhttp3.RequestBody
import app.profile.screen.LoadEmptyAction
import app.profile.screen.LoadProfileAction

internal class MapProfileLoadAction(private val request: RequestBody) {
    suspend fun invokeWithStore(store: SimpleSyntax<MapProfileScreenState, MapProfileSideEffect>) {
        // Either branch passes the same request to its side effect.
        if (store.state.isSendLikeFree)
            store.postSideEffect(LoadProfileAction(request))
        else
            store.postSideEffect(LoadEmptyAction(request))
    }
}
