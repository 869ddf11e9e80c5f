/*
 * Applies an incoming text to a message by its number while holding the view model's mutex. If the
 * message is already in the list, its text is replaced. Otherwise the text is kept in
 * pendingMessages under that number.
 */
package com.zaldebex.global.feature.message_chat_compose

import ii.b_2
import ii.e
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MessageChatReceiveMessage(
    private val viewModel: MessageChatViewModel,
    private val flowScope: b_2,
    private val msgNo: Int,
    private val text: String,
) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            val isExists = flowScope.b().messages.any { it.msgNo == msgNo }
            if (isExists) {
                // The list is rebuilt on the default dispatcher while the mutex is still held.
                val list = withContext(viewModel.defaultDispatcher) {
                    flowScope.b().messages.map {
                        if (it.msgNo == msgNo) it.copy(text = text)
                        else it
                    }
                }
                flowScope.e(reducer = MessageChatUpdateMessageList(list))
            } else {
                viewModel.pendingMessages[msgNo] = text
            }
        }
    }
}
