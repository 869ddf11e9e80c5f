/*
 * Builds PtrStatusData from a REST response's code and hands it to the callback; the error path
 * sends "0".
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.RestApiResponseData

class PtrStatusForwarder(private val onResult: (PtrStatusData) -> Unit) {
    suspend fun handleResponse(data: RestApiResponseData) {
        onResult(PtrStatusData(data.code))
    }
}
