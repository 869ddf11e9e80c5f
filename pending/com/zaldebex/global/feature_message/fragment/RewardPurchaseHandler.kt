/*
 * Bundle callback that ignores its bundle and shows a non-cancelable "sendMessageReward" purchase
 * dialog, with reward type 2 and the configured print flag. Its result goes to
 * RewardCancelHandler, which sends a reward message of type "e".
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import app.banner.showMessageDialog
import app.core.context.AppConfig
import ui.dialog.PurchaseRequest

internal class RewardPurchaseHandler(host: MessageFragment) : (Bundle) -> Unit {
    private val fragment = host

    private fun MessageFragment.onRewardPurchase(bundle: Bundle) {
        val data = PurchaseRequest().apply {
            setPrintYn(AppConfig.current().sendMessageReward.printYn)
            setProductKey("sendMessageReward")
            setRewardType(2)
        }
        showMessageDialog(
            dialog = data,
            cancelable = false,
            onResultData = RewardCancelHandler(fragment)
        )
    }

    override fun invoke(p1: Bundle) {
        fragment.onRewardPurchase(p1)
    }
}
