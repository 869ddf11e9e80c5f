package com.zaldebex.global.feature_edit_profile

import ii.b_2
import ii.e

internal class RemovePhotoCoroutine(
    private val index: Int,
    private val viewModel: EditProfileViewModel
) {
    suspend fun collectIn(scope: b_2<EditProfileState, SetupFlowEventHolder>) {
        // The photo change flag is set even when index is out of range and nothing is removed.
        scope.e { a().copy(prevModified = a().prevModified.copy(photoContent = true)) }   // 수정 시작
        // The index is checked against the list as it is at this moment, so an out-of-range index
        // leaves the list untouched.
        if (index in 0 ..< scope.b().photoVideoList.size) {
            val target = scope.b().photoVideoList[index]
            viewModel.onPhotoVideoRemoved(target)
            scope.e {
                val removedPhotoVideoList = a().photoVideoList.toMutableList().apply {
                    // The list is copied before removal so the previous state's list is not
                    // mutated.
                    removeAt(index)
                }
                a().copy(
                    photoVideoList = removedPhotoVideoList
                )
            }
        }
    }
}
