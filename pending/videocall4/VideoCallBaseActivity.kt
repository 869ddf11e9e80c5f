/*
 * Base for activities that must react to video call events. It opens the call request, receive,
 * call and end screens and decides what follows each one. A call flow starts from either of two
 * sources: the app-wide AppConfig.actionFlow, collected only while the activity is resumed, or
 * incoming socket messages on mainSocket, acted on only when resumed. Every child screen is opened
 * through the single resultLauncher, whose callback reads a command from the returned "RESULT"
 * bundle, so the request screen can chain into the call screen and that into the end screen.
 */
package videocall4

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.getBooleanOrDefault
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.optStringOrDefault
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity
import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallActivity
import com.zaldebex.global.ui.bm.SubscribeActivity
import com.zaldebex.global.ui.video_call.VideoCallEndActivity
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.ChatEvent
import app.banner.showDialogInActivity
import app.res.StringIds
import app.dialog2.ConfirmDialogRequest
import app.ui.permission.DialogButton
import app.ui.permission.DialogFactory
import app.ui3.showSnackbarText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import socket.SocketClient
import app.socket.MainSocketSession

abstract class VideoCallBaseActivity : AppCompatActivity() {
    /**
     * Must be set before this class's onCreate runs, since onCreate adds the listener to it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mainSocket: MainSocketSession
    /**
     * Doubles as the key under which the result callback is registered with
     * activityResultRegistry.
     */
    private val chatType = "video"

    private val resultContract = PassThroughIntentContract()
    /**
     * Registered lazily on the first launch, and every launch in this class shares this one
     * callback; results other than RESULT_OK are ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> by lazy {
        activityResultRegistry.register(chatType, resultContract, ActivityResultCallback {
            if (it.resultCode == RESULT_OK) {
                val bundleData = it.data.getBundleExtraOrDefault("RESULT")

                // Each child screen reports its next step as a RESULT_CMD string; a command
                // matching none of these branches does nothing.
                when (bundleData.getStringOrDefault("RESULT_CMD")) {
                    "RESULT_CMD_SNACK_BAR" -> showSnackbarText(
                        context = this@VideoCallBaseActivity,
                        msg = bundleData.getStringOrDefault("RESULT_SNACK_BAR_MSG")
                    )

                    "RESULT_CMD_VIDEO_CALL_END" -> launchCallEndScreen(
                        bundleData.getStringOrDefault("RESULT_VIDEO_CALL_END_TITLE"),
                        bundleData.getStringOrDefault("RESULT_VIDEO_CALL_END_CONTENT")
                    )

                    "RESULT_CMD_VIDEO_CALL_BILLING" -> startActivity(
                        Intent(this@VideoCallBaseActivity, SubscribeActivity::class.java).putExtra("accentType", "c")
                    )

                    "RESULT_CMD_VIDEO_CALL_ACCEPT" -> {
                        // API 33 added the class-typed getParcelable; older releases need the
                        // untyped form.
                        val videoCallData = if (Build.VERSION.SDK_INT >= 33) {
                            bundleData?.getParcelable("RESULT_VIDEO_CALL_DATA", VideoCallData::class.java)
                        } else {
                            bundleData?.getParcelable<VideoCallData>("RESULT_VIDEO_CALL_DATA")
                        }
                        val isCaller = bundleData.getBooleanOrDefault("RESULT_VIDEO_CALL_IS_CALLER")
                        // The accept result must carry RESULT_VIDEO_CALL_DATA, since a null here
                        // throws before the call screen opens; the caller flag comes from the same
                        // bundle.
                        launchCallScreen(videoCallData!!, isCaller)
                    }

                    "RESULT_CMD_CONFIRM_DIALOG" -> {
                        val confirmDialogDto = ConfirmDialogRequest()
                        // The dialog body is read from the same RESULT_SNACK_BAR_MSG key the
                        // snackbar branch uses, and the dialog gets a single confirm button.
                        confirmDialogDto.setBody(DialogFactory.bodyText(bundleData.getStringOrDefault("RESULT_SNACK_BAR_MSG")))
                        confirmDialogDto.setOptions(
                            DialogButton(false, StringIds.confirmButtonLabel)
                        )
                        this@VideoCallBaseActivity.showDialogInActivity(confirmDialogDto)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // socket
        mainSocket.addListener(socketListener)

        // Started once per creation; the collection itself stops and restarts with the lifecycle.
        observeVideoCallEvents()
    }

    override fun onDestroy() {
        mainSocket.removeListener(socketListener)
        super.onDestroy()
    }

    private fun observeVideoCallEvents() {
        lifecycleScope.launchCoroutine {
            // Collection is cancelled when the activity leaves RESUMED and restarted when it
            // returns, so these events are handled only while this screen is in the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels the handling of an event if a newer one arrives before it
                // finishes; other ChatEvent types are ignored.
                AppConfig.actionFlow.collectLatest { event ->
                    when (event) {
                        is ChatEvent.CallRequest -> {
                            val ptrMemNo = event.ptrMemNo
                            launchCallRequestScreen(ptrMemNo)
                        }

                        is ChatEvent.CallReceive -> {
                            val videoCallData = event.videoCallData
                            launchCallReceiveScreen(videoCallData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created once with the activity, so onDestroy removes the same instance that onCreate added.
     */
    private val socketListener: SocketClient.SocketListener = object : SocketClient.SocketListener {
        override fun onReceive(message: JSONObject) {
            lifecycleScope.launchCoroutine {
                AppLogger.instance.d(
                    CoroutineScope::class.java.simpleName,
                    "${CoroutineScope::class.java.simpleName}.onReceiveMessage()::: message: ${message}"
                )
                when (message.optStringOrDefault("command")) {
                    "videoChatRes" -> {
                        // A videoChatRes that arrives while the activity is not resumed is
                        // dropped, not queued; other commands are ignored.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            // The data field holds a JSON string that Gson maps onto
                            // VideoCallData.
                            val data = Gson().fromJson(message.optStringOrDefault("data"), VideoCallData::class.java)
                            launchCallReceiveScreen(data)
                        }
                    }
                    else -> {}
                }
            }
        }

        override fun onSend(message: JSONObject) {
        }

        override fun onConnect() {
            AppLogger.instance.d(
                this::class.java.simpleName,
                "${this::class.java.simpleName}.onSocketConnect():::"
            )
        }

        override fun onDisconnect() {
            AppLogger.instance.d(
                this::class.java.simpleName,
                "${this::class.java.simpleName}.onSocketDisconnect():::"
            )
        }
    }

    /**
     * Goes through resultLauncher like the other screens, so the end screen's own result is routed
     * by the same callback.
     */
    private fun launchCallEndScreen(title: String?, time: String?) {
        resultLauncher.launch(
            Intent(
                this@VideoCallBaseActivity,
                VideoCallEndActivity::class.java
            ).putExtra("title", title)
                .putExtra("endTime", time)
        )
    }

    /**
     * Opens the request screen in TYPE_REQUEST mode, identifying the partner only by member
     * number.
     */
    private fun launchCallRequestScreen(ptrMemNo: Int) {
        resultLauncher.launch(
            Intent(
                this@VideoCallBaseActivity,
                VideoCallRequestActivity::class.java
            ).putExtra("KEY_OPEN_TYPE", "TYPE_REQUEST")
                .putExtra("KEY_PTR_MEM_NO", ptrMemNo)
        )
    }

    /**
     * Same screen as launchCallRequestScreen but in TYPE_RECEIVE mode, carrying the full call data
     * instead of a member number.
     */
    private fun launchCallReceiveScreen(videoCallData: VideoCallData) {
        resultLauncher.launch(
            Intent(
                this@VideoCallBaseActivity,
                VideoCallRequestActivity::class.java
            ).putExtra("KEY_OPEN_TYPE", "TYPE_RECEIVE")
                .putExtra("KEY_DATA", videoCallData)
        )
    }

    /**
     * The own member number comes from AppConfig.myInfo and the partner's from the call data;
     * isCaller tells the call screen which side this user is on.
     */
    private fun launchCallScreen(videoCallData: VideoCallData, isCaller: Boolean) {
        resultLauncher.launch(
            Intent(
                this@VideoCallBaseActivity,
                VideoCallActivity::class.java
            ).putExtra("KEY_MEM_NO", AppConfig.myInfo?.member?.memNo)
                .putExtra("KEY_PTR_MEM_NO", videoCallData.ptrMemNo)
                .putExtra("KEY_IS_CALLER", isCaller)
                .putExtra("KEY_DATA", videoCallData)
        )
    }

    /**
     * Passes the launch intent through unchanged and hands back the raw result code and data, so
     * the callback decides everything from the ActivityResult.
     */
    private class PassThroughIntentContract : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
            return ActivityResult(resultCode, intent)
        }
    }

}
