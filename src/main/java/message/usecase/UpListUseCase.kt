package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody as c0_2

/**
 * - UP 목록을 불러오는 비즈니스 로직을 담당하는 UseCase 클래스
 */
class UpListUseCase(
    private val msgRepository: MessageService
) {
    /**
     * apiParam goes to getUpList unchanged. The result is wrapped by flowRestApiResult.
     */
    fun loadUpList(apiParam: c0_2) = flowRestApiResult(msgRepository.getUpList(apiParam))
}
