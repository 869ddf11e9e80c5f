/*
 * Wraps a stage, join data and direction flag in a StageReducer and passes that reducer to e on
 * the given b_2 scope.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import ii.b_2
import ii.e
import app.join.JoinStage

internal class ReduceCollector(
    private val stage: JoinStage,
    private val data: BaseJoinData,
    private val isDirection: Boolean,
) {
    suspend operator fun invoke(flowScope: b_2) {
        flowScope.e(
            StageReducer(stage, data, isDirection)
        )
    }
}
