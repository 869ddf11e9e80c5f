/*
 * Intent body that posts an ErrorAction wrapping the stored throwable as its one side effect and
 * leaves the screen state unchanged.
 */
package com.zaldebex.global.feature_map.profile

import app.profile.screen.ErrorAction
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

data class ExceptionEffectEmitter(
    private val throwable: Throwable
) : suspend (SimpleSyntax<MapProfileScreenState, Any>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<MapProfileScreenState, Any>) {
        syntax.postSideEffect(ErrorAction(throwable))
    }
}
