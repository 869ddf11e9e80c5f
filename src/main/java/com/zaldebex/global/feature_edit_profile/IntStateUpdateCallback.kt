/*
 * Wraps a MutableIntState as an Int callback. Each value goes through writeScrollTarget.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableIntState

/**
 * Int 상태 갱신.
 */
class IntStateUpdateCallback(private val state: MutableIntState) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.writeScrollTarget(value)
    }
}
