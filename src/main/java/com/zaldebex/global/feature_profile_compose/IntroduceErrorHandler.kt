/*
 * Sends Idle on the scope whatever the error is. Its signature matches the action that Flow.catch
 * takes, so it can be passed by method reference.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.core.model.core_profile_model.TranslateContentModel
import mvi.FlowScope
import mvi.send
import kotlinx.coroutines.flow.FlowCollector

class IntroduceErrorHandler(private val scope: FlowScope) {

    suspend operator fun invoke(
        collector: FlowCollector<TranslateContentModel>,
        error: Throwable
    ) {
        send(scope, ProfileEvent.Idle)
    }

}
