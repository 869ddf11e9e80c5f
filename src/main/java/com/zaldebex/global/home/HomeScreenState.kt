/*
 * Immutable home screen snapshot; every field defaults to an idle, empty, non-refreshing screen.
 */
package com.zaldebex.global.home

data class HomeScreenState(
    val status: HomeScreenStatus = HomeScreenStatus.Idle,
    val totalCnt: Int = 0,
    val list: List<Any?> = emptyList<Any?>(),
    val isRefresh: Boolean = false, // 새로고침 여부
)
