package db

import app.choice.MessageSendChatState

/** What the message chat's view model hands its screen once. */
sealed interface MessageChatSideEffect

/** A message for the screen to send (a new one, or a failed one sent again). */
data class SendMessageSideEffect(val sendMessage: MessageSendChatState) : MessageChatSideEffect

/** Tells the screen to scroll the chat to its newest message. */
data object ScrollToBottom : MessageChatSideEffect

/** A new message of another room ([message]: its socket data) for the screen's head-up. */
data class ShowHeadUpMessage(val message: String) : MessageChatSideEffect
