/*
 * Suspend effect body that dismisses the activity's dialogHelper when ProfileV2StateHelper.isOpen
 * reports the given state as open; otherwise it does nothing.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * 상태가 열림이면 dialogHelper.dismiss() 호출.
 */
internal class ShowDialogEffect(
    private val activity: ProfileV2Activity,
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (ProfileV2StateHelper.isOpen(state)) activity.dialogHelper.dismiss()
    }
}
