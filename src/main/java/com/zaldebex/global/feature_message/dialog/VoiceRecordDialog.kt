/*
 * Records microphone audio into one cache file, plays it back and returns the file path and a
 * formatted length to the caller. Button taps only set a VoiceRecordState in the view model. The
 * state collector then starts, stops or pauses the MediaRecorder and MediaPlayer and refreshes the
 * buttons. One CountdownTimer times the recording and stores its length in viewModel.duration. A
 * second timer drives the playback display and uses that length as its bound. The recorder, player
 * and timers are nulled when stopped, so a later state builds new ones.
 */
package com.zaldebex.global.feature_message.dialog

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base2.BaseDialogFragment
import com.zaldebex.global.common_util.extension.formatDuration
import com.zaldebex.global.common_util.extension.setVisible
import app.binding.DialogVoiceRecordBinding
import java.io.IOException
import kotlinx.coroutines.launch
import app.res.DrawableIds
import app.res.IndicatorTheme
import app.core.context.CountdownTimer
import app.core.context.TimerEvent

class VoiceRecordDialog : BaseDialogFragment<DialogVoiceRecordBinding, Bundle>() {
    private val viewModel by viewModels<VoiceRecordViewModel>()
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var recordTimer: CountdownTimer? = null
    private var playTimer: CountdownTimer? = null

    /**
     * Every recording writes to the same file name, so a new recording replaces the old one. The
     * lazy path is resolved on first use, which must come after the fragment is attached because
     * it calls requireContext.
     */
    private val outputPath by lazy {
        requireContext().externalCacheDir?.absolutePath + "/recording.m4a"
    }

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): DialogVoiceRecordBinding =
        DialogVoiceRecordBinding.inflate(inflater, container, false)

    override fun applyStyle() {
        setStyle(STYLE_NO_TITLE, IndicatorTheme.dialog)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The mic button moves Idle to Stopped, which starts recording. It moves Stopped to
        // Finished, which stops recording. Any other state goes back to Idle, which tears down
        // both recorder and player.
        binding.micButton.setFirstClickEvent(500L) {
            when (viewModel.currentState) {
                VoiceRecordState.Stopped -> viewModel.setState(VoiceRecordState.Finished)
                VoiceRecordState.Idle -> viewModel.setState(VoiceRecordState.Stopped)
                else -> viewModel.setState(VoiceRecordState.Idle)
            }
        }
        // Finished or Recording goes to Paused, which starts playback. Paused goes to Recording,
        // which pauses the player. Idle and Stopped ignore this button, so it cannot interrupt a
        // recording.
        binding.resumeButton.setFirstClickEvent(500L) {
            when (viewModel.currentState) {
                VoiceRecordState.Finished, VoiceRecordState.Recording -> viewModel.setState(VoiceRecordState.Paused)
                VoiceRecordState.Paused -> viewModel.setState(VoiceRecordState.Recording)
                else -> {}
            }
        }
        binding.sendButton.setFirstClickEvent {
            // Finished is set before the result is built, so the recorder is stopped and released
            // before its path is returned. The spaces are stripped from whatever formatDuration
            // produces.
            viewModel.setState(VoiceRecordState.Finished)
            setResult(
                bundleOf(
                    "recordeFilePath" to outputPath,
                    "mediaPlayTime" to formatDuration(viewModel.duration).replace(" ", "")
                )
            )
            dismiss()
        }

        binding.closeButton.setFirstClickEvent {
            dismiss()
        }

        // The visualizer polls this for amplitude. It gets 0 whenever no recorder exists, for
        // example during playback.
        binding.visualizer.onRequestCurrentAmplitude = {
            recorder?.maxAmplitude ?: 0
        }

        viewModel.state.collectInUiState {
            // currentState is copied here before the side effects run, so the click handlers
            // branch on the latest emitted state.
            viewModel.currentState = it
            when (it) {
                VoiceRecordState.Stopped -> startRecording()
                VoiceRecordState.Recording -> pausePlayer()
                VoiceRecordState.Paused -> playRecording()
                VoiceRecordState.Finished -> stopRecording()
                VoiceRecordState.Idle -> {
                    stopRecording()
                    stopPlayer()
                    binding.visualizer.clearNumbers()
                }
            }
            updateButtonState(it)
        }

        viewModel.durationLiveData.observe {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.statusText.text = formatDuration(it).replace(" ", "")
            }
        }
    }

    /**
     * If a recorder is active, Finished stops it. During playback, Finished is set and the player
     * is also released directly. This happens before super.onStop.
     */
    override fun onStop() {
        if(recorder != null) viewModel.setState(VoiceRecordState.Finished)
        else if(player != null) {
            viewModel.setState(VoiceRecordState.Finished)
            stopPlayer()
        }
        super.onStop()
    }

    private fun startRecording() {

        // The Context constructor of MediaRecorder is only used on API 31 and above. Older
        // versions fall back to the no-argument one.
        recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(requireContext())
        } else MediaRecorder()
        
        try {
            // MediaRecorder needs the source, then the output format, then the file and encoder,
            // with prepare last. Reordering these calls makes it throw.
            recorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(outputPath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(128000)
                setAudioSamplingRate(44100)
                prepare()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            recorder?.release()
            recorder = null
            viewModel.setState(VoiceRecordState.Idle)
            return
        }

        viewModel.duration = 0L

        recordTimer = CountdownTimer().also { timer ->
            timer.flow.collectInUiState {
                // Any event other than a tick, such as the timer reaching its max of 600, moves
                // the state to Finished.
                when (it) {
                    is TimerEvent.Tick -> {
                        viewModel.setLiveDuration(it.value)
                        viewModel.duration = it.value
                        // Send stays disabled until a tick value reaches 2. Ticks 0 and 1 leave it
                        // off.
                        binding.sendButton.isEnabled = it.value >= 2L
                    }
                    else -> viewModel.setState(VoiceRecordState.Finished)
                }
            }
        }

        recorder?.start()
        binding.visualizer.startSampling(viewLifecycleOwner.lifecycleScope, false)
        recordTimer?.startRange(
            timerScope = viewLifecycleOwner.lifecycleScope,
            max = 600
        )
    }

    private fun stopRecording() {
        // stop() is only called while the view is RESUMED; otherwise the recorder is released
        // without it.
        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            recorder?.stop()
        }
        binding.visualizer.reset()
        recorder?.release()
        recordTimer?.cancel()

        // Clearing these lets onStop and the amplitude lambda tell that no recording is in
        // progress.
        recorder = null
        recordTimer = null
    }

    /**
     * The player and timer objects are kept, so playRecording later resumes the same prepared
     * player instead of creating a new one.
     */
    private fun pausePlayer() {
        player?.pause()
        playTimer?.cancel()
        binding.visualizer.stopSampling()
    }


    // 녹음 파일 재생
    private fun playRecording() {

        // A new player is only built when none exists, which is why resuming after a pause
        // continues from the current position.
        if (player == null) {
            player = MediaPlayer().also { player ->
                try {
                    player.apply {
                        setDataSource(outputPath)
                        prepare()
                        setOnCompletionListener { onPlaybackCompleted(player) }
                    }
                    // The displayed time restarts from 0 for a fresh playback.
                    viewModel.setLiveDuration(0L)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            playTimer = CountdownTimer().also {
                it.flow.collectInUiState { event ->
                    if (event is TimerEvent.Tick) {
                        viewModel.setLiveDuration(event.value)
                    }
                }
            }
        }

        player?.start()
        binding.visualizer.startSampling(viewLifecycleOwner.lifecycleScope, true)
        // The play timer is started with the displayed value as count and the recorded length as
        // max. Pausing at 3 of an 8-long recording restarts it with count 3 and max 8.
        // durationLiveData must already hold a value here.
        playTimer?.startRange(
            timerScope = viewLifecycleOwner.lifecycleScope,
            count = viewModel.durationLiveData.value!!.toInt(),
            max = viewModel.duration.toInt()
        )
    }

    /**
     * Finished is set first so the buttons show the play icon again, then the player is released.
     */
    private fun onPlaybackCompleted(player: MediaPlayer) {
        viewModel.setState(VoiceRecordState.Finished)
        stopPlayer()
    }

    // 녹음 파일 재생 중지
    private fun stopPlayer() {
        player?.stop()
        player?.release()
        playTimer?.cancel()
        viewModel.setLiveDuration(0L)
        binding.visualizer.reset()
        // After the live value resets to 0, the status text shows the full recorded length again.
        binding.statusText.text = formatDuration(viewModel.duration).replace(" ", "")
        player = null
        playTimer = null
    }

    // 녹음 관련 버튼 상태 업데이트
    private fun updateButtonState(state: VoiceRecordState) {
        // Idle hides resume and send. Stopped shows only send. Finished, Paused and Recording show
        // both, with the resume icon set to play or pause to match the next action.
        when (state) {
            VoiceRecordState.Idle -> {
                binding.resumeButton.setVisible(false)
                binding.sendButton.setVisible(false)
                binding.micButton.setImageResource(DrawableIds.micIcon)
                binding.resumeButton.setImageResource(DrawableIds.playIcon)
            }
            VoiceRecordState.Stopped -> {
                binding.resumeButton.setVisible(false)
                binding.sendButton.setVisible(true)
                binding.micButton.setImageResource(DrawableIds.stopIcon)
            }
            VoiceRecordState.Finished -> {
                binding.resumeButton.setVisible(true)
                binding.sendButton.setVisible(true)
                binding.micButton.setImageResource(DrawableIds.sendIcon)
                binding.resumeButton.setImageResource(DrawableIds.playIcon)
            }
            VoiceRecordState.Paused -> {
                binding.resumeButton.setVisible(true)
                binding.sendButton.setVisible(true)
                binding.resumeButton.setImageResource(DrawableIds.pauseIcon)
            }
            VoiceRecordState.Recording -> {
                binding.resumeButton.setVisible(true)
                binding.sendButton.setVisible(true)
                binding.resumeButton.setImageResource(DrawableIds.playIcon)
            }
        }
    }

    override fun onDestroy() {
        // Idle releases any remaining recorder and player before the fragment is destroyed.
        viewModel.setState(VoiceRecordState.Idle)
        super.onDestroy()
    }
}
