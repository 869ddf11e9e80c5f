/*
 * Zero-argument callback that passes false to writeFlag on the shared flag.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.runtime.MutableState

class StateDisabler(
    private val flag: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        flag.writeFlag(false)
    }
}
