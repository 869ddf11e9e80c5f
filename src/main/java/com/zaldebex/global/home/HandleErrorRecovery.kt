/*
 * Recovery step run inside an Orbit intent: it first reduces state with the view model's
 * ClearErrorReducer, then posts a ClearErrorAction side effect, so the state is cleared before the
 * effect is emitted.
 */
package com.zaldebex.global.home

import com.zaldebex.global.home.HomeViewModelV3.ClearErrorReducer
import sideeffect.ClearErrorAction
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class HandleErrorRecovery : suspend (SimpleSyntax<HomeScreenV2State, Any>) -> Unit {
    override suspend fun invoke(scope: SimpleSyntax<HomeScreenV2State, Any>) {
        scope.reduce(ClearErrorReducer)
        scope.postSideEffect(ClearErrorAction())
    }
}
