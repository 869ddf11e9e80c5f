/*
 * Implements MessageBoxRepository by delegating to two sources: the data store source for the
 * session flow and the matching flag, and the remote source for fetching messages and unmatching.
 * The class keeps no state beyond those two references, so each call goes straight to one source.
 */
package app.messagebox.repository

import com.zaldebex.global.core.model.core_message_box_model.MessageBoxModel
import com.zaldebex.global.core.model.core_message_box_model.toMessageBoxModel
import app.session2.MessageBoxDataStoreDataSource
import okhttp3.RequestBody
import message.data.MessageBoxRemoteDataSource

class MessageBoxRepositoryImpl(
    private val messageBoxDataStoreDataSource: MessageBoxDataStoreDataSource,
    private val messageBoxRemoteDataSource: MessageBoxRemoteDataSource
) : MessageBoxRepository {

    // Taken once from the data store when the repository is created
    override fun messageFlow() = messageBoxDataStoreDataSource.sessionFlow

    /**
     * Passes the flag on to refreshSession; nothing is cached here.
     */
    override suspend fun setMatchingEnabled(enabled: Boolean) {
        messageBoxDataStoreDataSource.refreshSession(enabled)
    }

    /**
     * Forwards the request body unchanged and converts the remote result with toMessageBoxModel.
     */
    override suspend fun getMessages(request: RequestBody): MessageBoxModel {
        return messageBoxRemoteDataSource.getMessages(request).toMessageBoxModel()
    }

    /**
     * Returns the remote result as is, with no mapping, unlike getMessages.
     */
    override suspend fun unMatch(request: RequestBody) = messageBoxRemoteDataSource.unMatch(request)

}
