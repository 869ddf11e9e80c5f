/*
 * Shows a non-cancelable purchase dialog for product "sendMessageReward", with reward type 2 and
 * the configured print flag. Its result goes to RewardRetryHandler, which sends a reward message
 * of type "e".
 */
package com.zaldebex.global.feature_message.fragment

import app.banner.showMessageDialog
import app.core.context.AppConfig
import ui.dialog.PurchaseRequest

internal class RewardDialogAction(host: MessageFragment) : () -> Unit {
    private val fragment = host

    private fun MessageFragment.onRewardDialogAction() {
        val data = PurchaseRequest().apply {
            setPrintYn(AppConfig.current().sendMessageReward.printYn)
            setProductKey("sendMessageReward")
            setRewardType(2)
        }
        showMessageDialog(
            dialog = data,
            cancelable = false,
            onResultData = RewardRetryHandler(fragment)
        )
    }

    override fun invoke() {
        fragment.onRewardDialogAction()
    }
}
