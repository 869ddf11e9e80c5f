/*
 * Extension on JoinViewModel that emits the Failure event as a side effect.
 */
package com.zaldebex.global.feature_join

/**
 * Posts Failure as a side effect.
 */
internal suspend fun JoinViewModel.postFailure() {
  postSideEffect(JoinEvent.Failure)
}
