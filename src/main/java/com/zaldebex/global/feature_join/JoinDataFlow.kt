package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

// Emits each incomplete entry for indices 1 to 10, then null if none was found.
internal fun JoinViewModel.joinDataFlow(isFind: Ref.BooleanRef) = flow<BaseJoinData?> {
  // Queries codes j = 1 to 10, each for the same member with i = 2.
  repeat(10) { i ->
    val joinRequest = getJoinDataUseCase(authResult.memNo, 2, i + 1).first()
    if (joinRequest != null && joinRequest.isComplete.not()) {
      emit(joinRequest)
      // Set after emit, so the flag stays false if emitting throws.
      isFind.element = true
    }
  }
  // Null signals that all ten entries were complete or missing.
  if (isFind.element.not()) emit(null)
}
