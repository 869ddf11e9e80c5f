package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * Forwards an answer id string to sendAnswer on the view model.
 */
internal class AnswerLikeRefAdapter(private val receiver: ProfileV2VieModel) : (String) -> Unit {
    fun onAnswerLike(p0: String) {
        receiver.sendAnswer(p0)
    }

    override fun invoke(p1: String) {
        onAnswerLike(p1)
    }
}
