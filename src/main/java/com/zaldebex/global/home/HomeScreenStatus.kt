/*
 * Three screen states; only a failure carries an optional cause.
 */
package com.zaldebex.global.home

sealed interface HomeScreenStatus {
    object Idle : HomeScreenStatus
    data class Fail(val throwable: Throwable? = null) : HomeScreenStatus
    object Loaded : HomeScreenStatus
}
