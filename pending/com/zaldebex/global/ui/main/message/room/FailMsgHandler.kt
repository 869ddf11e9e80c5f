/*
 * Forwards a failed message's serial number to the view model's sendFailMsg.
 */
package com.zaldebex.global.ui.main.message.room

internal class FailMsgHandler(private val viewModel: MessageRoomViewModel) : (Int) -> Unit {
    override fun invoke(msgSn: Int) {
        viewModel.sendFailMsg(msgSn)
    }
}
