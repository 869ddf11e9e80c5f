/*
 * Wraps ptrMemNo alone in a JSON request body for the repository's receive-likes confirm call and
 * returns that call's result unchanged.
 */
package app.profile4

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

class ReceiveLikesConfirmUseCase(
    private val repository: ProfileRepository
) {
    fun confirmReceiveLikes(ptrMemNo: Int) = repository.receiveLikesConfirm(
        JSONObject().put("ptrMemNo", ptrMemNo).toJsonRequestBody()
    )
}
