/*
 * Turns the view model's sendVoiceComment into a three-argument function value, so a comment on a
 * voice item can be handed to UI code as a callback.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

internal class SendLikeVoiceRefAdapter(private val receiver: ProfileV2VieModel) : (ReceiveLikesMediaModel, String, Boolean) -> Unit {
    fun onSendLikeVoice(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean) {
        receiver.sendVoiceComment(media, comment, specLikeYn)
    }

    override fun invoke(
        media: ReceiveLikesMediaModel,
        comment: String,
        specLikeYn: Boolean
    ) {
        // The function type is the same as SendLikeMediaRefAdapter's, so the compiler will not
        // catch one passed in place of the other.
        onSendLikeVoice(media, comment, specLikeYn)
    }
}
