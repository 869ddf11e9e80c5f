/*
 * Shows an 84dp Lottie "up" animation that plays once on each guarded click, at the same time as
 * onClick runs. The isUpPlay flag starts playback. A LaunchedEffect watching progress clears the
 * flag when the animation ends, which readies it for the next click.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.res.StyleIds
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.util.SingleClickListener
import app.ui.util.singleClick

@Composable
fun UpButton(
    singleClickEvent: SingleClickListener,
    onClick: () -> Unit,
) {
    // Clicks pass through both a 1000ms singleClick throttle and the SingleClickListener guard.
    NoRippleTheme {
        // While this is false the animation stays paused.
        var isUpPlay by remember {
            mutableStateOf(false)
        }
        // This loads asynchronously, and value stays null until loading finishes.
        val upComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(StyleIds.upAnimation))
        // Because iterations is 1, progress goes from 0 to 1 once per play.
        val upProgress by animateLottieCompositionAsState(
            composition = upComposition.value,
            isPlaying = isUpPlay,
            iterations = 1,
        )

        LottieAnimation(
            composition = upComposition.value,
            progress = { upProgress },
            modifier = Modifier
                .size(84.dp)
                .singleClick(
                    1000L,
                    onClick = {
                        singleClickEvent.onSingleClick {
                            // The flag is set first, so the animation starts along with the click
                            // action.
                            isUpPlay = true
                            onClick()
                        }
                    }
                ),
        )

        // Without this reset the flag would stay true, a later click would not change it, and the
        // animation would not play again.
        LaunchedEffect(upProgress) {
            if (upProgress >= 1f) {
                isUpPlay = false
            }
        }
    }
}
