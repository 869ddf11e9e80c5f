/*
 * Sets the shared pressed state to false on each invocation as a plain callback.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState

// pressed 상태를 false로 설정
class HideControlsAction(val pressed: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        pressed.value = false
    }
}
