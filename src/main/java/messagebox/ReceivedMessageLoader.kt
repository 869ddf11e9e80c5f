/*
 * MessageListLoader whose request bodies carry lastMsgType 2, from getMessageType.
 */
package messagebox

import app.messagebox.repository.MessageBoxRepository

class ReceivedMessageLoader(
    messageBoxRepository: MessageBoxRepository
): MessageListLoader(messageBoxRepository) {
    override fun getMessageType(): Int = 2
}
