/*
 * On AnimationState.Active, calls showSessionExpired on the main view model with
 * ShowLoginPageAction as its action; every other state is ignored.
 */
package com.zaldebex.global.ui.main

import app.core.context.AnimationState

class LoginStateHandler(
    private val activity: MainActivity
) {
    suspend fun onLoginState(state: AnimationState) {
        if (state is AnimationState.Active) {
            activity.getMainViewModel().showSessionExpired(
                ShowLoginPageAction(activity)
            )
        }
    }
}
