/*
 * Wraps a JoinViewModel in a callable object that emits the Rejected side effect each time it is
 * invoked.
 */
package com.zaldebex.global.feature_join

class ShowJoinRejected(private val model: JoinViewModel) {
    /**
     * Only posts Rejected; no state is changed here.
     */
    suspend operator fun invoke() {
        model.postSideEffect(JoinEvent.Rejected)
    }
}
