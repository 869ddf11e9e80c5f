/*
 * Posts a Reset side effect through the view model when invoked.
 */
package com.zaldebex.global.feature_join

class ResetJoinState(private val model: JoinViewModel) {
    suspend operator fun invoke() {
        model.postSideEffect(JoinEvent.Reset)
    }
}
