/*
 * Sets screen state to stage 1 with a new Location entry and ready status. Every other field is
 * kept from the current state via copy.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import ii.ReduceScope
import app.join.JoinStage

internal object Stage1Reducer : (ReduceScope<JoinScreenState>) -> JoinScreenState {
  override fun invoke(scope: ReduceScope<JoinScreenState>): JoinScreenState {
    val curState = scope.state()
    return curState.copy(
      status = JoinStatus.ReadyStatus,
      stageType = JoinStage.STAGE1,
      data = Stage1JoinData.Location(),
    )
  }
}
