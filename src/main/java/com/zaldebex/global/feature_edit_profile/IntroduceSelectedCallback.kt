/*
 * Handles an introduce entry chosen in the profile editor by forwarding it to the view model.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel

/**
 * 소개 선택 결과 처리.
 */
class IntroduceSelectedCallback(private val viewModel: EditProfileViewModel) : (MyProfileIntroduceModel) -> Unit {
    fun onIntroduceSelected(introduceModel: MyProfileIntroduceModel) {
        // Choosing an entry does not keep it: the entry is handed to deleteIntroduce.
        viewModel.deleteIntroduce(introduceModel)
    }

    override fun invoke(introduceModel: MyProfileIntroduceModel) {
        onIntroduceSelected(introduceModel)
    }
}
