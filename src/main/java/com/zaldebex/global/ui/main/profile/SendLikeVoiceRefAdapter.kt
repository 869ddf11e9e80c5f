package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * Same shape as SendLikeMediaRefAdapter but routes to sendLikeVoice.
 */
internal class SendLikeVoiceRefAdapter(private val receiver: ProfileV2VieModel) : (ReceiveLikesMediaModel, String, Boolean) -> Unit {
    fun onSendLikeVoice(p0: ReceiveLikesMediaModel, p1: String, p2: Boolean) {
        receiver.sendVoiceComment(p0, p1, p2)
    }

    override fun invoke(
        p1: ReceiveLikesMediaModel,
        p2: String,
        p3: Boolean
    ) {
        onSendLikeVoice(p1, p2, p3)
    }
}
