package messageroom

/** What the message room's view model hands its screen once: the page of older messages to load. */
sealed interface MessageRoomSideEffect {
    data class LoadChatHistory(val nextPage: Int) : MessageRoomSideEffect
    /** The partner is blocked (api/v2/profile/block answered 1), or the block was refused. */
    data object BlockSucceeded : MessageRoomSideEffect
    data object BlockFailed : MessageRoomSideEffect
}
