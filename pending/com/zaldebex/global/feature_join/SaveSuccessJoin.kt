package com.zaldebex.global.feature_join

internal suspend fun JoinViewModel.saveSuccessJoin() {
  // Stage state is stored before the repository marks the join successful.
  saveStageState(stageType = 3, straight = 1)
  joinAuthRepository.saveSuccessJoin(authResult.memNo, true)
}
