/*
 * Shows an incoming video call request full screen and fills it from a VideoCallData argument. It
 * plays a ringtone while resumed and turns the user's choice into a dialog result. Accepting asks
 * for core permissions and then asks the view model to check receivability; a Success state from
 * the view model sets an accept result and dismisses. Denying, cancelling, refusing permissions or
 * pausing while the request is still open all call denyVideoCall with the partner's member number.
 * A socket listener, added in onViewReady and removed in onDestroyView, dismisses with a cancel
 * result when a videoChatCancel command arrives.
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
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.getColorCompat
import com.zaldebex.global.common_util.extension.getResourceUri
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.loadUrl
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.optStringValue
import com.zaldebex.global.feature_videocall.ui.request.UiMessage
import com.zaldebex.global.feature_videocall.ui.request.VideoCallRequestViewModel
import app.config.PermissionGroups
import app.ui.permission.openAppSettingsDialog
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import permission.PermissionListener
import permission.PermissionRequester
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StyleIds
import app.socket.MainSocketSession
import socket.SocketClient
import uc.FragmentVideoCallRequestBinding

class VideoCallRequestFragment: BaseBindingFragment<FragmentVideoCallRequestBinding, Bundle>() {

    /**
     * Scoped to the host activity, so its uiState is shared with anything else in that activity
     * using the same view model.
     */
    private val viewModel: VideoCallRequestViewModel by activityViewModels()

    /**
     * Only set below API 28, where it holds the ringtone polling loop; stopRingtone cancels and
     * clears it.
     */
    private var job: Job? = null
    /**
     * Armed by setDenyAction and run from onPause; null means pausing sends nothing.
     */
    private var pauseCallback: (() -> Unit)? = null

    @Inject
    lateinit var permissionConstants: PermissionGroups

    @Inject
    lateinit var mainSocket: MainSocketSession

    private val socketListener = object : SocketClient.SocketListener {
        override fun onReceive(data: JSONObject) {
            lifecycleScope.launchCoroutine {
                val cmd = data.optStringValue("command")
                if(cmd == "videoChatCancel"){
                    // Disarming first keeps the pause that comes with dismissing from also sending
                    // a deny for a call the other side already cancelled.
                    setDenyAction(null)
                    // Result and dismiss wait until the fragment is resumed, so a cancel received
                    // while paused is delivered when the user returns.
                    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED){
                        setResult(
                            bundleOf(
                                "KEY_DIALOG_RESULT" to "DIALOG_RESULT_CANCEL",
                                "KEY_DIALOG_RESULT_MSG" to data.optJsonObject("data").optStringValue("title")
                            )
                        )
                        dismiss()
                    } }
                }
            }
        }
    }

    private var ringtone: Ringtone? = null

    lateinit var data: VideoCallData

    init {
        width = MATCH_PARENT
        height = MATCH_PARENT
    }

    /**
     * loadRingtone must run before onResume calls startRingtone, otherwise ringtone is still null
     * and nothing plays.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        setupButtons()
        bindData()
        registerSocketListener()
        loadRingtone()
        observeResults()
    }

    private fun setupButtons() {
        binding.btnAccept.setFirstClickEvent { acceptRequest() }
        binding.btnDeny.setFirstClickEvent { denyRequest() }
    }

    private fun observeResults() {
        lifecycleScope.launch {
            // Only Success is acted on; every other UiMessage is ignored here.
            viewModel.uiState.collect { result ->
                if(result is UiMessage.Success){
                    setResult(bundleOf("KEY_DIALOG_RESULT" to "DIALOG_RESULT_ACCEPT"))
                    dismiss()
                }
            }
        }
    }

    private fun registerSocketListener() {
        // Paired with unregisterSocketListener in onDestroyView so the listener does not outlive
        // the view.
        mainSocket.addListener(socketListener)
    }

    override fun onDestroyView() {
        unregisterSocketListener()
        super.onDestroyView()
    }

    private fun unregisterSocketListener() {
        mainSocket.removeListener(socketListener)
    }

    private fun loadRingtone() {
        val ringtoneUri = requireContext().getResourceUri(StyleIds.ringtone)
        ringtone = RingtoneManager.getRingtone(requireContext(), ringtoneUri)
    }

    private fun acceptRequest() {
        // The permission prompt pauses the fragment, so without disarming here onPause would deny
        // the call while the user is still answering it.
        setDenyAction(null)
        requestPermissions {
            viewModel.checkReceivable(data.ptrMemNo)
        }
    }

    private fun denyRequest() {
        setDenyAction(null)
        // Uses data set by bindData; if the "data" argument was missing, reading the lateinit
        // property throws.
        viewModel.denyVideoCall(data.ptrMemNo, 3)
    }

    /**
     * Back press or an outside touch cancels the dialog, which is treated as a deny.
     */
    override fun onCancel(dialog: DialogInterface) {
        denyRequest()
    }

    private fun requestPermissions(onGrantedAction: () -> Unit) {
        val listener = object : PermissionListener {
            // The cast assumes the pair holds the permission array and a message string; declining
            // the settings dialog denies the call.
            override fun showRationale(permissions: Pair<*, *>) {
                @Suppress("UNCHECKED_CAST")
                requireActivity().openAppSettingsDialog(
                    permissions as Pair<Array<String>, String>,
                    onNegativeClick = { denyRequest() }
                )
            }
            override fun onDenied() {
                denyRequest()
            }
            override fun onGranted() {
                onGrantedAction()
            }
        }

        PermissionRequester.requestPermissions(
            activity = requireActivity(),
            permissions = permissionConstants.corePermissions,
            permissionListener = listener
        )
    }

    private fun bindData() {
        // API 33 and later use the typed getParcelable; older versions fall back to the deprecated
        // form.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("data", VideoCallData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<VideoCallData>("data")
        }

        // With no argument nothing is bound and the deny action stays unarmed.
        data?.let { data ->
            data.also { this@VideoCallRequestFragment.data = it }
            setDenyAction(data.ptrMemNo)

            // Any value other than "m" gets the female placeholder, and the same rule picks the
            // text colour below.
            val avatar: Int = if (data.ptrGender == "m") {
                DrawableIds.placeholderMale
            } else {
                DrawableIds.placeholderFemale
            }

            binding.imgThumbnail.loadUrl(data.ptrPhotoUrl, avatar)

            val genderColor = if (data.ptrGender == "m") {
                ColorIds.genderMale
            } else {
                ColorIds.genderFemale
            }

            binding.txtNickname.setTextColor(requireContext().getColorCompat(genderColor))
            binding.txtNickname.text = data.ptrNick
            binding.countryFlag.setCountryCode(data.ptrCountryCode)

            binding.txtAge.setTextColor(requireContext().getColorCompat(genderColor))
            binding.txtAge.text = data.ptrAge.toString()
            binding.txtLocation.text = "${data.ptrLocation}, ${data.ptrCountry}"
        }
    }

    // Remembers the deny call that runs when the screen is paused
    fun setDenyAction(memNo: Int?) {
        // A non-null number stores a lambda capturing it; null disarms.
        pauseCallback = if(memNo != null) { { viewModel.denyVideoCall(memNo, 3) } } else null
    }

    override fun onResume() {
        super.onResume()
        startRingtone()
    }

    override fun onPause() {
        stopRingtone()
        // The callback is not cleared after running, so each pause while armed sends another deny.
        pauseCallback?.invoke()
        super.onPause()
    }

    private fun startRingtone() {
        // Android 9 (API level 28) ~
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the ringtone loops by itself.
            ringtone?.isLooping = true
        } else { // Android 9 미만
            // Older versions poll every 200 ms and restart playback once it stops; a null ringtone
            // emits true, so nothing is played. The loop runs in the view lifecycle scope, so it
            // also ends with the view.
            job = flow {
                delay(200)
                while (true) {
                    emit(ringtone?.isPlaying ?: true)
                    delay(200)
                }
            }
                .onEach {
                    if (!it) ringtone?.play()
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        ringtone?.play()
    }

    private fun stopRingtone() {
        // The poller is cancelled before stopping, so it cannot restart the ringtone after stop.
        job?.cancel()
        job = null
        ringtone?.stop()
    }

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoCallRequestBinding {
        // The binding is created detached from the container; the base class decides where its
        // root goes.
        return FragmentVideoCallRequestBinding.inflate(layoutInflater, container, false)
    }

}
