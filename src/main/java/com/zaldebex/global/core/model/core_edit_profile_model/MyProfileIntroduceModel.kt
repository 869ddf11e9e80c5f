/*
 * Holds one profile introduction entry, gives a blank starter with a negative placeholder number,
 * and turns a filled entry into UpdIntroduceData.
 */
package com.zaldebex.global.core.model.core_edit_profile_model

import com.zaldebex.global.common_model.profile_v2.UpdIntroduceData
import java.util.UUID
import kotlin.math.abs

data class MyProfileIntroduceModel(
    val promptCode: Int?,
    val prompt: String?,
    val introduceNo: Int?,
    val introduceOriginal: String?,
    val introduceTranslate: String?,
    val introduceLanguage: String?
) {
    companion object {
        fun initMyProfileIntroduceModel(): MyProfileIntroduceModel {
            // Random negative number used as a temporary introduceNo
            val randomNum = UUID.randomUUID().hashCode()
            return MyProfileIntroduceModel(
                0,
                "",
                -abs(randomNum),
                "",
                "",
                "",
            )
        }
    }

    /**
     * Passes introduceNo, promptCode, introduceOriginal and introduceLanguage in that order,
     * dropping prompt and introduceTranslate; if any of the four is null, this throws
     * NullPointerException.
     */
    fun toIntroduceData(): UpdIntroduceData {
        return UpdIntroduceData(
            introduceNo!!, promptCode!!, introduceOriginal!!, introduceLanguage!!
        )
    }
}
