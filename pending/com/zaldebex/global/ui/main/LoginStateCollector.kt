/*
 * Feeds every session-state value from AppConfig to one LoginStateHandler, and collectLatest
 * cancels a still-running call when a newer state arrives.
 */
package com.zaldebex.global.ui.main

import app.core.context.AppConfig
import kotlinx.coroutines.flow.collectLatest

class LoginStateCollector(
    private val appConfig: AppConfig,
    private val activity: MainActivity
) {
    suspend fun collect() {
        val handler = LoginStateHandler(activity)
        appConfig.getSessionState().collectLatest(handler::onLoginState)
    }
}
