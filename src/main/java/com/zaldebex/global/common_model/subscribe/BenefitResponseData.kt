/*
 * Links item and market codes to BenefitData words; every field defaults to empty.
 */
package com.zaldebex.global.common_model.subscribe



data class BenefitResponseData(
    val itemCode: String = "",
    val androidMarketCode: String = "",
    val languages : List<BenefitData> = emptyList()
)
