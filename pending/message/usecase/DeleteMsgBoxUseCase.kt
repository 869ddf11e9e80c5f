package message.usecase

import repository.MsgRepository
import com.zaldebex.global.common_util.extension.flowRestApiResult
import network.ApiRequest

class DeleteMsgBoxUseCase(private val msgRepository: MsgRepository) {
    /**
     * Result wrapping and Loading/Error states come from flowRestApiResult.
     */
    fun execute(param: ApiRequest) = flowRestApiResult(msgRepository.deleteMsgBoxList(param))
}
