package com.zaldebex.global.common_model

/**
 * The answer of the energy and ad exposure calls: result "1" is granted, "-1" is out of energy;
 * it may be absent.
 */
data class EnergyCommonResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: String? = null
) : RestApiCommonData
