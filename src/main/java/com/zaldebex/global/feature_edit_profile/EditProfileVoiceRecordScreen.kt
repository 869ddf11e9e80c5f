/*
 * Records a spoken answer of up to 30 seconds to a chosen prompt, uploads it, and lets the user
 * play it back before handing the result to the caller. A single recorderState value drives the
 * flow. The effect keyed on it creates and starts the MediaRecorder in START, stops it, prepares a
 * MediaPlayer and uploads in END, and toggles playback in PLAY and PAUSE. The upload callback
 * moves loadState to SUCCESS, which in turn sets PLAY. The recorder and player live in remembered
 * state shared by the effects, click handlers, dialogs and lifecycle observer, and the dispose
 * handler releases both. The private composables below render the prompt row, the record button
 * with its pulsing ring, the elapsed time and the phase-dependent title and subtitle.
 */
package com.zaldebex.global.feature_edit_profile

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import feature.join.introduce.IntroduceBottomSheetLayout
import app.ui.util.SingleClickListener
import app.ui.util.SingleClickContent
import app.ui.util.clickableNoRipple
import app.ui.util.singleClick
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.formatDuration
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.feature_edit_profile.compoenent.HeaderRow
import app.R
import dialog.ComponentDialog
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lottie.DotsLoadingLottie
import app.lottie.VoicePlayingLottie
import palette.ColorDialogTitle
import palette.ColorDivider
import palette.ColorHint
import palette.ColorPlayTime
import palette.ColorPrimary
import palette.ColorRecordRing
import palette.ColorRecordTime
import palette.ColorSliderTrack
import palette.ColorSubtitle
import app.sentinel.HoneyFontWeight
import app.core.context.TimerEvent
import app.sentinel.HoneyText
import app.core.context.AppLogger
import app.core.context.CountdownTimer

/**
 * Starts in PLAY when selectedVoice is given, so an existing answer can be replayed at once;
 * otherwise it starts in INITIAL. onDoneClick receives the uploaded URL, the chosen prompt, the
 * local file path and the player's duration in milliseconds, or 0 when no player exists.
 */
@Composable
fun VoiceRecordScreen(
    viewModel: VoiceViewModel = hiltViewModel(),
    promptList: List<ProfileCodeModel>,
    selectedVoice: VoiceResponse?,
    onDoneClick: (String, ProfileCodeModel, String, Int) -> Unit,
    closeScreen: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Stays empty until the upload callback fires, so finishing before any upload completes passes
    // an empty URL to onDoneClick.
    var uploadedVoiceUrl by remember { mutableStateOf("") }
    // Remembered once, so the same timer instance and its flow survive recompositions and are
    // shared by the recording effect, the collector and every pause and resume handler.
    val countdownTimer: CountdownTimer by remember { mutableStateOf(CountdownTimer()) }
    // As used here, START records, END finalizes and uploads, PLAY keeps the player paused and
    // PAUSE plays it; the button image in RecordButtonArea follows the same mapping.
    var recorderState: PlaybackState by remember { mutableStateOf(PlaybackState.INITIAL) }

    var loadState: LoadState by remember { mutableStateOf(LoadState.INITIAL) }
    // Flipped every second while recording by the effect further down, and animates ringWidth
    // between 80 dp and 88 dp.
    var loadVoice: Boolean by remember { mutableStateOf(false) }

    // Elapsed recording time in whole seconds, written by the timer collector and cleared by retry
    // and reset.
    var timerValue: Long by remember { mutableLongStateOf(0L) }
    var selectedQuestions by remember { mutableStateOf(ProfileCodeModel()) }
    var showBottomSheet by remember { mutableStateOf(false) }
    var showResetDialog by remember { mutableStateOf(false) }
    // Set whenever a take in progress is interrupted by back, done or the lifecycle pausing.
    var showStoreDialog by remember { mutableStateOf(false) }
    var isLottiePlaying by remember { mutableStateOf(false) }

    // Non-null only from the START branch until END, reset or exit, so the back, done and
    // lifecycle handlers use it to tell whether a take is in progress.
    var mediaRecorder: MediaRecorder? by remember { mutableStateOf(null) }
    var mediaPlayer: MediaPlayer? by remember { mutableStateOf(null) }
    var audioFilePath: String by remember { mutableStateOf("") }
    // Playback position in milliseconds, fed to the Slider; it shares the unit of
    // MediaPlayer.duration used for the slider range.
    var currentPosition by remember { mutableStateOf(0L) }

    // skipHalfExpanded makes the prompt sheet either open fully or stay hidden, with no
    // half-height stop.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // 화면이 없어질 때 동작
    DisposableEffect(Unit) {
        // Releases the native recorder and player when the screen leaves composition, whichever
        // path led there.
        onDispose {
            mediaRecorder?.release()
            mediaRecorder = null
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
    // 생명주기 이벤트 처리
    DisposableEffect(lifecycleOwner) {
        // The lambda reads the delegated state when each event arrives, so it sees the current
        // recorder even though the observer is created once per lifecycleOwner.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && mediaRecorder != null) {
                mediaRecorder?.pause()
                countdownTimer.pause()
                isLottiePlaying = false
                showStoreDialog = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when lifecycleOwner changes and the effect
        // restarts, stops the old observer from receiving events for this screen.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(Unit) {
        // Every take is written to this one fixed path in the app's external cache.
        audioFilePath = context.externalCacheDir?.absolutePath + "/recording.m4a"

        // 타이머 진행에 맞춰 녹음 시간을 갱신
        coroutineScope.launch {
            countdownTimer.flow.collect { event ->
                // Finished follows the 30th Tick at once and takes its place in the state flow
                // before it is collected, so it stands for the 30th second.
                val seconds = when (event) {
                    is TimerEvent.Tick -> event.value
                    TimerEvent.Finished -> 30L
                    else -> return@collect
                }
                timerValue = seconds
                // The tick flow reports elapsed seconds. Once it reaches 30 while recording, the
                // state moves to END, so recording stops at the same 30-second limit passed to
                // startRepeating.
                if (seconds >= 30 && recorderState == PlaybackState.START) {
                    recorderState = PlaybackState.END
                }
            }
        }

        // For an existing answer, the prompt is rebuilt from the response and a player is prepared
        // from its URL, then PLAY shows the slider with playback stopped.
        selectedVoice?.let {
            selectedQuestions = ProfileCodeModel(
                it.promptCode.toString(),
                it.prompt,
                0
            )
            // prepare() is the synchronous variant, so this effect waits here until the source is
            // ready before setting PLAY.
            mediaPlayer = MediaPlayer().apply {
                setDataSource(it.url)
                prepare()
                // The completion listener returns the state to PLAY only when it was PAUSE, that
                // is playing, which swaps the button image back.
                setOnCompletionListener {
                    if (recorderState == PlaybackState.PAUSE) {
                        recorderState = PlaybackState.PLAY
                    }
                }
            }
            recorderState = PlaybackState.PLAY
        }
    }

    // While loadVoice alternates each second, the target alternates too, and the 1000 ms tween
    // makes the ring grow from 80 dp to 88 dp over one second and shrink back over the next.
    val ringWidth by animateDpAsState(
        targetValue = if (loadVoice) 88.dp else 80.dp,
        animationSpec = tween(durationMillis = 1000),
        label = "speechToTextSizeAni"
    )

    // Keyed on recorderState, so each state change cancels the running branch, including the PAUSE
    // polling loop at its delay, and runs the new one.
    LaunchedEffect(recorderState) {
        when (recorderState) {
            PlaybackState.INITIAL -> {
                loadVoice = false
                isLottiePlaying = false
            }
            PlaybackState.START -> { // 녹음
                loadVoice = true
                isLottiePlaying = true
                // MediaRecorder(Context) exists from Android 12 (API 31); older devices use the
                // no-argument constructor.
                val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    MediaRecorder(context)
                } else {
                    MediaRecorder()
                }
                // MediaRecorder needs the source, then the output format, then the file and
                // encoder, all before prepare(); the result is AAC in an MPEG-4 container at 128
                // kbps and 44.1 kHz.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setOutputFile(audioFilePath)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                recorder.setAudioEncodingBitRate(128000)
                recorder.setAudioSamplingRate(44100)
                try {
                    recorder.prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Publishing the recorder marks a take in progress for the back, done and
                // lifecycle handlers, which then pause it instead of closing.
                mediaRecorder = recorder
                mediaRecorder?.start()
                // The timer runs in the screen scope rather than in this effect, so it keeps
                // ticking across the state changes that restart this effect. While the recorder is
                // paused it waits without counting, so it still counts up to 30 recorded seconds.
                countdownTimer.startRepeating(coroutineScope, count = 0, max = 30)
            }
            // Reached from the button after at least 3 seconds, or from the collector at 30
            // seconds.
            PlaybackState.END -> { // 녹음 종료
                isLottiePlaying = false
                loadState = LoadState.LOADING
                // The timer is cancelled before the recorder stops; stop() finalizes the MPEG-4
                // file that the size check and the player below read.
                countdownTimer.cancel()
                mediaRecorder?.stop()
                mediaRecorder?.release()
                mediaRecorder = null

                val file = File(audioFilePath)
                // A missing or empty file is only logged; the upload below still runs whenever the
                // path string is non-empty.
                if (file.exists() && file.length() > 0L) {
                    // An existing player is kept rather than replaced; retry and reset release it
                    // first, so after them a new one is built from the new take.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer().apply {
                            setDataSource(audioFilePath)
                            prepare()
                            setOnCompletionListener {
                                if (recorderState == PlaybackState.PAUSE) {
                                    recorderState = PlaybackState.PLAY
                                }
                            }
                        }
                    }
                } else {
                    AppLogger.error("로그", "녹음 파일이 생성되지 않았거나 파일 크기가 0입니다.")
                }
                if (audioFilePath.isNotEmpty()) {
                    // The first UploadFileData argument is the current epoch time in milliseconds
                    // as text. On callback the URL is stored and loadState becomes SUCCESS, which
                    // the effect below turns into PLAY.
                    viewModel.uploadVoiceFile(
                        UploadFileData(System.currentTimeMillis().toString(), audioFilePath)
                    ) { url ->
                        uploadedVoiceUrl = url
                        loadState = LoadState.SUCCESS
                    }
                }
            }
            // The player is paused if it was running, so reaching PLAY from the upload, the
            // completion listener or the button leaves playback stopped at its position.
            PlaybackState.PLAY -> { // 재생 멈춤
                isLottiePlaying = false
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                }
            }
            // Playback runs and currentPosition is polled every 50 ms while isPlaying is true; the
            // loop ends when playback completes or when a new state cancels this effect.
            PlaybackState.PAUSE -> { // 재생
                mediaPlayer?.start()
                isLottiePlaying = true
                while (mediaPlayer?.isPlaying == true) {
                    currentPosition = mediaPlayer?.currentPosition?.toLong() ?: 0L
                    delay(50L)  // 50ms마다 업데이트
                }
            }
        }
    }

    // Kept as a separate effect so the switch to PLAY waits until the upload reports success,
    // leaving the loading dots visible until then.
    LaunchedEffect(loadState) {
        if (loadState == LoadState.SUCCESS) {
            recorderState = PlaybackState.PLAY
        }
    }

    // 녹음 중에는 1초마다 링 크기를 번갈아 바꿈
    LaunchedEffect(loadVoice) {
        // Each flip re-runs this effect, so during START it loops: true, wait 1 s, false, wait 1
        // s, true and so on. Any other state forces false, and the loop stops because the value no
        // longer changes.
        if (recorderState == PlaybackState.START) {
            delay(1000L)
            loadVoice = !loadVoice
        } else {
            loadVoice = false
        }
    }

    SingleClickContent { singleClickEventListener: SingleClickListener ->
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeaderRow(
                modifier = Modifier
                    .height(50.dp)
                    .padding(horizontal = 8.dp),
                title = stringResource(id = R.string.voice_record_title),
                showBackButton = true,
                singleClickEventListener = singleClickEventListener,
                onBackClick = {
                    if (mediaRecorder != null) {
                        // While a take is in progress, back pauses the recording and timer and
                        // asks for confirmation instead of leaving.
                        mediaRecorder?.pause()
                        countdownTimer.pause()
                        isLottiePlaying = false
                        showStoreDialog = true
                    } else {
                        closeScreen()
                    }
                },
                onDoneClick = {
                    if (mediaRecorder != null) {
                        // Done is likewise held back mid-take; the user must first stop the
                        // recording with the record button or leave through the dialog.
                        mediaRecorder?.pause()
                        countdownTimer.pause()
                        isLottiePlaying = false
                        showStoreDialog = true
                    } else {
                        // The callback runs before the player is released because it reads
                        // mediaPlayer.duration; with no player it passes 0.
                        onDoneClick(uploadedVoiceUrl, selectedQuestions, audioFilePath, mediaPlayer?.duration ?: 0)
                        mediaPlayer?.release()
                        mediaPlayer = null
                        closeScreen()
                    }
                }
            )
            Spacer(modifier = Modifier.height(60.dp))
            // Before recording starts the prompt can be changed freely; afterwards a tap opens the
            // reset dialog, which discards the take.
            QuestionRow(text = selectedQuestions.value) {
                if (recorderState == PlaybackState.INITIAL) {
                    showBottomSheet = true
                } else {
                    showResetDialog = true
                }
            }
            Spacer(modifier = Modifier.height(100.dp))
            TitleAndSubTitle(recorderState, timerValue)
            // The middle area has three layouts: the running time while idle or recording, loading
            // dots while the upload is pending, and the seek slider with position and duration in
            // PLAY or PAUSE.
            if (recorderState != PlaybackState.PLAY && recorderState != PlaybackState.PAUSE) {
                if (loadState != LoadState.LOADING && loadState != LoadState.SUCCESS) {
                    // The spacer heights give both branches the same height, 67 + 43
                    // (RecordTimeText) + 30 = 140 dp against 72 + 32 (dots) + 36 = 140 dp, so the
                    // record button does not shift.
                    Spacer(modifier = Modifier.height(67.dp))
                    RecordTimeText(
                        elapsed = timerValue
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                } else {
                    Spacer(modifier = Modifier.height(72.dp))
                    DotsLoadingLottie(Modifier.size(108.dp, 32.dp), true)
                    Spacer(modifier = Modifier.height(36.dp))
                }
            } else {
                Spacer(modifier = Modifier.height(66.dp))
                Column(modifier = Modifier.padding(horizontal = 36.dp)) {
                    // The range is the player's duration in milliseconds, or 0 to 1 when no player
                    // exists; dragging seeks the player and updates currentPosition at once.
                    Slider(
                        value = currentPosition.toFloat(),
                        onValueChange = { position ->
                            currentPosition = position.toLong()
                            mediaPlayer?.seekTo(position.toInt())
                        },
                        modifier = Modifier.height(18.dp),
                        valueRange = 0f..(mediaPlayer?.duration?.toFloat() ?: 1f),
                        colors = SliderDefaults.colors(
                            thumbColor = ColorPrimary,
                            activeTrackColor = ColorPrimary,
                            inactiveTrackColor = ColorSliderTrack,
                        )
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Player positions are in milliseconds and formatDuration gets whole
                        // seconds, so 12,345 ms becomes 12; spaces are stripped from its output as
                        // in RecordTimeText.
                        HoneyText(
                            text = formatDuration(mediaPlayer?.let { it.currentPosition.toLong() / 1000 } ?: 0L)
                                .replace(" ", ""),
                            color = ColorPlayTime,
                            fontSize = 14.dp,
                            fontWeight = HoneyFontWeight.Regular,
                        )
                        HoneyText(
                            text = formatDuration(mediaPlayer?.let { it.duration.toLong() / 1000 } ?: 0L)
                                .replace(" ", ""),
                            color = ColorPlayTime,
                            fontSize = 14.dp,
                            fontWeight = HoneyFontWeight.Regular,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
            // onPlay is the retry icon: it clears time and position, releases the player and
            // returns to INITIAL so a new take can start; the uploaded URL and local file stay
            // until replaced.
            RecordButtonArea(
                phase = recorderState,
                elapsed = timerValue,
                ringWidth = ringWidth,
                onRecord = {
                    if (selectedQuestions.value.isEmpty()) {
                        // Recording cannot start without a prompt, so an empty selection opens the
                        // prompt sheet instead.
                        showBottomSheet = true
                    } else {
                        recorderState = when (recorderState) {
                            PlaybackState.INITIAL -> PlaybackState.START
                            // Stopping is ignored until 3 seconds are recorded: at timerValue 2
                            // the state stays START, and at 3 it becomes END. END ignores taps
                            // while the upload runs.
                            PlaybackState.START -> if (timerValue >= 3) PlaybackState.END else PlaybackState.START
                            PlaybackState.END -> PlaybackState.END
                            // From PLAY a tap starts playback (PAUSE), and from PAUSE it pauses it
                            // (PLAY).
                            PlaybackState.PLAY -> PlaybackState.PAUSE
                            PlaybackState.PAUSE -> PlaybackState.PLAY
                        }
                    }
                },
                onPlay = {
                    currentPosition = 0L
                    timerValue = 0L
                    mediaPlayer?.release()
                    mediaPlayer = null
                    recorderState = PlaybackState.INITIAL
                    loadState = LoadState.INITIAL
                }
            )
        }
        // Drawn after the Column so the animation overlays the bottom of the screen; graphicsLayer
        // scales it around its center, 4x wide and 1.7x tall, without changing its 160 dp layout
        // height.
        Box(modifier = Modifier.fillMaxSize()) {
            VoicePlayingLottie(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .height(160.dp)
                    .graphicsLayer {
                        scaleX = 4f
                        scaleY = 1.7f
                    },
                isLottiePlaying
            )
        }

        if (showBottomSheet) {
            IntroduceBottomSheetLayout(
                modalBottomSheetState,
                listOf(selectedQuestions),
                promptList,
                { selected: ProfileCodeModel ->
                    coroutineScope.launch {
                        // hide() suspends until the sheet animation ends, so the selection is
                        // stored and the sheet leaves composition only once it is fully hidden.
                        modalBottomSheetState.hide()
                        selectedQuestions = selected
                        showBottomSheet = false
                    }
                },
                dismiss = {
                    showBottomSheet = false
                }
            )
        }

        if (showResetDialog) {
            // Confirming discards everything tied to the take (timer, time, position, player and
            // any recorder) and returns to INITIAL.
            ComponentDialog(
                title = stringResource(id = R.string.voice_reset_dialog_title),
                titleColor = ColorDialogTitle,
                content = stringResource(id = R.string.voice_reset_dialog_content),
                confirmText = stringResource(id = R.string.confirm),
                onDismiss = {
                    showResetDialog = false
                },
                onConfirm = {
                    // 녹음 데이터 초기화
                    showResetDialog = false
                    countdownTimer.cancel()
                    currentPosition = 0L
                    timerValue = 0L
                    mediaPlayer?.release()
                    mediaPlayer = null
                    mediaRecorder?.release()
                    mediaRecorder = null
                    recorderState = PlaybackState.INITIAL
                    loadState = LoadState.INITIAL
                }
            )
        }

        if (showStoreDialog) {
            // Dismissing resumes the recorder, timer and animation where they paused; confirming
            // releases the recorder and closes without stopping or uploading the take.
            ComponentDialog(
                title = stringResource(id = R.string.voice_exit_dialog_title),
                titleColor = ColorDialogTitle,
                content = stringResource(id = R.string.voice_exit_dialog_content),
                confirmText = stringResource(id = R.string.confirm),
                onDismiss = {
                    showStoreDialog = false
                    if (mediaRecorder != null) {
                        mediaRecorder?.resume()
                        countdownTimer.resume()
                        isLottiePlaying = true
                    }
                },
                onConfirm = {
                    showStoreDialog = false
                    mediaRecorder?.release()
                    mediaRecorder = null
                    closeScreen()
                }
            )
        }

        // Intercepts system back with the same rule as the header's back button.
        BackHandler {
            if (mediaRecorder != null) {
                mediaRecorder?.pause()
                countdownTimer.pause()
                isLottiePlaying = false
                showStoreDialog = true
            } else {
                closeScreen()
            }
        }
    }
}

/**
 * Shows the chosen prompt on one ellipsized line inside a rounded 1 dp outline, or a hint in the
 * hint color when it is empty; a tap anywhere on the row calls btnClick.
 */
@Composable
private fun QuestionRow(
    text: String,
    btnClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(44.dp)
            .drawBehind {
                drawRoundRect(
                    color = ColorDivider,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = Stroke(
                        width = 1.dp.toPx()
                    ),
                    size = size
                )
            }
            .clickableNoRipple { btnClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HoneyText(
            text = if (text.isEmpty()) stringResource(id = R.string.text_question_description) else text,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            color = if (text.isEmpty()) ColorHint else ColorPrimary,
            fontSize = 20.dp,
            fontWeight = HoneyFontWeight.Regular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Image(
            painter = painterResource(id = R.mipmap.detail_arrow),
            contentDescription = "more"
        )
    }
}

/**
 * Draws the record button with an image chosen by phase, a retry icon to its left in PLAY and
 * PAUSE, and the pulsing ring on top during START.
 */
@Composable
private fun RecordButtonArea(
    phase: PlaybackState,
    elapsed: Long,
    ringWidth: Dp,
    onRecord: () -> Unit,
    onPlay: () -> Unit
) {
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The retry icon shares the centered Box and is pushed left by 196 dp of end padding.
        if (phase == PlaybackState.PLAY || phase == PlaybackState.PAUSE) {
            Image(
                painter = painterResource(id = R.mipmap.record_retry),
                contentDescription = "retry",
                modifier = Modifier
                    .padding(end = 196.dp)
                    .size(44.dp)
                    .clip(CircleShape)
                    .clickable {
                        onPlay()
                    },
            )
        }

        // 88 dp matches the ring's largest width, so the animated ring never exceeds its
        // container.
        Box(
            modifier = Modifier.size(88.dp),
            contentAlignment = Alignment.Center
        ) {
            val painter = when (phase) {
                PlaybackState.INITIAL -> painterResource(id = R.mipmap.record_btn_before)
                // The stop image appears only once 3 seconds are recorded, matching the rule in
                // onRecord that ignores earlier taps.
                PlaybackState.START -> if (elapsed >= 3) {
                    painterResource(id = R.mipmap.record_btn_after)
                } else {
                    painterResource(id = R.mipmap.record_btn_before)
                }
                PlaybackState.END -> painterResource(id = R.mipmap.record_btn_after)
                PlaybackState.PLAY -> painterResource(id = R.mipmap.record_pause_btn)
                PlaybackState.PAUSE -> painterResource(id = R.mipmap.record_play_btn)
            }

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.singleClick { onRecord() },
            )

            // 링(Circle) 애니메이션은 마지막에 얹어주면 됨
            if (phase == PlaybackState.START) {
                // Drawn after the Image, so the 5 dp ring lies over the button with its size taken
                // from ringWidth.
                Box(
                    modifier = Modifier
                        .width(ringWidth)
                        .height(ringWidth)
                        .clip(CircleShape)
                        .border(5.dp, ColorRecordRing, CircleShape)
                )
            }
        }
    }
}

// — 3) 녹음 시간 표시 —
@Composable
private fun RecordTimeText(elapsed: Long) {
    // Shows elapsed seconds through formatDuration with spaces removed, at the fixed 43 dp height
    // that the caller's spacing relies on.
    HoneyText(
        text = formatDuration(elapsed).replace(" ", ""),
        modifier = Modifier.height(43.dp),
        color = ColorRecordTime,
        fontSize = 29.dp,
        fontWeight = HoneyFontWeight.Bold,
    )
}

// — 4) 안내 텍스트 영역 — (타이틀 + 애니메이션 서브타이틀)
@Composable
private fun TitleAndSubTitle(phase: PlaybackState, elapsed: Long) {
    // The recording phases share one title and the playback phases another.
    val title = when (phase) {
        PlaybackState.INITIAL, PlaybackState.START, PlaybackState.END -> stringResource(id = R.string.text_subtitle_recording)
        PlaybackState.PLAY, PlaybackState.PAUSE -> stringResource(id = R.string.text_subtitle_playing)
    }

    HoneyText(
        text = title,
        modifier = Modifier.height(36.dp),
        fontSize = 24.dp,
        fontWeight = HoneyFontWeight.Regular,
    )
    Spacer(modifier = Modifier.height(4.dp))

    // — 서브타이틀 애니메이션 —
    AnimatedSubtitle(phase, elapsed)
}

/**
 * Changes the hint by phase and, during recording, by elapsed time, fading it out one second
 * before each change.
 */
@Composable
private fun AnimatedSubtitle(phase: PlaybackState, elapsed: Long) {
    var subtitle by remember { mutableStateOf("") }
    var visible by remember { mutableStateOf(true) }
    val context = LocalContext.current

    // phase나 elapsed가 바뀔 때마다 subtitle 교체
    LaunchedEffect(phase, elapsed) {
        // In START or END, under 10 s gives one text, 10 to 19 s another and 20 s or more a third;
        // elapsed 15, for example, selects the 10 to 19 s text.
        subtitle = when (phase) {
            PlaybackState.INITIAL -> context.getString(R.string.voice_prompt_body1)
            PlaybackState.START, PlaybackState.END -> when {
                elapsed < 10 -> context.getString(R.string.voice_prompt_body2)
                elapsed < 20 -> context.getString(R.string.voice_prompt_body3)
                else         -> context.getString(R.string.voice_prompt_body5)
            }
            PlaybackState.PLAY, PlaybackState.PAUSE -> context.getString(R.string.voice_prompt_body4)
        }
    }

    // elapsed에 따라 fade toggle
    LaunchedEffect(elapsed) {
        // At 9 s the text fades out over 1000 ms; at 10 s the new text is already set and fades
        // back in, so the swap stays hidden. The same happens at 19 and 20, and other values leave
        // visible unchanged.
        when (elapsed) {
            9L  -> visible = false    // 10초 바로 전
            10L -> visible = true
            19L -> visible = false    // 20초 바로 전
            20L -> visible = true
        }
    }

    // The fixed 22 dp box keeps the layout height steady while the text fades in and out of
    // composition.
    Box(Modifier.height(22.dp)) {
        AnimatedVisibility(
            visible   = visible,
            enter     = fadeIn(animationSpec = tween(durationMillis = 1000)),
            exit      = fadeOut(animationSpec = tween(durationMillis = 1000)),
        ) {
            HoneyText(
                text = subtitle,
                modifier = Modifier.height(22.dp),
                color = ColorSubtitle,
                fontSize = 15.dp,
                fontWeight = HoneyFontWeight.Regular,
            )
        }
    }
}
