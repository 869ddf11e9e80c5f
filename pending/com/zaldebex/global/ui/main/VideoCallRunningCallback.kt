/*
 * Function object forwarding each call's VideoCallData and accepted flag, unchanged, to
 * videoCallRunning on the held MainActivity; it keeps no other state.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_model.videocall.VideoCallData

internal class VideoCallRunningCallback(val mainActivity: MainActivity) :
    (VideoCallData, Boolean) -> Unit {
    override fun invoke(polling: VideoCallData, accepted: Boolean) {
        mainActivity.videoCallRunning(polling, accepted)
    }
}
