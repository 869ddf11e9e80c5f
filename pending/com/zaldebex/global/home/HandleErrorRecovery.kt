package com.zaldebex.global.home

import id.AboutMeLikeScreen
import ii.FlowScope
import ii.reduce
import ii.sendEffect

class HandleErrorRecovery : suspend FlowScope<HomeScreenV2State>.() -> Unit {
    override suspend fun FlowScope<HomeScreenV2State>.invoke() {
        // The error is cleared before the effect is sent, so whatever reacts to the effect sees
        // the cleared state.
        reduce(ClearErrorReducer)
        sendEffect(AboutMeLikeScreen())
    }
}
