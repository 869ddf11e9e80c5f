package app.videochat

import app.videochat.data.VideoCallRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class CheckVideoChatUseCase(
    private val repository: VideoCallRepository
) {

    /**
     * Sends JSON {"ptrMemNo": n} and returns the repository result.
     */
    suspend fun checkVideoChat(ptrMemNo: Int) = repository.videoChatReceiveCheck(JSONObject().apply {
        put("ptrMemNo", ptrMemNo)
    }.toJsonRequestBody())
}
