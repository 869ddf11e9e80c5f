/*
 * Copies all seven arguments into JSON keys of the same names and returns
 * ProfileRepository.sendUpDown's result for that body.
 */
package app.profile5

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

class SendUpDownApi(
    private val repository: ProfileRepository
) {
    suspend fun sendUpDown(
        memSex: String,
        ptrMemNo: Int,
        ptrMemSex: String,
        procSlct: String,
        itemUseSlct: String,
        restoreDownNo: Int?,
        pageSlct: String
    ) = repository.sendUpDown(JSONObject().apply {
        put("memSex", memSex)
        put("ptrMemNo", ptrMemNo)
        put("ptrMemSex", ptrMemSex)
        put("procSlct", procSlct)
        put("itemUseSlct", itemUseSlct)
        // org.json's put removes the key when given null, so a null restoreDownNo leaves the key
        // out of the body rather than sending a JSON null.
        put("restoreDownNo", restoreDownNo)
        put("pageSlct", pageSlct)
    }.toJsonRequestBody())
}
