/*
 * Packs the main list filter into one JSON body for the repository's getMainListV2 call. Location
 * goes in as numbers, the string lists as JSON arrays, and the age bounds as integers.
 */
package app.request

import app.home.repository.HomeRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONArray
import org.json.JSONObject

class MainListFilteredUseCase(
    private val repository: HomeRepository,
) {
    /**
     * A null minDistance or maxDistance is sent by leaving its key out, since JSONObject.put
     * removes a key whose value is null.
     */
    fun getMainListFiltered(
        memLatitude: Double,
        memLongitude: Double,
        mateSelectList: List<String>,
        memSex: List<String>,
        countryList: List<String>?,
        minAge: Int,
        maxAge: Int,
        minDistance: Int?,
        maxDistance: Int?,
        exPtrMemNoList: List<String>,
    ) =
        repository.getMainListV2(
            JSONObject()
                .put("memLatitude", memLatitude)
                .put("memLongitude", memLongitude)
                .put("mateSelectList", JSONArray(mateSelectList))
                .put("memSex", JSONArray(memSex))
                .put("countryList", JSONArray(countryList))
                .put("minAge", minAge)
                .put("maxAge", maxAge)
                .put("minDistance", minDistance)
                .put("maxDistance", maxDistance)
                .put("exPtrMemNoList", JSONArray(exPtrMemNoList))
                .toJsonRequestBody()
        )
}
