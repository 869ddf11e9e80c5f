package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of api/countryCodeList: every country the home filter offers.
 */
data class CountryListResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: List<CountryListData> = emptyList()
) : RestApiCommonData

/**
 * The repository hands the answer on as its callers read it (HomeViewModelV2, CountryListLoader).
 */
fun CountryListResponseData.asExternalModel(): CountryListResponseData = this
