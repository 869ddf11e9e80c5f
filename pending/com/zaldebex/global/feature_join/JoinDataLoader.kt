package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import ii.launchFlow

internal suspend fun JoinViewModel.applyJoinData(data: BaseJoinData?) {
  if (data == null) {
    launchFlow { applyStage1() }
  } else {
    // Falls back to stage one when the first launchFlow yields null.
    launchFlow { applyResolvedData(data) } ?: launchFlow { applyStage1() }
  }
}
