/*
 * Passes a raw OkHttp request body to the repository's accept-status call and wraps the result
 * with flowRestApiResult.
 */
package app.videocall.usecase

import okhttp3.RequestBody
import app.videochat.data.VideoCallRepository
import com.zaldebex.global.common_util.extension.flowRestApiResult

/**
 *  영상통화 수신 승낙 상태를 확인하는 유스케이스
 */
class VideoCallAcceptStatusUseCase(
    private val repository: VideoCallRepository,
) {
    fun getCallAcceptStatus(params: RequestBody) =
        repository.getVideoCallAcceptStatus(params).flowRestApiResult()
}
