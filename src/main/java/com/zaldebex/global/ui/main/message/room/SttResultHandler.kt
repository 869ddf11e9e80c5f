/*
 * Builds a callback that sends the given text through the view model as a MessageType.Stt message,
 * then calls onDone.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.MessageType

fun sttResultHandler(
    activity: MessageRoomActivity,
    onDone: () -> Unit,
): (String) -> Unit = { msg ->
    activity.viewModel.sendMessageWithDefaults(msg, MessageType.Stt)
    onDone()
}
