/*
 * Turns the repository's observed message snapshots, each a set of JSON strings, into lists of
 * MessageChatItemModel through a custom Gson deserializer. messageFlow wraps the upstream in
 * MessageChatMappingFlow. That flow's collector parses every string with JsonParser and hands the
 * tree to the shared gson instance. The gson instance holds itemDeserializer, which builds the
 * model field by field. One upstream set becomes one emitted list, and a list equal to the
 * previous one is dropped.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParser
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class GetErrorMessagesUseCase(
    messageChatRepository: MessageChatRepository
) {
    /**
     * This is built during construction, before gson exists. That works because the mapping flow
     * reads parent.gson only when an upstream set is emitted, after the constructor has finished.
     * distinctUntilChanged drops a list equal to the one before it.
     */
    val messageFlow: Flow<List<MessageChatItemModel>> = messageChatRepository
        .observeMessages()
        .mapToMessageChatItem(this)
        .distinctUntilChanged()

    /**
     * Returns null rather than throwing when the element is not a JSON object. Every top-level
     * field except msgEtc is read without a has check, so a missing field throws when the accessor
     * is called on the null that get returns.
     */
    private val itemDeserializer = JsonDeserializer { json, _, _ ->
        val jsonObject = runCatching { json.asJsonObject }.getOrNull() ?: return@JsonDeserializer null
        MessageChatItemModel(
            when (jsonObject.get("messageType").asJsonObject.get("id").asInt) {
                MessageType.Text.id -> MessageType.Text
                MessageType.VideoChatRequest.id -> MessageType.VideoChatRequest
                MessageType.VideoChatCancel.id -> MessageType.VideoChatCancel
                MessageType.VideoChatExit.id -> MessageType.VideoChatExit
                MessageType.Gif.id -> MessageType.Gif
                MessageType.Stt.id -> MessageType.Stt
                MessageType.Like.id -> MessageType.Like
                MessageType.Up.id -> MessageType.Up
                MessageType.NewPhoto.id -> MessageType.NewPhoto
                MessageType.NewMultiPhoto.id -> MessageType.NewMultiPhoto
                MessageType.NewVideo.id -> MessageType.NewVideo
                MessageType.VideoChatDeny.id -> MessageType.VideoChatDeny
                MessageType.Expiration.id -> MessageType.Expiration
                else -> null
            }!!,
            jsonObject.get("msgCont").asString,
            jsonObject.get("ptrMemNo").asInt,
            jsonObject.get("insDate").asLong,
            jsonObject.get("formatChatDate").asString,
            jsonObject.get("formatInsDate").asString,
            jsonObject.get("isRead").asBoolean,
            if (jsonObject.has("msgEtc")) {
                jsonObject.get("msgEtc").asJsonObject.let {
                    // Only the gif, photo, media, loadingId and photoUrlList keys are read. Every
                    // other slot is fixed to null or false, and any of the read keys left out of
                    // msgEtc also becomes null.
                    MessageChatEtcModel(
                        when (it.has("gifUrl")) {
                            true -> it.get("gifUrl").asString
                            else -> null
                        },
                        when (it.has("gifWidth")) {
                            true -> it.get("gifWidth").asInt
                            else -> null
                        },
                        when (it.has("gifHeight")) {
                            true -> it.get("gifHeight").asInt
                            else -> null
                        },
                        null,
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        when (it.has("photoUrl")) {
                            true -> it.get("photoUrl").asString
                            else -> null
                        },
                        when (it.has("mediaUrl")) {
                            true -> it.get("mediaUrl").asString
                            else -> null
                        },
                        when (it.has("mediaThumbUrl")) {
                            true -> it.get("mediaThumbUrl").asString
                            else -> null
                        },
                        when (it.has("mediaPlayTime")) {
                            true -> it.get("mediaPlayTime").asString
                            else -> null
                        },
                        null,
                        when (it.has("loadingId")) {
                            true -> it.get("loadingId").asString
                            else -> null
                        },
                        when (it.has("photoUrlList")) {
                            // Each entry is converted with asString, so an entry that is a nested
                            // object or array throws.
                            true -> it.get("photoUrlList").asJsonArray.map { str -> str.asString }
                            else -> null
                        },
                        null,
                    )
                }
            } else {
                // With no msgEtc key, the model gets no extra content.
                null
            },
            jsonObject.get("msgNo").asInt,
            when (jsonObject.get("messageSendType").asJsonObject.get("id").asInt) {
                MessageSendType.Receiver.id -> MessageSendType.Receiver
                MessageSendType.Sender.id -> MessageSendType.Sender
                else -> null
            }!!,
            jsonObject.get("memNo").asInt,
            jsonObject.get("msgLang").asString,
            jsonObject.get("myMsgCont").asString,
            jsonObject.get("isDelete").asBoolean
        )
    }

    /**
     * Only MessageChatItemModel goes through itemDeserializer; every other type gets Gson's
     * default handling.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(MessageChatItemModel::class.java, itemDeserializer)
        .create()

    /**
     * string to data class
     */
    internal class MessageChatMappingFlow(private val upstreamFlow: Flow<Set<String>>, private val parent: GetErrorMessagesUseCase) :
        Flow<List<MessageChatItemModel>> {
        // Each collect call subscribes to the upstream again and wraps the downstream collector.
        // Mapping therefore runs on the collector's coroutine with no buffering.
        override suspend fun collect(collector: FlowCollector<List<MessageChatItemModel>>) {
            upstreamFlow.collect(MessageChatMappingCollector(collector, parent))
        }

        internal class MessageChatMappingCollector(
            private val downstreamFlow: FlowCollector<List<MessageChatItemModel>>,
            private val parent: GetErrorMessagesUseCase,
        ) : FlowCollector<Set<String>> {
            override suspend fun emit(value: Set<String>) {
                downstreamFlow.emit(
                    value.map { JsonParser.parseString(it) }.map {
                        parent.gson.fromJson(it, MessageChatItemModel::class.java)
                    }
                )
            }

        }
    }

    /**
     * Only constructs the wrapper; nothing runs until the returned flow is collected.
     */
    private fun Flow<Set<String>>.mapToMessageChatItem(parent: GetErrorMessagesUseCase): Flow<List<MessageChatItemModel>> =
        MessageChatMappingFlow(this, parent)
}
