/*
 * Holds a member record read from JSON with Gson and maps it to the shared CommonMember model. The
 * companion extension copies the fields across one to one and converts the nested residence
 * location and media list through their own entity converters.
 */
package com.zaldebex.global.core.entities.common

import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.main.CommonMember

/**
 * Gson fills loginPlatform from the JSON key slct rather than from the property name.
 */
data class MemberEntity(
    val photoCnt: Int? = null,
    val videoCnt: Int? = null,
    val memNo: Int? = null,
    @SerializedName("slct")
    val loginPlatform: String? = null,
    val userType: String? = null,
    val gender: String? = null,
    val nickName: String? = null,
    val name: String? = null,
    val age: Int? = null,
    val hp: String? = null,
    val activeStatus: String? = null,
    val statusDescription: String? = null,
    val memLang: String? = null,
    val residenceLocation: ResidenceLocationEntity? = null,
    val profile: ProfileEntity? = null,
    val media: List<MediaEntity>? = null,
) {
    companion object {

        /**
         * Requires residenceLocation and media to be non-null, because both are forced with !! and
         * a null in either throws NullPointerException.
         */
        fun MemberEntity.toCommonMember(): CommonMember =
            CommonMember(
                photoCnt = photoCnt,
                videoCnt = videoCnt,
                memNo = memNo,
                loginPlatform = loginPlatform,
                userType = userType,
                gender = gender,
                nickName = nickName,
                name = name,
                age = age,
                hp = hp,
                activeStatus = activeStatus,
                statusDescription = statusDescription,
                residenceLocation = ResidenceLocationEntity.toCommonResidenceLocation(residenceLocation!!),
                media = media!!.map { MediaEntity.toCommonMedia(it) },
            )
    }
}
