/*
 * Callback that passes each ClickType, with the stored Context, to the activity's
 * vibrationManager.setVibration, whereas VibrationHandler calls vibrate instead.
 */
package com.zaldebex.global.ui.main.profile

import android.content.Context

/** 진동 설정 핸들러 — vibrationManager 위임. */
internal class VibrationSettingHandler(
    private val activity: ProfileV2Activity,
    private val context: Context,
) : (app.core.context.ClickType) -> Unit {
    override fun invoke(vibrationState: app.core.context.ClickType) {
        activity.vibrationManager.setVibration(context, vibrationState)
    }
}
