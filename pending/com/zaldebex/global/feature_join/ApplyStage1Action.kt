/*
 * Applies Stage1Reducer to screen state, opening stage 1 afresh.
 */
package com.zaldebex.global.feature_join

import ii.FlowScope
import ii.reduce

internal suspend fun FlowScope<JoinEvent>.applyStage1() {
  reduce(Stage1Reducer)
}
