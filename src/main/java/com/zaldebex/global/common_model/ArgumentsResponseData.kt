/*
 * Adds a non-null ArgumentsData result to the code and description required by RestApiCommonData.
 */
package com.zaldebex.global.common_model

data class ArgumentsResponseData(
    override val code: String,
    override val description: String,
    val result: ArgumentsData
) : RestApiCommonData
