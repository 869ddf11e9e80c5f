/*
 * Stores the chosen ProfileCodeModel at once, then, in a coroutine on scope, hides the bottom
 * sheet, waits 100 ms and passes false to visibleState.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ProfileCodeSelectedHandler(
    private val scope: CoroutineScope,
    private val profileCodeState: MutableState<ProfileCodeModel>,
    private val sheetState: ModalBottomSheetState,
    private val visibleState: MutableState<Boolean>,
) : (ProfileCodeModel) -> Unit {
    override fun invoke(profileCode: ProfileCodeModel) {
        // The value is stored before the coroutine launches, so the selection is kept even if the
        // hide animation is cancelled.
        setProfileCodeValue(profileCodeState, profileCode)
        launchCoroutine(scope) {
            sheetState.hide()
            delay(100)
            setVisibleValue(visibleState, false)
        }
    }
}
