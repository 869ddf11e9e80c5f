/*
 * MessageListLoader whose request bodies carry lastMsgType 0, from getMessageType.
 */
package messagebox

import app.messagebox.repository.MessageBoxRepository

class DefaultMessageLoader(messageBoxRepository: MessageBoxRepository): MessageListLoader(messageBoxRepository) {

    override fun getMessageType(): Int = 0
}
