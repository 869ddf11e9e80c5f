/*
 * Composables for a profile's media: a pager that shows each item as a video thumbnail or a photo
 * by its type, a voice prompt block, and a wrapper that picks content by scroll direction. A video
 * page is a square from the screen width, with the caller's like overlay composed last so it draws
 * on top.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.zoomable.image.ZoomableImageState
import app.zoomable.image.ZoomableImageV2
import com.zaldebex.global.common_model.profile_v3.CommonMediaModel
import com.zaldebex.global.common_util.extension.pxToDp

/**
 * A profile video in the square a photo takes: its thumbnail (the player draws no frames here)
 * under the like overlay.
 */
@Composable
fun VideoLayout(
    item: CommonMediaModel,
    zoomableImageState: ZoomableImageState,
    radius: Dp = 12.dp,
    likeAnimationContent: @Composable () -> Unit,
    playOnReady: Boolean
) {
    val context = LocalView.current.context
    // For example, a 360 dp screen less 2 × 12 dp gives 336 dp; from ProfileMediaPager, blurRadius
    // 24 dp makes it 312 dp.
    val size = context.resources.displayMetrics.widthPixels.pxToDp(context).dp - radius * 2
    // The corner clip is always 12 dp; radius changes only the size and the image's padding.
    Box(modifier = Modifier.size(size).clip(RoundedCornerShape(12.dp))) {
        (item.thumbnailUrl ?: item.url).let { ZoomableImageV2(url = it, state = zoomableImageState, padding = radius) }
        // Composed after the image, so the overlay draws above it within the same square.
        likeAnimationContent()
    }
}

/** A voice introduction: its prompt, shown with the like overlay while showVoice is set. */
@Composable
fun VoiceIntroductionLayout(
    data: CommonMediaModel,
    showVoice: Boolean,
    content: @Composable () -> Unit
) {
    // With showVoice false nothing is composed, not even the prompt.
    if (!showVoice) return
    Column {
        // A null prompt shows as empty text.
        Text(text = data.prompt.orEmpty())
        content()
    }
}

/** The profile's media, one page each, with the like overlay over the current page. */
@Composable
fun ProfileMediaPager(
    data: List<CommonMediaModel>,
    pagerState: PagerState = rememberPagerState(0, pageCount = { data.size }),
    zoomableImageState: ZoomableImageState,
    blurRadius: Dp = 24.dp,
    onFlipAnimation: (Float) -> Unit = {},
    onPage: (Int) -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // onPage runs from each page's composition, so it fires for every page composed, including the
    // incoming one during a swipe, and again on each recomposition.
    HorizontalPager(state = pagerState) { page ->
        onPage(page)
        // Only the exact type "video" gets VideoLayout; any other type goes to PhotoLayout.
        when (data[page].type) {
            "video" -> VideoLayout(data[page], zoomableImageState, blurRadius, content, playOnReady = true)
            else -> PhotoLayout(data[page], zoomableImageState, blurRadius) { content() }
        }
    }
}

/** Runs the up/down animation: upContent or downContent when it starts by its direction, idleContent when it is done. */
@Composable
fun AnimatedUpDown(
    upDownAnimationState: UpDownAnimationState,
    upContent: (() -> Unit)? = null,
    downContent: (() -> Unit)? = null,
    idleContent: (() -> Unit)? = null
) {
    // Any direction other than ScrollDirection.UP runs downContent; idleContent is handed over
    // unchanged as onComplete.
    UpDownAnimation(
        state = upDownAnimationState,
        onStart = {
            if (upDownAnimationState.direction == ScrollDirection.UP) upContent?.invoke() else downContent?.invoke()
        },
        onComplete = idleContent
    )
}
