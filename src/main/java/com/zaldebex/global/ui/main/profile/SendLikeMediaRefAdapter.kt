package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * Forwards the media model, string and flag to sendLikeMedia in order.
 */
internal class SendLikeMediaRefAdapter(private val receiver: ProfileV2VieModel) : (ReceiveLikesMediaModel, String, Boolean) -> Unit {
    fun onSendLikeMedia(p0: ReceiveLikesMediaModel, p1: String, p2: Boolean) {
        receiver.sendMediaComment(p0, p1, p2)
    }

    override fun invoke(
        p1: ReceiveLikesMediaModel,
        p2: String,
        p3: Boolean
    ) {
        onSendLikeMedia(p1, p2, p3)
    }
}
