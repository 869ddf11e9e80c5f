/*
 * Zero-argument callback that passes true to writeFlag on the shared flag.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.runtime.MutableState

class StateEnabler(
    private val flag: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        flag.writeFlag(true)
    }
}
