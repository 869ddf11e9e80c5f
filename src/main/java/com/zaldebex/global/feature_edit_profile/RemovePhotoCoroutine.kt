/*
 * Deletes one photo or video by position. It first flags photo content as modified, then runs the
 * view model's media removal for that item, then drops the item from photoVideoList.
 */
package com.zaldebex.global.feature_edit_profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class RemovePhotoCoroutine(
    private val index: Int,
    private val viewModel: EditProfileViewModel
) {
    suspend fun collectIn(scope: SimpleSyntax<EditProfileState, *>) {
        // The flag is set even when the index is out of range and nothing else happens.
        scope.reduce { state.copy(prevModified = state.prevModified.copy(photoContent = true)) }   // 수정 시작
        // An index outside the list skips removal; for example, size 3 with index 3 does nothing.
        if (index in 0 ..< scope.state.photoVideoList.size) {
            val target = scope.state.photoVideoList[index]
            viewModel.removeMediaCoroutine(target)(scope)
            scope.reduce {
                // State is read afresh here, after the media removal call has run.
                val removedPhotoVideoList = state.photoVideoList.toMutableList().apply {
                    removeAt(index)
                }
                state.copy(
                    photoVideoList = removedPhotoVideoList
                )
            }
        }
    }
}
