/*
 * Builds a JSON body for a restore-down page request and sends it through
 * HomeRepository.restoreDown.
 */
package app.request

import app.home.repository.HomeRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class RestoreDownPageUseCase(private val repository: HomeRepository) {
    /**
     * A null ptrMemSex or pageSlct leaves its key out, because org.json drops null puts.
     */
    suspend fun fetchPage(ptrMemNo: Int, ptrMemSex: String?, pageSlct: String?) = repository.restoreDown(
        JSONObject()
            .put("ptrMemNo", ptrMemNo)
            .put("ptrMemSex", ptrMemSex)
            .put("pageSlct", pageSlct)
            .toJsonRequestBody()
    )
}
