package app.remote.videochat

import com.zaldebex.global.core_network.service.VideoCallService
import okhttp3.RequestBody as c0_2

/**
 * Implements VideoChatRemoteDataSource by forwarding every call to VideoCallService with param
 * unchanged.
 */
class VideoCallRepositoryImpl(
    private val service: VideoCallService
): VideoChatRemoteDataSource {

    /**
     * This is the only non-suspend member; the other five can be called only from a coroutine.
     */
    override fun getVideoCallAcceptStatus(param: c0_2) = service.getVideoCallAcceptStatus(param)
    override suspend fun videoChatReceiveAccept(param: c0_2) = service.videoChatReceiveAccept(param)
    override suspend fun videoChatReceiveCheck(param: c0_2) = service.videoChatReceiveCheck(param)
    override suspend fun videoChatReceiveDeny(param: c0_2) = service.videoChatReceiveDeny(param)
    override suspend fun videoChatRequest(param: c0_2) = service.videoChatRequest(param)
    override suspend fun videoChatRequestCancel(param: c0_2) = service.videoChatRequestCancel(param)
}
