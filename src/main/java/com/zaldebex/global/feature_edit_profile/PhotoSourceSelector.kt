/*
 * Dispatches a MediaAction to the view model for the slot at pageIndex, then hides the bottom
 * sheet in a coroutine.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableIntState
import com.zaldebex.global.feature_edit_profile.compoenent.MediaAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhotoSourceSelector(
    private val viewModel: EditProfileViewModel,
    private val scope: CoroutineScope,
    private val pageIndex: MutableIntState,
    private val sheetState: ModalBottomSheetState
) {
    /**
     * Reads pageIndex at call time, so it must already hold the target slot.
     */
    fun onSourceSelected(select: MediaAction) {
        when (select) {
            // Camera, photo and video mark the slot the picked media goes to; delete removes its media.
            MediaAction.CAMERA -> viewModel.onMediaSelected(pageIndex.intValue)
            MediaAction.PHOTO -> viewModel.selectMediaAt(pageIndex.intValue)
            MediaAction.VIDEO -> viewModel.refreshMediaAt(pageIndex.intValue)
            MediaAction.DELETE -> viewModel.removeMediaAt(pageIndex.intValue)
            else -> {}
        }
        // Runs after every choice, including values the else branch ignores, so the sheet always
        // closes.
        scope.launch { HideSheetAction(sheetState).invoke() }
    }
}
