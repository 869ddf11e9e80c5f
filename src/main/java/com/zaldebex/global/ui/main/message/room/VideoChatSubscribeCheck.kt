/*
 * Delegates to the view model's video chat subscription check.
 */
package com.zaldebex.global.ui.main.message.room

internal class VideoChatSubscribeCheck(private val viewModel: MessageRoomViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onVideoChatSubscribeCheck()
    }
}
