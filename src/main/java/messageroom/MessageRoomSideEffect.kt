package messageroom

/** What the message room's view model hands its screen once: the page of older messages to load. */
sealed interface MessageRoomSideEffect {
    data class LoadChatHistory(val nextPage: Int) : MessageRoomSideEffect
}
