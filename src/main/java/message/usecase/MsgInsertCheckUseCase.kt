/*
 * Passes a request body to the service's msgInsChk and wraps the result with flowRestApiResult.
 */
package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

class MsgInsertCheckUseCase(private val msgRepository: MessageService) {
    fun execute(param: RequestBody) = flowRestApiResult(msgRepository.msgInsChk(param))
}
