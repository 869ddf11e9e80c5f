/*
 * Moves the screen state to failure through SetErrorMessageReducer, which clears the list and
 * records the throwable.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class EmitErrorCoroutine2(private val throwable: Throwable) {
    suspend operator fun invoke(scope: SimpleSyntax<HomeScreenV2State, Any>) {
        scope.reduce(SetErrorMessageReducer(throwable))
    }
}
