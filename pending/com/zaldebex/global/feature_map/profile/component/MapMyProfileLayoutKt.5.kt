@file:JvmName("MapMyProfileLayoutKt")

package com.zaldebex.global.feature_map.profile.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel
import ui.pager.PagerCount
import player.rememberExoPlayer
import app.zoomable.image.ZoomableImage
import app.zoomable.image.ZoomableImageState

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyMediaPagerLayout(
    data: List<MyProfileMediaModel>,
    zoomableImageState: ZoomableImageState,
    padding: Dp = 24.dp,
    onFlipAnimation: (page: Int, isFlipped: Boolean) -> Unit
) {
    // The page count is read through a lambda, so the pager picks up a new size whenever the list
    // changes without rebuilding its state.
    val pagerState = rememberPagerState(pageCount = data::size)
    val lifecycleOwner = LocalLifecycleOwner.current

    val coroutineScope = rememberCoroutineScope()
    val context = LocalView.current.context
    val screenWidth = context.resources.displayMetrics.widthPixels
    // The square content size is the screen width in dp minus the padding on both sides. For
    // example, a 360dp screen with 24dp padding gives 312dp.
    val contentWidth = pxToDp(screenWidth, context).dp - 2 * padding

    val exoPlayer = rememberExoPlayer { }

    // The player is released when this effect leaves composition or when the lifecycle owner
    // changes.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            exoPlayer.release()
        }
    }

    // One flag is shared by all pages, so a tap on any page flips the value that the next tap
    // reports, whichever page it comes from.
    var isPauseToPlayAnim by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .size(contentWidth)
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .size(contentWidth)
                .clip(RoundedCornerShape(12.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(contentWidth)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                PagerCount(pagerState = pagerState)

                // Pager without overscroll effect
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    // A fixed page size equal to the pager width keeps exactly one page visible.
                    // Setting beyondBoundsPageCount to pageCount keeps every page composed, not
                    // just the neighbours.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.size(contentWidth),
                        pageSize = PageSize.Fixed(contentWidth),
                        beyondBoundsPageCount = pagerState.pageCount,
                        userScrollEnabled = true
                    ) { page ->
                        Box(
                            modifier = Modifier
                                .size(contentWidth)
                                .clickable {
                                    // The flag is toggled before the callback, so the callback
                                    // receives the new state.
                                    isPauseToPlayAnim = !isPauseToPlayAnim
                                    onFlipAnimation(page, isPauseToPlayAnim)
                                }
                        ) {
                            // The index comes from the pager, which is bounded by data.size.
                            MyPhotoLayout(data[page], zoomableImageState)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MyPhotoLayout(
    model: MyProfileMediaModel,
    zoomableImageState: ZoomableImageState,
    padding: Dp = 24.dp
) {
    val context = LocalView.current.context
    val screenWidth = context.resources.displayMetrics.widthPixels
    // This repeats the caller's width formula with the same default padding. If the two differ,
    // the photo stops matching the pager page size.
    val contentWidth = pxToDp(screenWidth, context).dp - 2 * padding

    Box(
        modifier = Modifier
            .size(contentWidth)
            .clip(RoundedCornerShape(12.dp))
    ) {
        ZoomableImage(model.url, zoomableImageState, 24.dp)
    }
}
