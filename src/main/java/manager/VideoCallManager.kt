package manager

import app.socket.MainSocketSession
import app.socket.VideoCallSocketManager

/**
 * The one video call of the app, shared by VideoCallService and VideoCallViewModel (AppComponents
 * makes it once from the main socket session and the video-call socket).
 */
class VideoCallManager(
    val mainSocketSession: MainSocketSession,
    val videoCallSocketManager: VideoCallSocketManager
)
