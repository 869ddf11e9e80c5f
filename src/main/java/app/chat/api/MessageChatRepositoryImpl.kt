/*
 * Implements MessageChatRepository by handing each call to one of two sources. Error-message sets
 * and per-message translate flags are read and written through the DataStore-backed source. Every
 * RequestBody call and recommendMessagesV2 goes unchanged to the remote ChatMessageApi. The class
 * keeps no state of its own, so each result or failure comes straight from those sources.
 */
package app.chat.api

import app.chat.ChatMessageApi
import app.translate.MessageChatDataStoreDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import okhttp3.RequestBody

internal class MessageChatRepositoryImpl(
    private val messageChatRemoteDataSource: ChatMessageApi,
    private val messageChatDataStoreDataSource: MessageChatDataStoreDataSource,
) : MessageChatRepository {
    /**
     * Null values from the store are dropped, so a collector receives nothing until a set has been
     * stored.
     */
    override fun observeMessages(): Flow<Set<String>> = messageChatDataStoreDataSource.errorMessages.filterNotNull()
    /**
     * Stores the given set as the error messages for ptrId by calling setErrorMessages.
     */
    override suspend fun deleteMessages(ptrId: Int, set: Set<String>) =
        messageChatDataStoreDataSource.setErrorMessages(ptrId, set)

    override suspend fun setMessageChecked(chatMessageId: Int, checked: Boolean) =
        messageChatDataStoreDataSource.setTranslateEnabled(chatMessageId, checked)

    /**
     * filterNotNull holds back emissions until a translate flag exists for msgNo.
     */
    override fun observeMessage(msgNo: Int): Flow<Boolean> =
        messageChatDataStoreDataSource.observeTranslateEnabled(msgNo).filterNotNull()

    override suspend fun deleteSendMessage(param: RequestBody) =
        messageChatRemoteDataSource.deleteSendMessage(param)

    override suspend fun getMessagePage(param: RequestBody) =
        messageChatRemoteDataSource.getMessagePage(param)

    override suspend fun getUserInfo(param: RequestBody) =
        messageChatRemoteDataSource.getUserInfo(param)

    override suspend fun readMessage(param: RequestBody) =
        messageChatRemoteDataSource.readMessage(param)

    override suspend fun recommendMessagesV2() =
        messageChatRemoteDataSource.recommendMessagesV2()

    override suspend fun sendMessage(param: RequestBody) =
        messageChatRemoteDataSource.sendMessage(param)

    override suspend fun sendMessageCheck(param: RequestBody) =
        messageChatRemoteDataSource.sendMessageCheck(param)
}
