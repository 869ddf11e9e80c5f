package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.reduce as e

/**
 * Pushes ErrorReducer with the stored throwable into the given scope.
 */
internal class EmitErrorCoroutine(private val throwable: Throwable) {
    suspend operator fun invoke(scope: b_2<HomeScreenV2State, Any>) {
        scope.e(ErrorReducer(throwable))
    }
}
