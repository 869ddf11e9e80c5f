/*
 * Most calls return a Flow of one typed response for a request body the caller prepares.
 * sendMsgRead and sendMsgTransSet suspend and return Unit, so their callers can only learn of a
 * failure through a thrown exception.
 */
package app.remote.service

import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.message.MessageListResponseData
import com.zaldebex.global.common_model.message.MsgInsChkData
import com.zaldebex.global.common_model.message.MsgListResponseData
import com.zaldebex.global.common_model.message.MsgPtrResponseData
import com.zaldebex.global.common_model.message.RecommendWordResponseData
import com.zaldebex.global.common_model.message.SendMsgResponseData
import com.zaldebex.global.common_model.message.UpListResponseData
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * The message routes of MsgService as the message repository reads them.
 */
interface MessageRepository {
    fun getMsgPtrData(apiParam: RequestBody): Flow<MsgPtrResponseData>
    fun deleteMsgBoxList(param: RequestBody): Flow<RestApiResponseData>
    fun deleteMsgItem(apiParam: RequestBody): Flow<RestApiResponseData>
    fun getMsgBoxList(param: RequestBody): Flow<MessageListResponseData>
    fun getMsgList(apiParam: RequestBody): Flow<MsgListResponseData>
    /**
     * getRecommendList and readUpList take no body, so they carry no per-call parameters.
     */
    fun getRecommendList(): Flow<RecommendWordResponseData>
    fun getUpList(param: RequestBody): Flow<UpListResponseData>
    fun msgInsChk(param: RequestBody): Flow<MsgInsChkData>
    fun readUpList(): Flow<RestApiResponseData>
    fun sendMsg(apiParam: RequestBody): Flow<SendMsgResponseData>
    /**
     * These two complete when the call does, and with no result value there is nothing to inspect
     * afterwards.
     */
    suspend fun sendMsgRead(param: RequestBody)
    suspend fun sendMsgTransSet(param: RequestBody)
}
