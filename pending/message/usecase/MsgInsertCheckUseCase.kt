package message.usecase

import repository.MsgRepository
import com.zaldebex.global.common_util.extension.flowRestApiResult
import network.ApiRequest

class MsgInsertCheckUseCase(private val msgRepository: MsgRepository) {
    /**
     * Result wrapping comes from flowRestApiResult.
     */
    fun execute(param: ApiRequest) = flowRestApiResult(msgRepository.msgInsChk(param))
}
