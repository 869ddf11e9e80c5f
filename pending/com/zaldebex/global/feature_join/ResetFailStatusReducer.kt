/*
 * Returns a copy of the current screen state whose status is a new JoinStatus.Fail().
 */
package com.zaldebex.global.feature_join

import ii.ReduceScope

internal object ResetFailStatusReducer : (ReduceScope<JoinScreenState>) -> JoinScreenState {
  override fun invoke(scope: ReduceScope<JoinScreenState>): JoinScreenState {
    val curState = scope.state()
    return curState.copy(status = JoinStatus.Fail())
  }
}
