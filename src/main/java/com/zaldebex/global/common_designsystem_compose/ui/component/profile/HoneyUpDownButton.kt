/*
 * Two composables each draw an 84 dp Lottie animation that works as a button. A click must pass
 * the singleClick modifier's 1000 ms interval and then the shared listener's onSingleClick. Only
 * then is isPressed set and the caller's callback run. isPressed starts a single play of the
 * composition, and a LaunchedEffect watching the progress clears isPressed once the play reaches
 * 1, so the flag is false before the next press. The two buttons differ only in the raw animation
 * they load and the callback they fire.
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
import app.res.StyleIds
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.util.SingleClickListener
import app.ui.util.singleClick
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Both buttons share one SingleClickListener so presses funnel through its onSingleClick gate.
 */
@Composable
fun HoneyDownButton(
    singleClickEvent: SingleClickListener,
    onClickDown: () -> Unit,
) {
    NoRippleTheme {
        // isPressed is remembered so it survives recomposition, and it is the only thing that
        // tells the animation to play.
        var isPressed by remember { mutableStateOf(false) }
        val downDrawable by rememberLottieComposition(
            LottieCompositionSpec.RawRes(StyleIds.honeyDownAnimation)
        )

        // With iterations = 1, scaleValue is the playback progress running once from 0 to 1 while
        // isPressed is true.
        val scaleValue by animateLottieCompositionAsState(
            downDrawable,
            isPressed,
            iterations = 1,
        )

        LottieAnimation(
            composition = downDrawable,
            progress = { scaleValue },
            modifier = Modifier.size(84.dp).singleClick(
                intervalMillis = 1000L
            ) {
                // 클릭 이벤트 콜백
                singleClickEvent.onSingleClick {
                    // The flag is set inside onSingleClick, so a click the listener drops neither
                    // animates nor calls onClickDown.
                    isPressed = true
                    onClickDown()
                }
            },
        )

        // Release the pressed state once the one-shot animation has finished
        LaunchedEffect(scaleValue) {
            // The check uses >= rather than ==, so a progress at or past 1f still clears the flag.
            if (scaleValue >= 1f) {
                isPressed = false
            }
        }
    }
}


@Composable
fun HoneyUpButton(
    singleClickEvent: SingleClickListener,
    onClickUp: () -> Unit,
) {
    NoRippleTheme {
        var isPressed by remember { mutableStateOf(false) }
        val downDrawable by rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                StyleIds.honeyUpAnimation
            )
        )

        val scaleValue by animateLottieCompositionAsState(
            downDrawable,
            isPressed,
            iterations = 1,
        )

        LottieAnimation(
            composition = downDrawable,
            progress = { scaleValue },
            modifier = Modifier.size(84.dp).singleClick(
                intervalMillis = 1000L
            ) {
                // 클릭 이벤트 콜백
                singleClickEvent.onSingleClick {
                    // Starts the up animation; a click inside the 1000 ms singleClick window
                    // is dropped before reaching here.
                    isPressed = true
                    onClickUp()
                }
            },
        )

        // Release the pressed state once the one-shot animation has finished
        LaunchedEffect(scaleValue) {
            if (scaleValue >= 1f) {
                isPressed = false
            }
        }
    }
}
