/*
 * Stores the given join data in screen state and marks it ready. The stage comes from
 * JoinStageResolver for that data, and all other fields carry over via copy.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import ii.ReduceScope
import app.join.JoinStageResolver

internal class SetResolvedDataReducer(private val data: BaseJoinData) : (ReduceScope<JoinScreenState>) -> JoinScreenState {
  override fun invoke(scope: ReduceScope<JoinScreenState>): JoinScreenState {
    val curState = scope.state()
    val stage = JoinStageResolver.resolve(data)
    return curState.copy(
      status = JoinStatus.ReadyStatus,
      stageType = stage,
      data = data,
    )
  }
}
