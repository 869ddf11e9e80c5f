/*
 * Holds only a distance as a Double; no unit is fixed in this class.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeProfileModel(
    val distance: Double
)
