/*
 * Defines four navigation transition helpers that slide content into or out of its container
 * toward the layout start or end, each running a 300 ms tween.
 */
package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween

/*
 * 방향별 슬라이드 진입/이탈 트랜지션 (300ms).
 */
fun AnimatedContentTransitionScope<*>.slideInFromEnd(): EnterTransition =
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(300))

/**
 * Start and End follow layout direction, so in right-to-left layouts these slides are mirrored.
 */
fun AnimatedContentTransitionScope<*>.slideInFromStart(): EnterTransition =
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(300))

fun AnimatedContentTransitionScope<*>.slideOutToEnd(): ExitTransition =
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(300))

fun AnimatedContentTransitionScope<*>.slideOutToStart(): ExitTransition =
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(300))
