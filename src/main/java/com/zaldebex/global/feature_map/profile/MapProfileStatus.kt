package com.zaldebex.global.feature_map.profile

/**
 * 화면 전체에 영향을 주는 상태 (Loading/Idle/Fail).
 */
sealed interface MapProfileStatus {
    object LoadingStatus : MapProfileStatus
    object IdleStatus: MapProfileStatus
    /**
     * The throwable is optional, so a failure can be shown without a cause.
     */
    data class Fail(val throwable: Throwable? = null) : MapProfileStatus
}
