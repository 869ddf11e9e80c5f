/*
 * Runs a video call as a foreground service that is controlled entirely through intents. The
 * companion's request functions put a ServiceAction under "KEY_SERVICE_ACTION", plus a
 * "KEY_MEDIA_ON" boolean for the mute requests, and start this service. onStartCommand parses that
 * action and sends it to a private handler, and each handler forwards to the VideoCallEngine held
 * in client. The volatile running flag is set when a call starts and cleared when it stops, and
 * requestStart and requestStop read it to skip redundant requests.
 */
package com.zaldebex.global.feature_videocall.service

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import callaction.ServiceAction
import manager.VideoCallManager
import com.zaldebex.global.common_util.extension.getBooleanExtraOrDefault
import app.core.context.AppLogger
import videocall3.CallNotificationHelper
import videocall3.VideoCallEngine

class VideoCallService : BaseCallService() {

    /**
     * Supplies the call data, Agora info, view containers, video mode and failure display; like
     * client, reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var manager: VideoCallManager
    lateinit var client: VideoCallEngine

    companion object {

        // Check if the service is currently running.
        @Volatile
        private var running = false

        // The pending action for the service to execute.
        private var pendingAction: ServiceAction? = null

        /**
         * Retrieves the [ServiceAction] from an [Intent].
         *
         * @param intent The intent containing the action.
         * @return The corresponding [ServiceAction] or `null` if not found or invalid.
         */
        private fun parseServiceAction(intent: Intent?): ServiceAction? {
            // A null intent yields null, which onStartCommand ignores. API 33 and up uses the
            // typed getSerializableExtra, while older releases use the deprecated untyped form
            // with a cast.
            return intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("KEY_SERVICE_ACTION", ServiceAction::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializableExtra("KEY_SERVICE_ACTION") as ServiceAction
                }
            }
        }

        /**
         * @param context The application context used to start the service.
         * @param intent The [Intent] with the [ServiceAction] to be performed.
         */
        private fun launchService(context: Context, intent: Intent) {
            // pendingAction holds the most recently requested action until stopCall clears it.
            pendingAction = parseServiceAction(intent)
            // The intents are built without a target, so the component set here is what routes
            // them to this service.
            intent.setComponent(ComponentName(context, VideoCallService::class.java))
            ContextCompat.startForegroundService(context, intent)
        }

        fun isServiceRunning(): Boolean = running

        /**
         * mediaOn is passed through unchanged as KEY_MEDIA_ON to client.muteAudio. No running
         * check is made here, so the service is started even when no call is active.
         */
        fun requestMuteMic(applicationContext: Context, mediaOn: Boolean) {
            val intent = Intent().apply {
                putExtra("KEY_SERVICE_ACTION", ServiceAction.MUTE_MIC)
                putExtra("KEY_MEDIA_ON", mediaOn)
            }
            launchService(applicationContext, intent)
        }

        fun requestMuteVideo(applicationContext: Context, mediaOn: Boolean) {
            val intent = Intent().apply {
                putExtra("KEY_SERVICE_ACTION", ServiceAction.MUTE_VIDEO)
                putExtra("KEY_MEDIA_ON", mediaOn)
            }
            launchService(applicationContext, intent)
        }

        fun requestStart(applicationContext: Context) {
            // A repeated start request is dropped once startCall has set running, which keeps the
            // service from joining the channel twice.
            if (isServiceRunning()) return
            val intent = Intent().apply {
                putExtra("KEY_SERVICE_ACTION", ServiceAction.SERVICE_START)
            }
            launchService(applicationContext, intent)
        }

        fun requestStop(applicationContext: Context) {
            // Only a running call is stopped this way; onDestroy calls stopCall directly, without
            // this guard.
            if (!isServiceRunning()) return
            val intent = Intent().apply {
                putExtra("KEY_SERVICE_ACTION", ServiceAction.SERVICE_STOP)
            }
            launchService(applicationContext, intent)
        }

        fun requestSwitchCamera(applicationContext: Context) {
            val intent = Intent().apply {
                putExtra("KEY_SERVICE_ACTION", ServiceAction.SWITCH_CAMERA)
            }
            launchService(applicationContext, intent)
        }
    }

    private fun muteMic(mediaOn: Boolean) {
        client.muteAudio(mediaOn)
    }

    private fun muteVideo(mediaOn: Boolean) {
        client.muteVideo(mediaOn)
    }

    // 알림 표시: videoCallData.ptrNick 기반
    private fun showNotification() {
        // nick is null when videoCallData is null, and it is handed to buildNotification as it is.
        val nick = manager.videoCallData?.ptrNick
        val notification = CallNotificationHelper.buildNotification(applicationContext, nick)
        // On API 34 and up, startForeground is given explicit camera and microphone service types;
        // older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                9013,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
            )
            startForeground(
                9013,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            startForeground(9013, notification)
        }
    }

    private fun startCall() {
        // The order is flag, foreground notification, then join, so the service is in the
        // foreground before the engine starts.
        running = true
        showNotification()
        joinChannel()
    }

    @SuppressLint("MissingPermission")
    private fun joinChannel() {
        try {
            val providedInfo = manager.agoraInfo
            val localContainer = manager.localContainer
            val remoteContainer = manager.remoteContainer

            // A null agoraInfo or container makes !! throw here; any exception shows
            // manager.videoFailure instead of joining, and running stays true.
            client.start(applicationContext, providedInfo!!, localContainer!!, remoteContainer!!, manager.videoMode, manager.videoFailure)
        } catch (_: Exception) {
            manager.videoFailure.show()
        }
    }

    private fun stopCall() {
        running = false

        // The engine is released before pendingAction is cleared and the service asks to stop
        // itself.
        client.destroy()

        pendingAction = null
        stopSelf()
    }

    private fun switchCamera() {
        client.toggleCamera()
    }

    override fun onDestroy() {
        // Releases the engine even when the service is destroyed without receiving a SERVICE_STOP
        // action.
        stopCall()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val action = parseServiceAction(intent)
        AppLogger.debug("VideoCallService", "onStartCommand()::: action: $action")

        // For example, requestMuteVideo(ctx, false) arrives here as MUTE_VIDEO with KEY_MEDIA_ON
        // false and ends in client.muteVideo(false).
        when (parseServiceAction(intent)) {
            ServiceAction.SERVICE_START -> startCall()
            ServiceAction.SERVICE_STOP -> stopCall()
            // When KEY_MEDIA_ON is absent, getBooleanExtraOrDefault supplies its default value.
            ServiceAction.MUTE_MIC -> muteMic(intent.getBooleanExtraOrDefault("KEY_MEDIA_ON"))
            ServiceAction.MUTE_VIDEO -> muteVideo(intent.getBooleanExtraOrDefault("KEY_MEDIA_ON"))
            ServiceAction.SWITCH_CAMERA -> switchCamera()
            null -> {}
        }

        // 서비스가 KILLED 되었을 경우 재시작하지 않고 시스템이 재시작 시도 안함
        return START_NOT_STICKY
    }

}
