/*
 * Packs the up/down action fields into a JSON request body and returns whatever
 * HomeRepository.sendUpDown returns for it.
 */
package app.request

import app.home.repository.HomeRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

/**
 * sendUpDown does not suspend; a null restoreDownNo leaves that key out of the body, because
 * org.json removes keys put with null.
 */
class UpDownRepository(private val repository: HomeRepository) {

    // memNo is not part of the request body
    fun sendUpDown(
        memNo: Int,
        memSex: String,
        ptrMemNo: Int,
        ptrMemSex: String,
        procSlct: String,
        itemUseSlct: String,
        restoreDownNo: Int?,
        pageSlct: String
    ) = repository.sendUpDown(
        JSONObject()
            .put("memSex", memSex)
            .put("ptrMemNo", ptrMemNo)
            .put("ptrMemSex", ptrMemSex)
            .put("procSlct", procSlct)
            .put("itemUseSlct", itemUseSlct)
            .put("restoreDownNo", restoreDownNo)
            .put("pageSlct", pageSlct)
            .toJsonRequestBody()
    )
}
