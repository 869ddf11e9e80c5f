package com.zaldebex.global.home

import ii.FlowScope
import ii.reduce

class ResetStatusCollector : suspend FlowScope<HomeScreenV2State>.() -> Unit {
    /**
     * Despite its name, this sets the failed status and clears the list.
     */
    override suspend fun FlowScope<HomeScreenV2State>.invoke() {
        reduce(FailedStatusReducer)
    }
}
