/*
 * Response envelope that pairs the shared code and description with the first-form list result.
 */
package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

data class LorriTroListResponseData (
    override val code: String,
    override val description: String,
    val result: LorriTroListResultData
):RestApiCommonData
