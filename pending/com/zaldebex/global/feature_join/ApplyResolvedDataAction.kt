/*
 * Wraps the given join data in a SetResolvedDataReducer and applies it to screen state.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import ii.FlowScope
import ii.reduce

internal suspend fun FlowScope<JoinEvent>.applyResolvedData(data: BaseJoinData) {
  reduce(SetResolvedDataReducer(data))
}
