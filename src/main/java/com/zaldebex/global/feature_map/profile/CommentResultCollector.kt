/*
 * Flow collector that forwards each emitted model as a TransInputComment side effect holding its
 * translated comment.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.core.model.core_profile_model.TranslateLikeContsModel
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class CommentResultCollector(private val flow: SimpleSyntax<MapProfileScreenState, Any>) : FlowCollector<TranslateLikeContsModel> {
    override suspend fun emit(value: TranslateLikeContsModel) {
        emitTranslated(value)
    }
    private suspend fun emitTranslated(model: TranslateLikeContsModel) {
        // Runs once per emission, so several emissions post several side effects in order.
        flow.postSideEffect(TranslationState.TransInputComment(model.result.transComment))
    }
}
