/*
 * Posts a ResultCode "0" side effect through the given Orbit scope and leaves state unchanged.
 */
package com.zaldebex.global.home

import id.ResultCode
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class ResultCodeCoroutine {

    suspend fun invokeWithScope(flowScope: SimpleSyntax<HomeUiState, Any>) {
        flowScope.postSideEffect(ResultCode("0"))
    }
}
