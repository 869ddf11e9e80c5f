/*
 * Registers an activity result launcher under the key "videoCall". Its contract passes the
 * caller's intent through unchanged and returns the raw ActivityResult. The file also builds the
 * intent that opens the request screen, where a member with no memNo is sent as 0. This register
 * overload is not tied to a lifecycle, so the returned launcher must be unregistered when it is no
 * longer needed.
 */
package videocall3

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.model2.VideoChatMemberModel
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestActivity

/**
 * The main screen's video-call launcher: it starts the request, call
 * and call-end screens and reads their "RESULT" bundle by its "RESULT_CMD", as the screens write it.
 * An ended call hands on its title and content, a billing answer opens the subscription, any other
 * finish returns to the main tab.
 */
fun registerVideoCallLauncher(
    activity: ComponentActivity,
    onEnd: (title: String, endTime: String) -> Unit,
    onBilling: () -> Unit,
    onClose: () -> Unit
): ActivityResultLauncher<Intent> = activity.activityResultRegistry.register(
    "videoCall",
    object : ActivityResultContract<Intent, ActivityResult>() {
        // Because the contract is an identity, the caller supplies the whole intent, for example
        // from createVideoCallIntent.
        override fun createIntent(context: Context, input: Intent): Intent = input
        override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
    }
) { result ->
    val extras = if (result.resultCode == Activity.RESULT_OK) result.data?.getBundleExtra("RESULT") else null
    // A cancelled result, a missing bundle and an unknown command all end in else, so onClose
    // runs. A missing title or content reaches onEnd as an empty string.
    when (extras?.getString("RESULT_CMD")) {
        "RESULT_CMD_VIDEO_CALL_END" -> onEnd(
            extras.getString("RESULT_VIDEO_CALL_END_TITLE") ?: "",
            extras.getString("RESULT_VIDEO_CALL_END_CONTENT") ?: ""
        )
        "RESULT_CMD_VIDEO_CALL_BILLING" -> onBilling()
        else -> onClose()
    }
}

/** The request screen for the member that the video-chat check answered about. */
fun createVideoCallIntent(context: Context, member: VideoChatMemberModel): Intent =
    Intent(context, VideoCallRequestActivity::class.java)
        .putExtra("KEY_OPEN_TYPE", "TYPE_REQUEST")
        .putExtra("KEY_PTR_MEM_NO", member.result?.member?.memNo ?: 0)
