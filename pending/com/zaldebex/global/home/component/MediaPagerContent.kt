/*
 * Renders one page of a media pager from a list of media items, picking a video or a photo layout
 * by the item's type string. Constructor state holders and callbacks are shared with the caller,
 * while the URL, caption, visibility and current-page flags are remembered per page. For videos, a
 * derived player state feeds the video view, and every recomposition pushes the volume flag into
 * the player and reports it back. The sound icon and a fading overlay image sit on top of the
 * video.
 */
package com.zaldebex.global.home.component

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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.input.pointer.pointerInput
import coil.compose.SubcomposeAsyncImage
import com.google.android.exoplayer2.ExoPlayer
import profile.content.ProfileContentMedia
import app.res.DrawableIds
import app.theme.HoneyColors
import video.VideoPlayer

// Content of a single HomeMediaPager page: a video with a sound toggle, or a photo.
internal class MediaPagerContent(
    private val items: List<ProfileContentMedia>,
    private val autoPlay: Boolean,
    private val flags: Int,
    private val pagerState: PagerState,
    private val onPageAction: (Boolean, Boolean, Any?, Any?) -> Unit,
    private val currentPage: MutableState<Boolean>,
    private val visibleFlag: MutableState<Boolean>,
    private val urlState: MutableState<String>,
    private val captionState: MutableState<String>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val contentSlot: (Any?, Any?) -> Unit,
    private val playerSlot: (Any?, Any?, Any?) -> Unit,
    private val overlaySlot: (Any?, Any?) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val playing: Boolean,
    private val playingState: MutableState<Boolean>,
    private val onPlayingChanged: (Boolean) -> Unit,
    private val onVolumeChanged: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val pageHeight: Float,
    private val player: ExoPlayer,
    private val volumeOnState: MutableState<Boolean>,
) {
    /**
     * Private accessors that only read or write a state's value, so the class reaches shared state
     * through one path.
     */
    companion object {
        private fun getCurrent(s: State<Boolean>): Boolean = s.value
        private fun setUrl(s: MutableState<String>, v: String) { s.value = v }
        private fun getUrl(s: MutableState<String>): String = s.value
        private fun setCaption(s: MutableState<String>, v: String) { s.value = v }
        private fun getCaption(s: MutableState<String>): String = s.value
        private fun setVisible(s: MutableState<Boolean>, v: Boolean) { s.value = v }
        private fun getExoPlayer(s: State<ExoPlayer?>): ExoPlayer? = s.value
        private fun isLoading(s: MutableState<Boolean>): Boolean = s.value
    }

    @androidx.compose.runtime.Composable
    fun renderPage(pager: androidx.compose.foundation.pager.PagerScope, page: Int) {
        // Throws IndexOutOfBoundsException when page is outside the bounds of items.
        val item = items[page]

        // derivedStateOf notifies its readers only when the comparison flips. For example, page 2
        // changes only as currentPage moves to or away from 2.
        val isCurrent = remember {
            derivedStateOf { pagerState.currentPage == page }
        }
        // Starts true, so the overlay below shows over the video from the first frame until
        // something sets this flag false.
        val visible = remember { mutableStateOf(true) }
        val url = remember { mutableStateOf("") }
        val caption = remember { mutableStateOf("") }

        // Written during composition on every pass. mutableStateOf's default structural-equality
        // policy means writing an equal string causes no new recomposition.
        setUrl(url, item.url)
        // A null prompt becomes an empty caption.
        setCaption(caption, item.prompt ?: "")

        // Read here because the non-composable pointerInput blocks below cannot read composition
        // locals.
        val direction = LocalLayoutDirection.current
        // Restarts only when autoPlay changes, and is cancelled when the page leaves composition.
        LaunchedEffect(autoPlay) {
            PageAutoPlayEffect(autoPlay, onPageAction, pagerState, items, currentPage, visibleFlag, urlState)
        }
        // The first handler restarts when page changes. The second is keyed on Unit and keeps the
        // item, url and caption it captured when it started.
        val gestureModifier = Modifier
            .fillMaxSize()
            .pointerInput(page) { PagePointerInputHandler(pagerState, captionState, direction, page, scope, contentSlot) }
            .pointerInput(Unit) { PageGestureEffect(item, playerSlot, overlaySlot, loadingState, currentPage, url, caption, captionState) }

        Box(modifier = gestureModifier, contentAlignment = Alignment.TopStart) {
            // The match is exact. Any type other than "video" or "photo" leaves the box empty.
            if (item.type == "video") {
                // Rebuilt only when a new pagerState instance arrives. PlayerInitializer serves as
                // the derived calculation, giving a nullable player.
                val playerState = remember(pagerState) { derivedStateOf(PlayerInitializer(player, isCurrent, items, page)) }
                // Relaunches whenever the shared playing flag or the playing parameter changes.
                LaunchedEffect(playingState.value, playing) {
                    PlayerVolumeEffect(playing, onPlayingChanged, playingState, playerState)
                }
                // Not an effect, so this runs on every recomposition. onVolumeChanged fires each
                // time, even when the player is null and its volume is left untouched.
                if (volumeOnState.value) { getExoPlayer(playerState)?.volume = 1.0f; onVolumeChanged(true) }
                else { getExoPlayer(playerState)?.volume = 0.0f; onVolumeChanged(false) }
                // Keyed on the current-page value: when the page gains or loses focus, the
                // previous effect is disposed before the new one starts.
                DisposableEffect(getCurrent(isCurrent)) { PlayerDisposeEffect(visible, isCurrent, playerState) }

                Box {
                    // Height is pageHeight minus 24 dp, for example 400 gives 376 dp. The player
                    // passed in may be null.
                    VideoPlayer(
                        Modifier.fillMaxWidth().height((pageHeight - 24).dp).background(HoneyColors.playerBackground),
                        getExoPlayer(playerState),
                    )
                    // Same size as the video, so the End arrangement and 12 dp padding pin the
                    // icon to the top-right corner above it.
                    Row(
                        modifier = Modifier.fillMaxWidth().height((pageHeight - 24).dp)
                            .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // The icon mirrors the volume flag: soundOff while muted, soundOn
                        // otherwise. Each click handler receives the same shared flag.
                        if (!volumeOnState.value) {
                            Image(painter = painterResource(DrawableIds.soundOff), contentDescription = "",
                                modifier = Modifier.clickable { MuteToggleOn(volumeOnState) },
                                alignment = Alignment.BottomEnd)
                        } else {
                            Image(painter = painterResource(DrawableIds.soundOn), contentDescription = "",
                                modifier = Modifier.clickable { HidePlayerAction(volumeOnState) },
                                alignment = Alignment.BottomEnd)
                        }
                    }
                    // The image covers the video while the page-local visible flag is true or this
                    // page is not current. It fades in over 100 ms and out over 300 ms.
                    AnimatedVisibility(
                        visible = isLoading(visible) || !getCurrent(isCurrent),
                        modifier = modifier,
                        enter = fadeIn(tween(100)), exit = fadeOut(tween(300)),
                    ) { AnimatedMediaImage(modifier, pageHeight, caption) }
                }

            } else if (item.type == "photo") {
                // Loads url.value and crops it to fill the same 24 dp-shorter height used for
                // videos.
                SubcomposeAsyncImage(
                    model = url.value, contentDescription = "",
                    modifier = modifier.fillMaxWidth().height((pageHeight - 24).dp),
                    loading = HomeMediaPagerLambdas.getInstance().getSuccessSlot3(),
                    error = HomeMediaPagerLambdas.getInstance().getLoadingSlot4(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    /**
     * Public wrappers that only delegate to the private companion accessors.
     */
    fun isCurrentPage(state: androidx.compose.runtime.State<Boolean>): Boolean = getCurrent(state)

    fun getPlayer(state: androidx.compose.runtime.State<ExoPlayer?>): ExoPlayer? = getExoPlayer(state)

    fun setVisibleFlag(state: MutableState<Boolean>, value: Boolean) { setVisible(state, value) }

    fun getUrlValue(state: MutableState<String>): String = getUrl(state)

    fun getCaptionValue(state: MutableState<String>): String = getCaption(state)
}
