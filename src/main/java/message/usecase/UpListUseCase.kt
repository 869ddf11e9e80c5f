package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

/**
 * - UP 목록을 불러오는 비즈니스 로직을 담당하는 UseCase 클래스
 */
class UpListUseCase(
    private val msgRepository: MessageService
) {
    /**
     * apiParam goes to getUpList unchanged. The result is wrapped by flowRestApiResult.
     */
    fun loadUpList(apiParam: RequestBody) = flowRestApiResult(msgRepository.getUpList(apiParam))
}
