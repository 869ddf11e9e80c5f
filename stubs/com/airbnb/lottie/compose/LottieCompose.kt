// Stand-in for Lottie's Compose parts: no composition is loaded, LottieAnimation shows an empty view, progress rests at its end.
package com.airbnb.lottie.compose

import androidx.compose.ui.node.BlankView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.EmitView
import com.airbnb.lottie.LottieComposition

sealed interface LottieCompositionSpec {
    @JvmInline
    value class RawRes(val resId: Int) : LottieCompositionSpec

    @JvmInline
    value class Asset(val assetName: String) : LottieCompositionSpec
}

object LottieConstants {
    const val IterateForever = Int.MAX_VALUE
}

sealed class LottieClipSpec {
    data class Progress(val min: Float = 0f, val max: Float = 1f) : LottieClipSpec()
}

interface LottieCompositionResult : State<LottieComposition?> {
    val isLoading: Boolean
    val isComplete: Boolean
}

private class UnloadedComposition : LottieCompositionResult {
    override val value: LottieComposition? = null
    override val isLoading = false
    override val isComplete = false
}

/**
 * Nothing is loaded: the value stays null, and the result is neither loading nor complete, unlike
 * Lottie's.
 */
@Composable
fun rememberLottieComposition(spec: LottieCompositionSpec): LottieCompositionResult = remember(spec) { UnloadedComposition() }

interface LottieAnimationState : State<Float> {
    val progress: Float
    val isPlaying: Boolean
}

private class SettledProgress(override val value: Float) : LottieAnimationState {
    override val progress get() = value
    override val isPlaying = false
}

/**
 * Speed, iterations and isPlaying are ignored; Lottie animates the progress over time.
 */
@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = true,
    clipSpec: LottieClipSpec? = null,
    speed: Float = 1f,
    iterations: Int = 1
): LottieAnimationState = remember(clipSpec) { SettledProgress((clipSpec as? LottieClipSpec.Progress)?.max ?: 1f) }

@Composable
fun LottieAnimation(
    composition: LottieComposition?,
    progress: () -> Float,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit
) = EmitView(::BlankView, modifier)
