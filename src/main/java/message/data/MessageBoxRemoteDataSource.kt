/*
 * Declares the message box's two suspending remote calls, each taking a prepared request body:
 * ending a match and fetching messages.
 */
package message.data

import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.core.entities.message_box.MessageBoxEntity
import okhttp3.RequestBody

/**
 * MessageBoxService's routes as the message box repository reads them.
 */
interface MessageBoxRemoteDataSource {
    suspend fun unMatch(request: RequestBody): RestApiResponseData
    suspend fun getMessages(request: RequestBody): MessageBoxEntity
}
