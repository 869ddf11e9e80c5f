/*
 * Suspending wrapper that hides the modal bottom sheet; launch it in a coroutine.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.material.ModalBottomSheetState

class HideSheetAction(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
