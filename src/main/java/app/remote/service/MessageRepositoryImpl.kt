/*
 * Implements MessageRepository by handing each call to MsgService with no transformation, so
 * request bodies go out and responses come back exactly as the service returns them. Most methods
 * return a Flow, but sendMsgRead and sendMsgTransSet are suspend functions and must be called from
 * a coroutine.
 */
package app.remote.service

import com.zaldebex.global.core_network.service.MsgService
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.message.MessageListResponseData
import com.zaldebex.global.common_model.message.MsgInsChkData
import com.zaldebex.global.common_model.message.MsgListResponseData
import com.zaldebex.global.common_model.message.MsgPtrResponseData
import com.zaldebex.global.common_model.message.RecommendWordResponseData
import com.zaldebex.global.common_model.message.SendMsgResponseData
import com.zaldebex.global.common_model.message.UpListResponseData

class MessageRepositoryImpl(private val msgService: MsgService) : MessageRepository {
    override fun getMsgPtrData(apiParam: RequestBody): Flow<MsgPtrResponseData> = msgService.getMsgPtrData(apiParam)
    override fun deleteMsgBoxList(param: RequestBody): Flow<RestApiResponseData> = msgService.deleteMsgBoxList(param)
    override fun deleteMsgItem(apiParam: RequestBody): Flow<RestApiResponseData> = msgService.deleteMsgItem(apiParam)
    override fun getMsgBoxList(param: RequestBody): Flow<MessageListResponseData> = msgService.getMsgBoxList(param)
    override fun getMsgList(apiParam: RequestBody): Flow<MsgListResponseData> = msgService.getMsgList(apiParam)
    /**
     * Takes no request body, so the caller cannot pass any parameters to this call.
     */
    override fun getRecommendList(): Flow<RecommendWordResponseData> = msgService.getRecommendList()
    override fun getUpList(param: RequestBody): Flow<UpListResponseData> = msgService.getUpList(param)
    /**
     * The repository name msgInsChk is routed to the service's msgInsChkV1, so this line alone
     * chooses which service method is used.
     */
    override fun msgInsChk(param: RequestBody): Flow<MsgInsChkData> = msgService.msgInsChkV1(param)
    /**
     * Takes no request body, like getRecommendList.
     */
    override fun readUpList(): Flow<RestApiResponseData> = msgService.readUpList()
    override fun sendMsg(apiParam: RequestBody): Flow<SendMsgResponseData> = msgService.sendMsg(apiParam)
    /**
     * The return type is inferred from MsgService, so it follows any change to that service
     * method's signature.
     */
    override suspend fun sendMsgRead(param: RequestBody) = msgService.sendMsgRead(param)
    /**
     * The return type is inferred here as well and follows the service method.
     */
    override suspend fun sendMsgTransSet(param: RequestBody) = msgService.sendMsgTransSet(param)
}
