package app.videochat

import app.videochat.data.VideoCallRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class AcceptVideoChatUseCase(
    private val repository: VideoCallRepository
) {

    /**
     * Sends JSON {"ptrMemNo": n} and returns the repository result.
     */
    suspend fun acceptVideoChat(ptrMemNo: Int) = repository.videoChatReceiveAccept(JSONObject().apply {
        put("ptrMemNo", ptrMemNo)
    }.toJsonRequestBody())
}
