/*
 * Holds the member's access record as parsed from the server, and copies it into the app's
 * CommonAccess model through the companion's converter.
 */
package com.zaldebex.global.core.entities.common

import com.zaldebex.global.common_model.main.CommonAccess

/**
 * The member's access record in a member info reply; every field may be absent.
 */
data class AccessEntity(
    val joinMedia: String? = null,
    val memAuth: String? = null,
    val memJoinData: String? = null,
    val memJoinTime: String? = null,
    val lastLogoutDate: String? = null,
    val updDate: String? = null,
    val passWdTmpYn: String? = null,
    val memChnl: String? = null,
    val appVer: String? = null,
    val phoneVer: String? = null,
    val memIp: String? = null,
    val lastLoginDate: String? = null,
    val lastLoginMedia: String? = null,
    val smtpId: String? = null,
    val smtpSlct: String? = null,
    val smtpToken: String? = null,
    val smtpInsDate: String? = null,
    val smtpUpdDate: String? = null,
    val photoUrl: String? = null,
    val wishSex: String? = null,
    val wishSexPtr: Boolean? = null,
    val apiKey: String? = null
) {
    /**
     * The converter sits on the companion, so it is called as AccessEntity.toCommonAccess(entity)
     * without an instance.
     */
    companion object {
        fun toCommonAccess(entity: AccessEntity): CommonAccess = with(entity) {
            // Arguments are passed by position, so their order must match CommonAccess's
            // constructor. Swapping two neighbouring String fields would still compile and quietly
            // mix their values.
            CommonAccess(
                joinMedia, memAuth, memJoinData, memJoinTime, lastLogoutDate, updDate, passWdTmpYn,
                memChnl, appVer, phoneVer, memIp, lastLoginDate, lastLoginMedia, smtpId, smtpSlct,
                smtpToken, smtpInsDate, smtpUpdDate, photoUrl, wishSex, wishSexPtr, apiKey
            )
        }
    }
}
