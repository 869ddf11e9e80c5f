/*
 * Clears a flag once a fraction reaches exactly 1 and the observed offset equals the stored
 * offset; otherwise the flag is left alone.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.State

class SheetOffsetWatcher(
    private val fraction: State<Float>,
    private val offsetState: State<androidx.compose.ui.geometry.Offset>,
    private val offsetMutable: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
    private val flag: androidx.compose.runtime.MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Exact float compare: 0.999f does not count.
        if (fraction.value == 1f && offsetState.value == offsetMutable.value) {
            flag.value = false
        }
    }
}
