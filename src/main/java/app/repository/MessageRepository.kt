/*
 * Exposes the messaging service by forwarding each call, with its RequestBody unchanged, to the
 * remote data source and returning that source's result as it is. No mapping, caching or error
 * handling happens here, so errors and emission timing come entirely from the remote flows. The
 * two suspend methods return nothing and only wait for the remote call to finish.
 */
package app.repository

import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.message.MessageListResponseData
import com.zaldebex.global.common_model.message.MsgInsChkData
import com.zaldebex.global.common_model.message.MsgListResponseData
import com.zaldebex.global.common_model.message.MsgPtrResponseData
import com.zaldebex.global.common_model.message.RecommendWordResponseData
import com.zaldebex.global.common_model.message.SendMsgResponseData
import com.zaldebex.global.common_model.message.UpListResponseData
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow

/**
 * The constructor type is fully qualified because this class shares its simple name with the
 * remote one.
 */
class MessageRepository(
    private val dataSource: app.remote.service.MessageRepository
): MessageService {

    /**
     * Forwards to getMsgPtrData, the only method here whose name differs from the remote call it
     * uses.
     */
    override fun fetchMessages(apiParam: RequestBody): Flow<MsgPtrResponseData> {
        return dataSource.getMsgPtrData(apiParam)
    }

    override fun deleteMsgBoxList(param: RequestBody): Flow<RestApiResponseData> {
        return dataSource.deleteMsgBoxList(param)
    }

    override fun deleteMsgItem(apiParam: RequestBody): Flow<RestApiResponseData> {
        return dataSource.deleteMsgItem(apiParam)
    }

    override fun getMsgBoxList(param: RequestBody): Flow<MessageListResponseData> {
        return dataSource.getMsgBoxList(param)
    }

    override fun getMsgList(apiParam: RequestBody): Flow<MsgListResponseData> {
        return dataSource.getMsgList(apiParam)
    }

    override fun getRecommendList(): Flow<RecommendWordResponseData> {
        return dataSource.getRecommendList()
    }

    override fun getUpList(param: RequestBody): Flow<UpListResponseData> {
        return dataSource.getUpList(param)
    }

    override fun msgInsChk(param: RequestBody): Flow<MsgInsChkData> {
        return dataSource.msgInsChk(param)
    }

    override fun readUpList(): Flow<RestApiResponseData> {
        return dataSource.readUpList()
    }

    override fun sendMsg(apiParam: RequestBody): Flow<SendMsgResponseData> {
        return dataSource.sendMsg(apiParam)
    }

    override suspend fun sendMsgRead(param: RequestBody) {
        return dataSource.sendMsgRead(param)
    }

    override suspend fun sendMsgTransSet(param: RequestBody) {
        return dataSource.sendMsgTransSet(param)
    }
}
