/*
 * Bundle callback that ignores its bundle and sends the stored GIF item with gift type "a".
 * SendMessageCheckHandler calls it with an empty Bundle as its GIF sendWithAmber action.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import com.zaldebex.global.common_model.message.GifItemData

internal class MenRewardResultHandler(
    host: MessageFragment,
    target: GifItemData,
) : (Bundle) -> Unit {
    private val fragment = host
    private val data: GifItemData = target

    private fun MessageFragment.onMenRewardResult(bundle: Bundle) {
        sendGifMessage(data, giftMsgType = "a")
    }

    override fun invoke(bundle: Bundle) {
        fragment.onMenRewardResult(bundle)
    }
}
