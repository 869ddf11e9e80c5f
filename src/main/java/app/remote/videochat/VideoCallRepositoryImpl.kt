/*
 * Implements the video-chat remote data source by handing each request body directly to
 * VideoCallService and returning its result unchanged. The accept-status lookup is the only
 * non-suspend call, so the request, cancel, receive-check, accept and deny operations must be
 * called from a coroutine.
 */
package app.remote.videochat

import com.zaldebex.global.core_network.service.VideoCallService
import okhttp3.RequestBody

class VideoCallRepositoryImpl(
    private val service: VideoCallService
): VideoChatRemoteDataSource {

    override fun getVideoCallAcceptStatus(param: RequestBody) = service.getVideoCallAcceptStatus(param)
    override suspend fun videoChatReceiveAccept(param: RequestBody) = service.videoChatReceiveAccept(param)
    override suspend fun videoChatReceiveCheck(param: RequestBody) = service.videoChatReceiveCheck(param)
    override suspend fun videoChatReceiveDeny(param: RequestBody) = service.videoChatReceiveDeny(param)
    override suspend fun videoChatRequest(param: RequestBody) = service.videoChatRequest(param)
    override suspend fun videoChatRequestCancel(param: RequestBody) = service.videoChatRequestCancel(param)
}
