/*
 * Invoking it asks the view model to refresh the chat.
 */
package com.zaldebex.global.ui.main.message.room

internal class RecommendUpdater(private val viewModel: MessageRoomViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshChat()
    }
}
