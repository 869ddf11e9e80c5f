/*
 * Passes the message-box delete request body to the service and wraps the result with
 * flowRestApiResult.
 */
package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

class DeleteMsgBoxUseCase(private val msgRepository: MessageService) {
    fun execute(param: RequestBody) = flowRestApiResult(msgRepository.deleteMsgBoxList(param))
}
