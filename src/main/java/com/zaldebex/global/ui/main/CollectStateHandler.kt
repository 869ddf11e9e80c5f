package com.zaldebex.global.ui.main

import app.core.context.AppConfig
import app.core.context.MyInfoState

class CollectStateHandler(
    private val activity: MainActivity
) {
    /**
     * Idle reveals the guard and Loading raises it. Fail only logs, leaving the stored info
     * unchanged.
     */
    suspend fun handleState(state: MyInfoState) {
        when (state) {
            is MyInfoState.Idle -> activity.revealGuard()

            is MyInfoState.Loading -> activity.onGuardRequested()

            is MyInfoState.Success -> AppConfig.updateMyInfo(state.myInfo)

            is MyInfoState.Fail -> state.error?.printStackTrace()
        }
    }
}
