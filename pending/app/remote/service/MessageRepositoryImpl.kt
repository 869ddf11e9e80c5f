package app.remote.service

import com.zaldebex.global.core_network.service.MsgService
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

class MessageRepositoryImpl(private val msgService: MsgService) : MessageRepository {
    /**
     * Flow calls are cold and send nothing until collected.
     */
    override fun getMsgPtrData(apiParam: RequestBody): Flow<Any?> = msgService.getMsgPtrData(apiParam)
    override fun deleteMsgBoxList(param: RequestBody): Flow<Any?> = msgService.deleteMsgBoxList(param)
    override fun deleteMsgItem(apiParam: RequestBody): Flow<Any?> = msgService.deleteMsgItem(apiParam)
    override fun getMsgBoxList(param: RequestBody): Flow<Any?> = msgService.getMsgBoxList(param)
    override fun getMsgList(apiParam: RequestBody): Flow<Any?> = msgService.getMsgList(apiParam)
    override fun getRecommendList(): Flow<Any?> = msgService.getRecommendList()
    override fun getUpList(param: RequestBody): Flow<Any?> = msgService.getUpList(param)
    /**
     * The msgInsChk contract is served by the V1 service endpoint.
     */
    override fun msgInsChk(param: RequestBody): Flow<Any?> = msgService.msgInsChkV1(param)
    override fun readUpList(): Flow<Any?> = msgService.readUpList()
    override fun sendMsg(apiParam: RequestBody): Flow<Any?> = msgService.sendMsg(apiParam)
    /**
     * Unlike the flow calls, these suspend and run once, as soon as they are called.
     */
    override suspend fun sendMsgRead(param: RequestBody) = msgService.sendMsgRead(param)
    override suspend fun sendMsgTransSet(param: RequestBody) = msgService.sendMsgTransSet(param)
}
