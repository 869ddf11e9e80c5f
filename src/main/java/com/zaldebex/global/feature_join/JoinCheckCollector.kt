/*
 * Turns each join check response into an integer by converting its code with toInt, then passes
 * that integer to onResult.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_model.join.JoinCheckResponse
import kotlinx.coroutines.flow.FlowCollector

class JoinCheckCollector(private val onResult: (Int) -> Unit) : FlowCollector<JoinCheckResponse> {
    override suspend fun emit(value: JoinCheckResponse) {
        onResult(value.code.toInt())
    }
}
