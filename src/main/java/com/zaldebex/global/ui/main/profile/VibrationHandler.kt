/*
 * Callback that passes each ClickType, with the stored Context, to the activity's
 * vibrationManager.vibrate, whereas VibrationSettingHandler calls setVibration instead.
 */
package com.zaldebex.global.ui.main.profile

import android.content.Context

/** 진동 상태 핸들러 — vibrationManager 위임 헬퍼. */
internal class VibrationHandler(
    private val activity: ProfileV2Activity,
    private val context: Context,
) : (app.core.context.ClickType) -> Unit {
    override fun invoke(vibrationState: app.core.context.ClickType) {
        activity.vibrationManager.vibrate(context, vibrationState)
    }
}
