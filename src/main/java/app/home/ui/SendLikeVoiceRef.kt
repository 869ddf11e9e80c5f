/*
 * Forwards a likes-media model, text and flag to the view model's voice-comment sending.
 */
package app.home.ui

import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.HomeViewModelV3

/**
 * Adapter exposing the view model's sendVoiceComment as a three-argument function value.
 */
class SendLikeVoiceRef(private val receiver: HomeViewModelV3) : Function3<ReceiveLikesMediaModel, String, Boolean, Unit> {
    /**
     * Passes all three arguments unchanged; invoke routes here, so calling either name has the
     * same effect.
     */
    fun sendLikeVoice2(model: ReceiveLikesMediaModel, text: String, flag: Boolean) {
        receiver.sendVoiceComment(model, text, flag)
    }

    override fun invoke(model: ReceiveLikesMediaModel, text: String, flag: Boolean) {
        sendLikeVoice2(model, text, flag)
    }
}
