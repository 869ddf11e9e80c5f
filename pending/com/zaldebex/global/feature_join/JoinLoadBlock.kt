/*
 * Loads join data for one stage step into the store. When no data is passed, it falls back to data
 * built by the view model from the index and sub-index. That data is reduced into state together
 * with the stage and flag, and Failure is posted if either step yields null.
 */
package com.zaldebex.global.feature_join

import app.join.JoinStage
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import store.StoreActionsKt

class JoinLoadBlock(
    private val model: JoinViewModel,
    private val index: Int,
    private val subIndex: Int,
    private val stage: JoinStage,
    private val flag: Boolean
) {
    suspend fun collect(data: BaseJoinData?) {
        val data2 = data ?: JoinViewModel.createJoinDataOf(model, index, subIndex)
        if (data2 == null) {
            model.postSideEffect(JoinEvent.Failure)
            return
        }
        val dataRes = StoreActionsKt.intent(model) { it ->
            StoreActionsKt.reduce(it, ReduceState(stage, data2, flag))
        }
        if (dataRes == null) {
            model.postSideEffect(JoinEvent.Failure)
        }
    }
}
