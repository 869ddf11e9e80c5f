package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.Player
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel
import kotlinx.coroutines.delay
import player.rememberExoPlayer
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.zoomable.image.ZoomableImageState
import zoomable.ZoomableVideoV2

// 프로필 미디어 항목의 비디오 레이아웃: 재생, 음소거, 남은 시간 표시
@Composable
private fun MyVideoLayout(
    model: MyProfileMediaModel,
    zoomableState: ZoomableImageState,
    padding: Dp = 24.dp
) {
    val context = LocalView.current.context
    val screenWidthPx = context.resources.displayMetrics.widthPixels
    // The box is a square whose side is the screen width minus the padding on both sides. For
    // example, a 360 dp wide screen with the default 24 dp padding gives 360 - 48 = 312 dp.
    val size = (pxToDp(screenWidthPx, context).dp - (padding.times(2)))

    // ① 플레이어 생성
    val owner = LocalLifecycleOwner.current
    val exoPlayer = rememberExoPlayer(configure = { it.repeatMode = Player.REPEAT_MODE_ONE })
    // 컴포저블이 사라질 때 플레이어 해제
    DisposableEffect(owner) { onDispose { exoPlayer.release() } }

    val isHiddenMenu = remember { mutableStateOf(false) }
    val isVolumeClicked = remember { mutableStateOf(false) }
    val time = remember { mutableLongStateOf(0) }
    val isVisible = remember { mutableStateOf(false) }

    // Unmuting also sets isVolumeClicked to true. That flag decides which icon is drawn, so the
    // icon always follows the player's volume.
    val listenerUnmute: () -> Unit = {
        exoPlayer.volume = 1f
        setSheetVisible(isVolumeClicked, true)
    }
    val listenerMute: () -> Unit = {
        exoPlayer.volume = 0f
        setSheetVisible(isVolumeClicked, false)
    }
    // Play only unmutes when isVisible is false. This keeps a mute the user chose in place when
    // the video becomes visible again.
    val listenerPlay: () -> Unit = {
        exoPlayer.play()
        if (!readFlag(isVisible)) listenerUnmute()
    }
    val listenerPause: () -> Unit = {
        exoPlayer.pause()
        listenerMute()
    }

    // ② isVisible 변경 시 음소거/음소거 해제
    LaunchedEffect(readVisibilityFlag(isVisible)) {
        // isVisible(readFlag) 상태가 변경될 때마다 listenerXX가 실제 동작을 수행
        if (readFlag(isVisible)) listenerMute() else listenerUnmute()
    }

    // ③ isHiddenMenu 플래그가 true일 때 play, 아니면 pause
    LaunchedEffect(readBooleanFlag(isHiddenMenu)) {
        // isHiddenMenu 값이 변경될 때마다 실행
        if (isMenuOpen(isHiddenMenu)) listenerPlay() else listenerPause()
    }

    // ④ 재생 진행
    // 남은 시간 계산
    LaunchedEffect(Unit) {
        // 0.5 초 후 시작
        delay(500)
        // 0.5초 마다 업데이트
        // 남은 시간 계산 = 총 시간 - 현재 위치
        while (true) {
            // Before the player knows the duration, exoPlayer.duration can be C.TIME_UNSET, a very
            // negative number. The remaining time shown can then be negative until the media is
            // prepared.
            setLongStateValue(time, exoPlayer.duration - exoPlayer.currentPosition)
            delay(500)
        }
    }

    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(12.dp))
            .onGloballyPositioned { coordinates ->
                // 화면에 보이는 높이가 컴포저블 높이의 2/3 이상이면 true
                val fragmentHeight = coordinates.size.height
                // The visibility check keeps the player playing while at least two thirds of the
                // box lies inside the root bounds. With a 300 px tall box, the threshold is 300 -
                // 100 = 200, so 200 px or more of visible height counts as shown.
                val threshold = fragmentHeight - fragmentHeight / 3
                val current = coordinates.boundsInRoot().height
                // The result is stored in isHiddenMenu, and effect ③ calls play when it is true
                // and pause when it is false. So scrolling the box partly off screen pauses the
                // video and mutes it.
                setMenuOpen(isHiddenMenu, current >= threshold)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // ① 비디오 영역
        ZoomableVideoV2(
            videoUrl = model.url,
            thumbnailUrl = model.thumbnailUrl ?: "",
            player = exoPlayer,
            state = zoomableState,
            topContent = {
                Row(
                    modifier = Modifier
                        .size(size)
                        .padding(
                            start = 12.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 0.dp
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // 좌측: 남은 시간, 우측: 볼륨 버튼
                    Box(
                        modifier = Modifier
                            .width(43.dp)
                            .height(22.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.Black),
                        contentAlignment = Alignment.Center
                    ) {
                        HoneyText(
                            text = formatDuration(getLongState(time)),
                            color = Color.White
                        )
                    }
                    // isVolumeClicked being true means the player is unmuted, so the sound-on icon
                    // is shown. Tapping it requests a mute.
                    if (isSheetVisible(isVolumeClicked)) {
                        Image(
                            painter = painterResource(DrawableIds.icSoundOn),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable(onClick = { isVisible.value = true }),
                            alignment = Alignment.BottomEnd
                        )
                    } else {
                        Image(
                            painter = painterResource(DrawableIds.icSoundOff),
                            contentDescription = "",
                            modifier = Modifier
                                .clickable(onClick = { isVisible.value = false }),
                            alignment = Alignment.BottomEnd
                        )
                    }
                }
            }
        )


    }

}
