/*
 * Envelope for the second-form list; when built without a result, result defaults to a
 * default-constructed LorriTroListResultDataV2.
 */
package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

data class LorriTroListResponseDataV2 (
    override val code: String,
    override val description: String,
    val result: LorriTroListResultDataV2 = LorriTroListResultDataV2()
):RestApiCommonData
