/*
 * No-argument action that opens the profile swipe screen for the stored member number through the
 * host's result host, flagged as neither from message nor a refresh.
 */
package com.zaldebex.global.feature_message.fragment

import app.base.openScreen
import app.core.events.ScreenAction

internal class MessageDialogAction(
    targetNo: String,
    host: MessageFragment,
) : () -> Unit {
    private val memNo: String = targetNo
    private val fragment = host

    private fun MessageFragment.onMessageDialogAction() {
        val action = ScreenAction.ProfileSwipe(memNo, isFromMessage = false, isRefresh = false)
        resultHost(fragment).openScreen(action)
    }

    override fun invoke() {
        fragment.onMessageDialogAction()
    }
}
