/*
 * Posts the ObjectEventC2 side effect from the join view model.
 */
package com.zaldebex.global.feature_join

internal suspend fun JoinViewModel.postObjectEventC2() {
  postSideEffect(JoinEvent.ObjectEventC2)
}
