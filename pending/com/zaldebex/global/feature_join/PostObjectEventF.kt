package com.zaldebex.global.feature_join

/**
 * Posts ObjectEventF as a side effect.
 */
internal suspend fun JoinViewModel.postObjectEventF() {
  postSideEffect(JoinEvent.ObjectEventF)
}
