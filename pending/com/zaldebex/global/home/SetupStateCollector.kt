/*
 * Applies ClearStateReducer to the home state through the given Orbit scope, in one reduce step.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class SetupStateCollector {

    suspend fun invokeWithScope(flowScope: SimpleSyntax<HomeUiState, Any>) {
        flowScope.reduce(ClearStateReducer)
    }
}
