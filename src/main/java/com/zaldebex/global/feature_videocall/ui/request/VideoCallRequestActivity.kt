/*
 * Runs either an outgoing video-call request or an incoming-call prompt, picked by the
 * KEY_OPEN_TYPE extra, and reports the outcome to the launching screen as an activity result. On
 * the request path it asks for the core permissions and then calls the view model to place the
 * call. When the view model's uiState emits MemberInfo, the call dialog opens. On the receive path
 * the VideoCallData parcel from the intent opens the dialog directly. Each dialog starts the
 * shared countdownTimer, and dialog results and view-model events map to finish helpers that pack
 * a RESULT bundle keyed by RESULT_CMD.
 */
package com.zaldebex.global.feature_videocall.ui.request

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.getIntExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringCompat
import com.zaldebex.global.common_util.extension.launchCoroutine
import app.config.PermissionGroups
import dagger.hilt.android.AndroidEntryPoint
import databinding.VideoCallRequestBinding
import dialog.showFragmentDialog
import app.ui.permission.openAppSettingsDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import mapper.toVideoCallData
import permission.PermissionListener
import permission.PermissionRequester
import app.res.StringIds
import app.core.context.CountdownTimer
import app.core.context.TimerEvent
import videocall.VideoCallFragment
import videocall.VideoCallRequestFragment

@AndroidEntryPoint
class VideoCallRequestActivity : BaseVideoCallActivity<VideoCallRequestBinding>() {

    @Inject
    lateinit var permissionConstants: PermissionGroups

    private val viewModel: VideoCallRequestViewModel by viewModels()

    /**
     * Stays null unless handleOpenType matches one of its two known types. For any other value the
     * timer calls below are skipped through the safe-call operators.
     */
    private var countdownTimer: CountdownTimer? = null

    override fun createBinding(): VideoCallRequestBinding {
        return VideoCallRequestBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        handleOpenType()
        collectEvents()
    }

    private fun handleOpenType() {
        when (intent.getStringExtra("KEY_OPEN_TYPE")) {
            "TYPE_REQUEST" -> {
                // The timer is built here but only started in showReceiveDialog, after the view
                // model reports MemberInfo.
                countdownTimer = CountdownTimer(40L)
                requestCall(
                    targetMemberNo = intent.getIntExtraOrDefault("KEY_PTR_MEM_NO")
                )
            }

            "TYPE_RECEIVE" -> {
                countdownTimer = CountdownTimer(30L)
                // The typed getParcelableExtra overload exists from API 33; older versions need
                // the deprecated untyped form.
                val data = if (Build.VERSION.SDK_INT >= 33) {
                    intent?.getParcelableExtra("KEY_DATA", VideoCallData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent?.getParcelableExtra<VideoCallData>("KEY_DATA")
                }
                // A missing parcel ends the screen with a snack-bar result, and the timer built
                // above is never started.
                if (data == null) {
                    finishWithSnackBar(getStringCompat(StringIds.ERROR_MSG_VIDEO_CALL_INFO_NOT_FOUND))
                    return
                }
                showRequestDialog(data)
            }

            else -> {}
        }
    }

    private fun collectEvents() {
        lifecycleScope.launchCoroutine {
            // collectLatest cancels the handler of an earlier event if a newer one arrives while
            // it is still running. Each branch here ends the activity, except that MemberInfo
            // opens the dialog.
            viewModel.uiState.collectLatest { event ->
                when (event) {
                    is UiMessage.MemberInfo -> showReceiveDialog(toVideoCallData(event.member))
                    is UiMessage.ResultMessage -> finishWithConfirmDialog(getStringCompat(event.messageId))
                    is UiMessage.Unavailable -> finishWithCommand("RESULT_CMD_VIDEO_CALL_BILLING")
                    is UiMessage.ToastMessage -> finishWithSnackBar(getStringCompat(event.messageId))
                    is UiMessage.ErrorMessage -> finish()
                    else -> {}
                }
            }
        }
    }

    private fun requestPermissions(onGranted: () -> Unit) {
        val listener = object : PermissionListener {
            override fun showRationale(permissions: Pair<*, *>) {
                // The same action is passed for both callbacks, so either outcome of the settings
                // dialog finishes the activity.
                val finishAction = { this@VideoCallRequestActivity.finish() }
                // Because of erasure this cast is unchecked at runtime. The pair is assumed to
                // hold the permission array and a String.
                @Suppress("UNCHECKED_CAST")
                this@VideoCallRequestActivity.openAppSettingsDialog(
                    permissions as Pair<Array<String>, String>,
                    finishAction,
                    finishAction
                )
            }

            // Denial finishes without calling setResult.
            override fun onDenied() = finish()

            override fun onGranted() {
                onGranted.invoke()
            }
        }
        PermissionRequester.requestPermissions(
            this,
            permissionConstants.corePermissions,
            listener
        )
    }

    private fun requestCall(targetMemberNo: Int) {
        // The call request is sent only from onGranted, so a denied permission never reaches the
        // view model.
        requestPermissions { viewModel.requestVideoCall(targetMemberNo) }
    }

    override fun onDestroy() {
        // Stops the timer started on lifecycleScope. It is null when the open type matched neither
        // case.
        countdownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Every finish helper uses this shape: a Bundle under the RESULT extra whose RESULT_CMD tells
     * the launcher what to do, returned with RESULT_OK.
     */
    private fun finishWithCommand(cmd: String) {
        val resultData = bundleOf("RESULT_CMD" to cmd)
        val resultIntent = Intent().apply {
            putExtra("RESULT", resultData)
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun finishWithConfirmDialog(message: String) {
        val resultData = bundleOf(
            "RESULT_CMD" to "RESULT_CMD_CONFIRM_DIALOG",
            "RESULT_SNACK_BAR_MSG" to message
        )
        val resultIntent = Intent().apply {
            putExtra("RESULT", resultData)
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun showRequestDialog(data: VideoCallData) {
        val fragment = VideoCallRequestFragment().apply {
            arguments = bundleOf("data" to data)
        }
        // When a Tick carries 0, the dialog's deny action is cleared and the view model is asked
        // to deny with code 4. Nothing here finishes the activity.
        countdownTimer?.flow?.let { timerFlow ->
            collectFlow(timerFlow) { timerEvent ->
                if (timerEvent is TimerEvent.Tick && timerEvent.value == 0L) {
                    fragment.setDenyAction(null)
                    viewModel.denyVideoCall(data.ptrMemNo, 4)
                }
            }
        }
        countdownTimer?.start(lifecycleScope)
        // With cancelable false the dialog closes only through its result. For example,
        // DIALOG_RESULT_ACCEPT returns RESULT_CMD_VIDEO_CALL_ACCEPT with isCaller false, and any
        // unknown value just finishes.
        showFragmentDialog(
            fragment,
            cancelable = false,
            onResult = {
                when (it.getStringOrDefault("KEY_DIALOG_RESULT")) {
                    "DIALOG_RESULT_ACCEPT" -> finishWithAccept(data, false)
                    "DIALOG_RESULT_DENY" -> finish()
                    "DIALOG_RESULT_CANCEL" -> finishWithSnackBar(it.getStringOrDefault("KEY_DIALOG_RESULT_MSG"))
                    else -> finish()
                }
            }
        )
    }

    private fun showReceiveDialog(data: VideoCallData) {
        val fragment = VideoCallFragment().apply {
            arguments = bundleOf("data" to data)
        }
        // When a Tick carries 0, the cancel action is cleared and the view model is asked to
        // cancel with code 2, mirroring the deny path in showRequestDialog.
        countdownTimer?.flow?.let { timerFlow ->
            collectFlow(timerFlow) { timerEvent ->
                if (timerEvent is TimerEvent.Tick && timerEvent.value == 0L) {
                    fragment.setCancelAction(null)
                    viewModel.cancelVideoCall(data.ptrMemNo, 2)
                }
            }
        }
        countdownTimer?.start(lifecycleScope)
        // DENY and CANCEL both return a snack-bar result carrying the dialog's
        // KEY_DIALOG_RESULT_MSG text. NO_ACTION and unknown values finish without a result.
        showFragmentDialog(
            fragment,
            cancelable = false,
            onResult = { args ->
                when (args.getStringOrDefault("KEY_DIALOG_RESULT")) {
                    "DIALOG_RESULT_NO_ACTION" -> finish()
                    "DIALOG_RESULT_ACCEPT" -> finishWithAccept(data = data, isCaller = true)
                    "DIALOG_RESULT_DENY" -> finishWithSnackBar(args.getStringOrDefault(
                        "KEY_DIALOG_RESULT_MSG"
                    ))

                    "DIALOG_RESULT_CANCEL" -> finishWithSnackBar(args.getStringOrDefault(
                        "KEY_DIALOG_RESULT_MSG"
                    ))

                    else -> finish()
                }
            }
        )
    }

    /**
     * No caller in this class passes action, so RESULT_EXTRA_DATA is stored as a null value in the
     * bundle.
     */
    private fun finishWithSnackBar(message: String, action: Bundle? = null) {
        val resultData = bundleOf(
            "RESULT_CMD" to "RESULT_CMD_SNACK_BAR",
            "RESULT_SNACK_BAR_MSG" to message,
            "RESULT_EXTRA_DATA" to action
        )
        val resultIntent = Intent().apply {
            putExtra("RESULT", resultData)
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The launcher receives the call data together with isCaller. That flag is false from
     * showRequestDialog and true from showReceiveDialog.
     */
    private fun finishWithAccept(data: VideoCallData, isCaller: Boolean) {
        val resultData = bundleOf(
            "RESULT_CMD" to "RESULT_CMD_VIDEO_CALL_ACCEPT",
            "RESULT_VIDEO_CALL_DATA" to data,
            "RESULT_VIDEO_CALL_IS_CALLER" to isCaller
        )
        val resultIntent = Intent().apply {
            putExtra("RESULT", resultData)
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
