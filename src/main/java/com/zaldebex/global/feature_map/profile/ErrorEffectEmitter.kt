/*
 * Intent body, used by FetchErrorHandler, that posts the stored throwable wrapped in an
 * ErrorAction as a single side effect, with no state change.
 */
package com.zaldebex.global.feature_map.profile

import app.profile.screen.ErrorAction
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

data class ErrorEffectEmitter(
    private val throwable: Throwable
) : suspend (SimpleSyntax<MapProfileScreenState, Any>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<MapProfileScreenState, Any>) {
        syntax.postSideEffect(ErrorAction(throwable))
    }
}
