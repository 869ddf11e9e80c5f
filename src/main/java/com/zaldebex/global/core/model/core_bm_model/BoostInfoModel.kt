package com.zaldebex.global.core.model.core_bm_model

/**
 * boostTime is the whole boost and boostRemainTime what is left of it, in the same unit.
 */
data class BoostInfoModel(
    val boostRequireAmberCount: Int,
    val boostYn: String,
    val boostTime: Float,
    val boostRemainTime: Float
)
