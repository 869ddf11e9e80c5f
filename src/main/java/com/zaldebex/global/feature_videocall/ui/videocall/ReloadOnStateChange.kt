/*
 * Hangs up the video call when a ScreenAction.StateChange or ScreenAction.Reload value arrives.
 * All other values, null included, are ignored.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.ScreenAction

internal class ReloadOnStateChange(
    private val activity: VideoCallActivity
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (value is ScreenAction.StateChange || value is ScreenAction.Reload) {
            activity.viewModel.callManager.hangUp()
        }
    }
}
