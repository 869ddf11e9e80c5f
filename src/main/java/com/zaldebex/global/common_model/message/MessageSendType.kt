/*
 * Two singletons keyed by id: Receiver is 0 and Sender is 1.
 */
package com.zaldebex.global.common_model.message

/**
 * Who sent a chat message; the server's sendType 0 is Receiver, any other value Sender.
 */
sealed class MessageSendType(val id: Int) {
    object Receiver : MessageSendType(0)
    object Sender : MessageSendType(1)
}
