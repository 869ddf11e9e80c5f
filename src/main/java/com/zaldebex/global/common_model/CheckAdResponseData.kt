package com.zaldebex.global.common_model
/** The ad-exposure check's reply (api/adExposureCheckV1); the web view hands its result to the ad units. */
data class CheckAdResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: AdmobUnitData? = null
) : RestApiCommonData
