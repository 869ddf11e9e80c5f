/*
 * Same reduction as StageReducer: the value from scope.a() is cast to JoinScreenState and copied
 * with only stageType, data and isDirection replaced, and ReduceCollectorB is its caller.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import ii.a_2
import app.join.JoinStage

internal class StageReducerB(
    private val stage: JoinStage,
    private val data: BaseJoinData,
    private val isDirection: Boolean,
) : (a_2) -> JoinScreenState {
    override fun invoke(scope: a_2): JoinScreenState {
        return scope.a().let { currentState ->
            (currentState as JoinScreenState).copy(
                stageType = stage,
                data = data,
                isDirection = isDirection,
            )
        }
    }
}
