package com.zaldebex.global.home

/**
 * Unlike HomeScreenStatus, this adds Loading and Empty, so an empty result is distinct from
 * success.
 */
sealed interface HomeScreenV2Status {
    object Idle : HomeScreenV2Status              // 초기 상태
    object Loading : HomeScreenV2Status            // 로딩 중
    object Success : HomeScreenV2Status           // 성공
    data class Fail(val throwable: Throwable? = null) : HomeScreenV2Status  // 실패 (throwable 포함)
    object Empty : HomeScreenV2Status             // 빈 상태
}
