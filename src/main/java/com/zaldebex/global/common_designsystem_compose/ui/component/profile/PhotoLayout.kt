/*
 * Draws a square photo box with rounded corners, sized to the screen width minus padding on both
 * sides. It shows the media URL in a zoomable image and places optional caller content on top. The
 * overlay reads the zoom state it shares with the image: it fades out over 150 ms while a zoom is
 * active and fades back in when the zoom ends.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_model.profile_v3.CommonMediaModel
import com.zaldebex.global.common_util.extension.pxToDp
import app.zoomable.image.ZoomableImageV2
import app.zoomable.image.ZoomableImageState

@Composable
fun PhotoLayout(
    data: CommonMediaModel,
    zoomableImageState: ZoomableImageState,
    padding: Dp = 12.dp,
    content: @Composable (BoxScope.() -> Unit)? = null,
) {
    val context = LocalView.current.context
    // The view's width in pixels is converted to a plain number, which the next line turns into
    // dp.
    val screenWidth = context.resources.displayMetrics.widthPixels.pxToDp(context)
    // Padding is taken off both edges; for example, if the width converts to 360, the default 12dp
    // padding gives a 336dp square.
    val size = screenWidth.dp - padding * 2
    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(12.dp)),
    ) {
        // With a null `url` no image is drawn, leaving only the overlay inside the clipped box.
        data.url?.let {
            ZoomableImageV2(
                url = it,
                state = zoomableImageState,
                padding = 24.dp
            )
        }

        AnimatedVisibility(
            visible = !zoomableImageState.isZoomActive(),
            enter = fadeIn(tween(durationMillis = 150)),
            exit = fadeOut(tween(durationMillis = 150)),
            content = { content?.invoke(this@Box) },
        )
    }
}
