package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * Calls the same sendAnswer as AnswerLikeRefAdapter; only the wrapper name differs.
 */
internal class AnswerLikeClickRefAdapter(private val receiver: ProfileV2VieModel) : (String) -> Unit {
    fun onAnswerLikeClicked(p0: String) {
        receiver.sendAnswer(p0)
    }

    override fun invoke(p1: String) {
        onAnswerLikeClicked(p1)
    }
}
