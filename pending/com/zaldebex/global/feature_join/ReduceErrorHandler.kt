/*
 * Recovers from a failed stage update by asking the view model to rebuild join data for index and
 * subIndex, then applying that data through ReduceCollectorB inside model.c.
 */
package com.zaldebex.global.feature_join

import ii.c
import kotlinx.coroutines.flow.FlowCollector
import app.join.JoinStage

// 오류 발생 시 가입 데이터를 다시 만들어 단계 상태를 갱신
internal class ReduceErrorHandler(
    private val model: JoinViewModel,
    private val index: Int,
    private val subIndex: Int,
    private val stage: JoinStage,
    private val isDirection: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // JoinFailed is posted when no join data comes back, and also when model.c yields null.
        model.createJoinDataOf(index, subIndex)?.let { data ->
            model.c { flowScope ->
                ReduceCollectorB(stage, data, isDirection)(flowScope)
            } ?: model.postSideEffect(JoinEvent.JoinFailed)
        } ?: model.postSideEffect(JoinEvent.JoinFailed)
    }
}
