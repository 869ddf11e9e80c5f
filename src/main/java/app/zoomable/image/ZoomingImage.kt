/*
 * Draws the enlarged copy of a thumbnail above the screen from the ZoomableImageState that
 * ZoomableImageV2 drives. When state.isControlsVisible() turns true, it takes the url and composes
 * the image, and while it stays true the state's scale and pan become animation targets. When it
 * turns false, the targets return to the base offset and initial scale, and 300 ms later the state
 * is reset and the image removed. An overlay fades in and out with the same flag.
 */
package app.zoomable.image

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zaldebex.global.common_util.extension.pxToDp
import kotlinx.coroutines.delay
import image.RemoteImage

@Composable
fun ZoomingImageScreen(
    state: ZoomableImageState,
    padding: Dp = 12.dp
) {
    val context = LocalView.current.context
    val screenWidth = context.resources.displayMetrics.widthPixels
    val screenWidthDp = pxToDp(screenWidth, context).dp
    // The image is square, as wide as the screen less padding on both sides. For example, with a
    // 360dp screen and 12dp padding it is 336dp.
    val contentWidth = screenWidthDp - (padding * 2f)
    // Springs are used while the image follows the gesture and tweens while it returns, so the new
    // spec applies after the next recomposition.
    val zoomAnimationSpec = if (state.isControlsVisible()) spring<Float>() else tween()
    val offsetAnimationSpec = if (state.isControlsVisible()) spring(visibilityThreshold = Offset.VisibilityThreshold) else tween()

    var imageName by remember { mutableStateOf<String?>(null) }
    var zoom by remember { mutableFloatStateOf(1f) }
    // Seeded once from the pan offset at first composition; later values come from the effects
    // below.
    var offset by remember { mutableStateOf(state.getPanOffset()) }
    // Keeps the image composed, and stays true through the 300 ms return after the controls hide.
    var isExpanded by remember { mutableStateOf(false) }

    // Keyed on visibility: if it flips back during the 300 ms delay, this coroutine is cancelled,
    // so reset and collapse are skipped and the new pass runs instead.
    LaunchedEffect(state.isControlsVisible()) {
        if(state.isControlsVisible()){
            imageName = state.getUrl()
            isExpanded = true
        } else {
            // Targets go back to the start scale and offset while isExpanded stays true, so the
            // image animates out instead of vanishing.
            offset = state.getBaseOffset()
            zoom = state.getInitialScale()
            // Let the image animate back before hiding it
            delay(300)
            // The state is reset only after the delay, so the return animation is not cut short.
            state.reset()
            isExpanded = false
        }
    }

    // Scale and offset track the gesture only while zoomed. Updates after release are ignored so
    // the return targets from the other effect stay in place.
    LaunchedEffect(state.getScale(), state.getPanOffset())  {
        // zoom and offset are targets for the animations below, not the drawn values.
        if(state.isControlsVisible()){
            zoom = state.getScale()
            offset = state.getPanOffset()
        }
    }

    LaunchedEffect(isExpanded) {
        // The image name is cleared only after collapse, so the image keeps its content during the
        // return animation.
        if (!isExpanded) imageName = null
    }

    if (isExpanded) {
        // The animation state is created only while expanded, so each expansion starts from fresh
        // values.
        val zoomAnimation by animateFloatAsState(
            targetValue = zoom,
            animationSpec = zoomAnimationSpec,
            label = "Zoom"
        )
        // animate*AsState starts at its first target, so a new expansion shows the image at the
        // current zoom and offset without animating in; only later target changes animate.
        val offsetAnimation by animateOffsetAsState(
            targetValue = offset,
            animationSpec = offsetAnimationSpec,
            label = "Offset"
        )

        // graphicsLayer sits before size and clip, so the rounded clip is scaled and moved along
        // with the image.
        RemoteImage(
            data = imageName,
            contentDescription = "Zooming_Image",
            modifier = Modifier
                .statusBarsPadding()
                .graphicsLayer {
                    scaleX = zoomAnimation
                    scaleY = zoomAnimation
                    // Translation is in pixels, and scaling is about the layer's centre. If this
                    // screen sits at the window origin, statusBarsPadding plus a base offset from
                    // ZoomableImageV2 lands the copy on the thumbnail: a 24px bar and a root y of
                    // 300 give 24 + 276 = 300.
                    translationX = offsetAnimation.x
                    translationY = offsetAnimation.y
                }
                .zIndex(2f)
                .size(contentWidth)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
        )
    }

    // The 150 ms fade is half the 300 ms return, so the overlay is gone before the image is
    // removed.
    AnimatedVisibility(
        visible = state.isControlsVisible(),
        enter = fadeIn(animationSpec = tween(150)),
        exit = fadeOut(animationSpec = tween(150))
    ) { ZoomingImageSingletons.getLambda2()(this) }

}
