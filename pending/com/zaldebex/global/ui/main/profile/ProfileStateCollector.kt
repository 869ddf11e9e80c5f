/*
 * Routes each incoming HomeEvent to the matching Compose state. Error, result and progress values
 * go through ProfileV2StateHelper into the three MutableState holders given at construction. A
 * toast event shows a fixed string resource on the activity.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState
import app.di.HomeEvent
import com.zaldebex.global.common_util.extension.showToast
import app.res.StringIds

/**
 * HomeEvent를 받아 Compose mutableState에 반영.
 */
class ProfileStateCollector(
    private val activity: ProfileV2Activity,
    private val errorState: MutableState<HomeEvent.EvError?>,
    private val resultState: MutableState<HomeEvent.EvResult?>,
    private val progressState: MutableState<HomeEvent.EvProgress?>
) {
    suspend fun collectState(event: HomeEvent) {
        when (event) {
            is HomeEvent.ErrorEvent -> {
                ProfileV2StateHelper.updateError(errorState, event.value)
            }
            is HomeEvent.ResultEvent -> {
                ProfileV2StateHelper.updateResult(resultState, event.value)
            }
            is HomeEvent.ProgressEvent -> {
                ProfileV2StateHelper.updateProgress(progressState, event.value)
            }
            is HomeEvent.ToastEvent -> {
                // Only a true value shows the toast; false does nothing and leaves every state
                // untouched.
                if (event.value) activity.showToast(StringIds.toastMessage)
            }
        }
    }

}
