/*
 * Wraps a member number in a JSON request body and returns the profile repository's map
 * information for it.
 */
package app.map4

import app.profile.repository.ProfileRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class MapInfoLoader(private val mapRepository: ProfileRepository) {
    suspend fun loadMapInfo(memNo: Int) =
        mapRepository.getMapInfo(toJsonRequestBody(JSONObject().put("memNo", memNo)))
}
