/*
 * Shows a voice introduction with a like button sized from the screen width, and reports likes
 * with the box's last recorded window position. The button width is computed on each composition
 * from the display metrics, converted to dp and reduced by twice the padding. The position lives
 * in remembered state: onGloballyPositioned writes it while trackPosition is true, and it is read
 * only when the like fires.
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
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.util.SingleClickListener
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.LikeButtonHeightLayout
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.VoiceIntroductionLayout
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.core.model.core_profile_model.ProfileMediaModel

/**
 * horizontalPadding only narrows the like button here; the Box itself gets no padding from it.
 * data and showVoice are handed straight to VoiceIntroductionLayout.
 */
@Composable
fun MapVoiceIntroduction(
    data: ProfileMediaModel,
    trackPosition: Boolean,
    singleClickEvent: SingleClickListener,
    showVoice: Boolean,
    horizontalPadding: Dp = 24.dp,
    onClickLike: (Offset) -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    val context = LocalView.current.context
    // widthPixels is the whole display's width in pixels, not this box's width, so the button is
    // sized to the screen even if the box is narrower.
    val screenWidth = context.resources.displayMetrics.widthPixels
    // Width of the like button in dp: the full screen width minus the horizontal padding on both
    // sides, e.g. a 360dp screen with 24dp padding gives 312dp.
    val buttonWidth = screenWidth.pxToDp(context).dp - (horizontalPadding * 2)

    // Last known window position of this box, kept across recompositions and passed to the like
    // callback so the caller can anchor an effect there.
    var offset by remember {
        // Starts at Offset.Zero, so a like tapped before the first layout pass reports (0, 0).
        mutableStateOf(Offset.Zero)
    }

    Box(
        modifier = Modifier
            .wrapContentSize()
            .onGloballyPositioned { coordinates ->
                if (trackPosition) {
                    // Only written while trackPosition is true; otherwise the last recorded
                    // offset, or Offset.Zero if none was recorded, is what onClickLike receives.
                    offset = coordinates.positionInWindow()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The like button is placed in the trailing content lambda of VoiceIntroductionLayout.
        VoiceIntroductionLayout(data, showVoice = showVoice) {
            LikeButtonHeightLayout(
                buttonWidth,
                null,
                singleClickEvent = singleClickEvent,
                onVibrator = onVibrator,
            ) {
                // Reads the offset at click time, not at composition time, so the latest recorded
                // position is used.
                onClickLike(offset)
            }
        }
    }
}
