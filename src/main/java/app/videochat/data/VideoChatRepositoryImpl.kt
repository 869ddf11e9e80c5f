package app.videochat.data

import app.remote.videochat.VideoChatRemoteDataSource
import okhttp3.RequestBody as ApiRequest
import com.zaldebex.global.core_video_chat_model.toVideoChatMemberModel
import com.zaldebex.global.core_video_chat_model.toVideoChatResponseModel

class VideoChatRepositoryImpl(
    private val dataSource: VideoChatRemoteDataSource
) : VideoCallRepository {
    /**
     * Not suspend: returns the data source's result as is, with no model mapping, unlike the other
     * calls.
     */
    override fun getVideoCallAcceptStatus(param: ApiRequest) = dataSource.getVideoCallAcceptStatus(param)

    /**
     * The accept, deny and cancel calls map to the response model, while check and request map to
     * the member model.
     */
    override suspend fun videoChatReceiveAccept(param: ApiRequest) = dataSource.videoChatReceiveAccept(param).toVideoChatResponseModel()

    override suspend fun videoChatReceiveCheck(param: ApiRequest) = dataSource.videoChatReceiveCheck(param).toVideoChatMemberModel()

    override suspend fun videoChatReceiveDeny(param: ApiRequest) = dataSource.videoChatReceiveDeny(param).toVideoChatResponseModel()

    override suspend fun videoChatRequest(param: ApiRequest) = dataSource.videoChatRequest(param).toVideoChatMemberModel()

    override suspend fun videoChatRequestCancel(param: ApiRequest) = dataSource.videoChatRequestCancel(param).toVideoChatResponseModel()
}
