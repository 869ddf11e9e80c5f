package com.zaldebex.global.home

import com.zaldebex.global.home.HomeViewModelV3.ClearErrorReducer
import sideeffect.ClearErrorAction as AboutMeLikeScreen
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as FlowScope
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.postSideEffect as sendEffect

class HandleErrorRecovery : suspend (FlowScope<HomeScreenV2State, Any>) -> Unit {
    override suspend fun invoke(scope: FlowScope<HomeScreenV2State, Any>) {
        // The error is cleared before the effect is sent, so whatever reacts to the effect sees
        // the cleared state.
        scope.reduce(ClearErrorReducer)
        scope.sendEffect(AboutMeLikeScreen())
    }
}
