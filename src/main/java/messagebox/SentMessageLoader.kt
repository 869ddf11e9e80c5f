/*
 * MessageListLoader whose request bodies carry lastMsgType 1, from getMessageType.
 */
package messagebox

import app.messagebox.repository.MessageBoxRepository

class SentMessageLoader(
    messageBoxRepository: MessageBoxRepository
): MessageListLoader(messageBoxRepository) {

    override fun getMessageType(): Int = 1
}
