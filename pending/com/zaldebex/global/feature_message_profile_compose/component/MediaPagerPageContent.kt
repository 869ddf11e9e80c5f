/*
 * Renders one page of a profile media pager, showing a video player or a photo depending on the
 * media's type string. Each call reads pages[page], copies its URLs into remembered state, and
 * attaches a tap handler and a drag handler to the page box. On video pages, a derived state hands
 * the shared ExoPlayer to this page only while the pager has settled on it. The same settled flag
 * drives the effects and decides whether the thumbnail fades over the video, while volume and the
 * mute icon follow shouldShowThumbnail.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMediaModel
import com.google.android.exoplayer2.ExoPlayer
import n.l_2
import app.res.DrawableIds
import app.theme.HoneyColors
import kotlinx.coroutines.CoroutineScope as j0_2
import videoplayer.VideoPlayer

class MediaPagerPageContent(
    private val pages: List<OtherProfileMediaModel>,
    private val pagerState: PagerState,
    private val isProfileImagePressed: MutableState<Boolean>,
    private val coroutineScope: j0_2,
    private val onChangePage: Function2<*, *, *>,
    private val onFingerUpPage: Function3<*, *, *, *>,
    private val onDragInvoke: Function2<*, *, *>,
    private val isDragging: MutableState<Boolean>,
    private val isFingerUp: MutableState<Boolean>,
    private val shouldPlaySet: MutableState<Boolean>,
    private val onPlayerReady: (ExoPlayer) -> Unit,
    private val currentPage: Int,
    private val modifier: Modifier,
    private val pageHeight: Float,
    private val player: ExoPlayer,
    private val shouldShowThumbnail: MutableState<Boolean>
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(
        pagerScope: PagerScope, page: Int
    ) {
        // pages[page] throws if page is not below pages.size, so the pager's page count must not
        // exceed the list.
        val media = pages[page]

        // derivedStateOf notifies readers only when the result flips. For example, settling from
        // page 2 to page 3 changes the value for pages 2 and 3 only. With no remember keys,
        // pagerState and page come from the first composition.
        val isCurrentPageSet = remember {
            derivedStateOf {
                PageSettledCheck(pagerState, page)()
            }
        }

        // Starts true, so a video page shows its thumbnail until MediaPagerDisposableEffect, which
        // receives this state, changes it.
        var showVideoThumbnail = remember { mutableStateOf(true) }
        val imageUrl = remember { mutableStateOf("") }
        val thumbnailUrl = remember { mutableStateOf("") }

        // These values are written on every recomposition instead of only at creation, so the
        // states follow pages[page] if the list changes for this slot. The drag handler and the
        // thumbnail overlay read them.
        imageUrl.value = media.url
        thumbnailUrl.value = media.thumbnailUrl ?: "" // 썸네일이 없을 수 있으니 예외처리

        val layoutDirection = LocalLayoutDirection.current

        // The tap handler is keyed on page, so it restarts when the slot gets another index. The
        // drag handler is keyed on Unit, so recomposition does not restart it and it keeps the
        // arguments it captured when it first started.
        val boxModifier = Modifier
            .fillMaxSize()
            .pointerInput(
                page, MediaPagerTapHandler(
                    pagerState,
                    isProfileImagePressed,
                    layoutDirection,
                    page,
                    coroutineScope,
                    onChangePage
                )
            )
            .pointerInput(
                Unit, MediaPagerDragHandler(
                    media,
                    onFingerUpPage,
                    onDragInvoke,
                    isDragging,
                    isFingerUp,
                    imageUrl,
                    thumbnailUrl,
                    isProfileImagePressed
                )
            )

        Box(
            modifier = boxModifier, contentAlignment = Alignment.TopStart
        ) {
            // Any type other than "video" or "photo" leaves the box empty, but its pointer
            // handlers stay active.
            when (media.type) {
                "video" -> {
                    // This is keyed on pagerState only. The value is null unless this page is
                    // settled; once it is settled, the shared player has been loaded with this
                    // page's URL.
                    val playerState = remember(pagerState) {
                        derivedStateOf(
                            VideoPlayerProvider(
                                player, isCurrentPageSet, pages, page
                            )
                        )
                    }

                    val readyKey = MessageProfileMediaPagerPreviews.readSettled(shouldPlaySet)
                    // The effect restarts whenever readyKey changes. Its block is remembered, so a
                    // new one is built only when one of its three inputs changes.
                    LaunchedEffect(
                        readyKey,
                        remember(playerState, shouldPlaySet, onPlayerReady) {
                            MediaPagerLaunchedEffect(onPlayerReady, playerState, shouldPlaySet)
                        }
                    )

                    // Sound is on only while the toggle state is set
                    if (MessageProfileMediaPagerPreviews.readDragging(shouldShowThumbnail)) {
                        // Reading the derived player here recomposes this page when the player is
                        // handed over or taken away, and the safe call skips a null player.
                        readPlayer(playerState)?.volume = 1f
                    } else {
                        readPlayer(playerState)?.volume = 0f
                    }

                    // Keyed on the settled flag's value, so the effect is disposed and started
                    // again each time this page becomes, or stops being, the settled page.
                    DisposableEffect(
                        isCurrentPageSet.value,
                        remember(showVideoThumbnail, isCurrentPageSet, playerState) {
                            MediaPagerDisposableEffect(showVideoThumbnail, isCurrentPageSet, playerState)
                        }
                    )

                    Box(modifier = Modifier) {
                        VideoPlayer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((pageHeight - 24).dp)
                                .background(HoneyColors.color3),
                            player = readPlayer(playerState)
                        )
                        // This row is drawn after the video in the same Box, so the icon sits on
                        // top of it, at the top end with a 12.dp inset on the start, top and end.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((pageHeight - 24).dp)
                                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top,
                        ) {
                            val isExpand = MessageProfileMediaPagerPreviews.readDragging(shouldShowThumbnail)
                            // The muted icon shows when the flag is false and the unmuted icon
                            // when it is true, matching the volume set above.
                            if (isExpand.not()) {
                                Image(
                                    painter = painterResource(id = DrawableIds.mutedIcon),
                                    contentDescription = "",
                                    modifier = Modifier.clickable(
                                        onClick = remember(shouldShowThumbnail) { MediaPagerCollapse(shouldShowThumbnail) }
                                    ),
                                    alignment = Alignment.BottomEnd
                                )
                            } else {
                                Image(
                                    painter = painterResource(id = DrawableIds.unmutedIcon),
                                    contentDescription = "",
                                    modifier = Modifier.clickable(
                                        onClick = remember(shouldShowThumbnail) { MediaPagerExpand(shouldShowThumbnail) }
                                    ),
                                    alignment = Alignment.BottomEnd
                                )
                            }
                        }
                    }
                    // The thumbnail covers the video whenever this page is not settled, so swiping
                    // away hides the video again. On the settled page, it stays visible only while
                    // showVideoThumbnail is true. It fades in over 100 ms and out over 300 ms.
                    AnimatedVisibility(
                        visible = showVideoThumbnail.value || !isCurrentPageSet.value,
                        modifier = modifier,
                        enter = fadeIn(tween(100)),
                        exit = fadeOut(tween(300)),
                        content = MediaImageContent(modifier, pageHeight, thumbnailUrl)
                    )
                }

                "photo" -> l_2.a(
                    model = imageUrl.value,
                    contentDescription = "",
                    modifier = modifier
                        .fillMaxWidth()
                        .height((pageHeight - 24).dp),
                    loading = UiMessage.pagerLambda3,
                    error = UiMessage.pagerLambda4,
                    contentScale = ContentScale.Crop
                )

                else -> {}
            }
        }
    }

    /**
     * These are thin accessors over State values; reading through them inside a composable still
     * subscribes the caller to that state.
     */
    companion object {
        fun readSettled(shouldShowVideoThumbnail: State<Boolean>): Boolean = shouldShowVideoThumbnail.value
        fun readPlayer(isVideoThumbnail: State<ExoPlayer?>): ExoPlayer? = isVideoThumbnail.value
        fun writeFlag(shouldShowVideoThumbnail: MutableState<Boolean>, v: Boolean) { shouldShowVideoThumbnail.value = v }
        fun readUrl(imageUrl: MutableState<String>): String = imageUrl.value
        fun readThumbnail(thumbnailUrl: MutableState<String>): String = thumbnailUrl.value
    }

}
