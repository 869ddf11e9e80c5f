/*
 * Server-list response carrying a code, a description and ServerInfoData entries, empty by
 * default.
 */
package com.zaldebex.global.common_model

data class ServerListResponseData (
    override val code: String,
    override val description: String,
    val result: List<ServerInfoData> = emptyList()
) : RestApiCommonData {
}
