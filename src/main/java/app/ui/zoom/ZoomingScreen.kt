/*
 * Draws the zoom state of an image: the picture, a coloured backing card and a full-screen scrim
 * stacked by z-index. The caller supplies the scale and offsets, which are applied in graphics
 * layers so they move the drawing without changing layout.
 */
package app.ui.zoom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.zaldebex.global.common_util.extension.pxToDp
import app.theme.HoneyColors
import app.theme.HoneyTheme

@Composable
fun OnZoomingScreen(
    padding: PaddingValues = PaddingValues(horizontal = 12.dp),
    targetUrl: String,
    overlayOffset: Offset,
    imageScale: Float,
    imageOffset: Offset,
) {
    val context = LocalContext.current
    // Screen width in dp; subtracting 24dp gives a square card, e.g. 360dp wide yields 336dp tall,
    // matching the 336dp left after 12dp padding on each side.
    val screenWidth = context.resources.displayMetrics.widthPixels.pxToDp(context).dp
    // 이미지 (애니메이션 적용)
    AsyncImage(
        model = targetUrl,
        contentDescription = "",
        modifier = Modifier
            .graphicsLayer {
                // Scale and translation happen at draw time, so the caller can animate them every
                // frame without causing relayout.
                scaleX = imageScale
                scaleY = imageScale
                translationX = imageOffset.x
                translationY = imageOffset.y
            }
            .zIndex(5f)
            .fillMaxWidth()
            .height(screenWidth - 24.dp)
            .padding(padding)
            .clip(RoundedCornerShape(12.dp)),
        contentScale = ContentScale.Crop
    )

    // Overlay (애니메이션 적용)
    Box(
        modifier = Modifier
            .graphicsLayer {
                translationX = overlayOffset.x
                translationY = overlayOffset.y
            }
            .zIndex(2f)
            .fillMaxWidth()
            .height(screenWidth - 24.dp) //1 : 1 Aspect Ratio
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(HoneyColors.color21)
    )

    // The click handler only absorbs taps, so content underneath cannot be pressed while zoomed.
    HoneyTheme.NoRippleTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(4f)
                .clickable {
                    // Consumes clicks without action
                }
                .background(HoneyColors.color83)
        )
    }
}
