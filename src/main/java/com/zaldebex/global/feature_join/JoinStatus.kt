/*
 * Load status of the join screen: loading, ready, or failed with an optional cause.
 */
package com.zaldebex.global.feature_join

sealed interface JoinStatus {
    object LoadingStatus : JoinStatus
    object ReadyStatus : JoinStatus
    data class Fail(val throwable: Throwable? = null) : JoinStatus
}
