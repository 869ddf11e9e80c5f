/*
 * Gives the message room pager's two tabs fixed page numbers; getState maps a page back to a tab,
 * so page 1 gives Profile while 0 or 5 give Chat.
 */
package com.zaldebex.global.common_model.message.room

/**
 * The message room's two pager tabs, each at its page index.
 */
sealed class MessageRoomTabState(val index: Int) {
    companion object {
        /** The tab at a pager page; a page past the profile reads as the chat. */
        fun getState(page: Int): MessageRoomTabState = if (page == Profile.index) Profile else Chat
    }
}

data object Chat : MessageRoomTabState(0)

data object Profile : MessageRoomTabState(1)
