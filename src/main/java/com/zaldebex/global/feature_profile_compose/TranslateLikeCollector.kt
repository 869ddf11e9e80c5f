/*
 * Maps each like-comment translation reply to one event: code "1" sends LikeTranslated with the
 * translated comment, and any other code, such as "0", sends Idle.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.core.model.core_profile_model.TranslateLikeContsModel
import mvi.FlowScope
import mvi.send
import kotlinx.coroutines.flow.FlowCollector

class TranslateLikeCollector(private val scope: FlowScope) : FlowCollector<TranslateLikeContsModel> {
    override suspend fun emit(value: TranslateLikeContsModel) {
        if (value.code == "1") {
            send(scope, ProfileEvent.LikeTranslated(value.result.transComment))
        } else {
            send(scope, ProfileEvent.Idle)
        }
    }
}
