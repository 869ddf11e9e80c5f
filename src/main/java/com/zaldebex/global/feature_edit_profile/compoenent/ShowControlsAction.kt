/*
 * Sets the shared pressed state to true on each invocation as a plain callback.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState

// pressed 상태를 true로 설정
class ShowControlsAction(val pressed: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        pressed.value = true
    }
}
