/*
 * Groups country, countryCode and location as three non-null strings.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeResidenceLocationModel(
    val country: String,
    val countryCode: String,
    val location: String
)
