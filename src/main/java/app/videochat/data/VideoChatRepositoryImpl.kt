/*
 * Implements VideoCallRepository by forwarding each RequestBody unchanged to
 * VideoChatRemoteDataSource. The suspending methods map results: accept, deny and request-cancel
 * become response models, while receive-check and request become member models.
 */
package app.videochat.data

import app.remote.videochat.VideoChatRemoteDataSource
import okhttp3.RequestBody
import com.zaldebex.global.core_video_chat_model.toVideoChatMemberModel
import com.zaldebex.global.core_video_chat_model.toVideoChatResponseModel

class VideoChatRepositoryImpl(
    private val dataSource: VideoChatRemoteDataSource
) : VideoCallRepository {
    /**
     * The only non-suspending method; it returns the data source's result without any model
     * conversion.
     */
    override fun getVideoCallAcceptStatus(param: RequestBody) = dataSource.getVideoCallAcceptStatus(param)

    override suspend fun videoChatReceiveAccept(param: RequestBody) = dataSource.videoChatReceiveAccept(param).toVideoChatResponseModel()

    override suspend fun videoChatReceiveCheck(param: RequestBody) = dataSource.videoChatReceiveCheck(param).toVideoChatMemberModel()

    override suspend fun videoChatReceiveDeny(param: RequestBody) = dataSource.videoChatReceiveDeny(param).toVideoChatResponseModel()

    override suspend fun videoChatRequest(param: RequestBody) = dataSource.videoChatRequest(param).toVideoChatMemberModel()

    override suspend fun videoChatRequestCancel(param: RequestBody) = dataSource.videoChatRequestCancel(param).toVideoChatResponseModel()
}
