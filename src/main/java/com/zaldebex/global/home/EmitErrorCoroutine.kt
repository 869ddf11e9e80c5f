/*
 * Moves the screen state to failure with the given throwable by reducing through ErrorReducer
 * inside an Orbit scope.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class EmitErrorCoroutine(private val throwable: Throwable) {
    suspend operator fun invoke(scope: SimpleSyntax<HomeScreenV2State, Any>) {
        scope.reduce(ErrorReducer(throwable))
    }
}
