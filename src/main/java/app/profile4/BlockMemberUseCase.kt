/*
 * Packs the block request's four arguments into one JSON body and passes it straight to the
 * repository's sendBlockV3 call.
 */
package app.profile4

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

class BlockMemberUseCase(private val repository: ProfileRepository) {
    /**
     * Returns the repository's result unchanged, and each JSON key is spelled exactly as its
     * parameter name.
     */
    fun blockMember(ptrMemNo: Int, ptrMemSex: String, procSlct: String,forceReason : String) =
        repository.sendBlockV3(
            JSONObject().apply {
                put("ptrMemNo", ptrMemNo)
                put("ptrMemSex", ptrMemSex)
                put("procSlct", procSlct)
                put("forceReason", forceReason)
            }.toJsonRequestBody()
        )

}
