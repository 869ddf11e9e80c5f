/*
 * Turns the view model's sendAboutMe into a five-argument function value, so a like on an about-me
 * entry can be passed around as a callback.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

internal class SendLikeAboutMeRefAdapter(private val receiver: ProfileV2VieModel) : (String, String, Int, Int, Boolean) -> Unit {
    fun onSendLikeAboutMe(comment: String, aboutMe: String, aboutMePromptCode: Int, aboutMeNo: Int, specLikeYn: Boolean) {
        receiver.sendAboutMe(comment, aboutMe, aboutMePromptCode, aboutMeNo, specLikeYn)
    }

    override fun invoke(
        comment: String,
        aboutMe: String,
        aboutMePromptCode: Int,
        aboutMeNo: Int,
        specLikeYn: Boolean
    ) {
        // The arguments pass through in the same order. aboutMePromptCode and aboutMeNo are both
        // Int, so swapping them by mistake would still compile.
        onSendLikeAboutMe(comment, aboutMe, aboutMePromptCode, aboutMeNo, specLikeYn)
    }
}
