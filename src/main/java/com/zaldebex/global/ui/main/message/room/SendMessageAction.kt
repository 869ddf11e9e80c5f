/*
 * A callable object that sends the current draft as a Text message through the activity's view
 * model, then empties the draft and search states.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_model.message.MessageType

class SendMessageAction(
    private val activity: MessageRoomActivity,
    private val draftState: MutableState<String>,
    private val searchState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel
            .sendMessageWithDefaults(draftState.value, MessageType.Text)
        // The draft is read for the send call before it is reset here.
        draftState.value = ""
        searchState.value = ""
    }
}
