/*
 * Waits for non-null CommonMyInfo values from AppConfig and passes each one to a single shared
 * MyInfoHandler. The call suspends while the flow is collected, and collectLatest cancels an
 * unfinished handler call when a newer value arrives.
 */
package com.zaldebex.global.ui.main

import app.core.context.AppConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class HomeInitializer(
    private val appConfig: AppConfig,
    private val activity: MainActivity
) {

    suspend fun initialize() {
        val handler = MyInfoHandler(activity, appConfig)

        appConfig.getMyInfo().filterNotNull().collectLatest { myInfo ->
            handler.onMyInfo(myInfo)
        }
    }
}
