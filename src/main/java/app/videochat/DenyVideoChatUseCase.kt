package app.videochat

import app.videochat.data.VideoCallRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class DenyVideoChatUseCase(
    private val repository: VideoCallRepository
) {

    /**
     * Sends JSON with ptrMemNo and rejectSlct as numbers and returns the repository result.
     */
    suspend fun denyVideoChat(ptrMemNo: Int, rejectSlct: Int) = repository.videoChatReceiveDeny(JSONObject().apply {
        put("ptrMemNo", ptrMemNo)
        put("rejectSlct", rejectSlct)
    }.toJsonRequestBody())
}
