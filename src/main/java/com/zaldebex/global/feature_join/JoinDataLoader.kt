package com.zaldebex.global.feature_join

import app.join.JoinStage
import app.join.resolve
import com.zaldebex.global.core.model.core_join_model.BaseJoinData

/** A null data starts over at stage 1's location step (step 4); else the data's own stage opens at its step. */
internal fun JoinViewModel.applyJoinData(data: BaseJoinData?) {
  if (data == null) {
    loadStage(JoinStage.STAGE1, 1, 4, true)
  } else {
    loadStage(data.resolve(), 2, data.step, true)
  }
}
