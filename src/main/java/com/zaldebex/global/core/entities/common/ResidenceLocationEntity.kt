package com.zaldebex.global.core.entities.common

import com.zaldebex.global.common_model.main.CommonResidenceLocation

/**
 * The member's residence here is the common user ResidenceLocationEntity.
 */
typealias ResidenceLocationEntity = com.zaldebex.global.common_model.user.ResidenceLocationEntity

/**
 * Called as ResidenceLocationEntity.toCommonResidenceLocation(entity) by MemberEntity.toCommonMember.
 */
fun com.zaldebex.global.common_model.user.ResidenceLocationEntity.CREATOR.toCommonResidenceLocation(entity: ResidenceLocationEntity): CommonResidenceLocation =
    CommonResidenceLocation(
        country = entity.country,
        countryCode = entity.countryCode,
        location = entity.location,
        locationCode = entity.locationCode,
        continent = entity.continent,
        continentDetail = entity.continentDetail
    )
