package app.dialog3

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.R
import app.backpress.BackPressViewModel
import app.backpress.VideoTrimViewModel
import app.ui.trim.PlayerBindingBase
import app.state.PlaybackEvent
import app.state.PlayerCommand
import range.TrimMode
import app.upload.MediaFileUtils
import app.util2.showToast
import kotlinx.coroutines.cancel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import ui.fragment.BaseBindingFragment
import upload.media.MediaInfo

/**
 * Fragment that plays the picked video for trimming, forwards view-model commands and events to
 * the player, and reports every outcome to the parent through fragment results; it also serves as
 * the view model's PlayerNavigator, so player access goes through this class.
 */
class VideoTrimFragment : BaseBindingFragment<VideoTrimViewModel, PlayerBindingBase>(),
    CoroutineScope,
    BackPressViewModel.OnBackPressedListener,
    VideoTrimViewModel.PlayerNavigator {
    /**
     * Coroutines started with this fragment as their scope run on the main thread under initJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + initJob

    override val layoutId: Int = R.layout.fragment_video_trim

    /**
     * Assigned only in initViewModel when arguments exist; startPlayback, exportVideoFile and
     * prepareTrimSession read it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoUri: Uri

    /**
     * The three values default to 0 when the argument is missing and go unchanged to
     * viewModel.initialize; videoDuration is also the end of the frame range in startPlayback.
     */
    private var minSeconds: Long = 0
    private var maxSeconds: Long = 0
    private var videoDuration: Long = 0

    val viewModel: VideoTrimViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the back-press listener registry is shared with the
     * parent; requireParentFragment throws if this fragment is not nested.
     */
    private val parentViewModel: BackPressViewModel by viewModels({ requireParentFragment() })

    /**
     * Built on first access, so the first use must come after the fragment is attached to a
     * context; the lazy value is cached for the fragment's lifetime.
     */
    private val player: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(requireContext()).build()
    }

    /**
     * Upload parameters default to empty strings and are forwarded only to createUploader.
     */
    private var memNo: String = ""
    private var type: String = ""
    private var baseUrl: String = ""
    private var subUrl: String = ""

    private val uploadList: MutableList<MediaInfo> = mutableListOf()

    override fun initViewModel() {
        // With null arguments nothing here is assigned, and videoUri stays uninitialized.
        arguments?.let { args ->
            videoUri = Uri.parse(args.getString("videoUri"))
            minSeconds = args.getLong("minSeconds", 0)
            maxSeconds = args.getLong("maxSeconds", 0)
            videoDuration = args.getLong("videoDuration", 0)

            memNo = args.getString("memNo", "")
            type = args.getString("type", "")
            baseUrl = args.getString("baseUrl", "")
            subUrl = args.getString("subUrl", "")

            // Bundle.getInt returns 0 when the key is absent.
            setChatType(args.getInt("chatType"))

            // API 33 and later use the typed overload, while older versions use the deprecated
            // untyped one; a missing list becomes empty, so addAll adds nothing.
            @Suppress("DEPRECATION")
            uploadList.addAll(
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    args.getParcelableArrayList("uploadList", MediaInfo::class.java)
                else args.getParcelableArrayList<MediaInfo>("uploadList"))
            ?: emptyList()
            )
        }
    }

    override fun setupViews() {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this@VideoTrimFragment

        // Paired with removeLastBackPressedListener in onDestroyView.
        parentViewModel.addBackPressedListener(this@VideoTrimFragment)
    }

    override fun setupObservers() {
        viewModel.trimModeLive.observeData {
            // Each switch into TRIM_MODE puts the seek bar back at the start.
            if (it == TrimMode.TRIM_MODE) binding.seekBar.progress = 0
        }
    }

    override fun setupListeners() {
        observeTrimState()
        observeEvents()
        observePlaying()
    }

    /** 파일 업로드 ---------------------------------------------------------------- **/
    private fun uploadTrimmedFile(path: String?): Job? {
        // A null path returns null before any uploader is created.
        path ?: return null

        val uploader = viewModel.createUploader(
            memNo,
            type,
            baseUrl,
            subUrl,
        )

        // Read from the player at upload time: width and height from the current video size,
        // length from the total duration, and duration from the current playback position.
        val width = player.videoSize.width.toLong()
        val height = player.videoSize.height.toLong()
        val uri = Uri.fromFile(File(path))
        val length = player.duration
        val duration = player.currentPosition

        // Returns the upload Job; the caller in observeEvents ignores it.
        return viewModel.processMediaList(
            uploadList,
            uri,
            uploader,
            width,
            height,
            length,
            duration,
        )
    }

    // ui
    /** 다이얼로그 블럭 ----------------------------------------------------------------- **/
    /**
     * Shows a confirmation dialog; confirming finishes the dialog.
     */
    private fun showExitDialog() {
        ConfirmDialogFragment.Builder(requireContext())
            .setCancelDescription(R.string.exit_dialog_cancel)
            .setOkDescription(R.string.exit_dialog_ok)
            .setDescription(R.string.exit_dialog_message)
            .build()
            .apply {
                show(this@VideoTrimFragment.childFragmentManager, null)
                // Set after show on the same instance; "ok" asks the parent to close with
                // finishDialog, and "cancel" sends nothing.
                resultCommand = { cmd ->
                    when (cmd) {
                        "cancel" -> {

                        }

                        "ok" -> {
                            sendCommandResult("finishDialog")
                        }
                    }
                }
            }
    }

    private fun observeTrimState() {
        viewModel.actionEvent.observe(this) {
            // Stop pauses the player; Play optionally seeks, then prepares and plays; Pause calls
            // startPlayback, which attaches and loads the media without starting playback.
            when (it) {
                is PlayerCommand.Stop -> pausePlayer()
                is PlayerCommand.Play -> seekAndPlay(it.seek)
                is PlayerCommand.Pause -> startPlayback()
            }
        }
    }

    private fun showTrimError(error: Throwable?) {
        showToast(this@VideoTrimFragment, R.string.trim_error)
    }

    private fun showSaveError(error: Throwable?) {
        showToast(this@VideoTrimFragment, R.string.save_error)
    }

    /**
     * The JSON travels under the key "resultJson", with cmd also set to "resultJson" so the parent
     * can tell it apart from plain commands.
     */
    private fun sendResultJson(json: String) {
        val data = Bundle().apply {
            putString("cmd", "resultJson")
            putString("resultJson", json)
        }
        sendResultBundle(data)
    }

    private fun sendCommandResult(cmd: String) {
        val data = Bundle().apply {
            putString("cmd", cmd)
        }
        sendResultBundle(data)
    }

    private fun sendResultBundle(bundle: Bundle) {
        // Every result uses the request key "fragmentRequestKey", so the parent must listen on
        // that key in parentFragmentManager; a newer result replaces one that has not been
        // delivered yet.
        parentFragmentManager.setFragmentResult("fragmentRequestKey", bundle)
    }

    /** 트리밍 플레이백 ------------------------------------------------------------ **/
    private fun observeEvents() {
        // Drives the trim pipeline: Idle prepares the session, Resume exports to a new file,
        // TrimEnd uploads that file, and Outcome and Error report back to the parent or the user.
        viewModel.uploadStateLive.observe(this@VideoTrimFragment) { event ->
            when (event) {
                is PlaybackEvent.Idle -> {
                    prepareTrimSession()
                }

                is PlaybackEvent.Resume -> exportVideoFile()

                is PlaybackEvent.TrimEnd -> uploadTrimmedFile(event.path)

                is PlaybackEvent.Outcome -> {
                    when (event) {
                        is PlaybackEvent.Outcome.Success -> sendResultJson(event.data)
                        is PlaybackEvent.Outcome.Failed -> showSaveError(event.error)
                    }
                }

                is PlaybackEvent.Error -> showTrimError(event.error)

                is PlaybackEvent.Neither -> Unit

                is PlaybackEvent.Finish -> sendCommandResult(event.command ?: "finishDialog")
            }
        }
    }

    // trim heper
    private fun startPlayback() = lifecycleScope.launch {
        // Runs on the main thread inside lifecycleScope; the player is attached to the view before
        // media is set.
        binding.playerView.player = player

        val uri = videoUri

        val item = MediaItem.fromUri(uri)

        // Requests frames over the whole clip, from 0 to videoDuration, with a count argument of
        // 5.
        viewModel.loadFrames(uri, 0, videoDuration, 5)

        player.apply {
            setMediaItem(item)
            // Media is set with single-item repeat but not prepared; playback begins only when a
            // Play command reaches seekAndPlay.
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }

    private fun seekAndPlay(positionMs: Long?) {
        // A null position keeps the current position; prepare runs before every play.
        positionMs?.let { player.seekTo(it) }
        player.prepare()
        player.play()
    }

    private fun exportVideoFile() = lifecycleScope.launch {
        // The file is created off the main thread in the "trim-video" directory with a timestamped
        // name built from "trim.mp4"; the export then starts back on the main thread.
        val path = withContext(createTrimContext()) {
            MediaFileUtils.createFileInDir(
                requireContext(),
                "trim-video",
                MediaFileUtils.createTimestampName("trim.mp4"),
            ).absolutePath
        }

        viewModel.exportTrimmedVideo(videoUri, path)
    }

    private fun prepareTrimSession() {
        // Passing this registers the fragment as the navigator, so the view model can call
        // seekTo2, isPlaying and getCurrentPosition2.
        viewModel.initialize(
            minSeconds,
            maxSeconds,
            videoDuration,
            videoUri,
            this,
        )
        viewModel.applySeek()
    }

    // Logic
    override fun seekTo2(position: Long) {
        player.seekTo(position)
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun getCurrentPosition2(): Long {
        return player.currentPosition
    }

    // LifeCycle
    override fun onBackPressed() {
        // Only an explicit true shows the confirmation dialog; false or null closes right away
        // with BACK_FINISH.
        if (viewModel.canCancelLive.value == true) {
            showExitDialog()
        } else {
            sendCommandResult(BACK_FINISH)
        }
    }

    override fun onDestroyView() {
        // The listener is removed first, and the player is detached from the view before it is
        // stopped and released.
        parentViewModel.removeLastBackPressedListener()
        binding.playerView.player = null
        player.stop()
        player.release()
        cancelTrimJobs()
        super.onDestroyView()
    }

    override fun onPause() {
        pausePlayer()
        // Stores the position so that applySeek in onResume can restore it.
        viewModel.seekTo(player.currentPosition)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.applySeek()
    }

    private fun cancelTrimJobs() {
        createTrimContext().cancel()
    }

    private fun pausePlayer() {
        player.pause()
    }

    private fun observePlaying() {
        // When canCancelLive emits true, playback pauses; the same flag makes a back press open
        // the exit dialog.
        viewModel.canCancelLive.observe(this@VideoTrimFragment) {  isPlaying ->
            if (isPlaying) {
                player.pause()
            }
        }
    }


    /**
     * Each call builds a new context with the Default dispatcher and a new SupervisorJob.
     */
    private fun createTrimContext() = Dispatchers.Default + SupervisorJob()

    companion object {
        // Public so the parent can match this cmd value when a back press closes the trimmer
        // directly.
        const val BACK_FINISH = "finishVideoTrimFragment"
    }
}
