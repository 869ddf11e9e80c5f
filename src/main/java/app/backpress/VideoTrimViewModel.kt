/*
 * Backs a video trimming screen: it holds the selected range, playback commands, thumbnail frames
 * and trim or upload status as LiveData that the view observes, and it turns the view's clicks,
 * seek bar moves and range-view callbacks into updates of that state. Player control runs two
 * ways: commands go out through actionEvent for the view to carry out, while direct seeks and
 * position reads go through the PlayerNavigator that initialize hands in. Exporting copies the
 * source to a temporary file, cuts the selected range with VideoCutter and reports the result
 * through TrimCallback. processMediaList uploads the media list and folds each item's result into
 * ordered PlaybackEvent values. State writes go through coroutines on viewModelScope, so callers
 * on background threads never set LiveData values directly.
 */
package app.backpress

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.state.PlaybackEvent
import app.state.PlayerCommand
import app.upload.ListLiveData
import app.upload.MediaFileUtils
import app.upload.Progress
import app.upload.VideoCutter
import app.upload.VideoUploader
import com.lib.videotrimmer.wiget.RangeView
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import layout.ViewIds
import a5.TouchState
import range.TrimMode
import ui.fragment.BaseViewModel
import upload.FfmpegExecutor
import upload.UploadResult
import upload.media.MediaInfo
import upload.media.MediaType
import upload.media.UploadRequestData
import upload.media.UploadResultData

class VideoTrimViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Target chosen by seekTo, held until applySeek sends it to the player.
     */
    private var seekPosition = 0L
    private var progressPosition = 0L

    private val startTime = MutableLiveData(0L)
    val startTimeLive: LiveData<Long> get() = startTime

    private val endTime = MutableLiveData(0L)
    val endTimeLive: LiveData<Long> get() = endTime

    private val totalDuration = MutableLiveData(0L)
    val durationLive: LiveData<Long> get() = totalDuration


    /**
     * Left and right handle positions from the range view. The mirrors built with switchMap only
     * carry a value while something observes them, and the mode, trim and export code reads those
     * values, so it depends on the view observing them.
     */
    private val leftPosition = MutableLiveData(0L)
    val leftPositionLive = leftPosition.switchMap {
        liveData { emit(it) }
    }

    private val rightPosition = MutableLiveData(0L)
    val rightPositionLive = rightPosition.switchMap {
        liveData { emit(it) }
    }

    private val uploadState = MutableLiveData<PlaybackEvent>(PlaybackEvent.Idle)
    val uploadStateLive: LiveData<PlaybackEvent> get() = uploadState

    /**
     * True once an export or upload is under way or has produced a result (Reset, TrimEnd or any
     * Outcome); every other state gives false.
     */
    val canCancelLive = uploadState.switchMap {
        liveData { emit(it is PlaybackEvent.Reset || it is PlaybackEvent.TrimEnd || it is PlaybackEvent.Outcome) }
    }

    private val _actionEvent = MutableLiveData<PlayerCommand>(PlayerCommand.Pause)
    val actionEvent: LiveData<PlayerCommand> get() = _actionEvent

    private val thumbnailList = ListLiveData()
    val thumbnailsLive: LiveData<*> get() = thumbnailList

    private val seekProgress = MutableLiveData(0f)
    val seekProgressLive: LiveData<Float> get() = seekProgress

    private val trimMode = MutableLiveData(TrimMode.TRIM_MODE)

    private val durationSeconds = MutableLiveData(0L)

    /**
     * Switching mode has side effects before the mode is emitted. Back in TRIM_MODE, the cached
     * frames, if any, replace the strip and playback restarts from the left handle. Any other mode
     * stops playback and loads five frames across the selected range, using the full duration as
     * the end while the right handle is still 0. With no URI, or no duration to fall back on,
     * nothing is loaded.
     */
    val trimModeLive = trimMode.switchMap { mode ->
        liveData {
            if (mode == TrimMode.TRIM_MODE) {
                if (frameList.isNotEmpty()) {
                    thumbnailList.clear(false)
                    thumbnailList.append(frameList)
                }
                dispatchAction(PlayerCommand.Play(leftPositionLive.value))
            } else {
                dispatchAction(PlayerCommand.Stop)
                mediaUri?.let {
                    val frameEnd = if (rightPositionLive.value!! > 0) {
                        rightPositionLive.value!!
                    } else {
                        totalDuration.value ?: return@let
                    }
                    loadFrames(it, leftPositionLive.value!!, frameEnd, 5)
                }
            }
            emit(mode)
        }
    }

    private fun setTrimMode(mode: TrimMode) {
        trimMode.value = mode
    }

    /**
     * Must run before the listeners are used, since it supplies the URI and the navigator. The
     * left-handle mirror starts at 0 rather than leftPos, and the duration text starts from the
     * span 0 to rightPos: for rightPos 9500 that is 9 seconds, shown as 00:09.
     */
    fun initialize(
        leftPos: Long, rightPos: Long,
        duration: Long, uri: Uri,
        videoPlayerNavigator: PlayerNavigator
    ) {
        updateDuration(0L, rightPos)
        startTime.value = leftPos
        endTime.value = rightPos
        totalDuration.value = duration
        leftPosition.value = 0L
        rightPosition.value = rightPos

        mediaUri = uri
        playerNavigator = videoPlayerNavigator

        dispatchAction(PlayerCommand.Pause)
    }

    fun createUploader(memNo: String, uploadType: String, baseUrl: String, subUrl: String) =
        VideoUploader.Builder()
            .context(appContext).coroutineContext(ioContext)
            .memNo(memNo).baseUrl(baseUrl).subUrl(subUrl).uploadType(uploadType).build()

    /**
     * First half of a two-step seek: playback stops and the target is stored, but nothing reaches
     * the player until applySeek runs.
     */
    fun seekTo(value: Long) {
        dispatchAction(PlayerCommand.Stop)
        seekPosition = value
    }

    fun applySeek() {
        playerNavigator?.seekTo2(seekPosition)
    }

    /**
     * Frames are extracted on the IO context and then published on the main side. They replace the
     * trim-mode cache only when the latest command is Pause; otherwise they are shown in the strip
     * and the cache is left alone.
     */
    fun loadFrames(uri: Uri, start: Long, end: Long, count: Int) = viewModelScope.launch {
        val images = withContext(ioContext) {
            MediaFileUtils.extractFrames(appContext, uri, start, end, count)
        }
        if (actionEvent.value is PlayerCommand.Pause) {
            frameList.clear()
            frameList.addAll(images)
        }
        thumbnailList.clear(false)
        thumbnailList.append(images)
    }

    /**
     * Polls every millisecond for as long as the scope lives. Only while the player is playing
     * does it publish progress as a percentage: position 2500 of a 10000 duration gives 25.0. A
     * null total publishes null.
     */
    fun startPlaybackProgress() = viewModelScope.launch {
        while (true) {
            playerNavigator?.takeIf { it.isPlaying() }?.let {
                seekProgress.value = totalDuration.value?.let { total ->
                    (it.getCurrentPosition2().toFloat() / total) * 100
                }
            }
            delay(1)
        }
    }

    /**
     * Maps button ids to events or commands. Play passes a null position, so playback resumes from
     * where it is, and unknown ids are ignored.
     */
    private fun handleClick(view: View) {
        when (view.id) {
            ViewIds.resumeButton -> dispatchEvent(PlaybackEvent.Resume)
            ViewIds.trimModeButton -> setTrimMode(TrimMode.TRIM_MODE)
            ViewIds.selectModeButton -> setTrimMode(TrimMode.SELECT_MODE)
            ViewIds.closeButton -> dispatchEvent(PlaybackEvent.Finish("finishVideoTrimFragment"))
            ViewIds.playButton -> dispatchAction(PlayerCommand.Play(null))
            ViewIds.pauseButton -> dispatchAction(PlayerCommand.Stop)
        }
    }

    val clickListener = View.OnClickListener { handleClick(it) }

    /**
     * Moves take effect only in select mode. They apply whether they come from the user or from
     * code, since fromUser is not checked.
     */
    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (trimModeLive.value == TrimMode.SELECT_MODE) {
                progressPosition = progress.toLong()
                playerNavigator?.seekTo2(progressPosition)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    val rangeListener = object : RangeView.RangeViewListener {
        override fun onSeek(seekPos: Long, total: Long, left: Long, right: Long) {
            progressChange(seekPos, total)
        }

        // Each call is its own coroutine, so progress and seek land on the main side in call
        // order. Progress is seekPos as a percentage of total.
        private fun progressChange(seekPos: Long, total: Long) = viewModelScope.launch {
            seekProgress.value = (seekPos.toFloat() / total) * 100f
            playerNavigator?.seekTo2(seekPos)
        }

        // Play and then Stop are launched in that order, so observers see a play from the left
        // handle followed at once by a stop. The seek and progress then move to the left handle.
        // Nothing happens before initialize has set the navigator.
        override fun onPositionChanged() {
            playerNavigator?.let {
                val start = leftPositionLive.value ?: 0L
                val total = totalDuration.value ?: 0L
                dispatchAction(PlayerCommand.Play(start))
                dispatchAction(PlayerCommand.Stop)
                progressChange(start, total)
            }
        }

        // Keeps the duration text, progress and both handles in step with the new range; left 1200
        // and right 9500 give 8300 ms, shown as 00:08.
        override fun onRangeChanged(
            total: Long,
            duration: Long,
            left: Long,
            right: Long
        ) {
            updateDuration(left, right)
            progressChange(left, total)

            leftPosition.value = left
            rightPosition.value = right
        }

        // Any drag stops playback, and releasing restarts it from the current position.
        override fun onStateChanged(state: TouchState) {
            when (state) {
                is TouchState.Idle -> {}
                is TouchState.DragLeft -> dispatchAction(PlayerCommand.Stop)
                is TouchState.DragRight -> dispatchAction(PlayerCommand.Stop)
                is TouchState.DragCenter -> dispatchAction(PlayerCommand.Stop)
                is TouchState.Released -> dispatchAction(PlayerCommand.Play(null))
            }
        }
    }

    /**
     * Runs on the IO context. Reset is published first, which makes canCancelLive true. A URI that
     * DocumentFile cannot wrap ends the export silently, and a copy failure publishes Error and
     * skips the cut.
     */
    fun exportTrimmedVideo(uri: Uri, saveFilePath: String) = viewModelScope.launch(ioContext) {
        dispatchEvent(PlaybackEvent.Reset)
        val documentFile = DocumentFile.fromSingleUri(appContext, uri) ?: return@launch
        val tempFile =
            MediaFileUtils.createFileInDir(
                appContext,
                "trim-video",
                MediaFileUtils.createTimestampName("original.mp4")
            )
        MediaFileUtils.copyUriToFile(appContext, uri, tempFile) { error: Exception? ->
            if (error != null) {
                dispatchEvent(PlaybackEvent.Error(error))
                return@copyUriToFile
            }

            // Handle positions are milliseconds, truncated to whole seconds. A right handle below
            // 1 falls back to endTime. With left 3500 and right 10000, the start is 3 and the
            // length is 10 - 3 = 7 seconds.
            val leftInternalSec = leftPositionLive.value!! / 1_000
            val endSec = if (rightPositionLive.value?.takeIf { it < 1 } != null)
                endTime.value!! else rightPositionLive.value!!

            // The cutter takes the clip's length (-t), so the range's end is given less its start.
            buildTrimRequest(tempFile, saveFilePath, leftInternalSec, endSec / 1_000 - leftInternalSec)?.let { request ->
                request.videoCuttingListener = processCallback
                request.cut()
            }
        }
    }

    /**
     * A builder exception is published as Error and becomes null, so the caller skips the cut.
     */
    private fun buildTrimRequest(target: File, path: String, left: Long, max: Long) = try {
        VideoCutter.Builder()
            .withMin(left)
            .withMax(max)
            .withInput(target.absolutePath)
            .withOutput(path)
            .build()
    } catch (throwable: Exception) {
        dispatchEvent(PlaybackEvent.Error(throwable))
        null
    }

    /**
     * Both dispatchers launch on viewModelScope, whose main dispatcher lets LiveData be written
     * from IO and upload threads; calls already on the main thread write at once.
     */
    private fun dispatchAction(event: PlayerCommand) = viewModelScope.launch {
        _actionEvent.value = event
    }

    private fun dispatchEvent(event: PlaybackEvent) = viewModelScope.launch {
        uploadState.value = event
    }

    /**
     * Appends the URI as one more video, numbered after the existing items, then starts one upload
     * per item. Every upload shares the event channel and a single FfmpegExecutor holding one
     * Mutex. With two items passed in, the new one is numbered 3 and totalCount is 3. The uploader
     * is kept so onCleared can cancel its transcoding.
     */
    fun processMediaList(
        mediaList: MutableList<MediaInfo>,
        uri: Uri,
        mediaFileUpload: VideoUploader,
        videoWidth: Long, videoHeight: Long,
        videoTime: Long, videoSize: Long
    ) = viewModelScope.launch {
        mediaUpload = mediaFileUpload

        val mediaInfo = MediaInfo(
            0L,
            "",
            0L,
            uri,
            0L,
            mediaList.size + 1,
            MediaType.VIDEO,
            "temp.mp4",
            videoWidth,
            videoHeight,
            videoTime,
            videoSize
        )

        mediaList.add(mediaInfo)

        val totalCount = mediaList.size
        // The uploads report on their own threads, so the count and the list are shared safely.
        val processedCount = AtomicInteger()
        val uploadResults = Collections.synchronizedList(arrayListOf<UploadResultData>())

        val mutexExecutor = FfmpegExecutor(Mutex())

        mediaList.forEach { mediaData ->
            val callback: suspend (UploadRequestData, UploadResult, Int, Int, Long?) -> Unit =
                { request, result, index, total, _ ->
                    when (result) {
                        is UploadResult.Success -> {
                            // For any upload type but msg, the local image and video files are
                            // deleted once uploaded.
                            if (request.uploadType != "msg") {
                                File(request.imagePath).takeIf { it.exists() }?.delete()
                                request.videoPath?.let { File(it) }?.takeIf { it.exists() }?.delete()
                            }

                            // Local paths, duration and size string are added to the server's
                            // result, which is then stored with its index.
                            val data = result.resultData.apply {
                                addProperty("videoPath", request.videoPath)
                                addProperty("imagePath", request.imagePath)
                                addProperty("videoTime", videoTime)
                                addProperty("videoSize", request.videoFileSizeString)
                            }

                            uploadResults.add(UploadResultData(index, data.toString()))
                        }

                        is UploadResult.Failed -> dispatchEvent(PlaybackEvent.Outcome.Failed(result.error))

                        else -> {}
                    }

                    // Once every upload has reported, publish the results in index order
                    if (total == processedCount.incrementAndGet()) {
                        // Failed items count toward the total but add no result, so when every
                        // item fails, only Finish follows the Failed events.
                        if (uploadResults.isNotEmpty()) {
                            // Results that arrived as 2, 0, 1 are published as 0, 1, 2.
                            uploadResults.sortedWith { o1, o2 -> o1.index.compareTo(o2.index) }.forEach {
                                dispatchEvent(PlaybackEvent.Outcome.Success(it.data))
                            }
                        }
                        dispatchEvent(PlaybackEvent.Finish("finishDialog"))
                    }
                }

            mediaFileUpload.uploadMedia(eventChannel, mutexExecutor, totalCount, mediaData, callback)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the uploader from the latest processMediaList call is cancelled.
        mediaUpload?.cancelTranscoding()
    }

    /**
     * Receives VideoCutter outcomes. A finished file is first passed to MediaFileUtils.scanFile,
     * and TrimEnd carries that callback's value; cancel gives TrimEnd with null.
     */
    private inner class TrimCallback : VideoCutter.VideoCuttingListener {

        override fun onSuccess(filePath: String) {
            MediaFileUtils.scanFile(appContext, filePath) {
                dispatchEvent(PlaybackEvent.TrimEnd(it))
            }
        }

        override fun onStart() {}

        override fun onProgress(progress: Progress?) {
            dispatchEvent(PlaybackEvent.Error(progress))
        }

        override fun cancel() {
            dispatchEvent(PlaybackEvent.TrimEnd(null))
        }
    }

    /**
     * Converts a millisecond span to whole seconds, truncating toward zero.
     */
    private fun updateDuration(left: Long, right: Long) {
        val durationInMillis = right - left
        durationSeconds.value = durationInMillis / 1000
    }

    /**
     * Formats whole seconds as mm:ss with hours dropped, so 3725 seconds and 125 seconds both show
     * 02:05.
     */
    val durationTextLive = durationSeconds.switchMap {
        liveData {
            val minutes = (it / 60) % 60
            val seconds = it % 60
            emit("${"%02d".format(minutes)}:${"%02d".format(seconds)}")
        }
    }

    private var playerNavigator: PlayerNavigator? = null
    private var mediaUpload: VideoUploader? = null

    private val processCallback = TrimCallback()
    private var mediaUri: Uri? = null
    /**
     * Bitmaps restored to the strip when trim mode is chosen again.
     */
    private val frameList = arrayListOf<Bitmap>()
    /**
     * Unlimited capacity, so sends from the uploads never suspend.
     */
    private val eventChannel = Channel<String>(Channel.UNLIMITED)

    private var pendingTitle = ""

    /**
     * Implemented by whatever owns the player. seekTo2 receives range-view and seek bar values,
     * and getCurrentPosition2 is divided by totalDuration to get progress.
     */
    interface PlayerNavigator {
        fun seekTo2(position: Long)

        fun isPlaying(): Boolean

        fun getCurrentPosition2(): Long
    }

}
