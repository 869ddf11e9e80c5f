/*
 * Events flow upward from the screen: three carry an OkHttp request body to send, and ErrorEffect
 * carries a throwable to report.
 */
package com.zaldebex.global.feature_map.profile

import okhttp3.RequestBody

/** What the map profile screen asks of MapProfileScreenViewModel. */
sealed interface MapProfileScreenUiEvent {
    data class LikeObserveIns(val request: RequestBody) : MapProfileScreenUiEvent
    data class ProfileRoute(val request: RequestBody) : MapProfileScreenUiEvent
    data class ErrorEffect(val e: Throwable) : MapProfileScreenUiEvent
    data class ProfileEffect(val request: RequestBody) : MapProfileScreenUiEvent
}
