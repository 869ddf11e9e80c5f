/*
 * Saves the click offset, then opens the popup when CodeState.isEnabled is true and calls onOpen
 * otherwise. The offset is stored in both cases, before the branch is chosen.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.config.CodeState
import app.profile.screen.PopupState

internal class OpenOnClickHandler(
    private val onOpen: () -> Unit,
    private val offsetState: MutableState<Offset>,
    private val popupState: MutableState<PopupState>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        offsetState.value = offset
        if (CodeState.isEnabled) {
            popupState.value = PopupState.OPEN
        } else {
            onOpen()
        }
    }
}
