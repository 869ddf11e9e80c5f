/*
 * Turns each translation reply into one event on the scope: Translated carrying the result when it
 * is non-empty, or Idle when the result is empty.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.core.model.core_profile_model.TranslateContentModel
import mvi.FlowScope
import mvi.send
import kotlinx.coroutines.flow.FlowCollector

class IntroduceContentCollector(private val scope: FlowScope) : FlowCollector<TranslateContentModel> {
    override suspend fun emit(value: TranslateContentModel) {
        if (value.result.isNotEmpty()) {
            send(scope, ProfileEvent.Translated(value.result))
        } else {
            send(scope, ProfileEvent.Idle)
        }
    }
}
