/*
 * Lists the one-off events the message room posts to its screen. Only LoadChatHistory, Failed and
 * OpenSubscribe carry data, and the rest are matched by type. Because the interface is sealed, a
 * when over it can be checked for completeness.
 */
package messageroom

/** What the message room's view model hands its screen once: the page of older messages to load. */
sealed interface MessageRoomSideEffect {
    data class LoadChatHistory(val nextPage: Int) : MessageRoomSideEffect
    /** The partner is blocked (api/v2/profile/block answered 1), or the block was refused. */
    data object BlockSucceeded : MessageRoomSideEffect
    data object BlockFailed : MessageRoomSideEffect
    /** The send check's answers (HandleResponseCodeLambda): a refusal code, a subscription asked for (its accent type), the video chat confirmed. */
    data class Failed(val code: Int) : MessageRoomSideEffect
    data class OpenSubscribe(val value: String) : MessageRoomSideEffect
    data object VideoChatConfirm : MessageRoomSideEffect
}
