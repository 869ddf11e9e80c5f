/*
 * Wraps ProfileMediaPager in a box that records its window position and slides sideways in
 * response to flip offsets the pager reports. The pager writes each flip offset into flipState, a
 * LaunchedEffect keyed on that value animates the Animatable, and graphicsLayer applies the
 * animated value as translationX on every frame. While trackPosition is true, onGloballyPositioned
 * stores the box's window position. The like button's callback pairs that stored offset with the
 * media item on the pager's current page.
 */
package com.zaldebex.global.feature_map.profile.component

import app.core.context.ClickType
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.util.SingleClickListener
import app.zoomable.image.ZoomableImageState
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.LikeButtonFullWidthLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.ProfileMediaPager
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel

/**
 * Shows profile media in a pager and reports likes with the media item on the current page and the
 * box's window position at the time of the click.
 */
@Composable
fun MapMediaPager(
    data: List<ProfileMediaModel>,
    zoomableImageState: ZoomableImageState,
    trackPosition: Boolean,
    singleClickEvent: SingleClickListener,
    blurRadius: Dp = 24.dp,
    onClickLike: (ProfileMediaModel, Offset) -> Unit,
    onVibrator: (ClickType) -> Unit,
    onFlipAnimation: (Float, Float) -> Unit
) {
    val view = LocalView.current
    val context = view.context

    // Page count is read through a lambda, so it follows the current size of data on each
    // recomposition.
    val pagerState = rememberPagerState(0, pageCount = { data.size })
    // Holds the last window position written by onGloballyPositioned. It is kept in remembered
    // state so it survives recomposition, and it is only read when the like fires, not during
    // composition.
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    // The value is in dp units. It is multiplied by density below because graphicsLayer expects
    // cameraDistance in pixels.
    val cameraDistance = 14f

    // Current translationX of the box, starting at 0. It is remembered so the running value and
    // any animation in progress survive recomposition.
    val animatable = remember { Animatable(0f) }
    // Latest flip offset from the pager, used as the LaunchedEffect key below. Only a different
    // value restarts the effect: if the pager reports 40f twice in a row, only the first report
    // starts a slide.
    val flipState = remember { mutableFloatStateOf(0f) }
    // Slides the pager horizontally whenever the pager reports a new flip offset
    LaunchedEffect(flipState.floatValue) {
        // A new flip value cancels the running animation and starts a 100 ms slide from the
        // current offset.
        animatable.animateTo(flipState.floatValue, tween(100))
    }

    Box(
        modifier = Modifier
            .wrapContentSize()
            .onGloballyPositioned {
                // The position is stored only while trackPosition is true. Otherwise the like
                // callback receives the last stored offset, which is Offset.Zero if nothing was
                // ever stored.
                if (trackPosition)  offsetState.value = Offset(it.positionInWindow().x, it.positionInWindow().y)
            }
            .graphicsLayer {
                // Reading animatable.value inside the layer block updates only the layer on each
                // frame, without recomposing.
                translationX = animatable.value
                // density comes from the GraphicsLayerScope, so the camera distance becomes 14 ×
                // density pixels, for example 42 px on a screen with density 3.0.
                this.cameraDistance = cameraDistance * density
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The like lambda reads pagerState.currentPage and offsetState at tap time. With three
        // items on the last page, the callback gets data[2]. data must still have an item at the
        // current page index when the tap happens.
        ProfileMediaPager(
            data = data,
            pagerState = pagerState,
            zoomableImageState = zoomableImageState,
            blurRadius = blurRadius,
            onFlipAnimation = { flipState.floatValue = it },
            content = {
                LikeButtonFullWidthLayout(
                    singleClickEvent = singleClickEvent,
                    onVibrator = onVibrator,
                    onClickLike = { onClickLike(data.get(pagerState.currentPage), offsetState.value) },
                )
            }
        )
    }
}
