/*
 * Coordinates one video call between the call screen, the video-call socket and VideoCallService.
 * startCall stores the screen's context, listener, call data and views. It registers a socket
 * listener that relays connect, disconnect and messages to the screen on the main thread, connects
 * the socket and asks the service to start. Camera and mute requests go to the service through the
 * stored context. hangUp, release and destroy then take the call apart in separate stages, and
 * each leaves some state in place.
 */
package manager

import android.os.Handler
import android.os.Looper
import app.common.callback.ResultCallback
import app.socket.MainSocketSession
import app.socket.VideoCallSocketManager
import com.zaldebex.global.common_model.videocall.AgoraInfoData
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.feature_videocall.util.VideoContainerView
import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Context
import app.common.callback.VideoCallListener
import app.core.context.CountdownTimer
import com.zaldebex.global.feature_videocall.service.VideoCallService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject
import socket.SocketClient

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
    class VideoFailure : ResultCallback {
        /**
         * Starts false. A failure or show sets it true and a later success sets it back, so it
         * holds the latest report.
         */
        val failed = MutableStateFlow(false)

        override fun onSuccess() {
            failed.value = false
        }

        /**
         * Failure goes through show, so a reported failure and a direct call to show have the same
         * effect on the flag.
         */
        override fun onFailure() = show()

        fun show() {
            failed.value = true
        }
    }

    val videoFailure = VideoFailure()

    /*
     * The call screen's side (VideoCallActivity): it starts the call here with its two video views,
     * hears the call's socket through its listener, reads the call's elapsed time from [timer], and
     * ends the call with [hangUp]. The engine itself runs in VideoCallService.
     */
    private var context: Context? = null
    private var listener: VideoCallListener? = null

    /** The call's elapsed time, counted up once the call connects. */
    val timer = CountdownTimer()

    /**
     * Each flow buffers up to 4 events for slow collectors and replays none, so a collector that
     * subscribes late misses what came before.
     */
    private val alerts = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val alertEvent: SharedFlow<String> = alerts.asSharedFlow()
    private val toasts = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val toastEvent: SharedFlow<String> = toasts.asSharedFlow()

    /** The socket calls back on its own thread; the call screen hears it on the main thread. */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * It is added in startCall and removed in release, and each callback is posted to the main
     * thread. The listener is read when the post runs, not when the socket calls, so an event that
     * arrives around release reaches nobody.
     */
    private val socketListener = object : SocketClient.SocketListener {
        override fun onConnect() {
            mainHandler.post { listener?.onCallConnected() }
        }

        override fun onDisconnect() {
            mainHandler.post { listener?.onPartnerLeft() }
        }

        override fun onReceive(message: JSONObject) {
            mainHandler.post { listener?.onMessage(message) }
        }
    }

    /** Joins the call with [memNo]'s partner [ptrMemNo]: the partner's video in [remote], ours in [local]. */
    fun startCall(
        context: Context,
        listener: VideoCallListener,
        isCaller: Boolean,
        memNo: Int,
        ptrMemNo: Int,
        data: VideoCallData,
        remote: VideoContainerView,
        local: VideoContainerView
    ) {
        // The context is kept for the service requests below. Before startCall runs, or after
        // destroy, those requests do nothing.
        this.context = context
        this.listener = listener
        videoCallData = data
        remoteContainer = remote
        localContainer = local
        // The listener is added before the socket connects, so the connection's callbacks find it
        // in place.
        videoCallSocketManager.addListener(socketListener)
        videoCallSocketManager.connectVideoCallSocket(isCaller, memNo, ptrMemNo)
        // The service is asked to start only after the call data and both views are stored.
        VideoCallService.requestStart(context)
    }

    fun switchCamera() {
        context?.let { VideoCallService.requestSwitchCamera(it) }
    }

    fun setMicMuted(muted: Boolean) {
        context?.let { VideoCallService.requestMuteMic(it, muted) }
    }

    fun setVideoMuted(muted: Boolean) {
        context?.let { VideoCallService.requestMuteVideo(it, muted) }
    }

    /** Ends the call: the partner hears "callTerminate", the engine stops and the screen closes. */
    fun hangUp() {
        // The terminate command goes out only over a connected socket. When the socket isn't
        // connected, the partner is not told this way.
        videoCallSocketManager.sendIfConnected(JSONObject().put("cmd", "callTerminate"))
        context?.let { VideoCallService.requestStop(it) }
        timer.cancel()
        // Unlike the socket events, onCallClosed runs on the thread that called hangUp and is not
        // posted through mainHandler.
        listener?.onCallClosed()
    }

    /** The screen lets go of the call's events. */
    fun release() {
        // This stops the events and the timer but leaves the socket connected and the service
        // running. destroy takes those down.
        videoCallSocketManager.removeListener(socketListener)
        timer.cancel()
        listener = null
    }

    /** The call's socket, engine and views are let go of. */
    fun destroy() {
        videoCallSocketManager.disconnectVideoCallSocket()
        // If hangUp already ran, this is a second stop request to the service.
        context?.let { VideoCallService.requestStop(it) }
        // With context cleared, later camera and mute requests do nothing. listener,
        // socketListener and videoCallData are left as they are.
        context = null
        localContainer = null
        remoteContainer = null
    }
}
