// Stand-in for the Agora video-call SDK (io.agora.rtc2): an engine that sends and receives no
// media. Joining a channel succeeds locally; no other user ever joins.
package io.agora.rtc2

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

object Constants {
    const val CHANNEL_PROFILE_COMMUNICATION = 0
    const val CLIENT_ROLE_BROADCASTER = 1
    const val AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO = 5
    const val AUDIO_SCENARIO_DEFAULT = 0
    const val RENDER_MODE_HIDDEN = 1
}

abstract class IRtcEngineEventHandler {
    open fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}
    open fun onUserJoined(uid: Int, elapsed: Int) {}
}

class RtcEngine private constructor(private val handler: IRtcEngineEventHandler) {
    var channel: String? = null
        private set
    var localVideo: VideoCanvas? = null
        private set
    var previewing = false
        private set
    var videoMuted = false
        private set
    var audioMuted = false
        private set

    /**
     * Setting calls return 0 and apply nothing; the Agora SDK applies them and may return a
     * negative error code.
     */
    fun setChannelProfile(profile: Int) = 0
    fun setClientRole(role: Int) = 0
    fun enableAudio() = 0
    fun enableVideo() = 0
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean) = 0
    fun setAudioProfile(profile: Int) = 0
    fun setAudioScenario(scenario: Int) = 0
    fun adjustRecordingSignalVolume(volume: Int) = 0
    fun adjustPlaybackSignalVolume(volume: Int) = 0
    fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration) = 0
    fun setCameraCapturerConfiguration(config: CameraCapturerConfiguration) = 0
    fun setEnableSpeakerphone(enabled: Boolean) = 0
    fun setLocalRenderMode(renderMode: Int, mirrorMode: Int) = 0
    fun switchCamera() = 0
    fun muteLocalVideoStream(muted: Boolean): Int { videoMuted = muted; return 0 }
    fun muteLocalAudioStream(muted: Boolean): Int { audioMuted = muted; return 0 }
    fun setupLocalVideo(canvas: VideoCanvas): Int { localVideo = canvas; return 0 }
    fun setupRemoteVideo(canvas: VideoCanvas) = 0
    fun startPreview(): Int { previewing = true; return 0 }
    fun stopPreview(): Int { previewing = false; return 0 }

    /**
     * Join always succeeds, posting onJoinChannelSuccess on the main looper with userAccount
     * parsed as the uid, or 0; the Agora SDK assigns the uid itself.
     */
    fun joinChannelWithUserAccount(token: String, channelName: String, userAccount: String): Int {
        channel = channelName
        Handler(Looper.getMainLooper()).post { handler.onJoinChannelSuccess(channelName, userAccount.toIntOrNull() ?: 0, 0) }
        return 0
    }

    fun leaveChannel(): Int { channel = null; return 0 }

    companion object {
        private var instance: RtcEngine? = null
        @JvmStatic fun create(context: Context, appId: String, handler: IRtcEngineEventHandler): RtcEngine? =
            RtcEngine(handler).also { instance = it }
        @JvmStatic fun destroy() { instance = null }
    }
}
