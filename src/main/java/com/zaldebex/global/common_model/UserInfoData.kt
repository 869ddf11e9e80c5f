/*
 * Holds one member's profile, including location, media, verification and mate-list state, as a
 * value object whose every field has a default, so a partly filled record can still be built.
 * Flags are mostly "y"/"n" strings, with some Booleans. The two methods derive verification
 * status, and hasSocialAuth reuses hasPhotoAuth.
 */
package com.zaldebex.global.common_model

/**
 * Only the var fields can change in place, and since a data class compares every constructor
 * property in equals and hashCode, changing one changes equality. Nullable flags compared with "y"
 * count null as false.
 */
data class UserInfoData(
    val memNick: String = "",
    var memNo: Int = 0,                 // 회원번호
    val gender: String = "",            // 성별
    val marriageType: String = "",      // 결혼상태
    val marriage: String = "",          // 결혼상태
    val wishSex: String = "",           // 원하는 상대 성별
    val photoCnt: Int = 0,

    val countryCode: String = "",
    val country: String = "",
    val locationCode: String = "",
    val location: String = "",
    val contLanguageCode: String = "",
    val languageCode: String = "",

    val age: Int = 0,
    val birthDate: String = "",
    val birthYear: Int = 0,
    val lastName: String = "",
    val firstName: String = "",
    val hasVideoYn: String = "",
    val videoImgUrl: String = "",
    val videoUrl: String = "",
    val hasPhotoYn: String = "",
    val photoNo: Int = 0,
    val photoUrl: String = "",
    val photoThumbUrl: String = "",
    val mediaCount: Int = 0,
    val introductionStr: String = "",
    val introductionStrColor: String = "",
    var isAuthYn: String = "y",
    val authContentList: List<String> = emptyList(),
    val updDate: String = "",
    val apiKey: String? = "",
    var profileYn: Boolean = false,
    var isAdmin: Boolean = false,
    var insDate: String? = "",
    val timezone: String? = "",
    val wtId: String? = "",
    val wtIcon: String? = "",
    val wtTemp: String? = "",
    val isLogin: String = "n",
    val subStatus: String? = "",
    val isTester: Boolean = false,
    val advCautionYn: String? = "",
    val advPenaltyYn: String? = "",
    val advPenaltyPayYn: String? = "",
    val advMaxDistance: Int? = 0,
    val latitude: Double? = 0.0,     // 유저 선택된 위도
    val longitude: Double? = 0.0,    // 유저 선택된 경도
    val memLatitude: Double? = 0.0,  // 유저 등록한 위도
    val memLongitude: Double? = 0.0, // 유저 등록한 경도

    // 소셜 인증
    val authFacebookYn: String? = "n",
    val authTwitterYn: String? = "n",
    val authInstagramYn: String? = "n",
    val authPhotoYn: String? = "n",
    val memHphoneCertYn: String? = "n",

    val facebookNick: String = "",
    val instagramNick: String = "",
    val twitterNick: String = "",

    val continent: String = "",
    val continentDetail: String = "",

    // mate 정보 추가
    var isInit: Boolean = false,  // 최초 정보 여부
    var isLastUser: Boolean = false,  // 마지막 유저
    var isTranslated: Boolean = false,   // 번역 데이터 여부

    var isUserStop: Boolean = false, // 유저 멈춤 여부

    val distance:String? = null,
    // 번역 결과 여부
    var mateTransContsYn: String = "",
    var mateTransConts: String = "",

    // 휴면 여부
    var restYn: String = "n",
    var restDate: String = "",

    // 광고 출력 여부
    var isAdView: Boolean = false
) {
    // Needs both a non-empty thumbnail URL and authPhotoYn exactly lowercase "y". For example,
    // "a.jpg" with "y" gives true, while an empty URL or "Y" gives false.
    fun hasPhotoAuth(): Boolean = photoThumbUrl.isNotEmpty() && authPhotoYn == "y"

    // True if any of the Facebook, Instagram, Twitter or phone flags is "y", or if hasPhotoAuth
    // holds. With all defaults it returns false. isAuthYn and the nick fields play no part.
    fun hasSocialAuth(): Boolean =
        authFacebookYn == "y" || authInstagramYn == "y" || authTwitterYn == "y" || hasPhotoAuth() || memHphoneCertYn == "y"
}
