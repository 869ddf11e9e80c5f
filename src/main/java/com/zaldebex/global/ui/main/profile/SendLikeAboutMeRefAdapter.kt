package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

/**
 * Passes all five arguments to sendLikeAboutMe unchanged and in the same order.
 */
internal class SendLikeAboutMeRefAdapter(private val receiver: ProfileV2VieModel) : (String, String, Int, Int, Boolean) -> Unit {
    fun onSendLikeAboutMe(p0: String, p1: String, p2: Int, p3: Int, p4: Boolean) {
        receiver.sendAboutMe(p0, p1, p2, p3, p4)
    }

    override fun invoke(
        p1: String,
        p2: String,
        p3: Int,
        p4: Int,
        p5: Boolean
    ) {
        onSendLikeAboutMe(p1, p2, p3, p4, p5)
    }
}
