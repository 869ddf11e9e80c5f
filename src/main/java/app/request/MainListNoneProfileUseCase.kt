/*
 * Builds a JSON body from the caller's latitude and longitude and hands it to the repository's
 * getMainListV2NoneProfile call, returning that call's result as is.
 */
package app.request

import app.home.repository.HomeRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class MainListNoneProfileUseCase(
    private val repository: HomeRepository,
) {
    fun getMainListNoneProfile(
        memLatitude: Double,
        memLongitude: Double,
        exPtrMemNoList: List<String>,
    ) =
        repository.getMainListV2NoneProfile(
            JSONObject()
                .put("memLatitude", memLatitude)
                .put("memLongitude", memLongitude)
                .toJsonRequestBody()
        )
}
