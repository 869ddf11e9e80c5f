/*
 * On failure, ignores the throwable and launches a model flow that runs resetFailStatus.
 */
package com.zaldebex.global.feature_join

import ii.launchFlow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.onFailure(model: JoinViewModel, e: Throwable) {
  model.launchFlow {
    resetFailStatus()
  }
}
