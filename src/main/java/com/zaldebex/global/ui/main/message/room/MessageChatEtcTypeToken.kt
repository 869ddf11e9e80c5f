/*
 * Gives Gson a TypeToken for MessageChatEtcModel to parse into.
 */
package com.zaldebex.global.ui.main.message.room

import com.google.gson.reflect.TypeToken
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel

class MessageChatEtcTypeToken : TypeToken<MessageChatEtcModel>()
