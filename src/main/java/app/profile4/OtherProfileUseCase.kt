/*
 * Builds a JSON body holding only memNo, sends it to the repository's other-profile request, and
 * maps each emitted response into an OtherProfileModel for the caller.
 */
package app.profile4

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_profile_model.OtherProfileModel
import com.zaldebex.global.core.model.core_profile_model.toOtherProfileModel
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

class OtherProfileUseCase(
    private val repository: ProfileRepository
) {
    fun loadOtherProfile(memNo: Int): Flow<OtherProfileModel> =
        repository.getProfileOther(
            JSONObject().put("memNo", memNo).toJsonRequestBody()
        ).map { it.toOtherProfileModel() }
}
