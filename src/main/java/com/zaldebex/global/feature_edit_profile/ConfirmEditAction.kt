package com.zaldebex.global.feature_edit_profile

/**
 * 편집 확정: 최신 프로필 조회.
 */
class ConfirmEditAction(private val viewModel: EditProfileViewModel) : () -> Unit {
    override fun invoke() {
        // Confirming reloads the profile rather than pushing local edits.
        viewModel.refreshProfile()
    }
}
