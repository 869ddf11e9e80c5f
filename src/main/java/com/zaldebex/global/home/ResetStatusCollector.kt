/*
 * Intent step whose only action is to reduce state with FailedStatusReducer, which clears the list
 * and sets a Fail status.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class ResetStatusCollector : suspend (SimpleSyntax<HomeScreenV2State, Any>) -> Unit {
    override suspend fun invoke(scope: SimpleSyntax<HomeScreenV2State, Any>) {
        scope.reduce(FailedStatusReducer)
    }
}
