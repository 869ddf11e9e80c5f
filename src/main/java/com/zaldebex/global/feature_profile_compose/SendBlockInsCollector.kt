/*
 * On a block response with code "1", sends ProfileEvent.SendBlock("i") through the scope. Any
 * other code is ignored without an event. CheckBlockCollector uses it for results "x" and "p".
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.common_model.profile_v2.SendBlockResponseData
import ii.FlowScope
import ii.sendEvent
import kotlinx.coroutines.flow.FlowCollector

class SendBlockInsCollector(
    private val scope: FlowScope,
) : FlowCollector<SendBlockResponseData> {
    override suspend fun emit(value: SendBlockResponseData) {
        when (value.code) {
            "1" -> {
                scope.sendEvent(
                    ProfileEvent.SendBlock("i")
                )
            }

            else -> {}
        }
    }

}
