/*
 * Drives a clip-based video recording screen: the record button toggles between starting a new
 * clip file and stopping the current one, while a 100 ms coroutine ticker advances the shared
 * elapsed time until the limit read from indexSource. Each started clip's path is collected in
 * clips, and confirm dialogs route their result through dialogCallback to finish, retake or close.
 * Finishing saves a single clip directly, or merges several into one file on the IO dispatcher
 * before saving it. Every state change is posted to the main thread through setState.
 */
package app.recorder

import android.app.Application
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.styles.StringIds
import app.styles.ThemeAttrIds
import app.styles.ViewIds
import app.ui.dialog.ConfirmDialogFragment
import app.util2.formatDuration
import app.video.ProgressTracker
import app.video.VideoStore
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zaldebex.global.common_util.extension.showToast
import recording.command.RecordingCommand

class VideoViewModel(app: Application) : AndroidViewModel(app), CoroutineScope{

    /**
     * Built once on first access, from whichever recordJob exists at that moment; later
     * reassignments of recordJob do not change it.
     */
    private val scopeContext by lazy { Dispatchers.Main + recordJob }
    private val appContext: Context by lazy { getApplication<Application>().applicationContext }
    private val ioContext by lazy { viewModelScope.coroutineContext + Dispatchers.IO }
    /**
     * Starts as an empty job that completes almost at once, so the first startTimer call sees it
     * inactive and launches the ticker.
     */
    private var recordJob = viewModelScope.launch { }
    /**
     * True for 1500 ms after a clip starts, so stop taps in that window are ignored.
     */
    private var isHolding = false
    val animation: Animation by lazy { AnimationUtils.loadAnimation(appContext, ThemeAttrIds.record_animation) }

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    private val _state = MutableLiveData<RecordingCommand>(RecordingCommand.Pause)
    val state: LiveData<RecordingCommand>
        get() = _state

    /**
     * Counts milliseconds in steps of 100; it is the source for _recordTime.
     */
    private val elapsedTicks = AtomicLong(0)

    private val _recordTime = MutableLiveData(0L)
    val recordTime: LiveData<Long>
        get() = _recordTime

    private val _busy = MutableLiveData(false)
    val busy: LiveData<Boolean>
        get() = _busy

    // One mapped LiveData for the view's life: the binding re-registers (and rebinds) whenever this returns another.
    val recordTimeText: LiveData<String> = _recordTime.map {  formatTime(it) }

    private var clipCount = MutableLiveData(0)
    private var clipIndex = MutableLiveData(0)
    /**
     * These builders forward clipCount and clipIndex only while observed, so their value stays
     * null until then.
     */
    val countSource: LiveData<Int> = liveData { emitSource(clipCount) }
    val indexSource: LiveData<Int> = liveData { emitSource(clipIndex) }
    private val clips by lazy { mutableListOf<String>() }
    private val recorder = ProgressTracker()
    val progress: LiveData<*>
        get() = recorder

    val clickListener: View.OnClickListener = View.OnClickListener {
        onActionClick(it)
    }

    private var dialog: ConfirmDialogFragment? = null

    /**
     * Files are deleted before clips is cleared, because deleteClipFiles reads that list.
     */
    fun clearRecording() = viewModelScope.launch {
        deleteClipFiles()
        elapsedTicks.set(0)
        _recordTime.value = 0L
        recorder.reset(true)
        clips.clear()
    }

    fun stopIfRecording() {
        if (state.value is RecordingCommand.StartRecording) {
            resetRecording()
        }
    }

    /**
     * Returns null when there is no manager and Unit once the dialog is shown; the result arrives
     * later in dialogCallback with type "clip".
     */
    fun showRetakeDialog(manager: FragmentManager?): Unit? {
        if (manager == null) return null
        val description = appContext.getString(StringIds.common_retake_video)
        dialog = createDialog(description, StringIds.dialog_cancel, StringIds.dialog_retake_ok, "clip")
        dialog?.show(manager, "simpleDialog")
        dialog?.resultCommand = dialogCallback
        return Unit
    }

    fun showSendDialog(manager: FragmentManager?): Unit? {
        if (manager == null) return null
        val description = appContext.getString(StringIds.common_send_video)
        dialog = createDialog(description, StringIds.dialog_cancel, StringIds.dialog_send_ok, "send")
        dialog?.show(manager, "simpleDialog")
        dialog?.resultCommand = dialogCallback
        return Unit
    }

    fun setCounts(count: Int, index: Int) {
        clipCount.value = count
        clipIndex.value = index
    }

    fun deleteClipFiles() = VideoStore.deleteFiles(clips)

    /**
     * Whatever the result, it cancels the ticker and clears busy; only an "ok" result triggers the
     * action for its type.
     */
    private val dialogCallback = { result: String?, type: String? ->
        when (type) {
            "send" -> if (result == "ok") finishRecording()
            "clip" -> if (result == "ok") setState(RecordingCommand.Pause)
            else -> if (result == "ok") resetState()
        }
        recordJob.cancel()
        _busy.value = false
    }

    /**
     * Finishing requires recordTime to be at least countSource's value, otherwise only the
     * too-short toast is shown.
     */
    private fun finishRecording() {
        if (recordTime.value!! >= countSource.value!!) {
            viewModelScope.launch(ioContext) {
                VideoStore.apply {
                    when (clips.size) {
                        // A single clip is saved as is; the lambda shows a long toast on the main
                        // thread when saveToMediaStore invokes it.
                        1 -> {
                            val file = File(clips.first())
                            val uri = saveToMediaStore(appContext, file) {
                                viewModelScope.launch {
                                    Toast.makeText(
                                        appContext,
                                        "사용할 수 있는 메모리가 부족하여 사진을 업로드 할 수 없습니다.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            setState(RecordingCommand.Finish(uri?.toString()))
                        }
                        else -> {
                            val fileName = buildFileName("record-merge")
                            val mp4 = getMediaFile(appContext, "record", fileName)
                            if (mergeVideos(clips, mp4)) {
                                val uri = saveToMediaStore(appContext, mp4)
                                deleteClipFiles()
                                setState(RecordingCommand.Finish(uri?.toString()))
                            } else {
                                // Cancel is posted before Pause, so observers get both, in that
                                // order.
                                setState(RecordingCommand.Cancel)
                                setState(RecordingCommand.Pause)
                            }
                        }
                    }
                }
            }
        } else {
            viewModelScope.launch { showToast(appContext, StringIds.record_too_short) }
        }
    }

    fun showCloseDialog(manager: FragmentManager?): Unit? {
        if (manager == null) return null
        if (clips.isEmpty()) {
            resetState()
        } else {
            val description = appContext.getString(StringIds.text_close_description)
            dialog = createDialog(description, StringIds.dialog_cancel, StringIds.dialog_close_ok, "close")
            dialog?.show(manager, "simpleDialog")
            dialog?.resultCommand = dialogCallback
        }
        return Unit
    }

    override fun onCleared() {
        if(ioContext.isActive) ioContext.cancel()
        super.onCleared()
    }

    // Taps within 1.5 seconds after a clip starts are ignored.
    private fun stopRecording() = viewModelScope.launch {
        // While a clip is running, a tap outside the hold window stops it and warns when the time
        // is below countSource's value.
        if (state.value is RecordingCommand.StartRecording) {
            if (!isHolding) {
                resetRecording()
                if (recordTime.value!! < countSource.value!!) {
                    showToast(appContext, StringIds.record_too_short)
                }
            }
        } else {
            // When not recording, the tap starts a new clip and opens the hold window.
            saveClip()
            isHolding = true
            delay(1500)
            isHolding = false
        }
    }

    /**
     * Both states are queued on the main thread in this order, so Resume reaches observers before
     * Finish(null).
     */
    private fun resetState() {
        setState(RecordingCommand.Resume)
        setState(RecordingCommand.Finish(null))
    }

    /**
     * A new clip starts only while recordTime is below indexSource's value; for example, with a
     * limit of 15000 and 15000 ms recorded, only the limit toast is shown.
     */
    private fun saveClip() = viewModelScope.launch {
        if (recordTime.value!! >= indexSource.value!!) {
            showToast(appContext, StringIds.record_time_limit)
        } else {
            val fileName = VideoStore.buildFileName("record-clip")
            val mp4 = withContext(ioContext) {
                VideoStore.getMediaFile(appContext, "record", fileName).absolutePath
            }
            // The path is recorded before the timer and state change, so a later finish or retake
            // sees it.
            if (fileName.contains("record-clip")) clips.add(mp4)
            startTimer()
            setState(RecordingCommand.StartRecording(mp4))
        }
    }

    /**
     * A ticker that is still active is reused, so repeated calls never run two loops.
     */
    private fun startTimer() = with(recordJob) {
        if (!isActive) {
            recordJob = viewModelScope.launch {
                while (true) {
                    // Each pass adds 100 ms, so a limit of 15000 is reached after 150 passes;
                    // resetRecording then cancels this very job, ending the loop at its next
                    // delay.
                    if (recordTime.value!! < indexSource.value!!) {
                        elapsedTicks.addAndGet(100)
                        _recordTime.value = elapsedTicks.get()
                    } else {
                        resetRecording()
                    }
                    delay(100)
                }
            }
        }
    }

    private fun resetRecording() {
        cancelTimer()
        setState(RecordingCommand.Resume)
    }

    /**
     * The time at the moment of stopping is reported to the progress tracker, but only when a
     * ticker was actually running.
     */
    private fun cancelTimer() {
        if (recordJob.isActive) {
            recordJob.cancel()
            recordTime.value?.let { recorder.reportProgress(it) }
        }
    }

    /**
     * Launching on viewModelScope moves the update to the main thread, so callers on the IO
     * dispatcher can use it.
     */
    private fun setState(command: RecordingCommand) = viewModelScope.launch {
        _state.value = command
    }

    private fun createDialog(description: String, cancelRes: Int, okRes: Int, type: String) =
        ConfirmDialogFragment.Builder(appContext)
            .setDescription(description)
            .setCancelDescriptionRes(cancelRes)
            .setOkDescriptionRes(okRes)
            .setType(type)
            .build()

    /**
     * Truncates to whole tenths, then to whole seconds: 12345 ms becomes 12300, then 12.3, then
     * 12.
     */
    private fun formatTime(time: Long): String {
        val mSec = time / 100 * 100
        val sec = mSec * 0.001
        return formatDuration(sec.toLong())
    }

    /**
     * Only the record button is handled; any other view id is ignored.
     */
    private fun onActionClick(v: View) {
        when(v.id){
            ViewIds.record_button -> stopRecording()
        }
    }
}
