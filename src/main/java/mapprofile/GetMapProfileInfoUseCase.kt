/*
 * Looks up one member's map profile by sending the member number as a ptrMemNo JSON body.
 */
package mapprofile

import app.profile.datasource.ProfileDataSource
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel
import com.zaldebex.global.core.model.core_profile_model.toProfileMemberModel
import org.json.JSONObject

/** One member's map profile (`v2/map/info`); null when the lookup finds none. */
class GetMapProfileInfoUseCase(private val dataSource: ProfileDataSource) {
    suspend operator fun invoke(memNo: Int): ProfileMemberModel? {
        val entity = dataSource.getMapInfo(JSONObject().put("ptrMemNo", memNo).toJsonRequestBody())
        // The result is kept only when code is "1". Another code, such as "0" with a result
        // present, or a missing result gives null.
        return entity.result?.takeIf { entity.code == "1" }?.toProfileMemberModel()
    }
}
