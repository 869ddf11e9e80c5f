/*
 * Posts a Failure side effect through the view model when invoked.
 */
package com.zaldebex.global.feature_join

class ShowJoinFailure(private val model: JoinViewModel) {
    suspend operator fun invoke() {
        model.postSideEffect(JoinEvent.Failure)
    }
}
