/*
 * Extension functions on AppCompatActivity that connect incoming video call messages, the request
 * screen and its results. A JSON message with command "videoChatRes" is parsed into VideoCallData
 * and passed to a caller-supplied callback, but only while the activity is resumed. The intent
 * built here opens VideoCallRequestActivity in receive mode. The launcher registered here reads
 * the RESULT bundle that the activity returns and routes on its RESULT_CMD string to the caller's
 * callbacks, a snack bar or a confirm dialog.
 */
package videocall3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import banner.showDialogInActivity
import com.google.gson.Gson
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.getBooleanOrDefault
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.optStringOrDefault
import com.zaldebex.global.common_util.extension.safeLaunch
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity
import app.dialog2.ConfirmDialogRequest
import org.json.JSONObject
import app.ui.permission.DialogButton
import permission.dialogText
import app.res.StringIds
import ui.showSnackbarText

// 화상 수신
fun AppCompatActivity.observeVideoCallMessages(message: JSONObject, showVideoCallReceiveActivity: (VideoCallData) -> Unit) {
    // The work runs in the activity's lifecycleScope, so it is tied to this activity's lifecycle.
    lifecycleScope.safeLaunch {

        // A message that arrives while the activity is not resumed is dropped, not queued, and any
        // other command is ignored.
        if (lifecycle.currentState == Lifecycle.State.RESUMED && message.optStringOrDefault("command") == "videoChatRes") {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // The "data" field carries VideoCallData as a JSON string, which Gson maps onto
                // the class fields.
                val videoChatRes = message.optStringOrDefault("data")

                val videoCallData = Gson().fromJson(
                    videoChatRes,
                    VideoCallData::class.java
                )

                // What happens next, such as opening the receive screen, is left to the caller's
                // callback.
                showVideoCallReceiveActivity.invoke(videoCallData)
            }
        }
    }
}

// 수신 Activity 이동 파라미터 생성
fun AppCompatActivity.createReceiveIntent(videoCallData: VideoCallData): Intent = Intent(this, VideoCallRequestActivity::class.java).apply {
    // VideoCallRequestActivity reads these two keys; "TYPE_RECEIVE" selects the incoming-call
    // mode.
    putExtra("KEY_OPEN_TYPE", "TYPE_RECEIVE")
    // VideoCallData is sent as an extra and read back on the result path with getParcelable, so it
    // travels as a Parcelable.
    putExtra("KEY_DATA", videoCallData)
}

/**
 * Registers straight on activityResultRegistry with the fixed key "video" and no lifecycle owner,
 * so the caller must unregister the returned launcher when it is done with it.
 */
fun AppCompatActivity.registerVideoCallResult(
    videoCallRunning: (VideoCallData, Boolean) -> Unit,
    videoCallEnd: (title: String?, content: String?) -> Unit,
    startSubscribeActivity: () -> Unit
): ActivityResultLauncher<Intent> {
    return activityResultRegistry.register(
        "video",
        object : ActivityResultContract<Intent, ActivityResult>() {
            // Passes the launched intent through unchanged and wraps the raw result code and data,
            // which gives the same behaviour as a start-for-result contract.
            override fun createIntent(
                context: Context,
                input: Intent
            ): Intent {
                return input
            }

            override fun parseResult(
                resultCode: Int,
                intent: Intent?
            ): ActivityResult {
                return ActivityResult(
                    resultCode,
                    intent
                )
            }
        },
        ActivityResultCallback { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK results reach this point; a cancelled or other result is ignored.
                // The payload is a nested Bundle under "RESULT".
                val extras = result.data.getBundleExtraOrDefault("RESULT")

                // A RESULT_CMD value that matches no branch does nothing.
                when (extras.getStringOrDefault("RESULT_CMD")) {
                    "RESULT_CMD_VIDEO_CALL_ACCEPT" -> {

                        // API 33 added the typed getParcelable, and older versions fall back to
                        // the untyped overload.
                        val videoCallData =
                            if (Build.VERSION.SDK_INT >= 33)
                                extras?.getParcelable(
                                    "RESULT_VIDEO_CALL_DATA",
                                    VideoCallData::class.java
                                )
                            else extras?.getParcelable<VideoCallData>(
                                "RESULT_VIDEO_CALL_DATA"
                            )

                        val isCaller = extras
                            .getBooleanOrDefault("RESULT_VIDEO_CALL_IS_CALLER")


                        // An accept result must include RESULT_VIDEO_CALL_DATA, otherwise the !!
                        // throws a NullPointerException inside the result callback.
                        videoCallRunning.invoke(videoCallData!!, isCaller)
                    }

                    // 결제로 이동
                    "RESULT_CMD_VIDEO_CALL_BILLING" -> {
                        startSubscribeActivity.invoke()
                    }

                    "RESULT_CMD_VIDEO_CALL_END" -> {
                        val title: String? = extras
                            .getStringOrDefault("RESULT_VIDEO_CALL_END_TITLE")

                        val content: String? = extras
                            .getStringOrDefault("RESULT_VIDEO_CALL_END_CONTENT")

                        videoCallEnd.invoke(title, content)
                    }

                    "RESULT_CMD_SNACK_BAR" -> {
                        val msg: String? = extras
                            .getStringOrDefault("RESULT_SNACK_BAR_MSG")

                        showSnackbarText(msg)
                    }

                    "RESULT_CMD_CONFIRM_DIALOG" -> {
                        // The confirm dialog reads its message from the same RESULT_SNACK_BAR_MSG
                        // key that the snack bar branch uses.
                        val msg: String? = extras
                            .getStringOrDefault("RESULT_SNACK_BAR_MSG")

                        showDialogInActivity(
                            ConfirmDialogRequest().apply {
                                body = dialogText(msg)
                                options = DialogButton(false, StringIds.confirmButtonText)
                            }
                        )
                    }
                }
            }
        }
    )
}
