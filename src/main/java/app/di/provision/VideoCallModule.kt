/*
 * Factory methods for the video call's objects. Every call builds a new instance, so there is one
 * shared manager and one engine only as long as the component calls each method once.
 */
package app.di.provision

import app.socket.MainSocketSession
import app.socket.VideoCallSocketManager
import manager.VideoCallManager
import videocall3.VideoCallEngine

/** The video call's module: where AppComponents' one VideoCallManager and VideoCallEngine are made. */
class VideoCallModule {
    fun provideVideoCallManager(mainSocketSession: MainSocketSession, videoCallSocketManager: VideoCallSocketManager) =
        VideoCallManager(mainSocketSession, videoCallSocketManager)

    fun provideVideoCallEngine() = VideoCallEngine()
}
