/*
 * Carries one member's details for likes; every field is nullable and defaults to null, so an
 * instance can be built from any subset.
 */
package com.zaldebex.global.core.entities.like

import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.common.ProfileEntity
import com.zaldebex.global.core.entities.common.ResidenceLocationEntity

data class LikeMemberEntity(
    val memNo: Int? = null,
    val gender: String? = null,
    val nickName: String? = null,
    val age: Int? = null,
    val profile: ProfileEntity? = null,
    val residenceLocation: ResidenceLocationEntity? = null,
    val media: List<MediaEntity>? = null
)
