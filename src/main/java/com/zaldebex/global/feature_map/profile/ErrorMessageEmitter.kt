/*
 * Intent body, used by GenericErrorHandler, that posts the throwable's message as
 * TranslationState.Error, falling back to an empty string when the message is null.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

data class ErrorMessageEmitter(
    private val throwable: Throwable
) : suspend (SimpleSyntax<MapProfileScreenState, Any>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<MapProfileScreenState, Any>) {
        syntax.postSideEffect(TranslationState.Error(throwable.message ?: ""))
    }
}
