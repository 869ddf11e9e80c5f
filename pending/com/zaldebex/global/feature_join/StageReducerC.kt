/*
 * Repeats the StageReducer logic: it casts scope.a() to JoinScreenState and returns a copy with
 * stageType, data and isDirection taken from the constructor, leaving other fields unchanged.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import ii.a_2
import app.join.JoinStage

internal class StageReducerC(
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
