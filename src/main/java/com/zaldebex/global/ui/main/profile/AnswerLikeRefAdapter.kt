package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * Forwards an answer id string to sendAnswer on the view model.
 */
internal class AnswerLikeRefAdapter(private val receiver: ProfileV2VieModel) : (String) -> Unit {
    fun onAnswerLike(answerYn: String) {
        receiver.sendAnswer(answerYn)
    }

    override fun invoke(answerYn: String) {
        onAnswerLike(answerYn)
    }
}
