/*
 * Suspend function object that ignores its Boolean argument and calls markAllRead on the given
 * view model.
 */
package app.messagechat

import com.zaldebex.global.feature.message_chat_compose.MessageChatViewModel

private class ModelRefreshAction(
    private val model: MessageChatViewModel,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean): Unit {
        model.markAllRead()
    }
}
