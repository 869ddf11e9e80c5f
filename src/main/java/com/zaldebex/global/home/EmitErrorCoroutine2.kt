package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as e

/**
 * Pushes SetErrorMessageReducer, which also clears the list.
 */
internal class EmitErrorCoroutine2(private val throwable: Throwable) {
    suspend operator fun invoke(scope: b_2<HomeScreenV2State, Any>) {
        scope.e(SetErrorMessageReducer(throwable))
    }
}
