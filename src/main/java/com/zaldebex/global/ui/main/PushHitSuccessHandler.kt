/*
 * Logs a fixed debug message for a successful push hit; the response data is never read.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_model.RestApiResponseData
import app.core.context.AppLogger

/* Handles push hit success event */
class PushHitSuccessHandler {
    suspend fun handleSuccess(data: RestApiResponseData) {
        AppLogger.debug("MainActivity", "pushHit success")
    }
}
