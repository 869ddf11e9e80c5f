package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

/**
 * - 메시지 데이터를 요청하고,
 * - 그 결과를 Flow 형태로 제공하는 UseCase 클래스
 */
class MessageStreamUseCase(
    private val msgRepository: MessageService
) {
    /**
     * apiParam goes to fetchMessages unchanged. The result is wrapped by flowRestApiResult.
     */
    fun loadMessageFlow(
        apiParam: RequestBody
    ) = flowRestApiResult(msgRepository.fetchMessages(apiParam))
}
