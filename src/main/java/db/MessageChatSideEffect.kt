package db

import app.choice.MessageSendChatState

/** What the message chat's view model hands its screen once. */
sealed interface MessageChatSideEffect

/** A message for the screen to send (a new one, or a failed one sent again). */
data class SendMessageSideEffect(val sendMessage: MessageSendChatState) : MessageChatSideEffect
