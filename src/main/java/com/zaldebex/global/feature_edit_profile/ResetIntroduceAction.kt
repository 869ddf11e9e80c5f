/*
 * Calls deleteIntroduce with null instead of a specific introduce model.
 */
package com.zaldebex.global.feature_edit_profile

/**
 * introduce 초기화 동작.
 */
class ResetIntroduceAction(private val viewModel: EditProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.deleteIntroduce(null)
    }
}
