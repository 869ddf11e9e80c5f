/*
 * Shows a rounded square thumbnail that hands itself over to a shared ZoomableImageState for
 * zooming. Each layout pass records the thumbnail's position, measured below the status bar, as
 * the state's base offset. Gesture events ask the state to load the url at that position under
 * this thumbnail's id until the load callback turns zoom on; after that, gesture zoom and pan go
 * to the state, and lifting the finger resets it. While the state's zoom is active for this id,
 * the thumbnail leaves the composition, so only the copy ZoomingImageScreen draws from the same
 * state is seen.
 */
package app.zoomable.image

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.util.detectGestures
import coil.compose.AsyncImage
import com.zaldebex.global.common_util.extension.pxToDp
import java.util.UUID

@Composable
fun ZoomableImageV2(
    url: String,
    state: ZoomableImageState,
    padding: Dp = 12.dp
) {
    val context = LocalView.current.context
    val screenWidth =
        context.resources.displayMetrics.widthPixels

    val density = context
    // Square side equals screen width in dp minus padding on both sides; 360dp wide with 12dp
    // padding gives 336dp.
    val imageSize = screenWidth.pxToDp(density).dp.minus(padding.times(2f))

    // Read once per composition in pixels, as a Float so it can be subtracted from root positions.
    val statusBar = getStatusBarHeight(context).toFloat()

    var imageUrl by remember { mutableStateOf("") }
    // Written on every recomposition so the gesture lambda, installed once by pointerInput(Unit),
    // reads the latest url instead of the one captured first.
    imageUrl = url

    // Created once per composition and kept across recompositions; the full-screen state compares
    // against it to tell which thumbnail is being shown.
    var imageId by remember { mutableStateOf(UUID.randomUUID()) }

    // Latest below-status-bar position, handed to load as the starting point of the zoomed copy.
    var fullImageOffset by remember { mutableStateOf(Offset.Zero) }
    // True from the load callback until onUp; while it is false, every gesture event calls load
    // again.
    var isFullScreenImageShowed by remember { mutableStateOf(false) }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .size(imageSize)
            .clip(RoundedCornerShape(12.dp))
            .onGloballyPositioned { layoutCoordinates ->
                val pos = layoutCoordinates.positionInRoot()
                // positionInRoot counts from the window top, so the status bar height is
                // subtracted to get an offset measured below it; with a 24px bar, a root y of 300
                // becomes 276.
                val adjustedOffset = Offset(pos.x, pos.y - statusBar)
                fullImageOffset = adjustedOffset

                // The base offset is where ZoomingImageScreen sends the copy back when zoom ends,
                // so it follows every move of the thumbnail.
                state.updateBaseOffset(adjustedOffset)
            }
            .pointerInput(Unit) {
                // Installed once because the key is Unit; centroid and rotation are ignored, and
                // only zoom and pan reach the state.
                detectGestures(
                    onGesture = { centroid: Offset, pan: Offset, zoom: Float, rotation: Float ->
                        if (!isFullScreenImageShowed) {
                            state.load(
                                url = imageUrl,
                                offset = fullImageOffset,
                                uuid = imageId
                            ) {
                                state.startZoom()
                                state.showControls()
                                isFullScreenImageShowed = true
                            }
                        }
                        if (isFullScreenImageShowed) {
                            // Zoom and pan are forwarded only after the show callback has set the
                            // flag.
                            state.applyZoom(zoom, pan)

                        }
                    },
                    onUp = {
                        state.resetZoom()
                        state.hideControls()
                        isFullScreenImageShowed = false
                    }
                )
            }
    ) {

        // 전체 화면 이미지가 준비되어 있고 그 uuid가 이 이미지와 같으면 원래 이미지를 숨긴다.
        if (!state.isZoomActive() || state.getImageId() != imageId) {
            // The thumbnail leaves the composition instead of being hidden, but the Box keeps its
            // fixed size, so the layout and the recorded offset do not move.
            AsyncImage(
                model = imageUrl,
                contentDescription = "Zoomable Image",
                modifier = Modifier
                    .size(imageSize)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Looks the status bar height up by name among the platform's dimen resources, in pixels.
 */
private fun getStatusBarHeight(context: Context): Int {
    val resources = context.resources
    val resourceId =
        resources.getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the resource is not found, and the height then falls back to 0.
    return if (resourceId > 0) {
        // getDimensionPixelSize rounds the dimension to whole pixels.
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

/**
 * One state can serve several thumbnails, because only the thumbnail whose id the state holds
 * hides itself while zoom is active.
 */
@Composable
fun rememberZoomableImageState() : ZoomableImageState {
    // Remembered so the same state survives recomposition of the caller.
    return remember { ZoomableImageState() }
}
