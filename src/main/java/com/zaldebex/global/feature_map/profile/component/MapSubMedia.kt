/*
 * Shows one profile media item, a video or a photo chosen by its type string, with a full-width
 * like button layered into the chosen layout. The Box around the media can record its own position
 * in the window. That position is kept in remembered state. Each like tap passes the last recorded
 * position to onClickLike, so the caller knows where on screen the like happened.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.util.SingleClickListener
import app.zoomable.image.ZoomableImageState
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.LikeButtonFullWidthLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.PhotoLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.VideoLayout
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel

@Composable
fun MapSubMedia(
    data: ProfileMediaModel,
    trackOffset: Boolean,
    zoomableImageState: ZoomableImageState,
    singleClickEvent: SingleClickListener,
    playOnReady: Boolean,
    radius: Dp = 24.dp,
    onClickLike: (Offset) -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    val context = LocalView.current.context
    // Stays at Offset.Zero until a layout pass runs with trackOffset true. If tracking is off from
    // the start, every like reports Offset.Zero. If it is switched off later, likes keep the last
    // position recorded.
    var offset by remember { mutableStateOf(Offset.Zero) }
    val modifier = Modifier.wrapContentSize()

    Box(modifier = modifier.onGloballyPositioned { coordinates ->
        if (trackOffset) {
            // This is the Box's top-left corner in window pixels. For example, a Box placed 300 px
            // below the window top at the left edge gives Offset(0f, 300f).
            offset =
                Offset(coordinates.positionInWindow().x, coordinates.positionInWindow().y)
        }
    }) {
        // The match is exact and case-sensitive. Any other type value leaves the Box empty, with
        // no media and no like button.
        when (data.type) {
            "video" -> {
                VideoLayout(
                    item = data,
                    zoomableImageState = zoomableImageState,
                    radius = radius,
                    likeAnimationContent = {
                        LikeButtonFullWidthLayout(
                            singleClickEvent = singleClickEvent,
                            onVibrator = onVibrator,
                            onClickLike = { onClickLike(offset) },
                        )
                    },
                    playOnReady = playOnReady
                )
            }

            "photo" -> {
                // The same radius value is passed here as padding rather than as a corner radius.
                PhotoLayout(
                    data = data,
                    zoomableImageState = zoomableImageState,
                    padding = radius,
                    content = {
                        LikeButtonFullWidthLayout(
                            singleClickEvent = singleClickEvent,
                            onVibrator = onVibrator,
                            onClickLike = { onClickLike(offset) },
                        )
                    }
                )
            }
        }
    }
}
