/*
 * Suspending wrapper that opens the modal bottom sheet.
 */
package com.zaldebex.global.feature_edit_profile

class ShowSheetAction(private val sheetState: androidx.compose.material.ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.show()
    }
}
