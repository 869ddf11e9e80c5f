/*
 * Holds one member's profile for admin views, with a default for every field so any of them may be
 * left out, and reports whether any verification flag is set. memNo, mateTransContsYn,
 * mateTransConts and isTranslated are var, so they can be set after construction.
 */
package com.zaldebex.global.common_model.admin

data class AdminUserInfoData(
    var memNo: Int = 0,
    val memNick: String = "",
    val memSlct: String = "",
    val languageCode: String = "",
    val gender: String = "",
    val marriageType: String = "",
    val marriage: String = "",
    val countryCode: String = "",
    val locTransName1: String = "",
    val locTransName2: String = "",
    val updDate: String ="",
    val insDate: String = "",
    val age: Int = 0,

    val introductionStr: String = "",
    val introductionStrColor: String = "",

    val contLanguageCode: String = "",
    var mateTransContsYn: String = "",
    var mateTransConts: String = "",

    val mediaCount: Int = 0,
    val photoUrl: String = "",
    val authFacebookYn: String? = "n",
    val authInstagramYn: String? = "n",
    val authTwitterYn: String? = "n",
    val authPhotoYn: String? = "n",
    val memHphoneCertYn:String? = "n",

    var isTranslated: Boolean = false
) {
    fun hasSocialAuth(): Boolean {
        // True when any of the five flags equals lowercase "y". Null, "n" or uppercase "Y" count
        // as unset.
        return authFacebookYn == "y"
                || authInstagramYn == "y"
                || authTwitterYn == "y"
                || authPhotoYn == "y"
                || memHphoneCertYn == "y"
    }
}
