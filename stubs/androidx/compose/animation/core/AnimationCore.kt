// Stand-in for Compose animation core: every animation settles at its target at once, so what shows is its end state.
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

/**
 * Each spec keeps only one duration, which nothing here reads, so tween, spring, snap and
 * infiniteRepeatable lead to the same result.
 */
interface AnimationSpec<T>
interface FiniteAnimationSpec<T> : AnimationSpec<T>

private class Spec<T>(val durationMillis: Int) : FiniteAnimationSpec<T>

fun interface Easing {
    fun transform(fraction: Float): Float
}

val LinearEasing = Easing { it }
/**
 * Every easing here returns its fraction unchanged; in Compose only LinearEasing does, and the
 * others follow cubic curves.
 */
val FastOutSlowInEasing = Easing { it }
val LinearOutSlowInEasing = Easing { it }
val FastOutLinearInEasing = Easing { it }

fun <T> tween(durationMillis: Int = AnimationConstants.DefaultDurationMillis, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): FiniteAnimationSpec<T> =
    Spec(durationMillis + delayMillis)

fun <T> spring(dampingRatio: Float = Spring.DampingRatioNoBouncy, stiffness: Float = Spring.StiffnessMedium, visibilityThreshold: T? = null): FiniteAnimationSpec<T> =
    Spec(0)

fun <T> snap(delayMillis: Int = 0): FiniteAnimationSpec<T> = Spec(delayMillis)

enum class RepeatMode { Restart, Reverse }

fun <T> infiniteRepeatable(animation: FiniteAnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): AnimationSpec<T> = Spec(0)

object Spring {
    const val DampingRatioNoBouncy = 1f
    const val DampingRatioLowBouncy = 0.75f
    const val DampingRatioMediumBouncy = 0.5f
    const val DampingRatioHighBouncy = 0.2f
    const val StiffnessHigh = 10_000f
    const val StiffnessMedium = 1500f
    const val StiffnessMediumLow = 400f
    const val StiffnessLow = 200f
    const val StiffnessVeryLow = 50f
}

object AnimationConstants {
    const val DefaultDurationMillis = 300
    const val UnspecifiedTime = Long.MIN_VALUE
}

val Offset.Companion.VisibilityThreshold get() = Offset(0.5f, 0.5f)

@Composable
fun animateFloatAsState(
    targetValue: Float,
    animationSpec: AnimationSpec<Float> = spring(),
    visibilityThreshold: Float = 0.01f,
    label: String = "FloatAnimation",
    finishedListener: ((Float) -> Unit)? = null
): State<Float> = rememberUpdatedState(targetValue)

@Composable
fun animateDpAsState(
    targetValue: Dp,
    animationSpec: AnimationSpec<Dp> = spring(),
    label: String = "DpAnimation",
    finishedListener: ((Dp) -> Unit)? = null
): State<Dp> = rememberUpdatedState(targetValue)

@Composable
fun animateIntAsState(
    targetValue: Int,
    animationSpec: AnimationSpec<Int> = spring(),
    label: String = "IntAnimation",
    finishedListener: ((Int) -> Unit)? = null
): State<Int> = rememberUpdatedState(targetValue)

@Composable
fun animateOffsetAsState(
    targetValue: Offset,
    animationSpec: AnimationSpec<Offset> = spring(),
    label: String = "OffsetAnimation",
    finishedListener: ((Offset) -> Unit)? = null
): State<Offset> = rememberUpdatedState(targetValue)

/** A value that animations move; each animation ends at its target at once. */
class Animatable(initialValue: Float, val visibilityThreshold: Float = 0.01f) {
    var value by mutableStateOf(initialValue)
        private set
    var targetValue by mutableStateOf(initialValue)
        private set
    val isRunning get() = false

    suspend fun animateTo(targetValue: Float, animationSpec: AnimationSpec<Float> = spring(), initialVelocity: Float = 0f, block: (Animatable.() -> Unit)? = null) {
        // The block runs once, after the value is already at its target; Compose runs it on every
        // animation frame.
        snapTo(targetValue)
        block?.invoke(this)
    }

    suspend fun snapTo(targetValue: Float) {
        this.targetValue = targetValue
        value = targetValue
    }

    suspend fun stop() {}
}

/** An infinite transition; its values rest at their targets. */
class InfiniteTransition internal constructor()

@Composable
fun rememberInfiniteTransition(label: String = "InfiniteTransition"): InfiniteTransition = remember { InfiniteTransition() }

/**
 * Holds targetValue for good, while Compose cycles the value between initialValue and targetValue.
 */
@Composable
fun InfiniteTransition.animateFloat(initialValue: Float, targetValue: Float, animationSpec: AnimationSpec<Float>, label: String = "FloatAnimation"): State<Float> =
    rememberUpdatedState(targetValue)

