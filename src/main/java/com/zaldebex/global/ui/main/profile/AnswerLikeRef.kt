package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * sendAnswer 함수 참조 — [ProfileV2VieModel.sendAnswer] 위임.
 */
internal class AnswerLikeRef(
    private val viewModel: ProfileV2VieModel,
) : (String) -> Unit {
    /**
     * Forwards memNo to sendAnswer without checking it.
     */
    override fun invoke(memNo: String) {
        viewModel.sendAnswer(memNo)
    }
}
