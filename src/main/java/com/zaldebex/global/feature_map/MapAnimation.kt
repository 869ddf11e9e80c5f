/*
 * Loads a Lottie composition from a raw resource and draws it looping forever at a fixed size.
 */
package com.zaldebex.global.feature_map

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import resource.R

// Plays the raw Lottie animation in an endless loop at 36dp.
@Composable
fun LottieIsPlay() {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_is_play))
    // Progress runs from 0 to 1 and restarts each cycle, because iterations is set to repeat
    // forever.
    val progress = animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    // Passing progress as a function reference lets the frame value be read at draw time instead
    // of recomposing on every frame.
    LottieAnimation(
        composition = composition,
        progress = progress::progress,
        modifier = Modifier.size(36.dp)
    )
}
