/*
 * Bundle callback that ignores its bundle and sends the stored GIF item with gift type "e".
 * MenRewardDialogAction passes it as the purchase dialog's positive callback.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import com.zaldebex.global.common_model.message.GifItemData

internal class MenRewardRetryHandler(
    host: MessageFragment,
    target: GifItemData,
) : (Bundle) -> Unit {
    private val fragment = host
    private val data: GifItemData = target

    private fun MessageFragment.onMenRewardRetry(bundle: Bundle) {
        sendGifMessage(data, giftMsgType = "e")
    }

    override fun invoke(bundle: Bundle) {
        fragment.onMenRewardRetry(bundle)
    }
}
