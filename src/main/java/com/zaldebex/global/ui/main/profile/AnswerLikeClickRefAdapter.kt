package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * Calls the same sendAnswer as AnswerLikeRefAdapter; only the wrapper name differs.
 */
internal class AnswerLikeClickRefAdapter(private val receiver: ProfileV2VieModel) : (String) -> Unit {
    fun onAnswerLikeClicked(answerYn: String) {
        receiver.sendAnswer(answerYn)
    }

    override fun invoke(answerYn: String) {
        onAnswerLikeClicked(answerYn)
    }
}
