/*
 * Same shape as ReduceCollector but builds a StageReducerB; ReduceErrorHandler uses it when
 * rebuilding state after an error.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import ii.b_2
import ii.e
import app.join.JoinStage

internal class ReduceCollectorB(
    private val stage: JoinStage,
    private val data: BaseJoinData,
    private val isDirection: Boolean,
) {
    suspend operator fun invoke(flowScope: b_2) {
        flowScope.e(
            StageReducerB(stage, data, isDirection)
        )
    }
}
