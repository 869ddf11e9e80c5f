/*
 * Logs push hit failures at debug level; a null error is logged as the text null.
 */
package com.zaldebex.global.ui.main

import app.core.context.AppLogger

/* Handles push hit error event */
class PushHitErrorHandler {
    suspend fun handleError(error: Throwable?) {
        AppLogger.debug("MainActivity", "pushHit error: ${error?.stackTraceToString()}")
    }
}
