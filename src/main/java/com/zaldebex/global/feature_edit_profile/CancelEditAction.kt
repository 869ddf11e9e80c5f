/*
 * Cancels profile editing by asking the view model to reset its state.
 */
package com.zaldebex.global.feature_edit_profile

/**
 * 편집 취소: 상태 초기화.
 */
class CancelEditAction(private val viewModel: EditProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetState()
    }
}
