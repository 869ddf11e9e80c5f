package com.zaldebex.global.common_model

/** The report status reply (api/getReportStatus). */
data class ReportStateResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: Any? = null
) : RestApiCommonData
