/*
 * Emits one join-data value for a step and sub-step into the given collector. The pair (0, 0)
 * yields a fresh Stage1JoinData.Location; every other pair is built by the view model's
 * createJoinDataOf.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import kotlinx.coroutines.flow.FlowCollector

class StepDataEmitter(private val step: Int, private val sub: Int, private val viewModel: JoinViewModel) {
    suspend fun invoke(collector: FlowCollector<BaseJoinData>) {
        if (step == 0 && sub == 0) {
            collector.emit(Stage1JoinData.Location())
        } else {
            collector.emit(viewModel.createJoinDataOf(step, sub))
        }
    }
}
