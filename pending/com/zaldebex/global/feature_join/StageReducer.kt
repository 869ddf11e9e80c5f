/*
 * Builds the next JoinScreenState by copying the value from scope.a() with only stageType, data
 * and isDirection replaced, so all other fields keep their current values. The cast throws
 * ClassCastException if that value is not a JoinScreenState.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import ii.a_2
import app.join.JoinStage

// 현재 상태에 단계, 가입 데이터, 방향을 반영
internal class StageReducer(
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
