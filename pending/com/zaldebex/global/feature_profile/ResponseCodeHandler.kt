/*
 * Routes a REST response by its numeric code either to the onSuccess callback or to the view
 * model's setLastZoomLevel. isPrimary matters only for code -9.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.RestApiResponseData

internal class ResponseCodeHandler(
    private val onSuccess: () -> Unit,
    private val isPrimary: Boolean,
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeWithResponse(data: RestApiResponseData) {
        val code = data.code.toInt()
        // For example, code 1 always calls onSuccess, -9 with isPrimary false calls onSuccess, and
        // 5 calls setLastZoomLevel(5).
        when (code) {
            -9 -> {
                if (isPrimary) {
                    viewModel.setLastZoomLevel(data.code.toInt())
                } else {
                    onSuccess()
                }
            }
            1 -> {
                onSuccess()
            }
            else -> {
                viewModel.setLastZoomLevel(data.code.toInt())
            }
        }
    }
}
