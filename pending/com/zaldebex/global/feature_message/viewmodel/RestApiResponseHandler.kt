package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_model.state.ResultState

/**
 * Posts the response as success, except that code -18 is handed to [onErrorCode]
 * when [checkLegacyError] is set.
 */
class RestApiResponseHandler(
    private val model: MessageRoomViewModel,
    private val checkLegacyError: Boolean,
    private val onErrorCode: (Int) -> Unit
) {
    suspend fun handleResponseData(resultData: RestApiResponseData) {
        if (checkLegacyError) {
            val code = resultData.code.toInt()
            if (code == -18) {
                onErrorCode(-18)
                // Returning here means a -18 response never reaches successLive.
                return
            }
        }
        // Every code, including errors, lands here when checkLegacyError is false.
        model.successLive.value = ResultState.Success(resultData)
    }
}
