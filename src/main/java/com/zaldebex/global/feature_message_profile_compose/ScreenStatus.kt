/*
 * Closed set of screen statuses: loading, success, or failure with an optional throwable.
 */
package com.zaldebex.global.feature_message_profile_compose

sealed interface ScreenStatus {
    object LoadingStatus : ScreenStatus
    object SuccessStatus : ScreenStatus
    data class Fail(private val throwable: Throwable?) : ScreenStatus
}
