/*
 * Shows a horizontally paging media carousel. Each page loads an image, or a video's thumbnail,
 * through Coil. Single taps go to the mute or click callbacks, and double taps go to a like
 * callback along with the container's root position and size. The current video page also gets an
 * ExoPlayer view. The container's root position, size and a visibility flag are refreshed on every
 * layout and read by the tap and player code. A custom two-finger transform detector, started by
 * awaitPressState, feeds zoom and pan to the caller through the double-tap overlay.
 */
package com.zaldebex.global.feature_profile_compose.component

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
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
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.common_util.extension.pxToDp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.util.shimmerLoadingAnimation
import ui.pager.PagerCount
import player.ExoPlayerFactory
import profile.content.ProfileContentMedia
import app.theme.HoneyColors
import kotlin.math.PI
import kotlin.math.abs

// Waits until a second pointer goes down while one is already being tracked.
private suspend fun awaitPressState(scope: AwaitPointerEventScope, isMain: Boolean) {
    // Only the most recent down pointer is remembered, so a press from an earlier finger is
    // forgotten once a newer one goes down.
    var identifier: PointerId? = null
    while (true) {
        val event = scope.awaitPointerEvent()
        // The count restarts every event: it is 1 if a pointer was kept from earlier events. For
        // example, finger A down gives 1, then finger B down in a later event gives 1 + 1 = 2 and
        // the wait ends. Two fingers landing in the same event also reach 2.
        var pressCount = if (identifier != null) 1 else 0
        event.changes.forEach { change ->
            val downChange = if (isMain) change.changedToDown() else change.changedToDownIgnoreConsumed()
            val upChange = if (isMain) change.changedToUp() else change.changedToUpIgnoreConsumed()
            // An up only cancels the press when it belongs to the tracked pointer. Lifting an
            // untracked finger leaves the count unchanged.
            if (upChange && identifier != null && identifier == change.id) {
                identifier = null
                pressCount--
            }
            if (downChange) {
                identifier = change.id
                pressCount += 1
            }
        }
        if (pressCount > 1) {
            return
        }
    }
}

/**
 * Transform detector that stays idle until a second finger is down, so one-finger drags and taps
 * still reach the pager. It then reports centroid, pan, zoom factor and rotation for each moving
 * event once the combined motion passes touch slop. onGestureStart fires for every two-finger
 * press, but onGestureEnd fires only if slop was crossed, so a start can arrive with no matching
 * end.
 */
internal suspend fun PointerInputScope.detectTransformGestures(
    panZoomLock: Boolean = false,
    onGesture: (Offset, Offset, Float, Float) -> Unit,
    onGestureStart: () -> Unit,
    onGestureEnd: () -> Unit
) {
    awaitEachGesture {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        // Motion is summed from the first event until it crosses touch slop. After that, only
        // per-event deltas are reported.
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop
        var lockedToPanZoom = false

        // Blocks here until two pointers are down. Pointers that were lifted before then never
        // reach the loop below.
        awaitPressState(scope = this, isMain = false)
        onGestureStart()

        while (true) {
            val event = awaitPointerEvent()
            // If any other handler consumed a change, the whole gesture is treated as cancelled
            // for this pass.
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.calculateZoom()
                val rotationChange = event.calculateRotation()
                val panChange = event.calculatePan()

                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange

                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    // Converts the zoom factor to pixels at the centroid's spread. Zoom 1.1 with a
                    // centroid size of 200 px gives 0.1 × 200 = 20 px of motion.
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    // Turns the accumulated degrees into arc length at the centroid radius. 10° at
                    // 200 px gives 10 × π × 200 / 180 ≈ 34.9 px.
                    val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                    val panMotion = pan.getDistance()

                    if (zoomMotion > touchSlop ||
                        rotationMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        pastTouchSlop = true
                        // Rotation is suppressed only when panZoomLock is true and rotation stayed
                        // under slop. With the default false, rotation always passes through.
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                    }
                }

                if (pastTouchSlop) {
                    val centroid = event.calculateCentroid(useCurrent = false)
                    // The centroid uses the previous positions, so it matches the pan and zoom
                    // deltas measured from those positions.
                    val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange
                    if (effectiveRotation != 0f ||
                        zoomChange != 1f ||
                        panChange != Offset.Zero
                    ) {
                        onGesture(centroid, panChange, zoomChange, effectiveRotation)
                    }
                    // Moved changes are consumed so that the pager and other detectors do not also
                    // act on this motion.
                    event.changes.forEach { change ->
                        if (change.positionChanged()) {
                            change.consume()
                        }
                    }
                }
            }

            // Ends the gesture when another handler consumed a change or every finger has lifted.
            if (canceled || event.changes.none { it.pressed }) {
                break
            }
        }

        if (pastTouchSlop) {
            onGestureEnd()
        }
    }
}



/**
 * Shimmering placeholder in the loading background colour, shown by Coil while a page image loads.
 */
@Composable
private fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier.background(HoneyColors.loadingBackground).shimmerLoadingAnimation()
    )
}


/**
 * Pager of media items sized to the screen width minus 24 dp. It wires taps, double taps and
 * two-finger transforms to the caller's callbacks, and gives the current page a video player view.
 * Callbacks typed Any? receive the page index as an Int.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaPager(
    modifier: Modifier = Modifier,
    list: List<Any>,
    onPageClick: ((Any?) -> Unit)? = null,
    onPageDoubleTap: ((Any?) -> Unit)? = null,
    isPlaying: Boolean,
    onClickLike: (LikeType, Size, Offset, Offset) -> Unit,
    isMuted: Boolean,
    isScrollEnabled: Boolean,
    onFlipAnimation: (FlipState, Any?) -> Unit,
    onZooming: (Offset, Offset, Float) -> Unit,
    onGesture: (FlipState, Any?) -> Unit,
    onMute: (Any?) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The page count lambda reads list.size, so the pager follows size changes of the list it is
    // given.
    val pagerState = rememberPagerState(pageCount = { list.size })
    val lifecycleOwner = LocalLifecycleOwner.current

    val context = LocalView.current.context
    val displayMetrics = context.resources.displayMetrics
    val screenWidthPx = displayMetrics.widthPixels
    // Screen width in dp. Both the page width and the container height are this value minus 24 dp.
    val screenWidthDp = screenWidthPx.pxToDp(context).dp
    val screenHeightDp = displayMetrics.widthPixels.pxToDp(context)
    val horizontalPadding = 24.pxToDp(context)

    val exoPlayer = ExoPlayerFactory.create { pause() }
    // Releases the player when the effect leaves composition or the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) { onDispose { exoPlayer.release() } }

    // offset and sourceCenter both hold the container's root position. sizeImage holds its pixel
    // size. All three are passed to onClickLike on double tap.
    var offset by remember { mutableStateOf(Offset(0f, 0f)) }
    var sizeImage by remember { mutableStateOf(Size(0f, 0f)) }
    var sourceCenter by remember { mutableStateOf(Offset(0f, 0f)) }

    // Flipped each time the player's mute button is pressed. It feeds initialIsPlaying below.
    var isPlaying_ by remember { mutableStateOf(false) }

    var isMuted_ by remember { mutableStateOf(false) }
    // Reset to isMuted whenever isMuted changes.
    var isMutedBtn by remember(isMuted) { mutableStateOf(isMuted) }

    // True when at least two-thirds of the container's height lies within its clipped root bounds.
    var isVisible by remember { mutableStateOf(false) }

    // A single flag for the whole pager, so every composed page reads the same value.
    var showDoubleTapFeedback by remember { mutableStateOf(false) }

    Column(modifier = modifier
        .fillMaxWidth()
        .height(screenWidthDp - 24.dp)
        .clip(RoundedCornerShape(12.dp))
        .onGloballyPositioned { coordinates ->
            sourceCenter = coordinates.positionInRoot()
            offset = Offset(coordinates.positionInRoot().x, coordinates.positionInRoot().y)
            sizeImage = Size(coordinates.size.width.toFloat(), coordinates.size.height.toFloat())

            // Example: height 900 px gives a threshold of 900 − 900/3 = 600. Visible bounds of 650
            // px set the flag to true, and 550 px set it to false. The division is integer
            // division.
            isVisible = coordinates.boundsInRoot().height >= coordinates.size.height - coordinates.size.height / 3

        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier
            .fillMaxWidth()
            .weight(1f),
            contentAlignment = Alignment.TopStart) {

            PagerCount(pagerState = pagerState)

            // Providing null disables overscroll effects for the pager inside this block.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    pageSize = PageSize.Fixed(screenWidthDp - 24.dp),
                    beyondBoundsPageCount = pagerState.pageCount,
                    userScrollEnabled = isScrollEnabled,
                    pageContent = { pageIdx ->

                        Box(modifier = Modifier.Companion.pointerInput(isMuted) {
                            // The detector is keyed on isMuted, so it restarts with handlers that
                            // capture the current value. While muted, a tap calls onMute instead
                            // of onPageClick.
                            detectTapGestures(
                                onTap = {
                                    if (isMuted) {
                                        onMute(pageIdx)
                                        return@detectTapGestures
                                    }
                                    onPageClick?.invoke(pageIdx)
                                },
                                onDoubleTap = { event ->
                                    showDoubleTapFeedback = true
                                    coroutineScope.launch {
                                        // The feedback overlay stays for 400 ms. Each double tap
                                        // launches its own timer, and the first timer to finish
                                        // hides it.
                                        delay(400)
                                        showDoubleTapFeedback = false
                                    }
                                    onPageDoubleTap?.invoke(pageIdx)
                                    onClickLike(LikeType.MEDIA, sizeImage, offset, event)
                                }
                            )
                        }) {
                            // For a ProfileContentMedia item of type "video", the thumbnail loads,
                            // falling back to url when the thumbnail is null. Other media types
                            // use url, and any other item goes to Coil unchanged as the model.
                            SubcomposeAsyncImage(
                                model = (list[pageIdx] as? ProfileContentMedia)?.let { if (it.type == "video") it.thumbnailUrl ?: it.url else it.url } ?: list[pageIdx],
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.Companion
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(12.dp)),
                                loading = { ImageLoadingAnimation() }
                            )

                            // The double-tap overlay also hosts the transform detector. The start
                            // of a gesture goes to onFlipAnimation, while moves and the end go to
                            // onGesture with SHOW. Rotation is dropped and only centroid, pan and
                            // zoom go to onZooming.
                            if (showDoubleTapFeedback) DoubleTapFeedback(
                                Modifier
                                    .width(screenWidthDp - 24.dp)
                                    .height(200.dp)
                                    .align(Alignment.Companion.Center)
                                    .pointerInput(Unit) {
                                        // Keyed on Unit, so the detector is launched once and
                                        // keeps the callbacks it first captured.
                                        detectTransformGestures(
                                            onGesture = { centroid, panChange, zoomChange, _ ->
                                                onGesture(
                                                    FlipState.SHOW,
                                                    null
                                                )
                                                onZooming(
                                                    centroid,
                                                    panChange,
                                                    zoomChange
                                                )
                                            },
                                            onGestureStart = {
                                                onFlipAnimation(FlipState.SHOW, null)
                                            },
                                            onGestureEnd = {
                                                onGesture(
                                                    FlipState.SHOW,
                                                    null
                                                )
                                            }
                                        )
                                    }
                            )

                            // Only the page the pager currently shows builds a player, so the
                            // single ExoPlayer instance serves one page at a time.
                            if (pagerState.currentPage == pageIdx) {
                                // A video page's player is handed its clip while the pager plays; other pages get none.
                                val playing = rememberUpdatedState(isPlaying && (list[pageIdx] as? ProfileContentMedia)?.type == "video")
                                // The derived player is remembered per list and page index.
                                // derivedStateOf re-runs the calculation when the state it reads,
                                // such as playing, changes.
                                val videoPlayer by remember(list, pageIdx) { derivedStateOf(CreatePlayerFactory(exoPlayer, playing, list.filterIsInstance<ProfileContentMedia>(), pageIdx)) }

                                // The view appears only when the calculation yields a player. Its
                                // mute button forwards the page index to onMute and flips
                                // isPlaying_.
                                videoPlayer?.let { ExoPlayerView(
                                    exoPlayer = it,
                                    onFullScreen = {},
                                    onMute = {
                                        onMute(pageIdx)
                                        isPlaying_ = !isPlaying_
                                    },
                                    initialIsPlaying = { isVisible && !isPlaying_ },
                                    isMutedBtn = isMutedBtn,
                                    modifier = Modifier
                                        .Companion.fillMaxSize()
                                ) }
                            }
                        }
                    }
                )
            }

            // The indicator is drawn over the bottom of the pager and sized by list.size. It
            // shares pagerState with the PagerCount at the top start corner.
            ProfilePagerIndicator(
                modifier = Modifier.Companion
                    .height(20.dp)
                    .align(Alignment.Companion.BottomCenter)
                    .padding(bottom = 8.dp),
                count = list.size, pagerState = pagerState
            )
        }
    }
}
