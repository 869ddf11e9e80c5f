/*
 * Wraps a MutableIntState as an Int callback. Each value goes through writeItemOffset.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableIntState

/**
 * Int 상태 설정.
 */
class IntStateSetCallback(private val state: MutableIntState) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.writeItemOffset(value)
    }
}
