package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_util.extension.flowRestApiResult

/* Api Call만 사용
* */
class UpListUseCase2(
    private val msgRepository: MessageService,
) {
    /** API Call만 사용 */
    fun observeUpList() = msgRepository.readUpList().flowRestApiResult()
}
