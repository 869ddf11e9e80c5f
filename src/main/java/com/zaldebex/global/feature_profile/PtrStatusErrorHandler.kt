/*
 * When a status check fails, logs the throwable and still reports a PtrStatusData built from "0".
 */
package com.zaldebex.global.feature_profile

import app.core.context.AppLogger
import com.zaldebex.global.common_model.PtrStatusData

class PtrStatusErrorHandler(private val onResult: (PtrStatusData) -> Unit) {
    suspend fun handleError(throwable: Throwable) {
        AppLogger.error("ss", "checkPtrMemStatus error: $throwable")
        // The callback receives a value instead of the error, so callers see no exception.
        onResult(PtrStatusData("0"))
    }
}
