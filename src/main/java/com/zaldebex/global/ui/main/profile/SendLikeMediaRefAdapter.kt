/*
 * Turns the view model's sendMediaComment into a three-argument function value, so a comment on a
 * media item can be handed to UI code as a callback.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

internal class SendLikeMediaRefAdapter(private val receiver: ProfileV2VieModel) : (ReceiveLikesMediaModel, String, Boolean) -> Unit {
    fun onSendLikeMedia(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean) {
        receiver.sendMediaComment(media, comment, specLikeYn)
    }

    override fun invoke(
        media: ReceiveLikesMediaModel,
        comment: String,
        specLikeYn: Boolean
    ) {
        // invoke and onSendLikeMedia are two entry points to the same view-model call.
        onSendLikeMedia(media, comment, specLikeYn)
    }
}
