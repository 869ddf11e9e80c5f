/*
 * Plays a one-shot overlay animation over the home screen. A launched effect sets three float
 * targets: background opacity, image opacity and image vertical offset. `animateFloatAsState`
 * tweens each target, and the layout reads the animated values through `graphicsLayer`. The effect
 * calls `startAnimation` first, `onImageToTarget` once the image has risen, and `finishAnimation`
 * last, so callers can sequence their own state around it. `isExpanded` decides whether the
 * background fades together with the image or stays up longer.
 */
package com.zaldebex.global.home.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.theme.HoneyColors
import kotlinx.coroutines.delay

@Composable
fun HomeUpDownAnimationScreen(
    state: UpDownState,
    isExpanded  : Boolean,
    startAnimation: () -> Unit,
    onImageToTarget: () -> Unit,
    finishAnimation: () -> Unit,
) {

    // Target opacity of the full-screen background. It starts at 0, so the overlay is invisible
    // until the effect runs.
    val backgroundAlpha = remember { mutableFloatStateOf(0f) }
    val backgroundColorAnimation = animateFloatAsState(
        targetValue = backgroundAlpha.fadeValue,
        animationSpec = tween(
            durationMillis = 100,
            easing = FastOutSlowInEasing,
        ),
        label = ""
    )

    // Target opacity of the image, read and written through the `scaleValue` accessors. Its 80 ms
    // tween finishes slightly before the 100 ms slide.
    val animatableAlpha = remember { mutableFloatStateOf(0f) }
    val imageAlpha = animateFloatAsState(
        targetValue = animatableAlpha.scaleValue,
        animationSpec = tween(
            durationMillis = 80
        ),
        label = ""
    )

    // Target `translationY` of the image in pixels: -200 lifts it and 0 returns it to its resting
    // position.
    val animatableImage = remember { mutableFloatStateOf(0f) }
    val imageY = animateFloatAsState(
        targetValue = animatableImage.slideValue,
        animationSpec = tween(
            durationMillis = 100,
            easing = FastOutSlowInEasing,
        ),
        label = ""
    )

    // Show the image sliding up, then fade it and the background out before finishing
    LaunchedEffect(state.expanded) {
        // The effect is keyed on `state.expanded`, so it restarts on every change. A change to
        // false does nothing here.
        if(!state.expanded) return@LaunchedEffect

        startAnimation()

        if(state.showIcon) {
            // The background appears only when the icon does: fully opaque when expanded, 0.8
            // otherwise.
            backgroundAlpha.updateFadeValue(if (isExpanded) 1f else 0.8f)
        }
        animatableAlpha.updateScaleValue(1f)
        animatableImage.updateSlideValue(-200f)

        // 200 ms outlasts the 100 ms tweens, so the image has reached -200 before
        // `onImageToTarget` runs.
        delay(200L)
        onImageToTarget()

        // When collapsed, the background fades out together with the image. When expanded, it is
        // held for now.
        if(!isExpanded) {
            backgroundAlpha.updateFadeValue(0f)
        }
        animatableAlpha.updateScaleValue(0f)
        animatableImage.updateSlideValue(0f)

        // Timeline when expanded: start at 0 ms, target at 200, background fade at 1000, finish at
        // 1200. When collapsed, finish comes at 400.
        if(isExpanded) {
            delay(800L)
            backgroundAlpha.updateFadeValue(0f)
        }

        delay(200L)
        finishAnimation()
    }

    Box (
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {

        // The alpha is applied in a layer over a solid fill that begins 50 dp below the status
        // bar.
        Box(
            modifier = Modifier
                .graphicsLayer(
                    alpha = backgroundColorAnimation.getFadeAnimatedValue(),
                )
                .fillMaxSize()
                .statusBarsPadding()
                .padding(top = 50.dp)
                .background(HoneyColors.color6)
        )


        // The image is composed only while both flags hold. Because the offset lives in
        // `graphicsLayer`, moving it needs no relayout.
        if(state.expanded && state.showIcon) {
            val running = imageY.getSlideAnimatedValue()

            Box(
                modifier = Modifier
                    .graphicsLayer(
                        alpha = imageAlpha.getScaleAnimatedValue(),
                        translationY = running
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Each direction draws a different drawable at its own fixed size.
                when(state.direction) {
                    ScrollDirection.UP -> {
                        Image(
                            painter = painterResource(DrawableIds.updownImageUp),
                            contentDescription = "Image Up",
                            modifier = Modifier
                                .width(136.dp)
                                .height(142.dp)
                        )
                    }
                    ScrollDirection.DOWN -> {
                        Image(
                            painter = painterResource(DrawableIds.updownImageDown),
                            contentDescription = "Image Up",
                            modifier = Modifier
                                .width(164.dp)
                                .height(58.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The three accessor groups below are identical apart from their names. Each reads or writes
 * `floatValue` directly.
 */
private var MutableFloatState.slideValue: Float
    get() = this.floatValue
    set(value) {
        this.floatValue = value
    }
private fun State<Float>.getSlideAnimatedValue() : Float = this.value
private fun MutableFloatState.updateSlideValue(value: Float) { slideValue = value }

private var MutableFloatState.fadeValue: Float
    get() = this.floatValue
    set(value) {
        this.floatValue = value
    }
private fun State<Float>.getFadeAnimatedValue() : Float = this.value
private fun MutableFloatState.updateFadeValue(value: Float) { fadeValue = value }

private var MutableFloatState.scaleValue: Float
    get() = this.floatValue
    set(value) {
        this.floatValue = value
    }
private fun State<Float>.getScaleAnimatedValue() : Float = this.value
private fun MutableFloatState.updateScaleValue(value: Float) { scaleValue = value }

/**
 * `remember` keeps one `UpDownState` instance across recompositions of the caller.
 */
@Composable
public fun rememberUpDownAnimationScreenState(): UpDownState {
    return remember { UpDownState() }
}
