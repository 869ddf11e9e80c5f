package manager

import app.common.callback.ResultCallback
import app.socket.MainSocketSession
import app.socket.VideoCallSocketManager
import com.zaldebex.global.common_model.videocall.AgoraInfoData
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.feature_videocall.util.VideoContainerView
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The one video call of the app, shared by VideoCallService and VideoCallViewModel (AppComponents
 * makes it once from the main socket session and the video-call socket).
 */
class VideoCallManager(
    val mainSocketSession: MainSocketSession,
    val videoCallSocketManager: VideoCallSocketManager
) {
    /** The call, its channel and the views and uid the engine joins with (VideoCallService reads them when it starts). */
    var videoCallData: VideoCallData? = null
    var agoraInfo: AgoraInfoData? = null
    var localContainer: VideoContainerView? = null
    var remoteContainer: VideoContainerView? = null
    var videoMode: Int = 0

    /** Whether the call's video failed: the engine's stream listener, shown when the call can't start. */
    class UiMessage : ResultCallback {
        val failed = MutableStateFlow(false)

        override fun onSuccess() {
            failed.value = false
        }

        override fun onFailure() = show()

        fun show() {
            failed.value = true
        }
    }

    val uiMessage = UiMessage()
}
