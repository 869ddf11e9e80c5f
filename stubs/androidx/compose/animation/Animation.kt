// Stand-in for Compose animation: enter and exit transitions are plain values; content shows or hides at once.
package androidx.compose.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.EmitFrame
import androidx.compose.ui.unit.IntOffset

/**
 * The transition builders ignore every argument and return blank values, so no fade, scale or
 * slide settings are kept anywhere.
 */
@RequiresOptIn
annotation class ExperimentalAnimationApi

class EnterTransition internal constructor() {
    /**
     * Here plus keeps only the left-hand transition and drops the argument, whereas Compose
     * combines both.
     */
    operator fun plus(enter: EnterTransition) = this

    companion object {
        val None = EnterTransition()
    }
}

class ExitTransition internal constructor() {
    operator fun plus(exit: ExitTransition) = this

    companion object {
        val None = ExitTransition()
    }
}

fun fadeIn(animationSpec: FiniteAnimationSpec<Float> = spring(), initialAlpha: Float = 0f) = EnterTransition()
fun fadeOut(animationSpec: FiniteAnimationSpec<Float> = spring(), targetAlpha: Float = 0f) = ExitTransition()
fun scaleIn(animationSpec: FiniteAnimationSpec<Float> = spring(), initialScale: Float = 0f) = EnterTransition()
fun scaleOut(animationSpec: FiniteAnimationSpec<Float> = spring(), targetScale: Float = 0f) = ExitTransition()
fun slideInVertically(animationSpec: FiniteAnimationSpec<IntOffset> = spring(), initialOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) = EnterTransition()
fun slideOutVertically(animationSpec: FiniteAnimationSpec<IntOffset> = spring(), targetOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) = ExitTransition()
fun slideInHorizontally(animationSpec: FiniteAnimationSpec<IntOffset> = spring(), initialOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) = EnterTransition()
fun slideOutHorizontally(animationSpec: FiniteAnimationSpec<IntOffset> = spring(), targetOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) = ExitTransition()

interface AnimatedVisibilityScope

private object AnimatedVisibilityScopeInstance : AnimatedVisibilityScope

/** Shows [content] while [visible]. */
@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    if (visible) EmitFrame(modifier) { AnimatedVisibilityScopeInstance.content() }
}

/** The scope of a content change's transitions, as navigation hands it on. */
interface AnimatedContentTransitionScope<S> {
    val initialState: S
    val targetState: S

    enum class SlideDirection { Left, Right, Up, Down, Start, End }

    fun slideIntoContainer(towards: SlideDirection, animationSpec: FiniteAnimationSpec<IntOffset> = spring(), initialOffset: (offsetForFullSlide: Int) -> Int = { it }): EnterTransition =
        EnterTransition()

    fun slideOutOfContainer(towards: SlideDirection, animationSpec: FiniteAnimationSpec<IntOffset> = spring(), targetOffset: (offsetForFullSlide: Int) -> Int = { it }): ExitTransition =
        ExitTransition()
}

/**
 * Returns the target colour at once instead of animating toward it, and finishedListener is never
 * called, unlike Compose.
 */
@Composable
fun animateColorAsState(
    targetValue: Color,
    animationSpec: AnimationSpec<Color> = spring(),
    label: String = "ColorAnimation",
    finishedListener: ((Color) -> Unit)? = null
): State<Color> = rememberUpdatedState(targetValue)

