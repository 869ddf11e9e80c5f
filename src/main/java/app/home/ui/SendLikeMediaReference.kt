/*
 * Wraps a HomeViewModelV3 so its sendPhotoOrVideoComment can be passed around as a three-argument
 * function with the arguments forwarded as given.
 */
package app.home.ui

import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.home.HomeViewModelV3

private class SendLikeMediaReference(private val receiver: HomeViewModelV3) {

    private fun send(model: ReceiveLikesMediaModel, customMessage: String, isCustom: Boolean) {
        receiver.sendPhotoOrVideoComment(model, customMessage, isCustom)
    }

    /**
     * The reference is bound, so every call reaches the receiver given at construction.
     */
    val contract: (ReceiveLikesMediaModel, String, Boolean) -> Unit = ::send
}
