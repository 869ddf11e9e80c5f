/*
 * Adds a nullable UserAuthData result to the RestApiCommonData code and description, so readers
 * must handle a missing result.
 */
package com.zaldebex.global.common_model

data class AutoLoginResponseData(
    override val code: String,
    override val description: String,
    val result: UserAuthData?
) : RestApiCommonData
