/*
 * Shows a horizontal pager of photos and videos, one page per list entry, sized from the screen
 * width with 24dp taken off, with a page counter over its bottom edge. Each layout pass records
 * the pager's root position and size and whether at least two thirds of its height is on screen.
 * Photo pages report double-tap likes and, when zoom is enabled, report two-finger pan and zoom
 * gestures. Video pages share one ExoPlayer, which plays only on the current page while the pager
 * counts as visible. The transform detector at the end first waits in detectMultiTouch for a
 * second finger, then waits for movement past touch slop before it reports changes and consumes
 * moved pointers.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zaldebex.global.common_util.extension.pxToDp
import player.rememberExoPlayer
import profile.content.ProfileContentMedia
import ui.pager.PagerCount
import app.ui.util.shimmerLoadingAnimation
import app.theme.HoneyColors.color17
import kotlin.math.PI
import kotlin.math.abs

/**
 * <HomeMediaPager /> 사진, 동영상을 넣을수 있는 컴포넌트
 **/
@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun HomeMediaPager(
    modifier: Modifier = Modifier,
    list: List<ProfileContentMedia>,
    onPageChanged: ((Int) -> Unit)? = null,
    isLiked: Boolean,
    onClickLike: (page: Int, offset: Offset, size: Size, like: Boolean) -> Unit,
    isZoomEnabled: Boolean,
    userScrollEnabled: Boolean,
    onFlipAnimation: (page: Int, flip: Boolean) -> Unit,
    onZooming: (centroid: Offset, pan: Offset, zoom: Float) -> Unit,
    onGesture: (page: Int, gesture: Boolean) -> Unit,
    onMute: (mute: Boolean) -> Unit
) {

    val scope = rememberCoroutineScope()
    // pageCount is passed as a function reference, so the pager reads the list size each time it
    // needs the count rather than keeping the size from the first composition.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f, pageCount = list::size)
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalView.current.context
    // The display width in pixels is converted to dp; the column height, the page width and each
    // page's height all use this width minus 24dp, so each page is square.
    val screenWidth = context.resources.displayMetrics.widthPixels.pxToDp(context = context).dp
    val player = rememberExoPlayer { }
    // The single player is released when this composable leaves composition or when the lifecycle
    // owner changes, which restarts the effect.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            player.release()
        }
    }
    // These values are filled in by onGloballyPositioned and read at double-tap time, so the like
    // callback gets the pager's latest root position and size, not the tapped page's.
    val pagerOffset = remember { mutableStateOf(Offset.Zero) }
    val pagerSize = remember { mutableStateOf(Size(0f, 0f)) }
    var pagerPosition by remember { mutableStateOf(Offset.Zero) }
    val isPlaying = remember { mutableStateOf(false) }
    val isMuted = remember { mutableStateOf(false) }
    // Keyed on isMuted.value, this state is recreated with the new value on every toggle, and the
    // AndroidView update block reads it to set the volume.
    val currentMute = remember(isMuted.value) { mutableStateOf(isMuted.value) }
    // Written on every layout pass and used as a LaunchedEffect key, so a scroll that moves the
    // pager in or out of view restarts every video page's effect.
    val isVisible = remember { mutableStateOf(false) }
    val isFlipped = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(screenWidth - 24.dp)
            .clip(RoundedCornerShape(12.dp))
            .onGloballyPositioned { layoutCoordinates ->
                pagerPosition = layoutCoordinates.positionInRoot()
                pagerOffset.value = Offset(layoutCoordinates.positionInRoot().x, layoutCoordinates.positionInRoot().y)
                pagerSize.value = Size(layoutCoordinates.size.width.toFloat(), layoutCoordinates.size.height.toFloat())
                // 높이의 2/3 이상이 화면에 보이면 노출된 것으로 판단
                val heightThreshold = layoutCoordinates.size.height
                // Integer division sets the limit; for a 900px tall pager it is 900 - 300 = 600,
                // so at least 600px must lie inside the root bounds. For 100px it is 100 - 33 =
                // 67.
                isVisible.value = layoutCoordinates.boundsInRoot().height >= heightThreshold - (heightThreshold / 3)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // With a null overscroll configuration the pager draws no overscroll effect when it is
            // dragged past its first or last page.
            CompositionLocalProvider(
                ////컨텐츠가 짧을 때 push 하는 동작
                LocalOverscrollConfiguration provides null
            ) {
                // beyondBoundsPageCount equals the page count, so every page stays composed and
                // each video page's LaunchedEffect keeps running when the user pages away.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    pageSize = PageSize.Fixed(screenWidth - 24.dp),
                    beyondBoundsPageCount = pagerState.pageCount,
                    userScrollEnabled = userScrollEnabled
                ) { page ->
                    val item = list[page]
                    // Any type other than "video", null included, is drawn as an image.
                    if (item.type != "video") { //사진
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(screenWidth - 24.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color.Transparent)
                        ) {
                            GlideImage(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .height(screenWidth - 24.dp)
                                    .fillMaxWidth()
                                    .pointerInput(isLiked) {
                                        // The pointerInput is keyed on isLiked, so the detector
                                        // restarts after each like change and sends the opposite
                                        // of the current value.
                                        detectTapGestures(
                                            onDoubleTap = {
                                                onClickLike(page, pagerOffset.value, pagerSize.value, !isLiked)
                                            }
                                        )
                                    }
                                    .pointerInput(isZoomEnabled) {
                                        // When zoom is off the block returns right away and no
                                        // transform handler is active; the isZoomEnabled key
                                        // restarts it when the flag changes.
                                        if (isZoomEnabled) {
                                            detectTransformGestures(
                                                onGesture = { centroid, pan, zoom, _ ->
                                                    onZooming(centroid, pan, zoom)
                                                },
                                                onGestureStart = {
                                                    onGesture(page, true)
                                                },
                                                onGestureEnd = {
                                                    onGesture(page, false)
                                                }
                                            )
                                        }
                                    },
                                model = item.url,
                                contentDescription = "post_image",
                                contentScale = ContentScale.Crop,
                                loading = placeholder { ImageLoadingAnimation() } // animation place holder
                            )
                        }
                    }
                    else {//동영상
                        // 현재 페이지가 화면에 노출되면 재생, 아니면 정지
                        LaunchedEffect(pagerState.currentPage, isVisible.value) {
                            // Each composed video page runs this effect. A video page that is not
                            // current pauses the shared player only if the new current page is a
                            // photo; if it is another video, that page's own effect takes over the
                            // player.
                            if (pagerState.currentPage != page) {
                                if (list[pagerState.currentPage].type != "video") {
                                    player.pause()
                                    isPlaying.value = false
                                }
                                return@LaunchedEffect
                            }
                            if (isVisible.value) {
                                // setMediaItem replaces whatever the shared player held, so each
                                // time a video becomes current and visible it is loaded, prepared
                                // and played again.
                                player.setMediaItem(MediaItem.fromUri(item.url ?: ""))
                                player.prepare()
                                player.play()
                            } else {
                                player.pause()
                            }
                            // isPlaying follows visibility only for the current video page; the
                            // early return above sets it false only when paging onto a photo.
                            isPlaying.value = isVisible.value
                        }
                        // The factory runs once per page view, while update runs again when the
                        // page change or mute state it reads changes.
                        AndroidView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(screenWidth - 24.dp),
                            factory = { viewContext ->
                                StyledPlayerView(viewContext).apply {
                                    useController = false
                                    // With the controller hidden, a tap on the video flips the
                                    // mute flag and reports the new value; the volume itself
                                    // changes in update, through currentMute.
                                    setOnClickListener {
                                        isMuted.value = !isMuted.value
                                        onMute(isMuted.value)
                                    }
                                }
                            },
                            update = { playerView ->
                                playerView.player = if (pagerState.currentPage == page) player else null
                                player.volume = if (currentMute.value) 0f else 1f
                            }
                        )
                    }
                }
            }
            // Drawn after the pager in the same Box, the counter sits on top of the pages at the
            // bottom centre.
            PagerCount(
                modifier = Modifier
                    .height(20.dp)
                    .align(alignment = Alignment.BottomCenter)
                    .padding(bottom = 8.dp), // margin bottom
                pagerState = pagerState
            )
        }
    }
}
// 이미지 로딩시 회색 베경에 shimmer 애프레이션을 적용하기 위한 Infinite animation 생성
@Composable
private fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier
            .background(color17)
            .shimmerLoadingAnimation()
    )
}

// 두 번째 포인터가 눌려 멀티 터치가 될 때까지 대기
private suspend fun AwaitPointerEventScope.detectMultiTouch(down: Boolean): Unit {
    // pointer holds the most recent pointer that went down and has not yet gone up, and stays
    // across events.
    var pointer: PointerId? = null
    while (true) {
        val event = awaitPointerEvent()
        // Each event's count starts at 1 if a pointer is held and at 0 if none. For example,
        // finger A down gives 0 + 1 = 1, so the loop goes on; then finger B down gives 1 + 1 = 2,
        // which ends the wait.
        var pointerit = if (pointer == null) 0 else 1
        event.changes.forEach { pointerInputChange ->
            val downChange =
                if (down) pointerInputChange.changedToDown() else pointerInputChange.changedToDownIgnoreConsumed()
            val upChange =
                if (down) pointerInputChange.changedToUp() else pointerInputChange.changedToUpIgnoreConsumed()
            if (upChange) {
                val id = pointerInputChange.id
                // Only the held pointer lifting clears it; lifts of other pointers change nothing,
                // and two fingers going down in one event also reach a count of 2.
                if (pointer != null && pointer!!.equals(other = id)) {
                    pointer = null
                    pointerit--
                }
            }
            if (downChange) {
                pointer = pointerInputChange.id
                pointerit++
            }
        }
        if (pointerit > 1) {
            break
        }
    }
}

// 멀티 터치가 시작된 뒤부터 확대/이동/회전 제스처를 처리
private suspend fun PointerInputScope.detectTransformGestures(
    panZoomLock: Boolean = false,
    onGesture: (Offset, Offset, Float, Float) -> Unit,
    onGestureStart: () -> Unit,
    onGestureEnd: () -> Unit
) = awaitEachGesture {
    var rotation = 0f
    var zoom = 1f
    var pan = Offset.Zero
    var pastTouchSlop = false
    val touchSlop = viewConfiguration.touchSlop
    var lockedToPanZoom = false
    // Until a second finger goes down nothing is consumed here, so one-finger drags stay available
    // to the other pointer handlers.
    detectMultiTouch(down = false)
    // Start is reported as soon as multi-touch begins, even if the fingers never move past touch
    // slop.
    onGestureStart()

    do {
        val event = awaitPointerEvent()
        // A change consumed by another handler cancels this gesture; the loop then exits and
        // onGestureEnd still runs.
        val canceled = event.changes.any { it.isConsumed }
        if (!canceled) {
            val zoomChange = event.calculateZoom()
            var rotationChange = event.calculateRotation()
            val panChange = event.calculatePan()

            // Before the slop is passed, zoom, rotation and pan build up across events and nothing
            // is reported.
            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan += panChange

                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                // Zoom and rotation are turned into pixel distances using the centroid size: zoom
                // 1.1 with centroid size 100px gives 10px, and 5 degrees gives 5 × π × 100 / 180 ≈
                // 8.7px; each is compared with touchSlop.
                val zoomMotion = abs(1 - zoom) * centroidSize
                val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                val panMotion = pan.getDistance()
                if (zoomMotion > touchSlop ||
                    rotationMotion > touchSlop ||
                    panMotion > touchSlop
                ) {
                    pastTouchSlop = true
                    // panZoomLock defaults to false and the caller here does not set it, so
                    // rotation is never locked out on this path.
                    lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                }
            }
            if (pastTouchSlop) {
                val centroid = event.calculateCentroid(useCurrent = false)
                if (lockedToPanZoom) {
                    rotationChange = 0f
                }
                // Changes are reported only when something moved; the rotation value passed here
                // is ignored by the caller's lambda.
                if (rotationChange != 0f ||
                    zoomChange != 1f ||
                    panChange != Offset.Zero
                ) {
                    onGesture(centroid, panChange, zoomChange, rotationChange)
                }
                // Moved pointers are consumed so other pointer handlers in the chain see these
                // moves as used.
                event.changes.forEach { pointerInputChange ->
                    if (pointerInputChange.positionChanged()) {
                        pointerInputChange.consume()
                    }
                }
            }
        }
    } while (!canceled && event.changes.any { it.pressed })
    onGestureEnd()
}
