/*
 * Records video clips from a camera preview and hands the finished clip back to the hosting
 * activity. Each time the fragment resumes it builds a new GLSurfaceView, builds a camera on it,
 * binds the buttons and reloads the intent limits and upload list. On pause or destroy it tears
 * both down again. Commands from the view model's state go through handleEvent, which starts or
 * stops recording, finishes with a result or shows an error. A facing switch releases the camera
 * and sets switchingCamera, and the camera callback then rebuilds the preview only while that flag
 * is set.
 */
package app.ui.dialog

import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.styles.RecordStringIds
import app.styles.LayoutIds
import app.styles.ResourceIds
import app.styles.RecordResultHost
import app.ui.base.BaseFragment
import app.util2.collectOnStart
import app.util2.showToast
import app.video.VideoStore
import camera.CameraBuilder
import camera.CameraCallback
import camera.CameraController
import camera.CameraFacing
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recording.command.RecordingCommand
import app.recorder.VideoViewModel
import ui.videobinding.BaseBinding
import upload.media.MediaInfo

class RecordFragment : BaseFragment<VideoViewModel, BaseBinding>() {

    override fun getLayoutId(): Int = LayoutIds.fragment_record

    override val viewModel: VideoViewModel by viewModels()

    override fun isDataBindingEnabled(): Boolean = true

    /**
     * Owned by this fragment: it is replaced on every resume and nulled by releaseCamera, and the
     * camera is always built against the current instance.
     */
    private var glSurfaceView: GLSurfaceView? = null
    private var camera: CameraController? = null
    /**
     * Set by swapCameraFacing and cleared in onCameraSwitched, where it decides whether the
     * preview is rebuilt.
     */
    private var switchingCamera = false
    private var flashOn = false
    /**
     * Starts as an empty job, so the isActive check in cancelRecording works before any recording
     * has begun.
     */
    private var blinkJob = lifecycleScope.launch {  }
    /**
     * Filled from the intent extras and sent on unchanged in the result bundle when a clip
     * finishes.
     */
    private val uploadList = ArrayList<MediaInfo>()

    /**
     * The first access needs an attached context, and the cast throws if the resource is not a
     * TransitionDrawable.
     */
    private val transitionDrawable: TransitionDrawable by lazy {
        AppCompatResources.getDrawable(
            requireContext(),
            ResourceIds.recording_indicator
        ) as TransitionDrawable
    }

    /**
     * Kept on the fragment, so the chosen facing survives pause and resume.
     */
    private var cameraFacing = CameraFacing.BACK

    private val cameraCallback by lazy { RecordCallbacks() }

    // ---------------- לוגיקה ----------------
    private fun onViewModelEvent() {
        viewModel.clearRecording()
    }

    /**
     * Clearing the container first keeps exactly one preview surface attached.
     */
    private fun createPreviewSurface() {
        val container = binding.previewContainer
        container.removeAllViews()
        glSurfaceView = null
        glSurfaceView = GLSurfaceView(container.context)
        container.addView(glSurfaceView)
    }

    /**
     * createPreviewSurface must run first, because the builder takes the current glSurfaceView.
     */
    private fun startCamera() {
        camera = CameraBuilder(requireActivity(), glSurfaceView)
            .callback(cameraCallback)
            .facing(cameraFacing)
            .build()

        // A new camera starts with the flash off, so the stored flag and the icon are reset to
        // match.
        recreatePreview(false, ResourceIds.ic_flash_off)
        binding.switchCameraButton.setImageResource(ResourceIds.ic_camera_switch)

        // The flash control is hidden for the front camera, while toggleTorch still checks
        // isFlashAvailable.
        binding.flashButton.visibility =
            if (cameraFacing == CameraFacing.FRONT) View.INVISIBLE else View.VISIBLE
    }

    private fun handleEvent(event: RecordingCommand) {
        // Resume stops the recording and resets the indicator, and Pause clears the recording in
        // the view model.
        when (event) {
            is RecordingCommand.Pause -> onViewModelEvent()
            is RecordingCommand.StartRecording -> startRecording(event.path)
            is RecordingCommand.Resume -> cancelRecording()
            is RecordingCommand.Finish -> loadVideo(event.path)
            is RecordingCommand.Cancel -> showErrorMessage()
        }
    }

    /**
     * Stops recording before release and nulls both fields, so a second call, such as onDestroy
     * after onPause, does nothing.
     */
    private fun releaseCamera() {
        camera?.let {
            it.stopRecording()
            it.release()
            camera = null
        }

        glSurfaceView?.let { view ->
            view.onPause()
            binding.previewContainer.removeView(view)
            glSurfaceView = null
        }
    }

    private fun startRecording(path: String) {
        // The blink loop starts even when camera is null, in which case nothing is recorded.
        startTransitionLoop()
        camera?.startRecording(path)
    }

    private fun cancelRecording() {
        if (blinkJob.isActive) blinkJob.cancel()
        camera?.stopRecording()
        // Returns the indicator to its first layer, which may have been left partway through a
        // transition.
        transitionDrawable.resetTransition()
    }

    /**
     * No camera is started here; the preview and camera are rebuilt later in onCameraSwitched.
     */
    private fun swapCameraFacing() {
        switchingCamera = true
        releaseCamera()
        cameraFacing =
            if (cameraFacing == CameraFacing.FRONT) CameraFacing.BACK else CameraFacing.FRONT
    }

    private fun toggleTorch() {
        camera?.let {
            if (!it.isFlashAvailable()) return
            it.toggleFlash()
            it.applyFlash()
            // The stored state is inverted: with flashOn false this stores true and shows
            // ic_flash_on.
            recreatePreview(!flashOn, if (flashOn) ResourceIds.ic_flash_off else ResourceIds.ic_flash_on)
        }
    }

    /**
     * Has three outcomes: "gallery" returns only a gallery flag, any other path returns the URI,
     * its duration and uploadList, and a null path deletes the clip files and finishes with no
     * intent.
     */
    private fun loadVideo(path: String?): Job = viewLifecycleOwner.lifecycleScope.launch {
        var intent: Intent? = null
        path?.let {
            when (it) {
                "gallery" -> {
                    intent = Intent().apply { putExtra("gallery", "gallery") }
                    finishWithResult(intent)
                }

                else -> {
                    val duration = VideoStore.getVideoDuration(requireContext(), it)
                    val extra = Bundle().apply {
                        putString("videoUri", it)
                        putLong("videoDuration", duration)
                        putParcelableArrayList("uploadList", uploadList)
                    }
                    intent = Intent().apply {
                        putExtra("type", "videoCamera")
                        putExtra("extra", extra)
                    }
                    finishWithResult(intent)
                }
            }
        }
        // Both non-null branches assign intent, so the cleanup here runs only for a null path.
        if (intent == null) {
            viewModel.deleteClipFiles()
            finishWithResult()
        }
    }

    private fun showErrorMessage() {
        showToast(requireContext().getString(RecordStringIds.text_error))
    }

    // Blinks the recording indicator until the job is cancelled
    private fun startTransitionLoop() {
        // Each pass fades forward over 350 ms, holds 700 ms, then resets and starts a 350 ms
        // reverse, and it repeats until cancelRecording cancels blinkJob.
        blinkJob = lifecycleScope.launch {
            while (true) {
                binding.timeLabel.setCompoundDrawablesWithIntrinsicBounds(
                    transitionDrawable, null, null, null
                )
                transitionDrawable.startTransition(350)
                delay(700)
                transitionDrawable.resetTransition()
                transitionDrawable.reverseTransition(350)
            }
        }
    }

    override fun initFromIntent() {
        val intent = requireActivity().intent
        intent?.let {
            // A missing chatType extra gives 0.
            setChatType(it.getIntExtra("chatType", 0))
        }
    }

    override fun setupBinding() {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
    }

    override fun observeEvents() {
        // The view lifecycle owner stops delivery once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { event -> handleEvent(event) }
    }

    override fun openPicker() {
        viewModel.showCloseDialog(parentFragmentManager)
    }

    /**
     * The caller passes the state and the icon together, so they stay in step.
     */
    private fun recreatePreview(flashOn: Boolean, btResource: Int): Job = lifecycleScope.launch {
        this@RecordFragment.flashOn = flashOn
        binding.flashButton.setImageResource(btResource)
    }

    private fun bindClickListeners(): Job = lifecycleScope.launch {
        // Each button is wired through collectOnStart to its own handler class.
        collectOnStart(binding.closeButton, action = CloseClickHandler())
        collectOnStart(binding.flashButton, action = FlashClickHandler())
        collectOnStart(binding.switchCameraButton, action = CameraSwitchClickHandler())
        collectOnStart(binding.deleteButton, action = RemoveClipClickHandler())
        collectOnStart(binding.doneButton, action = CompleteClickHandler())
    }

    private fun loadIntentExtras() {
        val intent = requireActivity().intent
        intent?.let {
            val min = it.getLongExtra("minSeconds", 0L).toInt()
            val max = it.getLongExtra("maxSeconds", 60000L).toInt()
            uploadList.clear()
            // From API 33 (TIRAMISU) the typed overload is used, and a missing list becomes empty.
            uploadList.addAll(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayListExtra("uploadList", MediaInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayListExtra<MediaInfo>("uploadList")
                } ?: arrayListOf()
            )
            viewModel.setCounts(min, max)
        }
    }

    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }

    override fun onPause() {
        // Recording is stopped in the view model as well as the camera, so neither side keeps
        // running while paused.
        releaseCamera()
        viewModel.stopIfRecording()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The surface must exist before startCamera builds the camera on it.
        createPreviewSurface()
        startCamera()
        bindClickListeners()
        // This runs on every resume, so uploadList is refilled from the intent each time. Missing extras leave
        // the min limit at 0 and the max at 60000, and both longs are narrowed to Int.
        loadIntentExtras()
    }

    private inner class RecordCallbacks : CameraCallback {
        override fun onConnected() {}
        override fun onRecordingChanged(recording: Boolean) {}
        override fun onError(error: Exception) {}
        override fun onCameraSwitched() {
            // The preview is rebuilt only when the camera was released for a facing switch
            if (switchingCamera) {
                // Rebuilds in the view lifecycle scope, so nothing is rebuilt once the view is
                // gone.
                viewLifecycleOwner.lifecycleScope.launch {
                    createPreviewSurface()
                    startCamera()
                }
            }
            switchingCamera = false
        }

        override fun onClosed() {}
    }

    private fun finishWithResult(intent: Intent? = null) {
        (requireActivity() as RecordResultHost).setResultAndFinish(intent)
    }

    /**
     * Close and, below, retake and done each open a view model dialog on parentFragmentManager,
     * while flash and switch call the local methods.
     */
    private inner class CloseClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            viewModel.showCloseDialog(parentFragmentManager)
        }
    }

    private inner class FlashClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            toggleTorch()
        }
    }

    private inner class CameraSwitchClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            swapCameraFacing()
        }
    }

    private inner class RemoveClipClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            viewModel.showRetakeDialog(parentFragmentManager)
        }
    }

    private inner class CompleteClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            viewModel.showSendDialog(parentFragmentManager)
        }
    }
}
