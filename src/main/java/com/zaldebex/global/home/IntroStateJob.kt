/*
 * Posts a single Back side effect to the home screen and nothing else.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun introStateJob(scope: SimpleSyntax<HomeUiState, Any>) {
    scope.postSideEffect(HomeScreenEvent.Back)
}
