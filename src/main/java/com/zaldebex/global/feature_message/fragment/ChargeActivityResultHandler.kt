/*
 * Activity-result callback that sends the stored GIF item from the host with an empty gift message
 * type, whatever result code or data it receives.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.activity.result.ActivityResult
import com.zaldebex.global.common_model.message.GifItemData

internal class ChargeActivityResultHandler(
    host: MessageFragment,
    target: GifItemData,
) : (ActivityResult) -> Unit {
    private val fragment = host
    private val data: GifItemData = target

    private fun MessageFragment.onChargeActivityResult(result: ActivityResult) {
        sendGifMessage(data, giftMsgType = "")
    }

    override fun invoke(activityResult: ActivityResult) {
        fragment.onChargeActivityResult(activityResult)
    }
}
