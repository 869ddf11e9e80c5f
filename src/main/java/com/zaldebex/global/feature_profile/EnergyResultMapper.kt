/*
 * Reduces an energy response to a boolean that is true only when result equals the string "-1".
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.EnergyCommonResponseData

class EnergyResultMapper(private val callback: (Boolean) -> Unit) {
    fun onResult(response: EnergyCommonResponseData) {
        callback(response.result == "-1")
    }
}
