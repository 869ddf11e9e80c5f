/*
 * Renders the map's own-profile card: a profile picture with an optional certification badge, an
 * audio play button that fades in after a short delay, a now-playing card with the clip title, and
 * an about-me section. MypageState supplies the images, marker type, audio and introduction, and
 * user-facing errors leave only through eventOnAction as snackbar events. One MediaPlayer is kept
 * in remembered state. Each play click creates it, a stop click releases it, and it is released
 * again when the composable leaves composition. The playing flag drives the button icon, the row
 * arrangement and whether the title card shows.
 */
package com.zaldebex.global.feature_map.profile.component

import android.media.MediaPlayer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Album
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontType
import app.sentinel.HoneyText
import app.theme.HoneyColors
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import kotlinx.coroutines.delay

/**
 * Reads all of its content from myPageState, and isAnimVisible seeds a visibility flag that the
 * duration effect refreshes.
 */
@Composable
fun MapMyProfileLayout(
    myPageState: MypageState,
    eventOnAction: (MapviewEvent) -> Unit,
    isAnimVisible: Boolean
) {

    // Shared by the audio row and the about-me section, so both line up at 252 dp.
    val width = 252.dp
    // A plain Int in dp units, and the picture is drawn at profileSize + 20, which is 112 dp.
    val profileSize = 92

    // 오디오 재생 시간 표시(sec)
    val durationSecState = remember { mutableLongStateOf(0L) }
    val durationSec = durationSecState.value

    // Holds the single player instance and is kept in state, so the dispose handler and later
    // clicks see the same object.
    val mediaPlayerState = remember { mutableStateOf<MediaPlayer?>(null) }
    val mediaPlayer = mediaPlayerState.value
    // True only between a successful start and a stop click, completion or error, and it drives
    // the stop/play icon and the title card.
    val isPlayingState = remember { mutableStateOf(false) }
    val isPlaying = isPlayingState.value


    val isVisibleState = remember { mutableStateOf(isAnimVisible) }
    val isVisible = isVisibleState.value

    // Starts false so the audio button enters after the profile picture rather than with it.
    val isBtnVisibleState = remember { mutableStateOf(false) }
    val isBtnVisible = isBtnVisibleState.value

    // Keyed on audioDuration, so a new clip length recomputes the seconds. Milliseconds are
    // integer-divided, so 65000 becomes 65 and anything under 1000 becomes 0, which keeps the
    // button hidden.
    LaunchedEffect(Unit, myPageState.profileAudio?.audioDuration) {
        durationSecState.longValue = (myPageState.profileAudio?.audioDuration ?: 0L) / 1000L
        isVisibleState.value = isAnimVisible
    }

    // Runs once per entry into composition and waits Compose's default animation duration before
    // letting the button appear.
    LaunchedEffect(Unit) {
        delay(AnimationConstants.DEFAULT_DURATION.toLong())
        isBtnVisibleState.value = true
    }

    // Leaving composition mid-playback would otherwise leave a MediaPlayer running, and releasing
    // it here also stops the sound.
    DisposableEffect(Unit) {
        onDispose {
            mediaPlayerState.value?.release()
            mediaPlayerState.value = null
            isPlayingState.value = false
        }
    }

    Column(
        Modifier.wrapContentSize().padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 프로필 이미지
            Box(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .wrapContentHeight()
                    .wrapContentWidth()
            ) {
                // Half of 108, so the badge is drawn at 54 dp.
                val imgSize = 108 / 2
                // Gives one width-to-height ratio per image, and with no images the minimum falls
                // back to 9/16.
                val imageRatioArr = myPageState.profileImages
                        .map { (it.imageRatioWidth / it.imageRatioHeight).toFloat() }
                val imageRatio = imageRatioArr.minOrNull() ?: (9f / 16f)
                // Passes the first profile image when the list is non-null and non-empty, and
                // otherwise an empty string, with ic_default_profile supplied alongside as the
                // resource image.
                HoneyImage(
                    imageUrl =  if (myPageState.profileImages != null && myPageState.profileImages.isNotEmpty()) {
                        if (0.5 < imageRatio && imageRatio < 2.0)
                            if (imageRatio > 1.5) profileSize * 1
                            else profileSize * 2
                        else RoundingConstants.TAG_COMBINE_IMAGE_MEDIUM
                        myPageState.profileImages?.getOrNull(0)
                    } else "",
                    imageResId = R.drawable.ic_default_profile,
                    contentDescription = "프로필 이미지",
                    modifier = Modifier
                        .shadow(
                            elevation = 8.dp,
                            shape = RoundedCornerShape(50.dp),
                            clip = true,
                            spotColor = HoneyColors.getColor11()
                        )
                        .background(Color.Transparent, RoundedCornerShape(50.dp))
                        .size((profileSize + 20).dp)
                        .padding(0.dp)
                        .clip(AppShapes.large),
                    contentScale = ContentScale.Fit,
                )
                // The badge appears only for certified artists, pinned top-end and lifted 8 dp
                // over the picture's edge.
                if (myPageState?.type == MarkerType.CERTIFIED_ARTIST) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_badge_check),
                        contentDescription = "인증마크",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(0.dp, -(8).dp)
                            .background(Color.Transparent, CircleShape)
                            .size((imgSize).dp)
                            .clip(AppShapes.medium)
                    )
                }
            }

        // 오디오 버튼
        val btnSize = 36

        // Shadows the outer value with a state that is re-created whenever the seconds change, so
        // the visibility check and the click handler read the current duration.
        val durationSec = remember(durationSec) { mutableLongStateOf(durationSec) }
        // Shown only after the entry delay and when the clip has at least one whole second, with a
        // 600 ms enter and a 400 ms exit.
        AnimatedVisibility(
            visible = isBtnVisible && durationSec.value > 0,
            enter = fadeIn(animationSpec = tween(durationMillis = 600)) +
                    scaleIn(
                        initialScale = 0.9f,
                        animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)
                    ),
            exit = fadeOut(animationSpec = tween(durationMillis = 400)) +
                    scaleOut(
                        targetScale = 0.1f,
                        animationSpec = tween(durationMillis = 400)
                    )
        ) {
            // While playing, SpaceAround spreads the button and title card across the 252 dp, and
            // when idle the button sits at the start.
            Row(
                modifier = Modifier
                    .width(width)
                    .padding(bottom = 12.dp),
                horizontalArrangement = if (isPlaying) Arrangement.SpaceAround else Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click toggles: when idle it builds and prepares a new player, and while
                // playing it tears the player down.
                HoneyButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .shadow(
                            elevation = 8.dp,
                            shape = RoundedCornerShape((btnSize / 2).dp),
                            clip = true,
                            spotColor = HoneyColors.getColor11()
                        )
                        .background(HoneyColors.getColor6(), CircleShape)
                        .size(btnSize.dp)
                        .clip(CircleShape),
                    icon = if (isPlaying) Icons.Filled.Stop else Icons.Filled.PlayArrow,
                    iconColor = HoneyColors.getColor9(),
                    onClick = {
                        val d = durationSec?.value ?: 0L
                        if (d <= 0L) {
                            // Guards a zero duration with an error snackbar, although the button
                            // is normally hidden in that case.
                            eventOnAction(
                                MapviewEvent.SnackbarEvent("오디오를 찾을 수 없습니다", HoneySnackbarStyle.Error)
                            )
                            // Leaves only the click lambda, so nothing about the player or flag
                            // changes.
                            return@HoneyButton
                        }

                        if (!isPlaying) {
                            // An invalid URL returns without a snackbar, which leaves the player
                            // and flag as they were.
                            if (!Common.isValidAudioUrl(myPageState?.profileAudio?.audioUrl)) return@HoneyButton
                            // Frees any player left over from a completed clip before the
                            // reference is overwritten.
                            mediaPlayerState.value?.release()
                            mediaPlayerState.value = MediaPlayer().apply {
                                try {
                                    // setDataSource can throw for a bad source, and that failure
                                    // is handled by the catch below.
                                    setDataSource(myPageState?.profileAudio?.audioUrl)
                                    // Prepares in the background, so the remote source is
                                    // fetched before playback starts without blocking the click.
                                    setOnPreparedListener {
                                        start()
                                        // Set only after start succeeds. On any error the flag
                                        // stays false, so the icon stays on play and the snackbar
                                        // reports the error.
                                        isPlayingState.value = true
                                    }
                                    // A failed prepare arrives here, not as an exception; it gets
                                    // the same snackbar, and false still runs completion below.
                                    setOnErrorListener { _, _, _ ->
                                        eventOnAction(
                                            MapviewEvent.SnackbarEvent("재생 중 오류가 발생했습니다", HoneySnackbarStyle.Error)
                                        )
                                        false
                                    }
                                    prepareAsync()
                                    // Completion only resets the flag and keeps the player. The
                                    // next play click releases the old instance before replacing
                                    // the reference.
                                    setOnCompletionListener {
                                        // stop Icon 다시 playIcon으로 교환
                                        isPlayingState.value = false
                                    }
                                } catch (e: Exception) {
                                    // Handles synchronous setup failures. The flag was never set,
                                    // so the icon stays on play, and the player object stays in
                                    // state until the next play click or dispose releases it.
                                    e.printStackTrace()
                                    eventOnAction(
                                        MapviewEvent.SnackbarEvent("재생 중 오류가 발생했습니다", HoneySnackbarStyle.Error)
                                    )
                                }
                            }
                        } else {
                            // Stops the player when isPlaying is true and then releases it.
                            // Clearing the reference and the flag returns the row to its idle
                            // layout and lets the next click build a fresh player.
                            mediaPlayerState.value?.apply {
                                if (isPlaying) stop()
                                release()
                            }
                            mediaPlayerState.value = null
                            isPlayingState.value = false
                        }
                    }
                )

                // The title card appears only during playback, and a missing title shows as empty
                // text.
                if (isPlaying) {
                    HoneyCard(
                        modifier = Modifier.wrapContentSize(),
                        content = {
                            Row(
                                modifier = Modifier.wrapContentSize().padding(8.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Album,
                                    contentDescription = "album Icon",
                                    modifier = Modifier
                                        .background(
                                            HoneyColors.getColor6(),
                                            RoundedCornerShape(18.dp)
                                        )
                                        .size(18.dp)
                                        .clip(RoundedCornerShape(18.dp)),
                                    tint = HoneyColors.getColor10(),
                                )
                                // Puts a 10 dp gap between the album icon and the title.
                                Spacer(Modifier.width(10.dp))
                                HoneyText(
                                    text = myPageState?.profileAudio?.audioTitle ?: "",
                                    Modifier
                                        .wrapContentWidth(),
                                    color = HoneyColors.getColor10(),
                                    size = 12.dp,
                                    weight = FontWeight.SemiBold
                                )
                            }
                        }
                    )
                }
            }
        }

        // about me
        MyAboutMeLayout(
            model = myPageState.introduce ?: MyProfileIntroduceModel(),
            width = width
        )
    }
}
