/*
 * Sends ptrMemNo as the only field of a JSON body to ProfileRepository.checkMemberStatus and
 * returns that suspend call's result unchanged.
 */
package app.profile5

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

class MemberStatusApi(
    private val repository: ProfileRepository
) {
    suspend fun checkMemberStatus(ptrMemNo: Int) =
        repository.checkMemberStatus(JSONObject().apply {
            put("ptrMemNo", ptrMemNo)
        }.toJsonRequestBody())
}
