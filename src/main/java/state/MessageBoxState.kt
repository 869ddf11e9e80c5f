/*
 * The val and the read-only List type give no way to change this state in place, so an update
 * means a new instance, for example through copy().
 */
package state

import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel

/** The message box's state: its conversations, newest first after a received message. */
data class MessageBoxState(
    val messages: List<MessageBoxItemModel>,
) {
    companion object {
        fun initial() = MessageBoxState(messages = emptyList())
    }
}
