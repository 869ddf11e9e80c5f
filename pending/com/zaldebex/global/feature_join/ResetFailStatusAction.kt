/*
 * Applies ResetFailStatusReducer to screen state inside the flow scope.
 */
package com.zaldebex.global.feature_join

import ii.FlowScope
import ii.reduce

internal suspend fun FlowScope<JoinEvent>.resetFailStatus() {
  reduce(ResetFailStatusReducer)
}
