/*
 * Shows an 84dp Lottie animation that works as a button. A click first passes through the
 * `singleClick` modifier and then through the given listener, and only then sets `pressed` and
 * calls `onClick`. The `pressed` flag drives playback, and an effect keyed on progress clears the
 * flag when the animation finishes.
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
import app.ui.util.SingleClickListener
import app.ui.util.singleClick
import app.res.StyleIds
import app.theme.HoneyTheme

@Composable
fun PassButton(
    singleClickEvent: SingleClickListener,
    onClick: () -> Unit
) {
    HoneyTheme.NoRippleTheme {
        // Local press flag: `true` starts playback, and only the effect at the end sets it back to
        // `false`.
        var pressed by remember { mutableStateOf(false) }
        // The composition is null while the raw resource loads, and the animation draws nothing
        // until it arrives.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(StyleIds.passButtonAnimation)
        )
        // Progress advances only while `pressed` is `true`; when `pressed` is `false`, the
        // animation stays where it stopped.
        val progress by animateLottieCompositionAsState(composition, isPlaying = pressed)

        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .size(84.dp)
                .singleClick(1000L) {
                    singleClickEvent.onSingleClick {
                        // Playback starts here, before `onClick` runs, so the animation is tied to
                        // the same accepted click.
                        pressed = true
                        onClick()
                    }
                }
        )

        // Reset once the animation has played to the end
        LaunchedEffect(progress) { if (progress >= 1f) pressed = false }
    }
}
