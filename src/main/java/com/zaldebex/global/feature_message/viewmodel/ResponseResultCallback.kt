package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.EnergyCommonResponseData

/**
 * Reports to [callback] whether the response result is "-1".
 */
class ResponseResultCallback(
    private val callback: (Boolean) -> Unit
) : (EnergyCommonResponseData) -> Unit {
    override fun invoke(it: EnergyCommonResponseData) {
        // Compares the raw string, so only exactly "-1" reports true.
        callback(it.result == "-1")
    }
}
