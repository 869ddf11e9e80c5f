/*
 * Sends an unmatch request: the member number goes into a JSON body under ptrMemNo, and the
 * repository's unMatch result is returned unchanged.
 */
package messagebox

import app.messagebox.repository.MessageBoxRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class UnMatchRequest(
    private val messageBoxRepository: MessageBoxRepository
) {
    suspend fun unMatch(memNo: Int) = messageBoxRepository.unMatch(
        JSONObject()
            .put("ptrMemNo", memNo)
            .toJsonRequestBody())
}
