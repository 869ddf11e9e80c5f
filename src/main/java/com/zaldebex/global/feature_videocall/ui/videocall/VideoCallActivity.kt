/*
 * Runs a one-to-one video call screen. It reads the caller flag, member numbers and partner data
 * from the launching intent and hands them, with the two video containers, to the view model's
 * call manager; it finishes at once when the data is missing. View model flows for controls,
 * screen swap, mic, camera and partner camera drive both the call manager and the overlays.
 * Call-manager callbacks and server JSON messages start the timer, show banners and snackbars, and
 * close the screen. The screen stays on and a phone-state receiver stays registered from setup
 * until onDestroy releases the call.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.animateGone
import com.zaldebex.global.common_util.extension.animateVisible
import com.zaldebex.global.common_util.extension.doOnApplyInsets
import com.zaldebex.global.common_util.extension.formatDuration
import com.zaldebex.global.common_util.extension.getIntExtraOrDefault
import com.zaldebex.global.common_util.extension.getResString
import com.zaldebex.global.common_util.extension.optStringValue
import com.zaldebex.global.common_util.extension.hide
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.loadUrl
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.setOnDebounceClick
import com.zaldebex.global.common_util.extension.setVisible
import com.zaldebex.global.common_util.extension.show
import com.zaldebex.global.common_util.extension.ynToBoolean
import app.dialog2.ConfirmDialogRequest
import app.databinding5.VideoCallBinding
import app.banner.showDialogInActivity
import app.ui.permission.DialogButton
import app.ui.permission.plainText
import app.core.events.EventBus
import app.core.events.ScreenAction
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.common.callback.VideoCallListener
import org.json.JSONObject
import app.receiver.CallStateReceiver
import app.res.DrawableIds
import app.res.StringIds
import app.ui3.showSnackbarText
import app.core.context.TimerEvent

/**
 * Passes itself into startCall as the VideoCallListener, so connect, leave, close, partner-left
 * and message events from the call manager come back to this activity.
 */
class VideoCallActivity : BaseVideoCallActivity(), VideoCallListener {

    /**
     * Holds only the delayed close scheduled by onPartnerLeft, so a later "videoChatEnd" message
     * can cancel it and close at once with the end result set.
     */
    private var job: Job? = null

    internal val viewModel: VideoCallViewModel by viewModels()
    /**
     * How long the screen stays open after the partner leaves before it closes itself: 3000 ms.
     */
    private val delayMillis = 3000L
    /**
     * Created on first use when registered in initViews; onDestroy must unregister this same
     * instance.
     */
    private val callStateReceiver by lazy { CallStateReceiver() }

    override fun createBinding(): VideoCallBinding = VideoCallBinding.inflate(layoutInflater)

    /**
     * The observers are set up before initCall starts the call. If initCall finishes for lack of
     * data, the screen-on flag and receiver below are still set, and onDestroy undoes them.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupClickListeners()
        observeControls()
        observeTimer()
        initCall()

        setKeepScreenOn(true)
        setPhoneStateReceiver(true)
    }

    /**
     * Each collector gets its own coroutine because collect never returns. A state of CREATED
     * keeps them collecting until destroy, so alerts and toasts are still handled while the screen
     * is stopped.
     */
    override fun startLifecycleJobs() {
        val state = Lifecycle.State.CREATED
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // Any ScreenAction on the bus dismisses the loading indicator; the event's content
                // is not read.
                EventBus.eventStateFlow.filterIsInstance<ScreenAction>().collect { dismissLoading() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                viewModel.alertEvent.collect { showAlert(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                viewModel.toastEvent.collect { showToast(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // Alerts and toasts come from both the view model and its call manager, so both
                // pairs of flows are collected.
                viewModel.callManager.alertEvent.collect { showAlert(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                viewModel.callManager.toastEvent.collect { showToast(it) }
            }
        }
        // A phone call picked up, an app state change or reload, and a logout end the call; the
        // invalid-profile head-up and a user violation show over it.
        lifecycleScope.launch { PhoneCallRepeater(this@VideoCallActivity, state, this@VideoCallActivity).run() }
        lifecycleScope.launch { ScreenStateRepeater(this@VideoCallActivity, state, this@VideoCallActivity).run() }
        lifecycleScope.launch { LifecycleCollectionLambda(this@VideoCallActivity, state, this@VideoCallActivity)(this) }
        lifecycleScope.launch { ProfileHeadUpLifecycleCollector(this@VideoCallActivity, state, this@VideoCallActivity).collect() }
        lifecycleScope.launch { UserViolationLifecycleCollector(this@VideoCallActivity, state, this@VideoCallActivity).collect() }
    }

    /** The member was logged out (the server's message, [contents], is for the screen under the call): the call ends. */
    fun onLogout(@Suppress("UNUSED_PARAMETER") contents: String) = viewModel.callManager.hangUp()

    fun showInvalidProfileHeadUp() = showTopPopup()

    /**
     * The event's content is ignored; every violation shows the same fixed message.
     */
    fun showUserViolation(@Suppress("UNUSED_PARAMETER") event: CommonEvent.UserViolation) = showAlert(getString(StringIds.videoCallUserViolation))

    private fun setupClickListeners() {
        // A tap on the top area toggles the controls with a 500 ms debounce; the icons below use
        // the same 500 ms window.
        binding.topLayout.setOnDebounceClick(lifecycleScope, 500L) { viewModel.toggleControls() }
        binding.switchCameraIcon.setFirstClickEvent(500L) {
            viewModel.callManager.switchCamera()
        }
        binding.flipIcon.setFirstClickEvent(500L) { viewModel.swapScreen() }
        binding.micIcon.setFirstClickEvent(500L) { viewModel.toggleMic() }
        binding.cameraIcon.setFirstClickEvent(500L) { viewModel.toggleVideo() }
        // Ending the call goes through the same confirmation as the back button rather than
        // hanging up directly.
        binding.endCallIcon.setOnSingleClick { confirmExit() }
    }

    /**
     * UI 및 Flow 관찰
     */
    private fun observeControls() {
        // The flag's value drives the animation directly: true shows the controls and false hides
        // them.
        collectFlow(viewModel.isControlVisible) { visible -> binding.controlsLayout.animateVisible(visible) }
        // The emitted value is ignored; refreshVideoLayout re-reads the current flags itself.
        collectFlow(viewModel.isScreenSwapped) { refreshVideoLayout() }
        // A true value means muted; it is sent to the call manager and shown as the icon's
        // selected state.
        collectFlow(viewModel.isMicMuted) { isOn ->
            viewModel.callManager.setMicMuted(isOn)
            binding.micIcon.isSelected = isOn
        }
        collectFlow(viewModel.isVideoMuted) { isOn ->
            viewModel.callManager.setVideoMuted(isOn)
            binding.cameraIcon.isSelected = isOn
        }
        // isVideoMuted is collected a second time so the overlays update after the call manager
        // has been told.
        collectFlow(viewModel.isVideoMuted) { updateBlockViews() }
        collectFlow(viewModel.isPartnerVideoOff) { updateBlockViews() }
    }

    private fun refreshVideoLayout() {
        attachVideoSurfaces()
        updateBlockViews()
    }

    // 두 화면의 영상 뷰를 서로 교체
    private fun attachVideoSurfaces() {
        // Exchanges the two surfaces on every call. If videoContainer holds A and remoteVideo
        // holds B, afterwards remoteVideo holds A and videoContainer holds B.
        val (bigVideo, smallVideo) = binding.videoContainer.surfaceView to binding.remoteVideo.surfaceView

        // Both views are detached first, because Android refuses to add a view that still has a
        // parent.
        binding.remoteVideo.removeVideoView()
        binding.videoContainer.removeVideoView()

        // Only the surface placed in videoContainer is marked as a media overlay, so it draws
        // above the one in remoteVideo.
        bigVideo?.setZOrderMediaOverlay(false)
        smallVideo?.setZOrderMediaOverlay(true)

        bigVideo?.let { binding.remoteVideo.addVideoView(it) }
        smallVideo?.let { binding.videoContainer.addVideoView(it) }
    }

    /**
     * blockSmall is the own camera muted and blockBig is the partner camera off; swapping reverses
     * which overlay covers which. For example, when swapped with only the partner camera off,
     * overlayLayout shows and bottomLayout hides.
     */
    private fun updateBlockViews() = viewModel.isScreenSwapped.value.let { isMode ->
        val blockSmall = viewModel.isVideoMuted.value
        val blockBig = viewModel.isPartnerVideoOff.value

        if (!isMode) {
            binding.overlayLayout.setVisible(blockSmall)
            binding.bottomLayout.setVisible(blockBig)

            binding.profileImage.show()
            binding.chatLayout.show()
            binding.muteIcon.hide()
        } else {
            binding.overlayLayout.setVisible(blockBig)
            binding.bottomLayout.setVisible(blockSmall)

            binding.profileImage.hide()
            binding.chatLayout.hide()
            binding.muteIcon.show()
        }
    }

    private fun observeTimer() {
        // Only Tick events change the screen, writing the formatted elapsed value into the
        // subtitle; other timer events are ignored.
        collectFlow(viewModel.callManager.timer.flow) { e ->
            when (e) {
                is TimerEvent.Tick -> {
                    binding.subtitleText.text = formatDuration(e.value)
                }
                else -> {}
            }
        }
    }

    private fun toggleTimer() {
        with(viewModel.callManager.timer) {
            // If the timer reports running it is resumed; otherwise it is started in the
            // activity's lifecycleScope.
            if (isRunning) resume() else startRange(lifecycleScope)
        }
    }

    private fun confirmExit() {
        val alertDialog = ConfirmDialogRequest().apply {
            setHeader(plainText(getResString(StringIds.common_alert_alarm_title_kr)))
            setOptions(DialogButton(true, StringIds.common_confirm))
        }

        // The hang-up runs inside the result callback, which does not check which button produced
        // it.
        showDialogInActivity(alertDialog, result = {
            viewModel.callManager.hangUp()
        })
    }

    /**
     * The calls inside this block, such as startCall, go to the view model's call manager.
     */
    private fun initCall() {
        with(viewModel.callManager) {
            val isCaller = intent.getBooleanExtra("KEY_IS_CALLER", false)
            val memNo =
                intent.getIntExtraOrDefault("KEY_MEM_NO")
            val ptrMemNo =
                intent.getIntExtraOrDefault("KEY_PTR_MEM_NO")

            // From API 33 on, the typed getParcelableExtra is used because the untyped form is
            // deprecated there.
            val getData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent?.getParcelableExtra("KEY_DATA", VideoCallData::class.java)
            else intent?.getParcelableExtra<VideoCallData>("KEY_DATA")

            // Without partner data no call is started and the activity finishes.
            getData?.apply {
                bindPartnerInfo(getData)

                startCall(
                    applicationContext,
                    this@VideoCallActivity,
                    isCaller,
                    memNo,
                    ptrMemNo,
                    getData,
                    binding.remoteVideo,
                    binding.videoContainer
                )
            } ?: finish()
        }
    }

    private fun bindPartnerInfo(data: VideoCallData) {
        // Only "m" picks the male placeholder; any other gender value gets the female one.
        val drawable = if (data.ptrGender == "m")
            DrawableIds.img_profile_male else DrawableIds.img_profile_female
        binding.profileImage.loadUrl(data.ptrPhotoUrl, drawable)
        binding.timerText.text = data.ptrNick
        binding.marriageBadge.setMarriageType(data.ptrMarriageCode)
    }

    private fun setupStatusBar() {
        // With light status bars turned off, the status bar icons are drawn light, for the dark
        // call screen.
        WindowCompat.getInsetsController(window, window.decorView).run {
            isAppearanceLightStatusBars = false
        }
        applyInsets()
    }

    private fun applyInsets() {
        // Only a positive top inset is applied, as rootLayout's top margin. Reassigning
        // layoutParams makes the view lay out again.
        doOnApplyInsets(binding.root) { top, _ ->
            if (top > 0) binding.rootLayout.apply {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = top
                layoutParams = lp
            }
        }
    }

    /**
     * This is set on in initViews and cleared in onDestroy.
     */
    private fun setKeepScreenOn(value: Boolean) =
        if (value) window.addFlags(FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(FLAG_KEEP_SCREEN_ON)

    /**
     * Registration is paired with the single unregister in onDestroy; Android throws when
     * unregistering a receiver that is not registered.
     */
    private fun setPhoneStateReceiver(value: Boolean) =
        if (value) registerReceiver(callStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        else unregisterReceiver(callStateReceiver)

    /**
     * On connect the timer starts or resumes, and the info banner shows for 2000 ms before fading
     * out.
     */
    override fun onCallConnected() {
        toggleTimer()
        binding.infoLayout.animateVisible()
        launchAfterDelay(this, 2000L) {
            binding.infoLayout.animateGone()
        }
    }

    override fun onLeaveRequested() = viewModel.callManager.hangUp()

    override fun onCallClosed() {
        closeActivity()
    }

    override fun onPartnerLeft() {
        // Each call replaces the stored job, so only the latest pending close can be cancelled.
        job = launchAfterDelay(this, delayMillis) { closeActivity() }
    }

    override fun onDestroy() {
        // The call is released and destroyed before super.onDestroy, along with the screen flag
        // and receiver.
        viewModel.callManager.release()
        viewModel.callManager.destroy()

        setKeepScreenOn(false)
        setPhoneStateReceiver(false)
        super.onDestroy()
    }

    /**
     * super is not called, so back never finishes the screen directly; it only opens the
     * confirmation.
     */
    override fun onBackPressed() = confirmExit()

    override fun onPause() {
        // Any pause, such as going home or another screen covering this one, hangs up the call.
        viewModel.callManager.hangUp()
        super.onPause()
    }

    /**
     * Two keys are checked separately, "command" and "cmd", so one message can match in both
     * blocks.
     */
    override fun onMessage(message: JSONObject) {
        when(message.optStringValue("command")) {
            "videoChatEnd" -> {
                // The result is set before closing so it reaches the launching screen. Cancelling
                // the job stops a pending partner-left close from running a second time.
                setCallEndResult(message.optJsonObject("data"))
                job?.cancel()
                closeActivity()
            }
        }

        when(message.optStringValue("cmd")) {
            "partnerMicStatusChanged" -> {
                when(message.optStringValue("st")) {
                    "off" -> runOnUiThread {
                        val text = getResString(StringIds.common_call_partner_hang_up)
                        this@VideoCallActivity.showSnackbarText(text)
                    }
                }
            }
            "callTerminate" -> {
                runOnUiThread {
                    val text = getResString(StringIds.common_call_ended)
                    this@VideoCallActivity.showSnackbarText(text)
                }
            }
            "partnerCameraStatusChanged" -> {
                viewModel.onPartnerCameraStatusChanged(message.optStringValue("st"))
            }
        }
    }

    /**
     * The values are nested as a bundle under the "RESULT" extra. "byebyeYn" becomes the
     * normal-exit boolean, and "conts" becomes the content.
     */
    private fun setCallEndResult(message: JSONObject) {
        val resultBundle = bundleOf(
            "RESULT_CMD" to "RESULT_CMD_VIDEO_CALL_END",
            "RESULT_VIDEO_CALL_END_NORMAL_EXIT" to ynToBoolean(message.optStringValue("byebyeYn")),
            "RESULT_VIDEO_CALL_END_TITLE" to message.optStringValue("title"),
            "RESULT_VIDEO_CALL_END_CONTENT" to message.optStringValue("conts")
        )

        val resultIntent = Intent().apply {
            putExtra("RESULT", resultBundle)
        }

        // Android delivers a result only if it is set before the activity finishes, which is why
        // onMessage calls this before closeActivity.
        setResult(Activity.RESULT_OK, resultIntent)
    }

}
