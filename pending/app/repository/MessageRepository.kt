package app.repository

import app.network.ApiRequest
import kotlinx.coroutines.flow.Flow

/**
 * Every method forwards to the remote MessageRepository method of the same name; the fully
 * qualified type avoids a clash with this class's name.
 */
class MessageRepository(
    private val dataSource: app.remote.service.MessageRepository
): MessageService {

    override fun fetchMessages(apiParam: ApiRequest): Flow<Any> {
        return dataSource.fetchMessages(apiParam)
    }

    override fun deleteMsgBoxList(param: ApiRequest): Flow<Any> {
        return dataSource.deleteMsgBoxList(param)
    }

    override fun deleteMsgItem(apiParam: ApiRequest): Flow<Any> {
        return dataSource.deleteMsgItem(apiParam)
    }

    override fun getMsgBoxList(param: ApiRequest): Flow<Any> {
        return dataSource.getMsgBoxList(param)
    }

    override fun getMsgList(apiParam: ApiRequest): Flow<Any> {
        return dataSource.getMsgList(apiParam)
    }

    override fun getRecommendList(): Flow<Any> {
        return dataSource.getRecommendList()
    }

    override fun getUpList(param: ApiRequest): Flow<Any> {
        return dataSource.getUpList(param)
    }

    override fun msgInsChk(param: ApiRequest): Flow<Any> {
        return dataSource.msgInsChk(param)
    }

    override fun readUpList(): Flow<Any> {
        return dataSource.readUpList()
    }

    override fun sendMsg(apiParam: ApiRequest): Flow<Any> {
        return dataSource.sendMsg(apiParam)
    }

    /**
     * Unlike the Flow methods, these suspend until dataSource finishes and hand back no value.
     */
    override suspend fun sendMsgRead(param: ApiRequest) {
        return dataSource.sendMsgRead(param)
    }

    override suspend fun sendMsgTransSet(param: ApiRequest) {
        return dataSource.sendMsgTransSet(param)
    }
}
