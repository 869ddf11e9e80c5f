package app.videochat

import app.videochat.data.VideoCallRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class CancelVideoChatRequestUseCase(
    private val repository: VideoCallRepository
) {

    /**
     * Sends JSON with ptrMemNo and rejectSlct as numbers and returns the repository result.
     */
    suspend fun cancelVideoChatRequest(ptrMemNo: Int, rejectSlct: Int) = repository.videoChatRequestCancel(JSONObject().apply {
        put("ptrMemNo", ptrMemNo)
        put("rejectSlct", rejectSlct)
    }.toJsonRequestBody())
}
