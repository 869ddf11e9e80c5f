/*
 * Builds the map screen's own profile card in Compose. MapMyProfileLayout splits the member's
 * media list into four groups: a representative photo, one video-or-photo slot, a voice clip and
 * the items left for the pager. It stacks these with the intro sections in a scrolling column that
 * sits over a fixed header. MyVoiceLayout owns a MediaPlayer for the voice clip. The play button,
 * lifecycle pauses and a visibility check all write one isPlaying flag, which becomes
 * requestPlayState; an effect turns that into start or pause plus a one-second countdown. The
 * player is created once and prepared asynchronously, may only start after its prepared listener
 * sets canPlay, and is released when the composable leaves.
 */
package com.zaldebex.global.feature_map.profile.component

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.designsystem.progress.VoiceRecordProgressBar
import app.lottie.VoicePlayingLottie
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import androidx.compose.foundation.clickable
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel
import kotlinx.coroutines.delay
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalView
import app.zoomable.image.ZoomableImageState
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.DefaultPhotoLayout
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel

// Voice block of the profile: playback state, media player effects and layout.
@Composable
fun MyVoiceLayout(
    modifier: Modifier,
    model: MyProfileMediaModel?
) {
    var componentRect by remember { mutableStateOf(Offset.Zero) }
    // Null until the first LaunchedEffect builds the player, so every use below goes through a
    // safe call.
    var mediaPlayer: MediaPlayer? by remember { mutableStateOf(null) }
    var isPlaying by remember { mutableStateOf(false) }
    var requestPlayState by remember { mutableStateOf(ComponentPlaybackState.PLAYING) }
    // Stays false until the prepared listener fires; until then a play request is refused and
    // isPlaying is set back to false.
    var canPlay by remember { mutableStateOf(false) }
    // Remaining seconds, counted down from maxPlayTime toward 0 and shown as minutes and seconds
    // next to the progress bar.
    var playTime by remember { mutableIntStateOf(0) }
    var maxPlayTime by remember { mutableIntStateOf(0) }
    var isVerticalFit by remember { mutableStateOf(false) }

    // requestPlayState is the key of the playback effect, so each change of isPlaying restarts
    // that effect and cancels any countdown loop still running.
    requestPlayState = if (isPlaying) ComponentPlaybackState.PLAYING else ComponentPlaybackState.STOP
    val playCommandIcon = painterResource(if (isPlaying) DrawableIds.ic_voice_pause else DrawableIds.ic_voice_play)
    // A null model gives an empty string, which is what setDataSource then receives.
    val audioUrl = model?.url ?: ""

    val life = LocalLifecycleOwner.current
    // Keyed on Unit, so the player is built once per entry into the composition and keeps the
    // audioUrl seen at that moment even if the model changes later.
    LaunchedEffect(key1 = Unit) {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            setDataSource(audioUrl)
            setOnPreparedListener {
                // MediaPlayer reports milliseconds; the value is rounded up to whole seconds, so
                // 7800 ms becomes 8 seconds for both the countdown and its reset value.
                maxPlayTime = (duration + 999) / 1000
                playTime = maxPlayTime
                canPlay = true
            }
            // Returns at once; preparation continues in the background and the listener above sets
            // canPlay when it finishes.
            prepareAsync()
        }
    }
    DisposableEffect(life) {
        val lifeObserve = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    isPlaying = false
                }
            }
        }
        life.lifecycle.addObserver(lifeObserve)
        onDispose {
            life.lifecycle.removeObserver(lifeObserve)
            mediaPlayer?.release()
        }
    }
    // Only one run of this block is alive at a time, because a new requestPlayState cancels the
    // previous run together with its countdown loop.
    LaunchedEffect(key1 = requestPlayState) {
        when (requestPlayState) {
            ComponentPlaybackState.PLAYING -> {
                // After a pause, start resumes from the paused position, so the countdown keeps
                // whatever playTime was left.
                if (canPlay) mediaPlayer?.start() else {
                    if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
                    isPlaying = false
                    return@LaunchedEffect
                }
            }
            ComponentPlaybackState.STOP -> {
                if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
                return@LaunchedEffect
            }
            else -> return@LaunchedEffect
        }
        // Counts the remaining seconds down while playing
        while (((isPlaying && playTime > 0))) {
            // Example: maxPlayTime 8 makes playTime fall 8, 7, … 0 over eight seconds while
            // isPlaying stays true.
            delay(1000L)
            playTime--
        }
        // Reaching zero clears isPlaying, which flips requestPlayState to STOP and re-runs this
        // effect to pause. It also refills playTime so the next tap starts a full countdown. A
        // stop mid-way leaves playTime unchanged.
        if (playTime == 0) {
            isPlaying = false
            playTime = maxPlayTime
        }
    }
    // Pauses playback once less than two thirds of the block is visible
    LaunchedEffect(key1 = isVerticalFit) {
        // The canPlay guard makes the first layout pass, which happens before preparation, a
        // no-op.
        if (mediaPlayer != null && canPlay && !isVerticalFit) {
            isPlaying = false
            mediaPlayer?.pause()
        }
    }
    Box(modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp)
        .background(Color.White, RoundedCornerShape(12.dp))
        .onGloballyPositioned {
            val rawY = it.positionInRoot()
            componentRect = rawY
            // boundsInRoot is clipped by ancestors, so it measures the visible part. Example: for
            // a 300 px block, 200 px visible gives 200 >= 300 - 100, which is true; 199 px gives
            // false and triggers the pause effect.
            isVerticalFit = it.boundsInRoot().height >= (it.size.height - it.size.height / 3)
        }) {
        Column(modifier = Modifier.padding(12.dp)) {
            HoneyText(
                text = stringResource(id = StringIds.my_voice_title),
                color = HoneyColors.color7,
                fontSize = 14.dp,
                fontWeight = HoneyFontWeight.Heading
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // A pill-shaped track: the 44 dp corner radius is half of the 88 dp height.
            Box(modifier = Modifier
                .height(88.dp)
                .fillMaxWidth()
                .background(HoneyColors.color21, RoundedCornerShape(44.dp))
                .border(
                    width = 1.dp,
                    color = HoneyColors.color5,
                    shape = RoundedCornerShape(44.dp))
                .clip(CircleShape)
            ) {
                // The animation is scaled to 1.2 so it reaches past the track edges, and the
                // parent's clip trims the overflow.
                VoicePlayingLottie(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .graphicsLayer {
                        scaleX = 1.2f
                        scaleY = 1.2f
                    }, isPlaying = isPlaying)
                Row(modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.CenterStart),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start) {
                    Box(modifier = Modifier
                        .size(size = 44.dp)
                        .border(
                            width = 1.dp,
                            color = HoneyColors.color5,
                            shape = CircleShape
                        )
                    ) {
                        Image(
                            painter = playCommandIcon,
                            contentDescription = "",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center)
                                .clickable {
                                    // Only toggles the flag; the real start or pause happens in
                                    // the requestPlayState effect, which refuses to start before
                                    // canPlay.
                                    isPlaying = !isPlaying
                                }
                        )
                    }
                    Spacer(
                        modifier = Modifier.width(12.dp)
                    )
                    val audioGuideText = model?.prompt ?: ""
                    Column(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .padding(end = 8.dp)
                    ) {
                        HoneyText(
                            text = audioGuideText,
                            color = HoneyColors.color8,
                            fontSize = 16.dp,
                            fontWeight = HoneyFontWeight.Body,
                            modifier = Modifier.fillMaxWidth(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Spacer(
                            modifier = Modifier
                                .height(2.dp))
                        Row(verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.fillMaxWidth()) {
                            VoiceRecordProgressBar(
                                total = playTime,
                                count = maxPlayTime,
                                modifier = Modifier.weight(weight = 1f))
                            Spacer(modifier = Modifier.width(8.dp))
                            HoneyText(
                                text = (playTime * 1000L).formatMinutesSeconds(),
                                color = HoneyColors.color7,
                                fontSize = 12.dp,
                                fontWeight = HoneyFontWeight.Caption)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The caller owns scrollState and zoomableImageState, and the same zoom state is handed to every
 * photo, video and pager slot below.
 */
@Composable
fun MapMyProfileLayout(
    data: MyProfileMemberModel,
    scrollState: ScrollState,
    zoomableImageState: ZoomableImageState,
) {
    val context = LocalView.current.context
    val dm = context.resources.displayMetrics
    val widthPx = dm.widthPixels
    val widthDpInt = pxToDp(widthPx, context)
    // Screen width in dp less 24 dp on each side; a 360 dp wide screen gives a 312 dp square
    // photo, and the intro sections use the same width.
    val pageSize = widthDpInt.dp - (24.dp * 2)
    // The first item flagged representativeYn, whatever its type, fills the top square slot.
    val profileMedia = data.media.firstOrNull { it.representativeYn.isTrue() }
    // Falls back to a non-representative photo when there is no video
    val videoMI = data.media.firstOrNull { it.type == "video" && it.url.isNotEmpty() }
        ?: data.media.firstOrNull { it.type == "photo" && !it.representativeYn.isTrue() && it.url.isNotEmpty()}
    // The pager only gets the media that is not shown in its own slot
    val mediaList = ArrayList<MyProfileMediaModel>()
    mediaList.addAll(data.media)
    // Removal example: media [rep photo A, photo B, video C, audio D, photo E] gives profileMedia
    // A and videoMI C, leaving B and E for the pager.
    mediaList.removeIf { profileMedia != null && it.id == profileMedia.id }
    mediaList.removeIf { videoMI != null && it.id == videoMI.id }
    mediaList.removeIf { it.url.isEmpty() }
    mediaList.removeIf { it.type == "audio" }
    val voiceMI = data.media.firstOrNull { it.type == "audio" && it.url.isNotEmpty() }

    // Intro entries 0, 1 and 2 each go to a different place in the column, and a null entry skips
    // both its section and the spacer after it.
    val chemi = data.profile.getEachProfileIntroduce(0)
    val hobby = data.profile.getEachProfileIntroduce(1)
    val travel = data.profile.getEachProfileIntroduce(2)

    // The scrolling column is declared second, so it is drawn above the header layer. It starts 76
    // dp down, so the header row stays uncovered while the content scrolls.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp))
            .clipToBounds(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = HoneyColors.color21,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            MyProfileHeader(member = data)
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(HoneyColors.color17),
                            )
                        }
                    }
                }
            }
        }
        // verticalScroll is bound to the caller's scrollState, so the caller can read or drive the
        // scroll position.
        Column(
            modifier = Modifier
                .padding(top = 76.dp)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            if (profileMedia != null) {
                Box(
                    modifier = Modifier
                        .size(pageSize)
                        .clip(RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    MyPhotoLayout(
                        model = profileMedia,
                        zoomableImageState = zoomableImageState
                    )
                }
            } else {
                // With no representative media, a placeholder chosen from the member's gender
                // takes the top slot.
                DefaultPhotoLayout(data.gender)
            }
            Spacer(modifier = Modifier.height(20.dp))
            if (chemi != null) {
                MyAboutMeLayout(
                    model = chemi,
                    width = pageSize
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            MyBasicElementLayout(
                model = data.profile
            )
            Spacer(modifier = Modifier.height(20.dp))
            if (voiceMI != null) {
                MyVoiceLayout(
                    modifier = Modifier,
                    model = voiceMI
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            if (hobby != null) {
                MyAboutMeLayout(
                    model = hobby,
                    width = pageSize
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            // A null videoMI matches neither branch and draws nothing, but the spacer after it is
            // still added.
            when (videoMI?.type) {
                "video" -> {
                    MyVideoLayout(
                        model = videoMI,
                        zoomableState = zoomableImageState
                    )
                }
                "photo" -> {
                    MyPhotoLayout(
                        model = videoMI,
                        zoomableImageState = zoomableImageState
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            MyFeatureElementLayout(
                data = data.profile
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Receives the filtered mediaList, which holds no representative, slot, audio or
            // empty-URL items.
            MyMediaPagerLayout(
                data = mediaList,
                zoomableImageState = zoomableImageState,
                onFlipAnimation = { _, _ ->

                }
            )
            Spacer(modifier = Modifier.height(20.dp))
            if (travel != null) {
                MyAboutMeLayout(
                    model = travel,
                    width = pageSize
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Adds to the 20 dp already placed after the last section, leaving extra room at the
            // bottom of the scroll.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
