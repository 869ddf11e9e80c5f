/*
 * The phone verification country list and its entries; a missing list defaults to empty, and
 * asExternalModel returns the same object untouched.
 */
package com.zaldebex.global.common_model.join

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The countries a phone number can be verified in, with their dialling codes.
 */
data class PhAuthCountryResponseData(
    override val code: String,
    val result: List<PhAuthCountryData> = emptyList(),
    override val description: String
) : RestApiCommonData

/**
 * Each field defaults to "", so an entry that lacks one still reads.
 */
data class PhAuthCountryData(
    val nationCode: String = "",
    val nationName: String = "",
    val phoneCode: String = ""
)

/** The server's answer already has the shape the screens read. */
fun PhAuthCountryResponseData.asExternalModel(): PhAuthCountryResponseData = this
