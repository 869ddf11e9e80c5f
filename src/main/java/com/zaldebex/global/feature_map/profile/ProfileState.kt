/*
 * Sealed, closed set of three states: idle, loading, or failed with an optional null-defaulting
 * throwable.
 */
package com.zaldebex.global.feature_map.profile

sealed interface ProfileState {
    object Idle : ProfileState
    object Loading : ProfileState
    data class Fail(val throwable: Throwable? = null) : ProfileState
}
