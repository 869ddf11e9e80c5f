/*
 * Sends the given video chat send state to the view model as a video packet.
 */
package com.zaldebex.global.ui.main.message.room

import app.choice.MessageSendChatState

internal class VideoMsgHandler(private val viewModel: MessageRoomViewModel) : (MessageSendChatState) -> Unit {
    override fun invoke(state: MessageSendChatState) {
        viewModel.sendVideoPacket(state)
    }
}
