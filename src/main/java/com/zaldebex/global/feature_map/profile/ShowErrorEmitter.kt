/*
 * Behaves the same as ErrorEmitter: it holds a Throwable and, when invoked inside an intent, posts
 * it as an ErrorAction without touching state.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import app.profile.screen.ErrorAction

internal class ShowErrorEmitter(
    private val error: Throwable,
) {
    suspend operator fun invoke(scope: SimpleSyntax<MapProfileScreenState, Any>) {
        scope.postSideEffect(ErrorAction(error = error))
    }
}
