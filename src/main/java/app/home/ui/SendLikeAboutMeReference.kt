/*
 * Wraps a HomeViewModelV3 so its sendComment can be handed out as a plain five-argument function,
 * forwarding every argument unchanged.
 */
package app.home.ui

import com.zaldebex.global.home.HomeViewModelV3

private class SendLikeAboutMeReference(
    private val receiver: HomeViewModelV3
) {


    private fun send(aboutMe: String, likeCount: Int, gender: Int, avatar: String, isCustom: Boolean) {
        receiver.sendComment(aboutMe, likeCount, gender, avatar, isCustom)
    }

    /**
     * Exposes the private send as a bound reference, so callers hold only this function.
     */
    val contract: (String, Int, Int, String, Boolean) -> Unit = ::send
}
