/*
 * Wraps an Agora RtcEngine for one call and also acts as the engine's event handler. start stores
 * the containers, uid and listener, creates and configures the engine, attaches the local preview
 * and joins the channel. When a remote user joins, the callback moves to the main thread to attach
 * their video and notify the listener. destroy leaves the channel, releases the engine and clears
 * every field, and until the next start the public controls do nothing because engine is null.
 */
package videocall3

import android.content.Context
import android.view.SurfaceView
import app.common.callback.ResultCallback
import com.zaldebex.global.common_model.videocall.AgoraInfoData
import com.zaldebex.global.feature_videocall.util.VideoContainerView
import app.core.context.postToMainThread
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

/**
 * This instance is passed as the handler to RtcEngine.create, so the overrides below receive the
 * engine's events on the SDK's callback thread.
 */
class VideoCallEngine : IRtcEngineEventHandler() {

    /**
     * Null before start and after destroy; every use goes through ?. so calls made then do
     * nothing.
     */
    private var engine: RtcEngine? = null

    private var context: Context? = null
    private var localContainer: VideoContainerView? = null
    private var remoteContainer: VideoContainerView? = null
    private var uid = 0
    private var streamListener: ResultCallback? = null
    private var joined = false
    /**
     * Starts true because capture begins on the front camera; each toggle flips it along with the
     * camera.
     */
    private var mirrorLocal: Boolean = true


    fun start(
        applicationContext: Context,
        agoraInfoData: AgoraInfoData,
        remoteContainer: VideoContainerView?,
        localContainer: VideoContainerView?,
        uid: Int,
        streamListener: ResultCallback
    ) {
        // These fields must be set before the calls below, because setupLocalView reads context
        // and localContainer.
        this.context = applicationContext
        this.remoteContainer = remoteContainer
        this.localContainer = localContainer
        this.uid = uid
        this.streamListener = streamListener

        initEngine(applicationContext, agoraInfoData.appID)
        // The numeric uid is sent as a string user account, not as an integer uid.
        joinChannel(agoraInfoData.token, agoraInfoData.channelName, uid)
    }

    /* ---------------- Public API ---------------- */

    fun destroy() {
        leaveAndRelease()
        // Release runs first because it still needs the containers to remove their views; the
        // reset then nulls them.
        resetState()
    }

    fun toggleCamera() {
        engine?.switchCamera()
        // Mirroring follows the camera: front is mirrored, back is not. Starting on front with
        // true, one toggle gives the back camera with MIRROR_MODE_DISABLED.
        mirrorLocal = !mirrorLocal
        engine?.setLocalRenderMode(
            Constants.RENDER_MODE_HIDDEN,
            mirrorMode().value
        )
    }

    fun muteVideo(mute: Boolean) {
        engine?.muteLocalVideoStream(mute)
    }

    fun muteAudio(mute: Boolean) {
        engine?.muteLocalAudioStream(mute)
    }

    /* ---------------- Setup ---------------- */

    private fun initEngine(context: Context, appId: String) {
        engine = RtcEngine.create(context, appId, this)?.apply {
            setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
            setClientRole(Constants.CLIENT_ROLE_BROADCASTER)

            enableAudio()
            // Volume reports every 1000 ms, with smoothing factor 3 and local voice activity
            // detection on.
            enableAudioVolumeIndication(1000, 3, true)
            setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO)
            setAudioScenario(Constants.AUDIO_SCENARIO_DEFAULT)
            // Both gains use 100 as the original level, so 400 quadruples the microphone signal
            // and 200 doubles playback.
            adjustRecordingSignalVolume(400)
            adjustPlaybackSignalVolume(200)

            enableVideo()
            setVideoEncoderConfiguration(encoderConfig())
            setCameraCapturerConfiguration(cameraConfig())
        }
    }

    private fun joinChannel(token: String, channelName: String, uid: Int) {
        // The local canvas is set up before the preview starts so the preview has a surface to
        // render into.
        setupLocalView()
        engine?.startPreview()
        engine?.joinChannelWithUserAccount(token, channelName, uid.toString())
    }

    /* ---------------- Render ---------------- */

    private fun setupLocalView() {
        // Without a local container, no local canvas is set, although the preview and join still
        // run.
        if (localContainer == null) return

        val surface = SurfaceView(context).apply {
            // The local surface is the media overlay (true) while the remote one is not, so the
            // local view draws on top where the two overlap.
            setZOrderMediaOverlay(true)
        }

        localContainer?.addVideoView(surface)

        engine?.setupLocalVideo(
            VideoCanvas(
                surface,
                Constants.RENDER_MODE_HIDDEN,
                mirrorMode().value,
                0
            )
        )

        localContainer?.showVideo()
    }

    private fun setupRemoteView(uid: Int) {
        if (remoteContainer == null) return

        val surface = SurfaceView(context).apply {
            setZOrderMediaOverlay(false)
        }

        remoteContainer?.addVideoView(surface)

        engine?.setupRemoteVideo(
            VideoCanvas(
                surface,
                Constants.RENDER_MODE_HIDDEN,
                uid
            )
        )

        remoteContainer?.showVideo()

        // The listener's success fires once for each remote user whose video gets attached.
        streamListener?.onSuccess()
    }

    /* ---------------- Config ---------------- */

    private fun encoderConfig(): VideoEncoderConfiguration =
        VideoEncoderConfiguration().apply {
            mirrorMode = mirrorMode()
            // The encoder's 24 fps matches the capture format's 24 fps in cameraConfig. Frames are
            // captured at 1080x1920 and encoded down to 640x360, with adaptive orientation.
            frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24.value
            bitrate = VideoEncoderConfiguration.STANDARD_BITRATE
            dimensions = VideoEncoderConfiguration.VD_640x360
            orientationMode =
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        }

    private fun mirrorMode(): VideoEncoderConfiguration.MIRROR_MODE_TYPE =
        if (mirrorLocal)
            VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
        else
            VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED


    private fun cameraConfig(): CameraCapturerConfiguration =
        CameraCapturerConfiguration(
            CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT,
            CameraCapturerConfiguration.CaptureFormat(
                1080,
                1920,
                24
            )
        )

    /* ---------------- Lifecycle ---------------- */

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // The speakerphone is routed only after the join succeeds.
        engine?.setEnableSpeakerphone(true)
        joined = true
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        // onUserJoined arrives on the engine's thread, but SurfaceView creation and container
        // changes must happen on the main thread.
        postToMainThread {
            setupRemoteView(uid)
        }
    }

    private fun leaveAndRelease() {
        engine?.stopPreview()
        engine?.leaveChannel()
        remoteContainer?.removeVideoView()
        localContainer?.removeVideoView()
        // The static destroy releases the engine instance, and engine is then nulled so later
        // public calls become no-ops.
        RtcEngine.destroy()
        joined = false
        engine = null
    }

    private fun resetState() {
        context = null
        remoteContainer = null
        localContainer = null
        this.uid = 0
        mirrorLocal = true
        streamListener = null
    }
}
