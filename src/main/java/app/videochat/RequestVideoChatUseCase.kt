package app.videochat

import app.videochat.data.VideoCallRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class RequestVideoChatUseCase(
    private val repository: VideoCallRepository
) {

    /**
     * Sends JSON {"ptrMemNo": n} and returns the repository result.
     */
    suspend fun requestVideoChat(ptrMemNo: Int) = repository.videoChatRequest(JSONObject().apply {
        put("ptrMemNo", ptrMemNo)
    }.toJsonRequestBody())
}
