/*
 * Sends the partner member number to the repository's block check, packed as a one-field JSON
 * request body under the key "ptrMemNo".
 */
package app.profile4

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import javax.inject.Inject
import org.json.JSONObject

class CheckBlockUseCase @Inject constructor(private val repository: ProfileRepository) {
    operator fun invoke(ptrMemNo: Int) = repository.checkBlock(
        JSONObject().put(
            "ptrMemNo",
            ptrMemNo
        ).toJsonRequestBody()
    )
}
