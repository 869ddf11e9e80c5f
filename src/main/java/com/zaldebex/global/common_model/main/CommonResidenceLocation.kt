package com.zaldebex.global.common_model.main

/**
 * The residence of a CommonMember.
 */
data class CommonResidenceLocation(
    val country: String? = null,
    val countryCode: String? = null,
    val location: String? = null,
    val locationCode: String? = null,
    val continent: String? = null,
    val continentDetail: String? = null
)
