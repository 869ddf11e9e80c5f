/*
 * Shows an outgoing video call request as a full-screen dialog, filling in the partner's avatar,
 * name, country badge, location and age from the "data" argument while a ringtone plays. A socket
 * listener waits for an accept or deny command, passes the outcome back through setResult and
 * dismisses the dialog. A stored cancel action tells the shared view model to cancel the call
 * whenever the fragment pauses, unless a reply or the cancel path cleared it first. mainSocket
 * must be assigned before onViewReady, which registers the listener on it.
 */
package videocall

import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding5.NationCardBinding
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StyleIds
import app.socket.MainSocketSession
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.getColorCompat
import com.zaldebex.global.common_util.extension.getResourceUri
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.loadUrl
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.optStringValue
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import socket.SocketClient

class VideoCallFragment : BaseBindingFragment<NationCardBinding, Bundle>() {

    lateinit var mainSocket: MainSocketSession
    lateinit var data: VideoCallData

    private val viewModel: VideoCallRequestViewModel by activityViewModels()
    private var ringtone: Ringtone? = null
    /**
     * Null means nothing is sent on pause; otherwise it holds a call that cancels the request for
     * one member number.
     */
    private var cancelAction: (() -> Unit)? = null
    private var ringtoneJob: Job? = null

    init {
        width = MATCH_PARENT
        height = MATCH_PARENT
    }
    override fun createFragmentBinding(li: LayoutInflater, parent: ViewGroup?) = NationCardBinding.inflate(layoutInflater, parent, false)
    override fun onViewReady(savedInstanceState: Bundle?) {
        bindCancelButton()
        bindCallData()
        registerSocketListener()
        loadRingtone()
    }
    override fun onCancel(dialog: DialogInterface) {
        requestVideoCall()
    }

    /**
     * Passing null clears the action; passing 42 stores a lambda that calls cancelVideoCall(42,
     * 1).
     */
    fun setCancelAction(memNo: Int?) {
        cancelAction = memNo?.let {
            {
                viewModel.cancelVideoCall(it, 1)
            }
        }
    }

    private fun requestVideoCall() {
        // Cleared first so the pause that follows does not send the same cancel a second time.
        setCancelAction(null)
        viewModel.cancelVideoCall(data.ptrMemNo, 1)
    }

    private fun bindCancelButton() {
        requireBinding().actionButton.setFirstClickEvent {
            requestVideoCall()
        }
    }

    private fun bindCallData() {
        val binding = requireBinding()

        @Suppress("DEPRECATION")
        val callData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "data",
                VideoCallData::class.java
            )
        } else arguments?.getParcelable<VideoCallData>("data")

        if (callData != null) {
            data = callData
            setCancelAction(data.ptrMemNo)

            // Any gender value other than "m" gets the female placeholder and name color.
            val placeholderDrawable = if (data.ptrGender == "m") {
                DrawableIds.placeholderMale
            } else DrawableIds.placeholderFemale
            binding.avatarImage.loadUrl(data.ptrPhotoUrl, placeholderDrawable)

            val colorId = if (data.ptrGender == "m") {
                ColorIds.nameColorMale
            } else ColorIds.nameColorFemale

            binding.nameText.setTextColor(requireContext().getColorCompat(colorId))
            binding.nameText.text = data.ptrNick

            binding.nationBadge.setCountryCode(data.ptrCountryCode)

            binding.titleText.text = "${data.ptrLocation}, ${data.ptrCountry}"

            binding.countText.setTextColor(requireContext().getColorCompat(colorId))
            binding.countText.text = data.ptrAge.toString()
        }
    }

    private fun loadRingtone() {
        val uri = requireContext().getResourceUri(StyleIds.ringtone)
        ringtone = RingtoneManager.getRingtone(requireContext(), uri)
    }

    private fun startRingtone() {
        // From API 28 the Ringtone loops by itself, so no polling job is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            ringtone?.isLooping = true
        else {
            // Looping is not available before API 28, so replay whenever playback has stopped.
            ringtoneJob = flow {
                // Checks every 200 ms and emits true while the sound plays or no ringtone exists,
                // so playback restarts only when a ringtone is present but stopped.
                while (true) {
                    delay(200)
                    emit(ringtone == null || ringtone?.isPlaying == true)
                }
            }.onEach {
                if (!it) ringtone?.play()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // Starts the first playback on both branches.
        ringtone?.play()
    }

    private fun stopRingtone() {
        // The polling job is cancelled before stopping, so it cannot restart the sound.
        ringtoneJob?.cancel()
        ringtoneJob = null
        ringtone?.stop()
    }

    private val callListener = object : SocketClient.SocketListener {
        override fun onReceive(message: JSONObject) {
            lifecycleScope.launchCoroutine {
                // Handling waits until the fragment is resumed, so a message received while paused
                // is acted on only after resume.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    val command = message.optStringValue("command")

                    if (command == "videoChatAccept") {
                        // Cleared before dismissing so the pause caused by dismissal does not
                        // cancel a call that was accepted.
                        setCancelAction(null)
                        setResult(
                            bundleOf(
                                "KEY_DIALOG_RESULT" to "DIALOG_RESULT_ACCEPT"
                            )
                        )
                        dismiss()
                    } else if (command == "videoChatDeny") {
                        // A deny carries its display text in data.title, which is handed back with
                        // the result.
                        val data = message.optJsonObject("data")
                        val msg = data.optStringValue("title")
                        setCancelAction(null)
                        setResult(
                            bundleOf(
                                "KEY_DIALOG_RESULT" to "DIALOG_RESULT_DENY",
                                "KEY_DIALOG_RESULT_MSG" to msg
                            )
                        )
                        dismiss()
                    }
                }
            }
        }
    }
    private fun registerSocketListener() {
        mainSocket.addListener(callListener)
    }
    private fun unregisterSocketListener() {
        mainSocket.removeListener(callListener)
    }

    override fun onPause() {
        stopRingtone()
        // Leaving the screen while the request is still pending cancels it.
        cancelAction?.invoke()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startRingtone()
    }

    override fun onDestroyView() {
        // Undoes the registration made in onViewReady, so the listener does not outlive the view.
        unregisterSocketListener()
        super.onDestroyView()
    }
}
