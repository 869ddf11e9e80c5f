/*
 * Shows a profile photo with a full-width like button that reports the photo's window position to
 * onClickLike. The wrapping box records its position into remembered state on each global layout
 * pass, only while trackOffset is true. The click reads that stored value, so the reported offset
 * is the last one captured before the click.
 */
package com.zaldebex.global.feature_map.profile.component

import app.core.context.ClickType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.LikeButtonFullWidthLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.PhotoLayout
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel
import app.ui.util.SingleClickListener
import app.zoomable.image.ZoomableImageState

@Composable
fun MapMainPhoto(
    data: ProfileMediaModel,
    trackOffset: Boolean,
    zoomableImageState: ZoomableImageState,
    singleClickEvent: SingleClickListener,
    padding: Dp = 24.dp,
    onClickLike: (Offset) -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    // This value stays Offset.Zero until a layout pass runs with trackOffset true, and keeps its
    // last value after trackOffset turns false.
    var offset by remember { mutableStateOf(Offset.Zero) }

    // Tracks the photo's position in the window while trackOffset is set
    Box(Modifier
        .wrapContentSize()
        .onGloballyPositioned { coords ->
            if (trackOffset) {
                val pos = coords.positionInWindow()
                offset = Offset(pos.x, pos.y)
            }
        }, contentAlignment = Alignment.TopStart) {
        // PhotoLayout receives the zoom state and the padding, and the like button is placed in
        // its content slot.
        PhotoLayout(data, zoomableImageState, padding) {
            LikeButtonFullWidthLayout(
                singleClickEvent = singleClickEvent,
                onVibrator = onVibrator
            ) {
                // The offset is read when the click happens, not when the component is composed.
                onClickLike(offset)
            }
        }
    }
}
