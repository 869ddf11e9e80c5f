/*
 * Carries a profile's status, its open flag, its data and its translated introduction, all read
 * from JSON keys.
 */
package com.zaldebex.global.common_model.profile

import com.google.gson.annotations.SerializedName

data class ProfileResultData(
    @SerializedName("status") val status : Int = 0,
    @SerializedName("isOpen") val isOpen : Boolean = true,
    @SerializedName("data") val data : ProfileInfoData,
    @SerializedName("transSel") val translatedData : TranslatedIntroductionData = TranslatedIntroductionData()
) {

    /**
     * Returns translatedData when its translatedIntroductionYn is non-null; otherwise, or when
     * translatedData itself is null, returns a new default TranslatedIntroductionData.
     */
    fun getTranslatedIntroductionData() = translatedData?.translatedIntroductionYn?.let { translatedData } ?: TranslatedIntroductionData()
}
